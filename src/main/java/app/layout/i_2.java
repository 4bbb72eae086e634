package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The same node factory and setters as {@link node.UiNode}, under the name some lambdas use. */
public final class i_2 {
  private i_2() {
  }

  public static final Function0<?> b = node.UiNode.Constructor;
  public static final Function2<?, ?, Unit> c = node.UiNode.SetModifier;
  public static final Function2<?, ?, Unit> d = node.UiNode.SetResolvedCompositionLocals;
  public static final Function2<?, ?, Unit> e = node.UiNode.SetMeasurePolicy;
  public static final Function2<?, ?, Unit> f = node.UiNode.SetCompositeKeyHash;
}
