/*
 * Element with optional scroll and tick callbacks; both default to doing nothing.
 */
package app.layout;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface Hook extends Element {
  default void onScroll(LayoutCoordinates scroll) {
  }

  default void onTick(long tick) {
  }
}
