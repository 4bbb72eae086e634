package util;

import androidx.compose.ui.unit.ConstraintsKt;

/** Packed layout constraints with zero minimums. */
public final class ConstraintsFactory {
  private ConstraintsFactory() {
  }

  /**
   * Constraints of at most {@code maxWidth} by {@code maxHeight}; each set bit of {@code mask}
   * (1 min width, 2 max width, 4 min height, 8 max height) leaves that bound at its default.
   */
  public static long create(int maxWidth, int maxHeight, int mask) {
    // 未给出的上限为无穷大（Constraints.Infinity）
    int width = (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth;
    int height = (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight;
    return ConstraintsKt.Constraints(0, width, 0, height);
  }
}
