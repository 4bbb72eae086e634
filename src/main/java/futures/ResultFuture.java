package futures;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import async.PendingResult;

/**
 * CameraX's provider future ({@code ProcessCameraProvider.getInstance(context)}) as the QR
 * scanner's setup passes it on; every call goes to the wrapped future.
 */
public final class ResultFuture implements ListenableFuture<ProcessCameraProvider>, PendingResult<ProcessCameraProvider> {
    private final ListenableFuture<ProcessCameraProvider> future;

    public ResultFuture(ListenableFuture<ProcessCameraProvider> future) {
        this.future = future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public ProcessCameraProvider get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public ProcessCameraProvider get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
