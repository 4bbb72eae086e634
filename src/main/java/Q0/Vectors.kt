package Q0

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector

/** Compose's vector image. */
typealias f_2 = ImageVector

/** Holds the default path fill type (non-zero). */
object H_2 {
    val a: PathFillType = DefaultFillType
}
