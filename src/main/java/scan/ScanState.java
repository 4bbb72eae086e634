package scan;

import androidx.camera.view.PreviewView;

/**
 * The camera preview the QR scanner shows and binds its Preview use case to, as the Java copy of
 * the scanner setup passes it on ({@link PreviewView} is final, so this holds it).
 */
public final class ScanState {
    public final PreviewView view;

    public ScanState(PreviewView view) {
        this.view = view;
    }
}
