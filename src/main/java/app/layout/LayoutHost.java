package app.layout;

/** The host a callback is bound to. */
public interface LayoutHost {
}
