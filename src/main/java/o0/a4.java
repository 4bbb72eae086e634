package o0;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;

import java.lang.invoke.MethodHandle;

import material.Packed;

/**
 * material3 {@code Text(text: String, ...)} as the screens call it: every slot in the
 * compiled order, then the composer and the $changed, $changed1 and $default masks, all handed on
 * unchanged, so a slot whose $default bit is set takes Text's own default (a 0L colour with its
 * bit set is the theme's content colour, not transparent).
 */
public final class a4 {
    private static final MethodHandle TEXT = Packed.find(TextKt.class, "Text--4IGK_g", void.class,
            String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
            FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
            boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
            int.class, int.class, int.class);

    private a4() { }

    /**
     * color: a Color or its packed long; fontSize, letterSpacing, lineHeight: a TextUnit or its
     * packed long; textAlign: a TextAlign or null; onTextLayout: a (TextLayoutResult) -> Unit or null.
     */
    public static void b(String text, Modifier modifier, Object color, Object fontSize,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, Object letterSpacing,
            TextDecoration textDecoration, Object textAlign, Object lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        try {
            TEXT.invokeExact(text, modifier, Packed.color(color), Packed.unit(fontSize), fontStyle,
                    fontWeight, fontFamily, Packed.unit(letterSpacing), textDecoration,
                    (TextAlign) textAlign, Packed.unit(lineHeight), overflow, softWrap, maxLines,
                    minLines, (Function1) onTextLayout, style, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            throw Packed.rethrow(t);
        }
    }
}
