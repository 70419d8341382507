package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.quaronia.common.zxing.view.ViewfinderView;

/**
 * The screen a QR scan runs in: it gets the decoded code, redraws its viewfinder, and gives the
 * decoding handler and the viewfinder view.
 */
public interface CaptureCallback {

    /** A code was read; barcode is the frame it was read from, or null. */
    void handleDecode(Result result, Bitmap barcode);

    void drawViewfinder();

    Handler getHandler();

    ViewfinderView getViewfinderView();
}
