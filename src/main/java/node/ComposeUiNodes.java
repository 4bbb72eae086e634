package node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node's factory and property setters, as a hand-emitted layout node uses them
 * (the library's ComposeUiNode is internal to Kotlin callers).
 */
public final class ComposeUiNodes {
  private ComposeUiNodes() {
  }

  /** Creates the node. */
  public static final Function0<?> Constructor = ComposeUiNode.Companion.getConstructor();
  /** Sets the materialized modifier. */
  public static final Function2<?, ?, Unit> SetModifier = ComposeUiNode.Companion.getSetModifier();
  /** Sets the composition locals. */
  public static final Function2<?, ?, Unit> SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
  /** Sets the measure policy. */
  public static final Function2<?, ?, Unit> SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
  /** Sets the compound key hash. */
  public static final Function2<?, ?, Unit> SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
