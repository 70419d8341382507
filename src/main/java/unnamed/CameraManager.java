package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera of the QR scanner, one per process: opens the back camera on a preview surface in
 * portrait, hands single preview frames to a decoding handler, and keeps refocusing while the
 * preview runs. The scan frame is a centred square of 5/8 of the screen width.
 */
public final class CameraManager {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Must be called once before {@link #getInstance()}. */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /** Opens the camera (if not yet open) and shows its preview on the surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            autoFocus();
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.cancelAutoFocus();
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}, with the frame bytes
     * as obj and the preview width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = what;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Handler target = previewHandler;
            if (target != null) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                target.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
                previewHandler = null;
            }
        });
    }

    /** The scan frame on screen: a centred square 5/8 of the screen width. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Point screen = new Point(metrics.widthPixels, metrics.heightPixels);
            int side = screen.x * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    private void autoFocus() {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus((success, cam) -> new Handler().postDelayed(this::autoFocus, AUTO_FOCUS_INTERVAL_MS));
        } catch (RuntimeException e) {
            Logger.w("CameraManager", "autoFocus failed: " + e.getMessage());
        }
    }
}
