package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Remembers a tracked composable lambda of one key in the current composition. */
public final class ComposableLambdas {
  private ComposableLambdas() {
  }

  public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
    return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
  }
}
