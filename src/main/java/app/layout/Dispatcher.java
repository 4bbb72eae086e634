/*
 * Element that writes into a Compose SemanticsPropertyReceiver; it reports neither interactive nor
 * draggable unless those defaults are overridden.
 */
package app.layout;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface Dispatcher extends Element {
  void dispatch(SemanticsPropertyReceiver event);

  default boolean isInteractive() {
    return false;
  }

  default boolean isDraggable() {
    return false;
  }

}
