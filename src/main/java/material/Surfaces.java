package material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.lang.invoke.MethodHandle;

/**
 * material3's clickable {@code Surface(onClick, modifier, enabled, shape, color, contentColor,
 * tonalElevation, shadowElevation, border, interactionSource, content)}. The callers pass
 * $changed and $default only (no $changed1 for the content slot); 0 is handed
 * on for it, which makes Surface compare the content instead of trusting a stale bit.
 */
public final class Surfaces {
    private static final MethodHandle SURFACE = Packed.find(SurfaceKt.class, "Surface-o_FOJdg", void.class,
            Function0.class, Modifier.class, boolean.class, Shape.class, long.class, long.class,
            float.class, float.class, BorderStroke.class, MutableInteractionSource.class, Function2.class,
            Composer.class, int.class, int.class, int.class);

    private Surfaces() { }

    /** color, contentColor: a Color or its packed long; the elevations: dp as a number or Dp. */
    public static void surface(Object onClick, Modifier modifier, boolean enabled, Shape shape, Object color,
            Object contentColor, Object tonalElevation, Object shadowElevation, BorderStroke border,
            MutableInteractionSource interactionSource, Object content, Composer composer,
            int changed, int defaults) {
        try {
            SURFACE.invokeExact((Function0) onClick, modifier, enabled, shape, Packed.color(color),
                    Packed.color(contentColor), Packed.dp(tonalElevation), Packed.dp(shadowElevation),
                    border, interactionSource, (Function2) content, composer, changed, 0, defaults);
        } catch (Throwable t) {
            throw Packed.rethrow(t);
        }
    }
}
