/*
 * Contract for an image request holder: it takes a DataSource2 request and a BitmapPool2 callback,
 * reports ready and paused states, and exposes an ImageInfo state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageRequestChain
{
    @Nullable
    DataSource2 getRequest();

    boolean isReady();

    void setRequest(@NonNull DataSource2 request);

    void setCallback(@NonNull BitmapPool2 callback);

    boolean isPaused();

    @NonNull
    ImageRequestChain setAutoPlay(boolean autoPlay);

    @NonNull
    ImageInfo getState();
}
