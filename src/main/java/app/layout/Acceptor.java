/*
 * Element whose single accept method receives a LayoutNodeWrapper.
 */
package app.layout;

public interface Acceptor extends Element {
  void accept(LayoutNodeWrapper sink);
}
