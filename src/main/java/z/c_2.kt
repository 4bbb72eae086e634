package z

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged holder: `Modifier.clip`, icon getters and the cache of the built Visibility icon. */
object c_2 {
    /** The Filled.Visibility icon once a body has built it (null until then). */
    @JvmField var l: ImageVector? = null

    /** `modifier.clip(shape)`. */
    @JvmStatic fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** An upload in progress (BackupTransferList: 1 -> Sync). */
    @JvmStatic fun u(): ImageVector = Icons.Filled.Sync

    /** Edit ("编辑"), as the readable ModelConfigSheet draws it. */
    @JvmStatic fun w(): ImageVector = Icons.Outlined.Edit
}
