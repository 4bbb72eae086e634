package Z;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A Spacer of the given size modifier, and the navigation-bar padding. */
public final class e_2 {
  private e_2() {
  }

  public static void a(Modifier modifier, Composer composer) {
    SpacerKt.Spacer(modifier, composer, 0);
  }

  public static Modifier f(Modifier modifier) {
    return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
  }
}
