package app.layout;

/** The owner a node tree is attached to. */
public interface NodeOwner {
}
