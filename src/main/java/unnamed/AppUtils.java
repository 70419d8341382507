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
    public static byte[] base64Decode(String str) {
        try {
            return Base64.decode(str, Base64.NO_WRAP);
        } catch (Exception unused) {
            return null;
        }
    }

    public static String base64EncodeBytes(byte[] bArr) {
        try {
            return Base64.encodeToString(bArr, Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Uses the platform default charset for the string bytes. Any failure yields an empty string.
     */
    public static String base64EncodeString(String str) {
        try {
            return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * rectF holds fractions of the bitmap size. For a 200x100 bitmap and rect (0.25, 0, 0.75, 1),
     * the crop starts at (50, 0) and is 100x100. On failure the original bitmap is returned.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rectF) {
        try {
            return Bitmap.createBitmap(bitmap, (int) (bitmap.getWidth() * rectF.left), (int) (bitmap.getHeight() * rectF.top), (int) (bitmap.getWidth() * (rectF.right - rectF.left)), (int) (bitmap.getHeight() * (rectF.bottom - rectF.top)), null, false);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return bitmap;
        }
    }

    /**
     * Yields prefix_middle_XXXX.ext, where XXXX is the last four characters of a random UUID, so
     * different calls can produce the same name.
     */
    public static String buildFileName(String str, String str2, String str3) {
        String string = UUID.randomUUID().toString();
        return str + "_" + str2 + "_" + string.substring(string.length() - 4) + "." + str3;
    }

    /**
     * Each byte becomes two lowercase hex digits, so {0x0A, 0xFF} gives "0aff".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i] & 255);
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

    /**
     * Returns "" when the file is missing, when a single read returns fewer bytes than the file
     * length, or when anything throws.
     */
    public static String fileMd5(String str) {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                return "";
            }
            // The whole file is loaded into one array sized from its length.
            int length = (int) file.length();
            byte[] bArr = new byte[length];
            fileInputStream = new FileInputStream(file);
            if (fileInputStream.read(bArr, 0, length) != length) {
                return "";
            }
            return md5(bArr);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return "";
        } finally {
            closeInputQuietly(fileInputStream);
        }
    }

    public static <T> T fromJson(String str, Class<T> cls) {
        try {
            return JSON.parseObject(str, cls);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Only the length is checked, so any 18-character string passes.
     */
    public static boolean isIdNumberValid(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.length() == 18;
    }

    /**
     * Accepts 1 to 100 characters inclusive. Null or empty fails.
     */
    public static boolean isLengthValid(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.length() >= 1 && str.length() <= 100;
    }

    public static String md5(byte[] bArr) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bArr);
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
    public static String readAssetText(Context context, String str) {
        String string;
        String str2 = "";
        InputStream inputStreamOpen = null;
        try {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            inputStreamOpen = context.getResources().getAssets().open(str);
            byte[] bArr = new byte[1024];
            while (true) {
                int i = inputStreamOpen.read(bArr);
                if (-1 == i) {
                    string = sb.toString();
                    return string;
                }
                sb.write(bArr, 0, i);
            }
        } catch (Exception unused) {
        } finally {
            closeInputQuietly(inputStreamOpen);
        }
        return str2;
    }

    /**
     * Returns null on any failure. Both streams are closed either way.
     */
    public static byte[] readFileBytes(String str) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            fileInputStream = new FileInputStream(str);
            while (true) {
                int i = fileInputStream.read(bArr, 0, 1024);
                if (-1 == i) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(bArr, 0, i);
            }
        } catch (Exception unused) {
            return null;
        } finally {
            closeInputQuietly(fileInputStream);
            closeOutputQuietly(byteArrayOutputStream);
        }
    }

    /**
     * Keeps the aspect ratio, so a 400x300 bitmap scaled to width 200 becomes 200x150. Returns the
     * input on null or failure.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, final int targetWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        try {
            int width = bitmap.getWidth();
            return Bitmap.createScaledBitmap(bitmap, targetWidth, (int) ((float) bitmap.getHeight() / width * targetWidth), true);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return bitmap;
        }
    }

    /**
     * Does nothing when the activity has no window.
     */
    public static void setScreenBrightness(Activity activity, float f) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = f;
            window.setAttributes(attributes);
        }
    }

    /**
     * Encodes as JPEG at quality 80. Returns null for a null bitmap or on error.
     */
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

    /**
     * Returns "" when serialization fails.
     */
    public static String toJson(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception unused) {
            return "";
        }
    }
}
