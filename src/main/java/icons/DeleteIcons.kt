package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** The delete icon of the file picker's bulk bar. */
object DeleteIcons {
    @JvmStatic fun delete(): ImageVector = Icons.Filled.Delete
}
