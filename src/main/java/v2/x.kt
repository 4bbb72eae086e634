package v2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon above "未连接电脑": a broken link. */
object x {
    @JvmStatic fun l(): ImageVector = Icons.Filled.LinkOff
}
