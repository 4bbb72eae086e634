package app.layout;

import events.Event;

public interface Dispatcher extends Element {
  void dispatch(Event event);

  /**
   * Both flags default to false; implementers opt in by overriding.
   */
  default boolean isInteractive() {
    return false;
  }

  default boolean isDraggable() {
    return false;
  }

}
