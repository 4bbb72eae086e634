package material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material3 buttons as the screens call them, composer and $changed/$default masks
 * handed on unchanged (a defaulted enabled is true, whatever placeholder sits in its slot).
 * onClick is a () -> Unit and content the composable content lambda.
 */
@SuppressWarnings("unchecked")
public final class Buttons {
    private Buttons() { }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content). */
    public static void iconButton(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Object content, Composer composer,
            int changed, int defaults) {
        IconButtonKt.IconButton((Function0<Unit>) onClick, modifier, enabled, colors, interactionSource,
                (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, defaults);
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
    public static void textButton(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer,
            int changed, int defaults) {
        ButtonKt.TextButton((Function0<Unit>) onClick, modifier, enabled, shape, colors, elevation, border,
                contentPadding, interactionSource, (Function3) content, composer, changed, defaults);
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
    public static void button(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer,
            int changed, int defaults) {
        ButtonKt.Button((Function0<Unit>) onClick, modifier, enabled, shape, colors, elevation, border,
                contentPadding, interactionSource, (Function3) content, composer, changed, defaults);
    }
}
