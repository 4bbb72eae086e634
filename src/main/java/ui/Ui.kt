package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Materializes a modifier for a hand-emitted layout node. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = D0.a_2.d(modifier, composer)
}
