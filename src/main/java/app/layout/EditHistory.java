/*
 * A NodeApplier over TreeNode trees. push descends into a node and saves the previous current node
 * on history; pop restores it. replaceAt, moveItem and applyBatch all change the children of
 * whatever node is current. clear resets to the root and empties it, and commit notifies the
 * root's owner once a batch is done.
 */
package app.layout;

import java.util.ArrayList;

import platform.HostView;
import runtime.Checks;
import runtime.NodeApplier;

/**
 * Applies edits to a node tree, keeping a stack of the nodes visited above the current one.
 */

public final class EditHistory implements NodeApplier {
  /**
   * The root given at construction. clear returns to it, and commit reads its owner.
   */
  public final Object initial;
  public final ArrayList history;

  /**
   * The node the edit calls act on. Each of them casts it to TreeNode.
   */
  public Object current;

  public EditHistory(Object root) {
    initial = root;
    history = new ArrayList();
    current = initial;
  }

  @Override public final Object current() {
    return current;
  }

  @Override public final void replaceAt(int index, Object instance) {
    ((TreeNode) current).setChildAt(index, (TreeNode) instance);
  }

  @Override public final void moveItem(int from, int to) {
    ((TreeNode) current).moveChild(from, to);
  }

  @Override public final void onInsert(int index, Object instance) {
    TreeNode node = (TreeNode) instance;
  }

  @Override public final void applyBatch(int count, int from, int to) {
    ((TreeNode) current).moveChildren(count, from, to);
  }

  /**
   * Example: from the root, push(a) then push(b) leaves history as [root, a] with b current; one
   * pop makes a current again.
   */
  @Override public final void push(Object value) {
    history.add(current);
    current = value;
  }

  @Override public final void pop() {
    // Each pop must match an earlier push. Popping past the root goes to Checks.fail.
    if (history.isEmpty()) {
      Checks.fail("empty stack");
    }
    current = history.remove(history.size() - 1);
  }

  @Override public final void clear() {
    // The saved path is dropped along with the root's children, so no later pop can return to a
    // node of the discarded tree.
    history.clear();
    current = initial;
    ((TreeNode) initial).clearChildren();
  }

  @Override public final void commit() {
    // Only the root's owner is told. It is cast to HostView, and a null owner skips the notice.
    NodeOwner composition = ((TreeNode) initial).owner;
    if (composition != null) {
      ((HostView) composition).onChangesApplied();
    }
  }

}
