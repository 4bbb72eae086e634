package C;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material.icons.filled.ErrorKt;
import androidx.compose.material.icons.filled.FolderKt;
import androidx.compose.material.icons.filled.LaptopKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * R8-merged holder: vertical scrolling (remembered state and modifier) and several icon getters.
 * In Java because {@link #C} calls a composable with the caller's composer.
 */
public final class e_2 {
    private e_2() { }

    /** A failed upload (BackupTransferList: 3 -> Error). */
    public static ImageVector q() {
        return ErrorKt.getError(Icons.Filled.INSTANCE);
    }

    /** Leading icon of the "电脑地址 (IP:端口)" field, as the bottom bar draws "电脑". */
    public static ImageVector p() {
        return LaptopKt.getLaptop(Icons.Filled.INSTANCE);
    }

    /** The "需要「所有文件访问」权限" card. */
    public static ImageVector r() {
        return FolderKt.getFolder(Icons.Filled.INSTANCE);
    }

    /** The drop-down mark after a filter chip's label. */
    public static ImageVector n() {
        return ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE);
    }

    /** {@code modifier.verticalScroll(state)}, the other parameters at their defaults
     * (enabled, the default fling, not reversed). */
    public static Modifier K(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** {@code rememberScrollState()} in the caller's composition. */
    public static ScrollState C(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
