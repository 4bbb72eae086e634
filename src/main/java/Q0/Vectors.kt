package Q0

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

/** Holds the default path fill type (non-zero). */
object H_2 {
    val a: PathFillType = DefaultFillType
}
