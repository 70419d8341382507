package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Opens the asset synchronously inside loadData() and keeps the result so cleanup() can close it.
 */
public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
    public T data;
    public final AssetManager assetManager;

    public final String assetPath;

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract void closeData(T data) throws IOException;
    public abstract T openData(AssetManager assetManager, String assetPath) throws IOException;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            // On IOException the field keeps its previous value and the error goes to callback.onLoadFailed.
            this.data = this.openData(this.assetManager, this.assetPath);
            callback.onDataReady(this.data);
        } catch (IOException ioException) {
            callback.onLoadFailed(ioException);
        }
    }

    @Override
    public void cleanup() {
        // Nothing is closed if no data was opened. Close errors are ignored, and the field is not
        // cleared afterwards.
        T data = this.data;

        if (data == null) {
            return;
        }

        try {
            this.closeData(data);
        } catch (IOException ignored) {
        }
    }

    /**
     * Empty, because opening is finished before loadData() returns.
     */
    @Override
    public void cancel() {
    }

    @Override
    public @NonNull
    DataSource getDataSource() {
        // Asset data is always reported as LOCAL.
        return DataSource.LOCAL;
    }
}
