/*
 * Renders views into bitmaps and saves them as PNG files. generateSharePhoto draws a view group
 * and stamps a logo near the top right with an optional code beneath it. createShareFile wraps
 * that in a Single that builds the bitmap on the Android main thread and writes it to the photo
 * cache on an io scheduler thread. saveViewAsFile does the same for any view but writes to a file
 * the caller chooses and fails on a null or empty bitmap.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

public class SharePhotoHelper {

    public static Bitmap generateSharePhoto(String code, Context context, ViewGroup viewGroup) {

        Bitmap bitmap = ImageUtils2.createViewBitmap(viewGroup);

        Logger.debug("PhotoShareUtils", "generateSharePhotoView " + bitmap);

        // A null capture is reported and null is returned, with no drawing done.
        if (bitmap == null) {
            CrashReporter.report("PhotoShareUtils", "ERROR_STATUS_FOR_SHOWING_SHARE_SHOW > [NULL BITMAP]");
            return null;
        }

        Canvas canvas = new Canvas(bitmap);

        Matrix matrix = new Matrix();
        Bitmap shareBitmap = ShareBitmapLoader.loadLogoBitmap(context);
        // The identity matrix keeps the logo at its loaded size.
        Bitmap scaledBitmap = Bitmap.createBitmap(shareBitmap, 0, 0, shareBitmap.getWidth(), shareBitmap.getHeight(), matrix, true);

        // The logo's right edge sits 10dp in from the right edge, and its top is 10 raw pixels
        // down. Example: width 1080, logo width 200 and 10dp = 30px give left = 850.
        float left = bitmap.getWidth() - scaledBitmap.getWidth() - DensityUtils.dpToPx(10f);
        canvas.drawBitmap(scaledBitmap, left, 10f, null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtils.dpToPx(10f));
        paint.setFakeBoldText(true);

        if (!TextUtils.isEmpty(code)) {
            float textWidth = paint.measureText(code);
            // Right-aligns the code with the same 10dp margin; textTop is the text baseline, set
            // 15dp below the logo's height.
            float textLeft = bitmap.getWidth() - (int) textWidth - DensityUtils.dpToPx(10f);
            float textTop = scaledBitmap.getHeight() + DensityUtils.dpToPx(15f);

            canvas.drawText(code, textLeft, textTop, paint);
        }

        shareBitmap.recycle();
        scaledBitmap.recycle();

        return bitmap;
    }

    public static Single<File> createShareFile(String code, Context context, ViewGroup viewGroup) {
        return Single.<Bitmap>create(e -> emitSharePhoto(code, context, viewGroup, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(bmp -> saveToCache(context, bmp));
    }

    public static Single<File> saveViewAsFile(View view, File destination) {
        return Single.<Bitmap>create(e -> emitViewBitmap(view, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(bmp -> saveBitmapTo(destination, bmp));
    }

    public static void emitSharePhoto(String code, Context context, ViewGroup viewGroup, SingleEmitter<Bitmap> e) throws Exception {
        e.onSuccess(generateSharePhoto(code, context, viewGroup));
    }

    public static File saveToCache(Context context, Bitmap bmp) throws Exception {
        // Uses the application context; each call gets a unique name, so repeated shares create
        // new files.
        File dir = DiskCache.getPhotoDir(context.getApplicationContext());
        File destination = new File(dir, FileUtils.generateUniqueName(".png"));

        ImageUtils2.saveBitmap(bmp, destination, Bitmap.CompressFormat.PNG, true);
        return destination;
    }

    public static void emitViewBitmap(View view, SingleEmitter<Bitmap> e) throws Exception {
        Bitmap bitmap = ImageUtils2.createViewBitmap(view);
        // A zero width or height counts as a failure, just like null, so no empty image is saved.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            e.onError(new Exception("bitmap is null"));
        } else {
            e.onSuccess(bitmap);
        }
    }

    public static File saveBitmapTo(File destination, Bitmap bmp) throws Exception {
        ImageUtils2.saveBitmap(bmp, destination, Bitmap.CompressFormat.PNG, true);
        // Returns the caller's file, so the Single emits the path that was written.
        return destination;
    }
}
