package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The same node factory and setters as {@link c1.i_2}, under the name some lambdas use. */
public final class i_2 {
  private i_2() {
  }

  public static final Function0<?> b = c1.i_2.b;
  public static final Function2<?, ?, Unit> c = c1.i_2.c;
  public static final Function2<?, ?, Unit> d = c1.i_2.d;
  public static final Function2<?, ?, Unit> e = c1.i_2.e;
  public static final Function2<?, ?, Unit> f = c1.i_2.f;
}
