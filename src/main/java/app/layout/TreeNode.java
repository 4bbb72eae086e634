package app.layout;

import java.util.ArrayList;
import java.util.List;

/** A node of an edited tree: an ordered list of children and the owner it is attached to. */
public class TreeNode {
  public final List<TreeNode> children = new ArrayList<>();
  public NodeOwner owner;

  /** Inserts {@code child} at {@code index}. */
  public void setChildAt(int index, TreeNode child) {
    children.add(index, child);
  }

  /** Removes {@code count} children starting at {@code index}. */
  public void moveChild(int index, int count) {
    children.subList(index, index + count).clear();
  }

  /** Moves {@code count} children from {@code from} so that they start at {@code to}. */
  public void moveChildren(int from, int to, int count) {
    List<TreeNode> moved = new ArrayList<>(children.subList(from, from + count));
    children.subList(from, from + count).clear();
    children.addAll(from > to ? to : to - count, moved);
  }

  public void clearChildren() {
    children.clear();
  }
}
