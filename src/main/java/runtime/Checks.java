/*
 * fail always throws IllegalStateException and never returns normally.
 */
package runtime;

/** Precondition failures. */
public final class Checks {
  private Checks() {
  }

  public static void fail(String message) {
    throw new IllegalStateException(message);
  }
}
