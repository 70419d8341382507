package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset as a raw InputStream. closeData closes that same stream, so it must not be
 * read afterwards.
 */
public class AssetStreamFetcher extends AssetDataFetcher<InputStream> {
    @Override
    public InputStream openData(AssetManager manager, String path) throws IOException {
        return manager.open(path);
    }

    @Override
    public void closeData(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }
}
