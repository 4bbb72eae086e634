package D

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the built ArrowOutward icon. */
object k_2 {
    /** The Filled.ArrowOutward icon once a body has built it (null until then). */
    @JvmField var c: ImageVector? = null

}
