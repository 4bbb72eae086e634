package n3

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the built AddComment icon. */
object d_2 {
    /** The Filled.AddComment icon once a body has built it (null until then). */
    @JvmField var a_3: ImageVector? = null

}
