package runtime;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates of a hand-emitted layout node: the invalid-applier failure and the update of one node
 * property.
 */
public final class Updater {
  private Updater() {
  }

  /** Throws, as the library does, when the composer's applier cannot take layout nodes. */
  public static void invalidApplier() {
    ComposablesKt.invalidApplier();
  }

  /**
   * Sets one node property through {@code setter}, as {@code Updater.set(value, block)}: only on
   * insert or when the value differs from the remembered one.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void set(Function2<?, ?, Unit> setter, Object value, Composer composer) {
    if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
      composer.updateRememberedValue(value);
      composer.apply(value, (Function2) setter);
    }
  }

  /**
   * Writes the compound key hash into the node just emitted: remembers {@code hash} and applies
   * {@code hash2} through {@code setter}. Callers run it only on insert or when the remembered hash
   * changed.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void writeKeyHash(int hash, Composer composer, int hash2, Function2<?, ?, Unit> setter) {
    composer.updateRememberedValue(hash);
    composer.apply(hash2, (Function2) setter);
  }
}
