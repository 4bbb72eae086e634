package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The icons that screen bodies build themselves, each cached once built (null until then). */
object BuiltIcons {
    /** Filled.ArrowOutward. */
    @JvmField var arrowOutward: ImageVector? = null

    /** Filled.AddComment. */
    @JvmField var addComment: ImageVector? = null

    /** Filled.Visibility. */
    @JvmField var visibility: ImageVector? = null
}
