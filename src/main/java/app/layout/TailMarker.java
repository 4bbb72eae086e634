package app.layout;

import androidx.compose.ui.Modifier;

/**
 * Marker node at the tail of a node chain; tracks whether it is active.
 */
public final class TailMarker extends Modifier.Node {
  /**
   * Starts false; onAttach sets it and onDetach clears it.
   */
  public boolean active;

  @Override public final void onAttach() {
    active = true;
  }

  @Override public final void onDetach() {
    active = false;
  }

  @Override public final String toString() {
    return "<tail>";
  }

}
