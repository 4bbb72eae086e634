package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout node's factory and property setters under readable names (see {@link c1.i_2}). */
public final class UiNodeOps {
  private UiNodeOps() {
  }

  public static final Function0<?> factory = c1.i_2.b;
  public static final Function2<?, ?, Unit> setModifier = c1.i_2.c;
  public static final Function2<?, ?, Unit> setLocals = c1.i_2.d;
  public static final Function2<?, ?, Unit> setMeasurePolicy = c1.i_2.e;
  public static final Function2<?, ?, Unit> setCompositeKeyHash = c1.i_2.f;
}
