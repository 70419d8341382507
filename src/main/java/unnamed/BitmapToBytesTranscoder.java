/*
 * Glide transcoder that compresses a decoded Bitmap into a byte array with a fixed format and
 * quality, defaulting to JPEG at quality 100.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        // Quality 100 is the top of compress's 0–100 range; PNG output ignores the quality value.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        bitmap.compress(this.format, this.quality, bOut);
        // Recycling after compress returns the bitmap to Glide, so it must not be touched once
        // this line runs.
        toTranscode.recycle();
        return new BytesResource(bOut.toByteArray());
    }

    public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }
}
