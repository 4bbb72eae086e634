package n3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged holder: the cache of the built AddComment icon and a document icon. */
object d_2 {
    /** The Filled.AddComment icon once a body has built it (null until then). */
    @JvmField var a_3: ImageVector? = null

    /** A document (md, pdf, office files). */
    @JvmStatic fun n(): ImageVector = Icons.Filled.Description
}
