package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stream helpers: reading streams and uris, copying, gzip, and closing without throwing.
 * Text is UTF-8 unless a charset is given.
 */
public class IoUtils {
    /**
     * A web address: http or https.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("^https?://", Pattern.CASE_INSENSITIVE);

    /**
     * Anything fetched over the network: web addresses and ftp.
     */
    public static final Pattern REMOTE_URI_PATTERN = Pattern.compile("^(https?|ftp)://", Pattern.CASE_INSENSITIVE);

    private static final int BUFFER_SIZE = 8192;

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing to do: the stream is done with
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Copies until the end of the input and returns the number of bytes copied; neither stream
     * is closed.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    public static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static String readString(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * An unknown or empty charset name reads as UTF-8.
     */
    public static String readString(InputStream in, String charsetName) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        try {
            if (charsetName != null && !charsetName.isEmpty()) {
                charset = Charset.forName(charsetName);
            }
        } catch (Exception e) {
            charset = StandardCharsets.UTF_8;
        }
        return new String(readBytes(in), charset);
    }

    public static InputStream openInputStream(Uri uri, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /**
     * The uri's whole content; what could be read before a failure, possibly nothing, when it
     * cannot be read.
     */
    public static ByteArrayOutputStream readUri(Uri uri, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = openInputStream(uri, context);
            copy(in, out);
        } catch (IOException e) {
            Logger.e("IoUtils", "cannot read " + uri, e);
        } finally {
            closeQuietly(in);
        }
        return out;
    }

    /**
     * Gzips in memory. The gzip helpers throw UncheckedIOException where a stream fails, as
     * shader sources are read in constructors and static fields.
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static byte[] compress(String text) {
        return compress(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] compressString(String text) {
        return compress(text);
    }

    /**
     * Reads the whole stream and returns it gzip-compressed.
     */
    public static byte[] readCompressed(InputStream in) {
        try {
            return compress(readBytes(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String decompressToString(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readString(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
