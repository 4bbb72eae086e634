package com.telrodor.mobile.ui.screens;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.MultiFormatReader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import futures.ResultFuture;
import hosting.Owner;
import runtime.StateHolder;
import scan.ScanState;

/**
 * The provider listener's body as the Java copy of the scanner setup names it
 * ({@code QrScanProviderTask}); it is {@code QrScanTask.bindProviderFuture}.
 */
final class QrScanScreenKt$CameraPreview$3 {
    private QrScanScreenKt$CameraPreview$3() {
    }

    @SuppressWarnings("unchecked")
    static void bindPreview(ResultFuture source, ExecutorService service, LifecycleOwner lifecycle, ScanState state,
                            MultiFormatReader reader, Executor executor, StateHolder callback, Owner scanner, StateHolder flag) {
        new QrScanTask(state.view, service, lifecycle, reader, executor, callback, scanner, flag)
            .bindProviderFuture(source, service, lifecycle, state.view, reader, executor, callback, scanner, flag);
    }
}
