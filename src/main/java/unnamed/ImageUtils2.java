/*
 * Static helpers for Android bitmaps and drawables. They decode from files, bytes, streams,
 * resources and Uris, with optional downsampling, and they scale, rotate, crop, blur through
 * RenderScript, round corners, tint, compress to bytes or files, read EXIF rotation and file
 * headers, and resolve Uris to paths or resource Uris. Two concurrent maps memoise resource
 * lookups for all threads. Several methods recycle their input bitmap, always or on request, so
 * after each call the caller must track which bitmap it still owns. Some helpers take their
 * context from NiceApplication instead of a parameter.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.live.NiceApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUtils2 {
    /**
     * Maps a resource id to the android.resource Uri string built by getResourceUri. Entries are
     * never removed.
     */
    public static final Map<Integer, String> resourceUriCache = new ConcurrentHashMap<>();
    /**
     * Maps a drawable name to the id found by toResUri. A name that getIdentifier cannot find is
     * stored as 0, and that 0 is reused on later calls.
     */
    public static final Map<String, Integer> drawableIdCache = new ConcurrentHashMap<>();

    /**
     * Recycles the bitmap behind a BitmapDrawable and then clears the view. The bitmap becomes
     * unusable everywhere, so it must not be shared with other views. Any exception, such as from
     * a null view, is printed and swallowed.
     */
    public static void releaseImage(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bmpDrawable.getBitmap();
                bitmap.recycle();
            }
            imageView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // A null bitmap or a zero target size returns the input untouched, and in that case it is
        // not recycled.
        if (bitmap == null || newWidth == 0 || newHeight == 0) return bitmap;
        Bitmap resizedBitmap = null;
        try {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            float scaleWidth = ((float) newWidth) / ((float) width);
            float scaleHeight = ((float) newHeight) / ((float) height);
            // The smaller ratio fits the whole image inside the box and keeps the aspect ratio.
            // For example, 1000x500 into 200x200 gives ratios 0.2 and 0.4, so 0.2 is used and the
            // result is 200x100. Targets larger than the source enlarge it.
            float scale = Math.min(scaleWidth, scaleHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            // On success the source is recycled unless it was returned as is, so callers must use
            // only the returned bitmap. On an exception the result is null.
            if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizedBitmap;
    }

    /**
     * Blur a bitmap.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        RenderScript rs = null;
        try {
            // The output is a new ARGB_8888 bitmap the same size as the input. The input's pixels
            // are read through an Allocation.
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context);
            // Create the blur intrinsic
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            theIntrinsic.setRadius(25f);
            theIntrinsic.setInput(tmpIn);
            // Start intrinsic
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);

            // The input is recycled only on this success path. On any exception the input is kept,
            // the RenderScript context is destroyed and null is returned.
            bitmap.recycle();
            rs.destroy();
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            return outputBitmap;
        } catch (Exception e) {
            if (rs != null) rs.destroy();
            return null;
        }
    }

    public static boolean isEmptyBitmap(Bitmap bmp) {
        // Treats null and zero-sized bitmaps alike. computeScale relies on this to return 1.
        return (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0);
    }

    /**
     * Calculate sample size used to scale a bitmap down to the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;

        Logger.log("ImageUtils", "width:" + width);
        Logger.log("ImageUtils", "height:" + height);
        Logger.log("ImageUtils", "reqWidth:" + reqWidth);
        Logger.log("ImageUtils", "reqHeight:" + reqHeight);


        // Stays 1 when the image already fits inside both requested bounds.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value.
            inSampleSize = Math.max(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    /**
     * Scales the bitmap down to fit 720x1280 when it is larger than sizeLimit bytes, then lowers
     * the JPEG quality until the output fits sizeLimit.
     */
    public static byte[] compressToJpegBytes(Bitmap source, boolean needRelease,int sizeLimit){
        float rate = computeScale(source, 720, 1280);
        Bitmap bmp;

        // The source is shrunk only when it exceeds 720x1280 in both dimensions and its
        // uncompressed pixel bytes exceed sizeLimit. For example, 1440x2560 gives rate 2 and
        // becomes 720x1280. getByteCount measures memory, not JPEG size.
        if (rate > 1 && source.getByteCount() > sizeLimit) {
            int newWidth = (int) (source.getWidth() / rate), newHeight = (int) (source.getHeight() / rate);
            bmp = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);

        } else {
            bmp = source;
        }
        Logger.log("ImageUtils", "bmp is: " + bmp);
        ByteArrayOutputStream output = null;
        byte[] result = null;
        try {
            output = new ByteArrayOutputStream();
            int quality = 95;
            // The first pass uses quality 90, and each retry lowers it by 5. The loop stops at the
            // first output within sizeLimit, or after quality 5, so the result can still exceed
            // sizeLimit. If compress throws, result holds the last completed attempt or null.
            do {
                quality -= 5;
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
                result = output.toByteArray();
            } while (result.length >  sizeLimit && quality > 5);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the scaled copy is recycled here. The source is recycled below, and only
                // when needRelease is set.
                if (bmp != null && bmp != source) bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (needRelease) {
            if (source != null) source.recycle();
        }
        return result;
    }

    /**
     * Failures are printed and swallowed, so the caller gets no signal and the file may be left
     * partly written. The stream is flushed and closed in finally whether or not compress
     * succeeded.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat compressFormat) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Saves the bitmap as a PNG in the file and returns the file's Uri. */
    public static Uri saveBitmap(File file, Bitmap bitmap) {
        saveBitmap(bitmap, file, 100, Bitmap.CompressFormat.PNG);
        return Uri.fromFile(file);
    }

    public static File saveBitmapToTempFile(Context context, final Bitmap bmp, int compressionQuality, Bitmap.CompressFormat compressFormat) {
        // The check runs before the try, so the Error reaches the caller and is not swallowed.
        if (AppVersionUtils.isMainThread()) throw new Error("This operation must not run on main thread");
        File imageFile = null;
        String suffix = "jpg";
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            suffix = "png";
        }
        try {
            // The name comes from FileUtils with the chosen suffix. The File is returned even when
            // writing failed, because saveBitmap swallows its errors. It is null only if building
            // the path throws.
            imageFile = new File(
                    DiskCache.getPhotoDir(context),
                    FileUtils.generateUniqueName("." + suffix));
            saveBitmapToFile(bmp, imageFile, compressionQuality, compressFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * The origin bitmap's recycling needs to be handled by callers.
     */
    public static File saveBitmapToFile(Bitmap bmp, File file, int compressionQuality, Bitmap.CompressFormat compressFormat) {
        // Same thread check as saveBitmapToTempFile. Write errors are swallowed by saveBitmap, and
        // the file is returned either way.
        if (AppVersionUtils.isMainThread()) throw new Error("This operation must not run on main thread");
        saveBitmap(bmp, file, compressionQuality, compressFormat);
        return file;
    }

    /**
     * Decode a res drawable as an ARGB_8888 bitmap.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A sample size of 1 with bounds-only decoding off means a full-size decode of the pixels.
        bitmapOptions.inSampleSize = 1;
        bitmapOptions.inInputShareable = true;
        bitmapOptions.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(context.getResources(), resId, bitmapOptions);
    }

    public static Bitmap decodeBytes(byte[] data, Bitmap.Config preferredConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = preferredConfig;
        // Returns null when the bytes cannot be decoded. A null array throws.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeStream(InputStream inputStream, Bitmap.Config preferredConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = preferredConfig;
        // Returns null when the stream cannot be decoded.
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight without allocating pixels. For an unreadable
        // path they stay -1, so the sample size stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = null;
        // Uses the view's current laid-out size. A zero width or height makes createBitmap throw,
        // which is caught, so null is returned.
        System.gc();
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                // Views without a background get an opaque white base instead of transparency.
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap captureMeasuredView(View view) {
        Bitmap bitmap = null;
        System.gc();
        try {
            // Uses the measured size, so the caller must have measured the view. The layout call
            // below places it at the origin, so it can draw even when it is not attached to the
            // screen.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * @param uri The Uri to query.
     */
    public static boolean isMediaDocument(Uri uri) {
        // Matches only Uris from the media documents provider. A null Uri gives false.
        return uri != null && "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Get data column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};

        try {
            // Reads the _data column of the first matching row. No cursor or no rows gives null,
            // and the cursor is closed in finally even when a value is returned.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException to the caller when the provider does not expose
                // this column.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    public static File getCachedImageFile(Context context, Uri uri, ImagePipeline mImagePipeline) {
        File cachedImageFile;
        try {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            // Builds the same encoded cache key Fresco uses for this Uri and looks it up in the
            // main disk cache. A cache miss or any other failure results in null.
            CacheKey cacheKey = mImagePipeline.getCacheKeyFactory().getEncodedCacheKey(imageRequest, context);
            FileBinaryResource resource = ((FileBinaryResource) ImagePipelineFactory.getInstance()
                    .getMainFileCache().getResource(cacheKey));
            cachedImageFile = resource.getFile();
        } catch (Exception e){
            cachedImageFile = null;
        }
        return cachedImageFile;
    }

    public static Uri toResUri(Context context, Uri uri) {
        String rawUriString = uri.toString();
        Uri resultUri;
        if(uri.getPath().startsWith("/drawable")) {
            String drawableName = rawUriString.substring(rawUriString.lastIndexOf("drawable/") + 9);

            int id = 0;
            if (drawableIdCache.containsKey(drawableName)) {
                id = drawableIdCache.get(drawableName);
            } else {
                id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                drawableIdCache.put(drawableName, id);
            }

            resultUri = Uri.parse("res://" + uri.getHost()
                    + "/" + id);
        } else {
            resultUri = Uri.parse("res://" + rawUriString.substring(rawUriString.indexOf("://")
                    + 3));
        }
        return resultUri;
    }

    public static float computeScale(Bitmap source, int newWidth, int newHeight) {
        if (isEmptyBitmap(source)) return 1;
        float scale = 1;
        int oldWidth = source.getWidth();
        int oldHeight = source.getHeight();
        // A ratio above 1 is returned only when the source is larger than the target in both
        // dimensions. For example, 1080x1920 against 720x1280 gives max(1.5, 1.5) = 1.5, while
        // 800x600 gives 1 because its height is already within 1280.
        if (newWidth < oldWidth && newHeight < oldHeight) {
            float scaleWidth = oldWidth * 1.0f / newWidth;
            float scaleHeight = oldHeight * 1.0f / newHeight;
            scale = Math.max(scaleWidth, scaleHeight);
        }
        return scale;
    }

    /**
     * get realpath of the uri.
     */
    public static String getRealPath(Context context, Uri fileUri) {
        String realPath;
        // Document Uris are resolved only when AppVersionUtils reports support. All other Uris
        // take the scheme branch below.
        if (AppVersionUtils.supportsDocumentsContract()
                && DocumentsContract.isDocumentUri(context, fileUri)) {

            // MediaProvider
            if (ImageUtils2.isMediaDocument(fileUri)) {
                final String docId = DocumentsContract.getDocumentId(fileUri);
                // A media document id has the form type:id. For example, image:42 queries the
                // external images table with _id = 42.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Types other than image, video and audio are looked up in the generic
                    // external files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                realPath = ImageUtils2.getDataColumn(context, contentUri, selection,
                        selectionArgs);
            } else {
                // Document Uris from other providers fall back to the Uri's path.
                realPath = fileUri.getPath();
            }
        } else {
            if ("content".equalsIgnoreCase(fileUri.getScheme())) {
                realPath = ImageUtils2.getDataColumn(context, fileUri, null, null);
            } else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                // uri is file, means it is just a file path already
                realPath = fileUri.getPath();
            } else {
                // Schemes other than content and file also fall back to the path, which can be
                // null.
                realPath = fileUri.getPath();
            }
        }
        return realPath;
    }

    /**
     * Get Uri of a resource.
     */
    public static Uri getResourceUri(Context context, int resId) {
        String uri;
        if (resourceUriCache.containsKey(resId)) {
            uri = resourceUriCache.get(resId);
        } else {
            Resources res = context.getApplicationContext().getResources();
            uri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    res.getResourcePackageName(resId)
                    + '/' + res.getResourceTypeName(resId) + '/' + res.getResourceEntryName(resId);
            resourceUriCache.put(resId, uri);
        }
        return Uri.parse(uri);
    }

    public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
        try {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.YELLOW);
            final RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // The opaque rounded rectangle acts as a mask. The yellow only supplies alpha and
            // never appears in the output.
            canvas.drawRoundRect(rect, radius, radius, paint);
            // SRC_IN keeps the bitmap's pixels only where the mask was drawn, so the corners stay
            // transparent. The source is not recycled.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * get the resource as drawable and then tint with a color filter.
     */
    @UiThread
    public static Drawable getTintedDrawable(Context context, int drawableId, int color) {
        Drawable drawable = null;
        try {

            // Returns null when the resource cannot be loaded. The filter replaces the drawable's
            // colours with the given colour wherever it is not transparent.
            drawable = context.getResources().getDrawable(drawableId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (Exception e){
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * tint drawable with color state list and specified mode.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) return null;
        // A null list returns the original drawable untinted. A null drawable returns null.
        if (colorStateList == null) return drawable;
        Drawable d = null;
        try {
            // mutate comes before wrap so the tint does not spread to other drawables that share
            // the same constant state.
            d = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(d, colorStateList);
            DrawableCompat.setTintMode(d, mode);
        } catch (Exception e){
            e.printStackTrace();
        }
        return d;
    }

    /**
     * set view's background by drawable object.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Get a Uri that represents an asset.
     */
    public static Uri getAssetUri(String uriString) {
        return Uri.parse("asset:///" + uriString);
    }

    public static Drawable getDrawable2(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    public static Drawable tintResource(Context context, int drawableRes, int colorRes, PorterDuff.Mode mode) {
        Drawable drawable = getDrawable2(context, drawableRes);
        // Throws Resources.NotFoundException when either id is missing. Nothing here catches it.
        ColorStateList tintColorList = context.getResources().getColorStateList(colorRes);
        return tintDrawable(drawable, tintColorList, mode);
    }

    public static Drawable tintResourceSrcIn(Context context, int drawableRes, int colorRes) {
        return tintResource(context, drawableRes, colorRes, PorterDuff.Mode.SRC_IN);
    }


    /** Image formats told apart by the first bytes of the file. */
    public enum ImageType {
        TYPE_JPEG, TYPE_PNG, TYPE_GIF, TYPE_WEBP, TYPE_UNKNOWN
    }

    /** Reads the file's header: JPEG FF D8, PNG 89 'PNG', GIF 'GIF8', WebP 'RIFF' .... 'WEBP'. */
    public static ImageType getImageType(File file) {
        byte[] head = new byte[12];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            // A read can return fewer bytes than asked, so the loop continues until 12 bytes are
            // read or the stream ends. Shorter files are still checked against the shorter
            // signatures.
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
        } catch (IOException e) {
            return ImageType.TYPE_UNKNOWN;
        }
        if (read >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) return ImageType.TYPE_JPEG;
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return ImageType.TYPE_PNG;
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') return ImageType.TYPE_GIF;
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') return ImageType.TYPE_WEBP;
        return ImageType.TYPE_UNKNOWN;
    }

    /** Width and height of the image file, read without decoding its pixels ({0, 0} if unreadable). */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Undecodable files leave the bounds at -1. The clamp turns them into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the file sampled down towards reqWidth x reqHeight. */
    public static Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
        return decodeSampledFile(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        // Any failure, such as a missing Uri or an unreadable stream, is printed and null is
        // returned. The stream is closed by try-with-resources.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes a file or content Uri through the application's resolver. */
    public static Bitmap decode(Uri uri) {
        return decodeUri(NiceApplication.getApplication(), uri);
    }

    public static Bitmap decodeResource(int resId) {
        return decodeResource(NiceApplication.getApplication(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable2(NiceApplication.getApplication(), resId);
    }

    /** Draws the drawable into a new width x height bitmap; null when there is nothing to draw. */
    public static Bitmap toBitmap(Drawable drawable, int width, int height, boolean filter) {
        if (drawable == null || width <= 0 || height <= 0) return null;
        // A BitmapDrawable is scaled straight from its bitmap. Other drawables are drawn onto a
        // new canvas, and that leaves their bounds and filter flag changed.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, filter);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setFilterBitmap(filter);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Scales to exactly width x height (the aspect ratio is not kept). */
    public static Bitmap scale(Bitmap src, int width, int height) {
        return scale(src, width, height, false);
    }

    public static Bitmap scale(Bitmap src, int width, int height, boolean recycleSource) {
        // Invalid input returns the source itself. The source is recycled only when a different
        // bitmap came back and the caller asked for it.
        if (src == null || width <= 0 || height <= 0) return src;
        Bitmap result = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycleSource && result != src) src.recycle();
        return result;
    }

    /** Returns a rotated copy about the centre; the source is left to the caller. */
    public static Bitmap rotate(Bitmap src, float degrees) {
        // Whole turns such as 360 or -720 return the same instance. Other angles produce a copy
        // sized to the rotated bounds, so 90 degrees on 100x50 gives 50x100.
        if (src == null || degrees % 360 == 0) return src;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, src.getWidth() / 2.0F, src.getHeight() / 2.0F);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap rotate(Bitmap src, int degrees, float px, float py, boolean recycleSource) {
        // Same as rotate above, but with a caller-chosen pivot and optional recycling, which only
        // happens when a new bitmap was created.
        if (src == null || degrees % 360 == 0) return src;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycleSource && result != src) src.recycle();
        return result;
    }

    public static Bitmap cropBitmap(Bitmap src, int x, int y, int width, int height, boolean recycleSource) {
        if (src == null || width <= 0 || height <= 0) return src;
        // The region must lie inside the source, or createBitmap throws IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(src, x, y, width, height);
        if (recycleSource && result != src) src.recycle();
        return result;
    }

    /** A size x size bitmap filled with bgColor, with the source scaled to fit and centred on it. */
    public static Bitmap toFramedSquare(Bitmap src, int size, int bgColor) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor);
        if (src != null && src.getWidth() > 0 && src.getHeight() > 0) {
            // Scales by the tighter ratio and centres the image. For example, 200x100 into size
            // 100 gives scale 0.5 and a 100x50 image spanning y 25 to 75. A null or empty source
            // gives a plain filled square.
            float scale = Math.min(size / (float) src.getWidth(), size / (float) src.getHeight());
            float w = src.getWidth() * scale, h = src.getHeight() * scale;
            RectF dst = new RectF((size - w) / 2f, (size - h) / 2f, (size + w) / 2f, (size + h) / 2f);
            canvas.drawBitmap(src, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    /** Rotation in degrees recorded in the file's EXIF orientation (0 when none or unreadable). */
    public static int readRotateDegree(String path) {
        try {
            return exifDegrees(new ExifInterface(path));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int readExifOrientation(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Unlike readRotateDegree, I/O errors propagate to the caller. A null stream gives 0.
            return in == null ? 0 : exifDegrees(new ExifInterface(in));
        }
    }

    private static int exifDegrees(ExifInterface exif) {
        // Only the three pure rotations are mapped. Mirrored orientations and a missing tag fall
        // through to 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Rotation in degrees from the EXIF data of JPEG bytes (0 when none). */
    public static int getRotation(byte[] jpeg) {
        try (InputStream in = new java.io.ByteArrayInputStream(jpeg)) {
            return exifDegrees(new ExifInterface(in));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Decodes encoded image bytes sampled down towards reqWidth x reqHeight. */
    public static Bitmap decodeBitmap(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Uses the same two-pass decode as decodeSampledFile, but on bytes. Undecodable data
        // returns null.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, file, format, false);
    }

    /** Writes the bitmap at full quality; true when it was written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Returns false for a null bitmap or file. When recycle is requested, it happens in
        // finally, even if the write failed.
        if (bitmap == null || file == null) return false;
        boolean ok = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        }
        return ok;
    }

    public static File saveToTempFile(Bitmap bitmap, Bitmap.CompressFormat format) {
        return saveToTempFile(bitmap, format, false);
    }

    /** Saves into a new file of the photo cache; null if nothing could be written. */
    public static File saveToTempFile(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        // This throws an Error on the main thread, before any recycling happens.
        File file = saveBitmapToTempFile(NiceApplication.getApplication(), bitmap, 100, format);
        if (recycle && bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        // The existence and length check catches write failures that saveBitmap swallows.
        return file != null && file.exists() && file.length() > 0 ? file : null;
    }

    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always encodes at quality 100. A null bitmap throws, and recycling happens only after
        // encoding.
        bitmap.compress(format, 100, out);
        if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        return out.toByteArray();
    }

    /** Blurs the bitmap in place (the radius is capped at 25, the most the intrinsic takes). */
    public static void process(Context context, Bitmap bitmap, float radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, bitmap);
            Allocation out = Allocation.createTyped(rs, in.getType());
            // The radius is also floored at 0.1, because the intrinsic rejects zero or negative
            // values. For example, 40 becomes 25 and 0 becomes 0.1.
            blur.setRadius(Math.max(0.1F, Math.min(25F, radius)));
            blur.setInput(in);
            blur.forEach(out);
            // The blurred pixels are copied back into the same bitmap. The RenderScript context is
            // destroyed in finally even when a step throws.
            out.copyTo(bitmap);
            in.destroy();
            out.destroy();
            blur.destroy();
        } finally {
            rs.destroy();
        }
    }

}
