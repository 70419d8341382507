package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * @param <T> The type of data that will be loaded.
 */
public interface DataFetcher<T> {

    /**
     * Receives the result of {@link DataFetcher#loadData(Priority, DataCallback)}.
     *
     * @param <T> The type of data that will be returned.
     */
    interface DataCallback<T> {

        /**
         * Called with the loaded data.
         */
        void onDataReady(@Nullable T data);

        /**
         * Called when the load fails.
         */
        void onLoadFailed(@NonNull Exception e);
    }

    /**
     * Starts loading the data and reports the result to the callback.
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * cleanup and cancel take no arguments and return nothing, so any state they act on must live
     * in the fetcher itself.
     */
    void cleanup();

    void cancel();

    /**
     * Returns the {@link Class Class&lt;T&gt;} of the data this class loads.
     */
    @NonNull
    Class<T> getDataClass();

    /**
     * Must not be null, per the annotation.
     */
    @NonNull
    DataSource getDataSource();
}
