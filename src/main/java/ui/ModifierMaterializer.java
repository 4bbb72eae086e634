package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Materializes a modifier for a hand-emitted layout node, as the library's Layout does (in Java,
 * because the library's materializeModifier is not visible to Kotlin callers).
 */
public final class ModifierMaterializer {
  private ModifierMaterializer() {
  }

  public static Modifier materialize(Modifier modifier, Composer composer) {
    return ComposedModifierKt.materializeModifier(composer, modifier);
  }
}
