package material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * material3 {@code RadioButton(selected, onClick, modifier, enabled, colors, interactionSource)}.
 * The one caller passes only $changed; its $default is constant: it defaults the four
 * slots that carry placeholders (null, false, null, null), so enabled is true.
 */
@SuppressWarnings("unchecked")
public final class RadioButtons {
    private static final int DEFAULTS = 4 | 8 | 16 | 32;

    private RadioButtons() { }

    public static void radioButton(boolean selected, Object onClick, Modifier modifier, boolean enabled,
            RadioButtonColors colors, MutableInteractionSource interactionSource, Composer composer, int changed) {
        RadioButtonKt.RadioButton(selected, (Function0<Unit>) onClick, modifier, enabled, colors,
                interactionSource, composer, changed, DEFAULTS);
    }
}
