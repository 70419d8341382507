/*
 * Treats any non-empty string starting with a slash as a local file path and wraps it in a
 * file-backed image source, ignoring fetch options.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class AbsolutePathFetcher extends AbstractFetcher {

    @Override
    public boolean matches(@NonNull String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("/");
    }

    @NonNull
    @Override
    public DecodeSource createDataSource(@NonNull Context context, @NonNull String uri, @Nullable FetchOptions units) {
        return new FileImageSource(new File(uri));
    }
}
