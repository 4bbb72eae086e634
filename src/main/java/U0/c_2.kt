package U0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged holder: `coerceAtMost` of kotlin.ranges and several icon getters. */
object c_2 {
    /** `value.coerceAtMost(maximum)` (RowScope.weight caps the weight with it). */
    @JvmStatic fun m(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

    /** Next to "展开全部 N 个任务". */
    @JvmStatic fun C(): ImageVector = Icons.Filled.KeyboardArrowDown

    /** Delete ("删除源文件"; the red todo delete icon). */
    @JvmStatic fun B(): ImageVector = Icons.Filled.Delete

    /** "选取待办": pick a todo. */
    @JvmStatic fun G(): ImageVector = Icons.Filled.Checklist

    /** An audio file. */
    @JvmStatic fun z(): ImageVector = Icons.Filled.AudioFile
}
