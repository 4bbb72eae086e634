package Q0;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * ImageVector.Builder as the icon bodies use it (the body of material-icons' materialIcon and
 * materialPath): built with the constructor's $default mask handed on unchanged (96 keeps the
 * default tint colour and blend mode), one filled path added with every other path attribute at
 * its default, then {@link #b()} builds the icon.
 */
public final class e_2 {
    private static final MethodHandle ADD_PATH;
    private static final MethodHandle NEW_BUILDER;
    /** addPath's $default bits for every slot but pathData (bit 0) and fill (bit 3). */
    private static final int PATH_DEFAULTS = 0x3FFE & ~8;

    static {
        try {
            ADD_PATH = MethodHandles.publicLookup().findStatic(ImageVector.Builder.class, "addPath-oIyEayM$default",
                    MethodType.methodType(ImageVector.Builder.class, ImageVector.Builder.class, List.class, int.class,
                            String.class, Brush.class, float.class, Brush.class, float.class, float.class, int.class,
                            int.class, float.class, float.class, float.class, float.class, int.class, Object.class));
            NEW_BUILDER = MethodHandles.publicLookup().findConstructor(ImageVector.Builder.class,
                    MethodType.methodType(void.class, String.class, float.class, float.class, float.class, float.class,
                            long.class, int.class, boolean.class, int.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final ImageVector.Builder builder;

    public e_2(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
            long tintColor, int tintBlendMode, boolean autoMirror, int defaults) {
        try {
            builder = (ImageVector.Builder) NEW_BUILDER.invokeExact(name, defaultWidth, defaultHeight, viewportWidth,
                    viewportHeight, tintColor, tintBlendMode, autoMirror, defaults, (DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw o0.Packed.rethrow(t);
        }
    }

    /** Adds one path of the given nodes, filled with fill. */
    public static void a(e_2 target, List<? extends PathNode> nodes, Brush fill) {
        try {
            ImageVector.Builder ignored = (ImageVector.Builder) ADD_PATH.invokeExact(target.builder, (List) nodes, 0,
                    (String) null, fill, 0f, (Brush) null, 0f, 0f, 0, 0, 0f, 0f, 0f, 0f, PATH_DEFAULTS, (Object) null);
        } catch (Throwable t) {
            throw o0.Packed.rethrow(t);
        }
    }

    /** The finished icon. */
    public ImageVector b() {
        return builder.build();
    }
}
