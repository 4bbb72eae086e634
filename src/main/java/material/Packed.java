package material;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Reaches the library functions whose JVM names hold a '-' (value-class mangling), which Java
 * source cannot name, through method handles looked up by JVM name and type; and turns the values
 * the callers pass (a boxed Compose value or its raw packed form) into the raw form
 * the library's compiled signatures take.
 */
public final class Packed {
    private static final MethodHandles.Lookup LOOKUP = MethodHandles.publicLookup();
    private static final MethodHandle COLOR_BITS = virtual(Color.class, "unbox-impl", long.class);
    private static final MethodHandle UNIT_BITS = virtual(TextUnit.class, "unbox-impl", long.class);
    private static final MethodHandle DP_VALUE = virtual(Dp.class, "unbox-impl", float.class);

    private Packed() { }

    /** A public static library function by its JVM name and type. */
    public static MethodHandle find(Class<?> owner, String name, Class<?> ret, Class<?>... params) {
        try {
            return LOOKUP.findStatic(owner, name, MethodType.methodType(ret, params));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    /** A public instance function by its JVM name and type. */
    public static MethodHandle virtual(Class<?> owner, String name, Class<?> ret, Class<?>... params) {
        try {
            return LOOKUP.findVirtual(owner, name, MethodType.methodType(ret, params));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    /** A colour slot: a boxed Color, or the packed long (0L where the caller's mask marks it defaulted). */
    public static long color(Object value) {
        if (value == null) return 0L;
        if (value instanceof Long) return (Long) value;
        try {
            return (long) COLOR_BITS.invokeExact((Color) value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** A TextUnit slot (font size, line height, letter spacing): a boxed TextUnit or its packed long. */
    public static long unit(Object value) {
        if (value == null) return 0L;
        if (value instanceof Long) return (Long) value;
        try {
            return (long) UNIT_BITS.invokeExact((TextUnit) value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** A Dp slot: a boxed Dp or a plain number of dp (callers pass Int or Float literals). */
    public static float dp(Object value) {
        if (value == null) return 0f;
        if (value instanceof Number) return ((Number) value).floatValue();
        try {
            return (float) DP_VALUE.invokeExact((Dp) value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Hands on what the called composable threw, unchanged. */
    public static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new IllegalStateException(t);
    }
}
