package material;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;

import java.lang.invoke.MethodHandle;

/**
 * {@code ButtonDefaults.buttonColors(containerColor)} as a static taking the container colour
 * and the composer; the other three colours keep their defaults.
 */
public final class ButtonColorDefaults {
    private static final MethodHandle BUTTON_COLORS = Packed.virtual(ButtonDefaults.class, "buttonColors-ro_MJ88",
            ButtonColors.class, long.class, long.class, long.class, long.class, Composer.class, int.class, int.class);

    private ButtonColorDefaults() { }

    /** containerColor: a Color or its packed long. */
    public static ButtonColors buttonColors(Object containerColor, Composer composer) {
        try {
            return (ButtonColors) BUTTON_COLORS.invokeExact(ButtonDefaults.INSTANCE, Packed.color(containerColor),
                    0L, 0L, 0L, composer, 0, 2 | 4 | 8);
        } catch (Throwable t) {
            throw Packed.rethrow(t);
        }
    }
}
