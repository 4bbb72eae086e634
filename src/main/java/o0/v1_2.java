package o0;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.lang.invoke.MethodHandle;

import material.Packed;

/**
 * material3 {@code Icon(imageVector, contentDescription, modifier, tint)} with the composer and
 * the $changed/$default masks handed on unchanged (a defaulted tint is LocalContentColor).
 */
public final class v1_2 {
    private static final MethodHandle ICON = Packed.find(IconKt.class, "Icon-ww6aTOc", void.class,
            ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class);

    private v1_2() { }

    /** tint: a Color or its packed long. */
    public static void a(ImageVector imageVector, String contentDescription, Modifier modifier,
            Object tint, Composer composer, int changed, int defaults) {
        try {
            ICON.invokeExact(imageVector, contentDescription, modifier, Packed.color(tint), composer,
                    changed, defaults);
        } catch (Throwable t) {
            throw Packed.rethrow(t);
        }
    }
}
