/*
 * Static helpers for Base64 text, hex MD5 digests, bitmap cropping, scaling and JPEG encoding,
 * file and asset reading, fastjson conversion and simple length checks. Most methods catch their
 * own exceptions and return a fallback (null, an empty string or the unchanged input bitmap), so
 * callers must check results rather than catch; several also pass the exception to
 * RecordService.recordException. fileMd5 reads a file fully into memory and hands the bytes to
 * md5, which formats the digest through bytesToHex. The stream readers close their streams through
 * the quiet close helpers in finally blocks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class AppUtils {
    /**
     * Malformed input yields null instead of an exception.
     */
    public static byte[] base64Decode(String encoded) {
        try {
            // NO_WRAP matches the encoders below, which produce a single line with no line breaks,
            // so their output decodes here unchanged.
            return Base64.decode(encoded, Base64.NO_WRAP);
        } catch (Exception unused) {
            return null;
        }
    }

    public static String base64EncodeBytes(byte[] bytes) {
        try {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String base64EncodeString(String text) {
        try {
            // getBytes uses the platform default charset; a null text throws NullPointerException
            // here and so yields an empty string.
            return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    public static Bitmap cropBitmap(Bitmap bitmap, RectF rectF) {
        try {
            // The rect holds fractions of the bitmap size, truncated to whole pixels: a 200×100
            // bitmap with rect (0.25, 0.1, 0.75, 0.9) gives x 50, y 10, width 100, height 80. A
            // region reaching outside the bitmap, or one of zero size, makes createBitmap throw.
            return Bitmap.createBitmap(bitmap, (int) (bitmap.getWidth() * rectF.left), (int) (bitmap.getHeight() * rectF.top), (int) (bitmap.getWidth() * (rectF.right - rectF.left)), (int) (bitmap.getHeight() * (rectF.bottom - rectF.top)), null, false);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            // The uncropped input comes back on failure, so the caller gets a bitmap either way.
            return bitmap;
        }
    }

    public static String buildFileName(String prefix, String middle, String extension) {
        String uuid = UUID.randomUUID().toString();
        // For "img", "face" and "jpg" the result looks like img_face_3f9a.jpg, using the last four
        // hex characters of a random UUID, which allows 65,536 distinct suffixes.
        return prefix + "_" + middle + "_" + uuid.substring(uuid.length() - 4) + "." + extension;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff" rather
            // than "ffffffff"; a single digit such as "a" is padded to "0a", making the output
            // twice the input length.
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString().trim();
    }

    public static void closeInputQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                // A failing close is ignored and a null stream is skipped, so these can run inside
                // finally blocks without throwing.
                inputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    public static String fileMd5(String path) {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return "";
            }
            // The whole file goes into one array sized by its length cast to int; a missing file
            // returns "" before any stream is opened.
            int length = (int) file.length();
            byte[] content = new byte[length];
            fileInputStream = new FileInputStream(file);
            // A single read must fill the array, otherwise "" is returned instead of a hash of
            // part of the file.
            if (fileInputStream.read(content, 0, length) != length) {
                return "";
            }
            return md5(content);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return "";
        } finally {
            closeInputQuietly(fileInputStream);
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch yields null.
            return JSON.parseObject(json, cls);
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean isIdNumberValid(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return false;
        }
        // Only the length is checked: any 18-character string passes, whatever its characters.
        return idNumber.length() == 18;
    }

    public static boolean isLengthValid(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.length() >= 1 && text.length() <= 100;
    }

    public static String md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            // The 16-byte MD5 digest becomes 32 lowercase hex characters.
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return "";
        }
    }

    /**
     * Returns "" if the asset cannot be read. The whole content is decoded with the platform default
     * charset.
     */
    public static String readAssetText(Context context, String fileName) {
        String string;
        String str2 = "";
        InputStream input = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            input = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            while (true) {
                int count = input.read(buffer);
                if (-1 == count) {
                    string = output.toString();
                    return string;
                }
                output.write(buffer, 0, count);
            }
        } catch (Exception unused) {
        } finally {
            closeInputQuietly(input);
        }
        // Reached only when opening or reading threw, since the loop returns directly at end of
        // stream.
        return str2;
    }

    public static byte[] readFileBytes(String path) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            fileInputStream = new FileInputStream(path);
            while (true) {
                int count = fileInputStream.read(buffer, 0, 1024);
                if (-1 == count) {
                    // Returns the full content; any failure, such as a missing path, returns null
                    // instead.
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, count);
            }
        } catch (Exception unused) {
            return null;
        } finally {
            closeInputQuietly(fileInputStream);
            closeOutputQuietly(byteArrayOutputStream);
        }
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, final int targetWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        try {
            int width = bitmap.getWidth();
            // Height keeps the aspect ratio, dividing in float before truncating: a 400×300 bitmap
            // scaled to width 200 gets height 300 / 400 × 200 = 150.
            return Bitmap.createScaledBitmap(bitmap, targetWidth, (int) ((float) bitmap.getHeight() / width * targetWidth), true);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return bitmap;
        }
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Android takes values from 0 to 1, or a negative value to use the user's own setting;
            // the change applies only once the attributes are set back on the window.
            attributes.screenBrightness = brightness;
            window.setAttributes(attributes);
        }
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap == null) {
                return null;
            }
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                return byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                RecordService.getInstance().recordException(e);
                return null;
            }
        } finally {
            closeOutputQuietly(byteArrayOutputStream);
        }
    }

    public static String toJson(Object value) {
        try {
            // Serialization failures yield an empty string rather than null.
            return JSON.toJSONString(value);
        } catch (Exception unused) {
            return "";
        }
    }
}
