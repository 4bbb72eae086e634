package layout;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** The Row/Column weight modifier (the library's element is internal to Kotlin callers). */
public final class LayoutWeights {
  private LayoutWeights() {
  }

  public static Modifier element(float weight, boolean fill) {
    return new LayoutWeightElement(weight, fill);
  }
}
