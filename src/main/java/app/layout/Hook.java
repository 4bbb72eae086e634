package app.layout;

import measure.PlacementInfo;

public interface Hook extends Element {
  /**
   * Both callbacks default to doing nothing; override only the ones needed.
   */
  default void onScroll(PlacementInfo scroll) {
  }

  default void onTick(long tick) {
  }
}
