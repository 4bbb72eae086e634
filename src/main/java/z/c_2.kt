package z

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the built Visibility icon. */
object c_2 {
    /** The Filled.Visibility icon once a body has built it (null until then). */
    @JvmField var l: ImageVector? = null
}
