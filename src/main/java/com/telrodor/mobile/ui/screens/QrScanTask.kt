/*
 * Builds the PreviewView for AndroidView and, once the CameraX provider is ready, binds a preview
 * and a frame analyzer to the lifecycle. Each analysis frame's luminance plane is decoded with
 * ZXing. The decoded text is throttled by a shared timestamp, parsed, and any non-null result is
 * posted to the main executor. The Camera from binding is stored in shared state so the torch can
 * be controlled from compose.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import android.widget.Toast

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Factory for the AndroidView in CameraPreview: binds CameraX preview + ImageAnalysis
 * to the lifecycle and decodes QR codes from the analysis frames.
 */
internal class QrScanTask(
    private val previewView: PreviewView,
    private val cameraExecutor: ExecutorService,
    private val lifecycleOwner: LifecycleOwner,
    private val reader: MultiFormatReader,
    private val mainExecutor: Executor,
    private val lastScannedAt: MutableState<Long>,
    private val onQrResult: (QrParseResult) -> Unit,
    private val camera: MutableState<Camera?>
) : (Context) -> PreviewView {
    /**
     * This returns the view at once, while the camera is bound later when the provider future
     * completes. Until then the preview stays empty.
     */
    override fun invoke(ctx: Context): PreviewView {
        val providerFuture = ProcessCameraProvider.getInstance(ctx)
        // The listener runs on the main thread, where CameraX binding calls are made.
        providerFuture.addListener(
            {
                bindProviderFuture(
                    providerFuture = providerFuture,
                    cameraExecutor = cameraExecutor,
                    lifecycleOwner = lifecycleOwner,
                    previewView = previewView,
                    reader = reader,
                    mainExecutor = mainExecutor,
                    lastScannedAt = lastScannedAt,
                    onQrResult = onQrResult,
                    camera = camera
                )
            },
            ContextCompat.getMainExecutor(ctx)
        )
        return previewView
    }

    fun bindProviderFuture(
        providerFuture: ListenableFuture<ProcessCameraProvider>,
        cameraExecutor: ExecutorService,
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        reader: MultiFormatReader,
        mainExecutor: Executor,
        lastScannedAt: MutableState<Long>,
        onQrResult: (QrParseResult) -> Unit,
        camera: MutableState<Camera?>
    ) {
        // The future has already completed when the listener runs, so get returns without
        // blocking.
        val cameraProvider = providerFuture.get()

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        // With keep-only-latest, frames that arrive while one is being decoded are dropped instead
        // of queued, so decoding never falls behind the live image.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                setAnalyzer(cameraExecutor) { imageProxy ->
                    analyze(reader, mainExecutor, lastScannedAt, onQrResult, imageProxy)
                }
            }

        // Clearing earlier bindings first means a re-created view does not try to bind a second
        // preview and analyzer on top of the old ones.
        cameraProvider.unbindAll()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // On failure the camera stays null, so the torch effect and any later torch toggles do
            // nothing.
            camera.value = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis
            )
        } catch (e: Exception) {
            // 绑定失败时 camera 保持为 null，并提示用户
            Toast.makeText(previewView.context, "相机启动失败", Toast.LENGTH_SHORT).show()
        }
    }

    internal fun analyze(
        reader: MultiFormatReader,
        mainExecutor: Executor,
        lastScannedAt: MutableState<Long>,
        onQrResult: (QrParseResult) -> Unit,
        imageProxy: ImageProxy
    ) {
        try {
            // Only the first plane is read, because ZXing needs only luminance. Its rows may be
            // padded, so they are rowStride bytes apart.
            val buffer = imageProxy.planes[0].buffer
            // The buffer is copied so the data stays valid after the image is closed in finally.
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // If width is 640 and rowStride is 704, ZXing treats the data as 704 wide and crops to
            // the first 640 columns of each row.
            val source = PlanarYUVLuminanceSource(
                data, imageProxy.planes[0].rowStride, imageProxy.height,
                0, 0, imageProxy.width, imageProxy.height, false
            )
            // decodeWithState reuses the QR-only hints set on the reader, and it throws when no
            // code is found.
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))

            val now = System.currentTimeMillis()
            // For example, with a previous success at 10,000 ms, a decode at 11,500 ms is dropped
            // and one at 12,001 ms passes. The first decode always passes because the stored value
            // starts at 0. The timestamp is updated before parsing, so an unrecognised code also
            // starts the 2-second window.
            if (now - lastScannedAt.value > 2000L) {
                lastScannedAt.value = now
                val content = result.text
                val parsed = parseQrContent(content)
                if (parsed != null) {
                    // The analyzer runs on the camera thread, so the callback is posted to the
                    // main executor, where compose state and navigation are updated.
                    mainExecutor.execute {
                        onQrResult(parsed)
                    }
                }
            }
        } catch (_: Exception) {
            // 帧中找不到 QR 时 decodeWithState 会抛异常。
        } finally {
            // Each frame is closed even when decoding throws. CameraX delivers no new frame to the
            // analyzer until the current one is closed.
            imageProxy.close()
        }
    }
}
