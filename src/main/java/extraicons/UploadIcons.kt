package extraicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.ui.graphics.vector.ImageVector

/** The upload icon (material-icons-extended). */
object UploadIcons {
    @JvmStatic fun upload(): ImageVector = Icons.Filled.Upload
}
