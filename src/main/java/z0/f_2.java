package z0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Remembers a tracked composable lambda of one key in the current composition. */
public final class f_2 {
  private f_2() {
  }

  public static ComposableLambda b(int key, Object block, Composer composer) {
    return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
  }
}
