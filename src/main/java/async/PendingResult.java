package async;

import java.util.concurrent.Future;

/**
 * A result that is not there yet, as the QR scanner's setup holds it: the role of
 * {@link java.util.concurrent.Future}. {@link futures.ResultFuture} is the one kind there is.
 */
public interface PendingResult<V> extends Future<V> {
}
