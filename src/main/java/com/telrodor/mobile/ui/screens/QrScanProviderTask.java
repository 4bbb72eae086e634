/*
 * Runnable that carries everything the QR scan screen's camera preview setup needs: a camera
 * future, an executor service, a lifecycle owner, the PreviewView, a ZXing MultiFormatReader, a
 * plain executor, two Compose MutableStates and a Function1. On run it passes all of them,
 * unchanged and in constructor order, to QrScanScreenKt$CameraPreview$3.bindPreview. It keeps no
 * other state and does no work of its own.
 */
package com.telrodor.mobile.ui.screens;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function1;

import androidx.camera.view.PreviewView;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.MultiFormatReader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import java.util.concurrent.Future;
import androidx.compose.runtime.MutableState;

/**
 * Holds the arguments of the camera preview setup and runs it when invoked.
 */
final class QrScanProviderTask implements Runnable {
    /**
     * Only the constructor sets this, from a ListenableFuture, so the cast back in run cannot fail.
     */
    public final Future source;
    /**
     * Passed through to bindPreview.
     */
    public final ExecutorService service;
    public final LifecycleOwner lifecycle;
    /**
     * The PreviewView that bindPreview attaches the camera to.
     */
    public final PreviewView state;
    public final MultiFormatReader reader;
    public final Executor executor;
    public final MutableState callback;
    public final Function1 scanner;
    public final MutableState flag;

    /**
     * Parameters are stored in the same order bindPreview takes them, so a new argument has to be
     * added to the constructor, the fields and the run call together.
     */
    public QrScanProviderTask(ListenableFuture source, ExecutorService service,
                           LifecycleOwner lifecycle, PreviewView state,
                           MultiFormatReader reader, Executor executor,
                           MutableState callback, Function1 scanner, MutableState flag) {
        this.source = source;
        this.service = service;
        this.lifecycle = lifecycle;
        this.state = state;
        this.reader = reader;
        this.executor = executor;
        this.callback = callback;
        this.scanner = scanner;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Anything bindPreview throws propagates to whatever runs this Runnable, since nothing
        // here catches it.
        QrScanScreenKt$CameraPreview$3.bindPreview(
            (ListenableFuture) source, service, lifecycle, state, reader, executor, callback, scanner, flag);
    }
}
