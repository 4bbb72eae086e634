package runtime;

/**
 * Applies the edits of a composition to a node tree: {@code push}/{@code pop} walk down and up,
 * the others change the children of the current node.
 */
public interface NodeApplier {
  Object current();

  void replaceAt(int index, Object instance);

  void moveItem(int from, int to);

  void onInsert(int index, Object instance);

  void applyBatch(int count, int from, int to);

  void push(Object value);

  void pop();

  void clear();

  void commit();
}
