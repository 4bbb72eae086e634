package ui

import androidx.compose.runtime.Composer

/** A modifier value. */
typealias Modifier = androidx.compose.ui.Modifier

/** The content alignment of a Box. */
object Alignments {
    @JvmField
    val boxAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
}

/** Holder of the empty modifier. */
object EmptyModifier {
    @JvmField
    val instance: Modifier = Modifier
}

/** Materializes a modifier for a hand-emitted layout node. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = D0.a_2.d(modifier, composer)
}
