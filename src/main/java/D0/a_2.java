package D0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Materializes a modifier for a hand-emitted layout node, as the library's Layout does. */
public final class a_2 {
  private a_2() {
  }

  public static Modifier d(Modifier modifier, Composer composer) {
    return ComposedModifierKt.materializeModifier(composer, modifier);
  }
}
