package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout node's factory and property setters under readable names (see {@link node.UiNode}). */
public final class UiNodeOps {
  private UiNodeOps() {
  }

  public static final Function0<?> factory = node.UiNode.Constructor;
  public static final Function2<?, ?, Unit> setModifier = node.UiNode.SetModifier;
  public static final Function2<?, ?, Unit> setLocals = node.UiNode.SetResolvedCompositionLocals;
  public static final Function2<?, ?, Unit> setMeasurePolicy = node.UiNode.SetMeasurePolicy;
  public static final Function2<?, ?, Unit> setCompositeKeyHash = node.UiNode.SetCompositeKeyHash;
}
