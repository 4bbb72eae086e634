package r0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState

/** The composer handed to every composable lambda. */
typealias n_2 = Composer

/**
 * The composer as the lambdas cast it (`composer as q_2`); the library's own ComposerImpl is
 * internal, so this names its public interface. Its short member names are extensions in each
 * caller's package (see RuntimeExt.kt there).
 */
typealias q_2 = Composer

/** The node applier that `composer.a` is checked against. */
typealias e_2<N> = Applier<N>

/** The composition locals read by `composer.n()`. */
typealias i0_2 = CompositionLocalMap

/**
 * A `remember { mutableStateOf(...) }` holder. Most callers name it without its value type, so it
 * accepts a state of any type; the accessors that write it cast to the type they store.
 */
typealias X_2 = MutableState<*>

/** Holder of [Composer.Empty], the "nothing remembered yet" value. */
object m_2 {
    @JvmField
    val a: Any = Composer.Empty
}
