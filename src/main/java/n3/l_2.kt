package n3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged holder of icon getters. */
object l_2 {
    /** The "下载" button. */
    @JvmStatic fun t(): ImageVector = Icons.Filled.Download

    /** Leading icon of the search field. */
    @JvmStatic fun z(): ImageVector = Icons.Filled.Search

    /** Add / new ("新建", "添加模型", the attachment button, the todo FAB). */
    @JvmStatic fun r(): ImageVector = Icons.Filled.Add

    /** A video file. */
    @JvmStatic fun B(): ImageVector = Icons.Filled.VideoFile

    /** Any other file. */
    @Suppress("DEPRECATION")
    @JvmStatic fun v(): ImageVector = Icons.Filled.InsertDriveFile
}
