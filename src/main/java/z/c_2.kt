package z

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** `Modifier.clip` and the cache of the built Visibility icon. */
object c_2 {
    /** The Filled.Visibility icon once a body has built it (null until then). */
    @JvmField var l: ImageVector? = null

    /** `modifier.clip(shape)`. */
    @JvmStatic fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

}
