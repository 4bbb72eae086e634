package r0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Statics used when a layout node is emitted by hand: the invalid-applier failure and the
 * update of one node property.
 */
public final class d_2 {
  private d_2() {
  }

  /** Throws, as the library does, when the composer's applier cannot take layout nodes. */
  public static void M() {
    ComposablesKt.invalidApplier();
  }

  /**
   * Sets one node property through setter {@code block}, as {@code Updater.set(value, block)}:
   * only on insert or when the value differs from the remembered one.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void Z(Function2<?, ?, Unit> block, Object value, Composer composer) {
    if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
      composer.updateRememberedValue(value);
      composer.apply(value, (Function2) block);
    }
  }
}
