/*
 * Drives a QR scan loop from the main looper: the constructor sets ZXing hints, starts a worker
 * HandlerThread, starts the camera preview and requests the first frame for the worker handler as
 * MSG_DECODE, which carries the bytes in obj and the width and height in arg1 and arg2. The
 * worker's decode rotates the frame, tries to read a code and posts MSG_SUCCEEDED or MSG_FAILED
 * back here. Success goes to the callback, and failure requests exactly one more frame, so only
 * one frame is in flight at a time. quit ends the loop.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a QR scan on the main thread's side: starts the preview, has each preview frame decoded
 * on a worker thread, asks for the next frame until a code is read, and then gives the code to
 * the screen. {@link #quit()} stops it.
 */
public final class DecodeHandler extends Handler {

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureCallback callback;
    private final HandlerThread decodeThread;
    private final Handler decoder;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared by quit so that results still on the main queue are dropped.
     */
    private boolean running = true;

    public DecodeHandler(CaptureCallback callback, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.callback = callback;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, no POSSIBLE_FORMATS hint is set and the reader tries every format
        // it supports.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decoder = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // decode may post a result after quit has already removed pending messages, and this check
        // drops it.
        if (!running) {
            return;
        }
        if (message.what == MSG_SUCCEEDED) {
            callback.handleDecode((Result) message.obj, null);
        } else if (message.what == MSG_FAILED) {
            CameraManager.getInstance().requestPreviewFrame(decoder, MSG_DECODE);
        }
    }

    /** Stops scanning: the preview stops and the worker thread ends. */
    public void quit() {
        running = false;
        CameraManager.getInstance().stopPreview();
        // Ending the worker looper also throws away any frame still waiting to be decoded.
        decodeThread.quit();
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }

    private void restartPreviewAndDecode() {
        CameraManager.getInstance().requestPreviewFrame(decoder, MSG_DECODE);
        callback.drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        // The preview comes in landscape; it is turned upright before reading.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luminance plane 90° clockwise: pixel (x, y) lands at row x, column
                // height-1-y. With width 4 and height 2, (0,0) goes to index 1. The chroma bytes
                // after width*height stay zero.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            // Width and height are swapped because the upright image is height pixels wide; the
            // crop covers the whole frame, unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state between frames, whether or not a code was read.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }
}
