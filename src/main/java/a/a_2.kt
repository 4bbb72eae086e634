package a

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** R8-merged holder: BorderStroke and several icon getters. */
object a_2 {
    /** `BorderStroke(width.dp, color)`. */
    @JvmStatic fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** The same with a whole number of dp. */
    @JvmStatic fun a(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** Remove / clear ("移除", the search field's clear button). */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Close

    /** Delete ("删除"), as the readable ModelConfigSheet draws it. */
    @JvmStatic fun y(): ImageVector = Icons.Outlined.Delete

    /** Leading icon of the "6位配对码" fields. */
    @JvmStatic fun E(): ImageVector = Icons.Filled.Lock

    /** A queued upload (BackupTransferList: else -> Schedule). */
    @JvmStatic fun F(): ImageVector = Icons.Filled.Schedule

    /** An image file. */
    @JvmStatic fun B(): ImageVector = Icons.Filled.Image
}
