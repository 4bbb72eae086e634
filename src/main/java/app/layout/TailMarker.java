package app.layout;

import chain.ChainNode;

/**
 * Marker node at the tail of a node chain; tracks whether it is active.
 */
public final class TailMarker extends ChainNode {
  /**
   * Starts false; activate sets it and deactivate clears it.
   */
  public boolean active;

  @Override public final void activate() {
    active = true;
  }

  @Override public final void deactivate() {
    active = false;
  }

  @Override public final String toString() {
    return "<tail>";
  }

}
