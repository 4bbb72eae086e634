package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/** Readable names of the shared steps in [B.e_2]. */
object DataClassHelper {
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: Function2<*, *, Unit>) =
        B.e_2.q(hash, composer, hash2, setter)

    @JvmStatic
    fun spaceThenTextSize(modifier: Modifier, dp: Number, composer: Composer, sp: Int): TextUnit =
        B.e_2.g(modifier, dp, composer, sp)
}
