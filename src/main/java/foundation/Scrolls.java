package foundation;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Vertical scrolling: the remembered state and the modifier.
 * In Java because {@link #C} calls a composable with the caller's composer.
 */
public final class Scrolls {
    private Scrolls() { }

    /** {@code modifier.verticalScroll(state)}, the other parameters at their defaults
     * (enabled, the default fling, not reversed). */
    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** {@code rememberScrollState()} in the caller's composition. */
    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
