package androidx.compose.foundation.lazy

/** The receiver of LazyColumn item content. */
typealias a_2 = LazyItemScope
