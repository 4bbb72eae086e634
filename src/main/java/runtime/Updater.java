package runtime;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Updates of a hand-emitted layout node (see {@link r0.d_2}). */
public final class Updater {
  private Updater() {
  }

  /** Throws: the composer's applier cannot take layout nodes. */
  public static void invalidApplier() {
    r0.d_2.M();
  }

  /** Sets one node property through {@code setter} when inserting or when the value changed. */
  public static void set(Function2<?, ?, Unit> setter, Object value, Composer composer) {
    r0.d_2.Z(setter, value, composer);
  }
}
