package marking;

/** Marks a listener that takes part in the marked handling. */
public interface Marker {
}
