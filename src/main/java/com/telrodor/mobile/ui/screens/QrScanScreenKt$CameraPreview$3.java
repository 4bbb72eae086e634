/*
 * Hands the camera provider setup on to a new QrScanTask. QrScanProviderTask.run calls
 * bindPreview, which builds the task from its arguments and then passes the same arguments, led by
 * the provider future, to the task's bindProviderFuture.
 */
package com.telrodor.mobile.ui.screens;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.MultiFormatReader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.camera.view.PreviewView;

/**
 * The provider listener's body as the Java copy of the scanner setup names it
 * ({@code QrScanProviderTask}); it is {@code QrScanTask.bindProviderFuture}.
 */
final class QrScanScreenKt$CameraPreview$3 {
    /**
     * The class only holds a static method, so it is never instantiated.
     */
    private QrScanScreenKt$CameraPreview$3() {
    }

    @SuppressWarnings("unchecked")
    static void bindPreview(ListenableFuture source, ExecutorService service, LifecycleOwner lifecycle, PreviewView state,
                            MultiFormatReader reader, Executor executor, MutableState callback, Function1 scanner, MutableState flag) {
        // The constructor takes the preview view before the service, unlike bindProviderFuture, so
        // keep each argument order as written; each call gets a fresh task.
        new QrScanTask(state, service, lifecycle, reader, executor, callback, scanner, flag)
            .bindProviderFuture(source, service, lifecycle, state, reader, executor, callback, scanner, flag);
    }
}
