package I2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon beside "收起" (collapse the list). */
object a_2 {
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.KeyboardArrowUp
}
