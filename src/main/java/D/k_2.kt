package D

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged holder: icon getters and the cache of the built ArrowOutward icon. */
object k_2 {
    /** The Filled.ArrowOutward icon once a body has built it (null until then). */
    @JvmField var c: ImageVector? = null

    /** "版本更新". */
    @JvmStatic fun x(): ImageVector = Icons.Filled.SystemUpdate

    /** Speech bubbles: "会话历史" and "意见反馈" both use it. */
    @JvmStatic fun v(): ImageVector = Icons.Filled.Forum
}
