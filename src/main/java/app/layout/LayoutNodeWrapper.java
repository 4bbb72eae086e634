package app.layout;

/** A wrapper that delivers into a layout node. */
public interface LayoutNodeWrapper {
}
