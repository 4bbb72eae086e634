/*
 * Draws material3 circular and linear progress indicators from Java. Both are reached through
 * method handles from Packed, because their colour and Dp parameters give them mangled JVM names.
 * Boxed or raw colour and dp arguments are first turned into the raw long and float those compiled
 * signatures take.
 */
package material;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.lang.invoke.MethodHandle;

/** material3 progress indicators, composer and masks handed on unchanged. */
public final class ProgressIndicators {
    /**
     * The two long slots are the raw colour and track colour, and the float slot is the stroke
     * width in dp. A wrong name or type fails at class load with IllegalStateException.
     */
    private static final MethodHandle CIRCULAR = Packed.find(ProgressIndicatorKt.class,
            "CircularProgressIndicator-LxG7B9w", void.class, Modifier.class, long.class, float.class,
            long.class, int.class, Composer.class, int.class, int.class);
    private static final MethodHandle LINEAR = Packed.find(ProgressIndicatorKt.class,
            "LinearProgressIndicator-GJbTh5U", void.class, Function0.class, Modifier.class, long.class,
            long.class, int.class, float.class, Function1.class, Composer.class, int.class, int.class);

    /**
     * The one call passes strokeCap 0, gapSize 0f and drawStopIndicator null, the placeholders of
     * defaulted slots; its $default is these three bits.
     */
    private static final int LINEAR_DEFAULTS = 16 | 32 | 64;

    private ProgressIndicators() { }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), indeterminate. */
    public static void circular(Modifier modifier, Object color, Object strokeWidth, Object trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        try {
            // invokeExact needs the argument types to match the handle exactly, so Packed's long
            // and float results fill those slots. A mismatch throws WrongMethodTypeException.
            CIRCULAR.invokeExact(modifier, Packed.color(color), Packed.dp(strokeWidth), Packed.color(trackColor),
                    strokeCap, composer, changed, defaults);
        } catch (Throwable t) {
            throw Packed.rethrow(t);
        }
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    public static void linear(Object progress, Modifier modifier, Object color, Object trackColor, int strokeCap,
            Object gapSize, Object drawStopIndicator, Composer composer, int changed) {
        try {
            // The casts to Function0 and Function1 are needed for the exact match. The caller
            // gives no $default, so LINEAR_DEFAULTS is always passed.
            LINEAR.invokeExact((Function0) progress, modifier, Packed.color(color), Packed.color(trackColor),
                    strokeCap, Packed.dp(gapSize), (Function1) drawStopIndicator, composer, changed,
                    LINEAR_DEFAULTS);
        } catch (Throwable t) {
            // Packed.rethrow passes on runtime exceptions and errors as they are, and wraps any
            // checked throwable.
            throw Packed.rethrow(t);
        }
    }
}
