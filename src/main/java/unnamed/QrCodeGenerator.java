/*
 * Renders a string as a black-and-white QR code bitmap through ZXing, using one shared instance
 * that is created on first use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class QrCodeGenerator {

    public static final String TAG = "lb4";

    public static QrCodeGenerator getInstance() {
        return InstanceHolder.getInstance();
    }

    public Bitmap generateQrCode(String strData) {
        // Uses a fixed 600 by 600 pixel size.
        return generateQrCodeSized(strData, 600, 600);
    }

    public Bitmap generateQrCodeSized(String strData, int qrcodeSizeX, int qrcodeSizeY) {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(strData, BarcodeFormat.QR_CODE, qrcodeSizeX, qrcodeSizeY);
            Bitmap qrBitmap = Bitmap.createBitmap(qrcodeSizeX, qrcodeSizeY, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < qrcodeSizeX; i++) {
                for (int j = 0; j < qrcodeSizeY; j++) {
                    // Writes one pixel per matrix cell: set cells become black and clear ones
                    // white.
                    qrBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return qrBitmap;
        } catch (Exception e) {
            Logger.d(TAG, "generateQRCode error. because " + e.getMessage());
            Logger.e(e);
            return null;
        }

    }

    public QrCodeGenerator() {
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is initialized, which happens at the latest on the first
         * getInstance call; JVM class initialization runs this only once.
         */
        public static final QrCodeGenerator instance = new QrCodeGenerator();

        public static QrCodeGenerator getInstance() {
            return instance;
        }
    }
}
