/*
 * Stores each body as UTF-8 text in a file named by the MD5 hex of its key, so any key maps to a
 * valid file name of fixed length. get, put and remove lock on the single instance, so one of them
 * never sees another's write half done; getCreateTime reads the file time without that lock. The
 * folder is found or made on the first getInstance, from the app context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The response bodies CacheInterceptor keeps, one file per cache key in the "response_cache"
 * folder; a file's modification time is when its entry was stored.
 */
public final class ResponseCache {
    private static final String TAG = "ResponseCache";
    private static volatile ResponseCache instance;

    private final File dir;

    private ResponseCache(File dir) {
        this.dir = dir;
    }

    public static ResponseCache getInstance() {
        if (instance == null) {
            synchronized (ResponseCache.class) {
                if (instance == null) {
                    Context context = AppContext.getContext();
                    instance = new ResponseCache(DiskCache.getOrCreateDir(context, "response_cache"));
                }
            }
        }
        return instance;
    }

    /**
     * When the entry under key was stored, in ms; 0 when there is none.
     */
    public static long getCreateTime(String key) {
        File file = getInstance().fileFor(key);
        // Since put rewrites the file, an entry stored again counts as new from then.
        return file.exists() ? file.lastModified() : 0;
    }

    @Nullable
    public synchronized String get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized to the file's length when opened; the loop keeps reading until that many bytes
            // arrive or the stream ends early.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read, so a stream that ends early gives the shorter
            // text rather than trailing zero bytes.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.warn(TAG, "read failed: " + e);
            return null;
        }
    }

    public synchronized void put(String key, String body) {
        File file = fileFor(key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.warn(TAG, "write failed: " + e);
            // A failed write may leave part of the body behind; deleting the file makes get answer
            // null instead of a cut-off body.
            file.delete();
        }
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        return new File(dir, hash(key));
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 is always there; the key's own hash keeps the name a valid file name otherwise
            return Integer.toHexString(key.hashCode());
        }
    }
}
