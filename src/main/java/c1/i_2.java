package c1;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node's factory and property setters, as a hand-emitted layout node uses them
 * (the library's ComposeUiNode is internal to Kotlin callers).
 */
public final class i_2 {
  private i_2() {
  }

  /** Creates the node. */
  public static final Function0<?> b = ComposeUiNode.Companion.getConstructor();
  /** Sets the materialized modifier. */
  public static final Function2<?, ?, Unit> c = ComposeUiNode.Companion.getSetModifier();
  /** Sets the composition locals. */
  public static final Function2<?, ?, Unit> d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
  /** Sets the measure policy. */
  public static final Function2<?, ?, Unit> e = ComposeUiNode.Companion.getSetMeasurePolicy();
  /** Sets the compound key hash. */
  public static final Function2<?, ?, Unit> f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
