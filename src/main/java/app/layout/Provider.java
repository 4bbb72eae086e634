/*
 * Element that exposes a single value, typed only as Object.
 */
package app.layout;

public interface Provider extends Element {
  Object getValue();
}
