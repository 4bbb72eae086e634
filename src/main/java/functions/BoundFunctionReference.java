package functions;

/**
 * A bound function reference ({@code receiver::name}) as written out by hand: it keeps the
 * receiver for the subclass that calls the function, and describes the target.
 */
public class BoundFunctionReference {
  protected final Object receiver;
  public final int arity;
  public final int flags;
  public final Class<?> owner;
  public final String name;
  public final String signature;

  public BoundFunctionReference(int arity, int flags, Class<?> owner, Object receiver, String name, String signature) {
    this.arity = arity;
    this.flags = flags;
    this.owner = owner;
    this.receiver = receiver;
    this.name = name;
    this.signature = signature;
  }

  @Override public String toString() {
    return "function " + name;
  }
}
