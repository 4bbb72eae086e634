package app.layout;

/** A modifier node capability. */
public interface Element {
}
