/*
 * Decode source for a Uri that reads bytes through the Context's ContentResolver and reports them
 * as local data. Both streaming and GIF decoding resolve the Uri each time they are called, so
 * nothing is opened at construction.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import net.mikaelzero.mojito.view.sketch.core.decode.NotFoundGifLibraryException;

public class UriDataSource implements DecodeSource {

    @NonNull
    public Context context;
    @NonNull
    public Uri uri;
    public long contentLength = -1;

    public UriDataSource(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @NonNull
    @Override
    public InputStream openStream() throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(uri);
        // A null stream from the resolver becomes an IOException naming the Uri, which keeps the
        // non-null return contract.
        if (inputStream == null) {
            throw new IOException("ContentResolver.openInputStream() return null. " + uri.toString());
        }
        return inputStream;
    }

    @NonNull
    @Override
    public GifDrawable2 decode(@NonNull String requestName, @NonNull String imageUri,
                               @NonNull ImageInfo imageInfo, @NonNull BitmapPool2 bitmapPool) throws IOException,
            NotFoundGifLibraryException {
        ContentResolver contentResolver = context.getContentResolver();
        // Hands the checker the resolver and Uri instead of a stream, along with the LOCAL source
        // type from getDataSource.
        return GifLibraryChecker.decode(requestName, imageUri, imageInfo, getDataSource(), bitmapPool, contentResolver, uri);
    }

    @NonNull
    @Override
    public DataSource2 getDataSource() {
        return DataSource2.LOCAL;
    }
}
