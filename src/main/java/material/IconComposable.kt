package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 `Icon(imageVector, …)`, the readable twin of `o0.v1_2.a`. */
object IconComposable {
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer?, changed: Int, defaults: Int,
    ) = o0.v1_2.a(imageVector, contentDescription, modifier, tint, composer, changed, defaults)
}
