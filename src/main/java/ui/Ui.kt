package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

/** Materializes a modifier for a hand-emitted layout node, as the library's Layout does. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materializeModifier(modifier)
}
