package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Change flags handed on when a composable restarts. */
public final class RenderUtil {
  private RenderUtil() {
  }

  public static int updateFlags(int flags) {
    return RecomposeScopeImplKt.updateChangedFlags(flags);
  }
}
