package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Opens the asset synchronously inside d() and keeps the result so b() can close it.
 */
public abstract class AssetDataFetcher<T> implements uc0<T> {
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
    public void d(@NonNull y24 priority, @NonNull uc0.a<? super T> callback) {
        try {
            // On IOException the field keeps its previous value and the error goes to callback.c.
            this.data = this.openData(this.assetManager, this.assetPath);
            callback.e(this.data);
        } catch (IOException ioException) {
            callback.c(ioException);
        }
    }

    @Override
    public void b() {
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
     * Empty, because opening is finished before d() returns.
     */
    @Override
    public void cancel() {
    }

    @Override
    public @NonNull
    cd0 getDataSource() {
        // Asset data is always reported as LOCAL.
        return cd0.LOCAL;
    }
}
