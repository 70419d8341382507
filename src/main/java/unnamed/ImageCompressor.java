/*
 * Fits an image file inside a maximum box without enlarging it and re-encodes it in the format and
 * quality the Builder fixed for this instance. compressFile reads only the bounds first, then
 * decodes with power-of-two subsampling, scales to the exact target, encodes to memory and decodes
 * again, so the returned bitmap already carries the encoding loss. compress then encodes that
 * bitmap once more into a file in sourcePath.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Shrinks an image file to fit within a maximum size and re-encodes it in the given format and
 * quality, built through Builder.
 */
public class ImageCompressor {
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final Bitmap.Config config;
    private final String sourcePath;

    private ImageCompressor(Builder builder) {
        this.sourcePath = builder.sourcePath;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.format = builder.format;
        this.config = builder.config;
    }

    /**
     * Decodes file scaled down (never up) to fit maxWidth x maxHeight, re-encodes it and returns
     * the re-encoded image, or null when the file cannot be decoded.
     */
    public Bitmap compressFile(File file) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // The tighter ratio wins, capped at 1: a 4000x3000 file in the default 1080x1920 box gives
        // 1080/4000 = 0.27 and 1920/3000 = 0.64, so scale is 0.27 and the target is 1080x810.
        float scale = Math.min(1.0f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        int sampleSize = 1;
        // The sample size doubles only while one more halving still leaves both sides at or above
        // the target, so the decode never falls below it: for 4000x3000 toward 1080x810, 2 gives
        // 2000x1500, but 4 would give 1000 < 1080, so it stays 2.
        while (bounds.outWidth / (sampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (sampleSize * 2) >= bounds.outHeight * scale) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        // Rounded from the original size, not the decoded one; the max keeps a tiny scale from
        // giving a zero side, which createScaledBitmap rejects.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = decoded;
        // A subsampled decode rarely lands on the target exactly, so a filtered scale finishes the
        // job; decoded is recycled only when a new bitmap replaced it.
        if (decoded.getWidth() != width || decoded.getHeight() != height) {
            scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
            decoded.recycle();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(format, quality, out);
        byte[] bytes = out.toByteArray();
        scaled.recycle();
        // The bytes are already at target size; reusing options with sample size 1 keeps the
        // chosen config for this last decode.
        options.inSampleSize = 1;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Compresses file like compressFile and writes the result into the sourcePath folder, under
     * the file's name; returns the written file.
     */
    public File compress(File file) {
        Bitmap bitmap = compressFile(file);
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + file);
        }
        // sourcePath has no default, so it must be set on the Builder before compress; a file of
        // the same name there is overwritten.
        File dir = new File(sourcePath);
        dir.mkdirs();
        File out = new File(dir, file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, quality, stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Recycled even when the write fails, since the caller only ever gets the file.
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {
        private float maxWidth = 1080.0f;
        private float maxHeight = 1920.0f;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;
        private String sourcePath;

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder config(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder sourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
