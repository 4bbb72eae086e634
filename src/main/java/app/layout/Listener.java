/*
 * Pointer-event element. refreshNow and reload both fall through to refresh unless overridden,
 * onRelease does nothing, and isMarked is true only for instances of Marker.
 */
package app.layout;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import marking.Marker;

public interface Listener extends Element {
  default boolean isMarked() {
    return this instanceof Marker;
  }

  default void refreshNow() {
    refresh();
  }

  void refresh();

  default void onRelease() {
  }

  default void reload() {
    refresh();
  }

  void layout(PointerEvent mods, PointerEventPass constraints, long flags);
}
