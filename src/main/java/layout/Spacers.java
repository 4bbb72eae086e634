/*
 * Lets Java emit a Spacer sized by its modifier, and add navigation-bar inset padding to a
 * modifier.
 */
package layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A Spacer of the given size modifier, and the navigation-bar padding. */
public final class Spacers {
  private Spacers() {
  }

  public static void spacer(Modifier modifier, Composer composer) {
    // A $changed of 0 marks nothing as known-unchanged, so the modifier is compared.
    SpacerKt.Spacer(modifier, composer, 0);
  }

  public static Modifier navigationBarsPadding(Modifier modifier) {
    return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
  }
}
