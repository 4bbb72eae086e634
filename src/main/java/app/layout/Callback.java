/*
 * Element bound to a LayoutHost; release is optional and does nothing by default.
 */
package app.layout;

public interface Callback extends Element {
  void bind(LayoutHost host);

  default void release() {
  }
}
