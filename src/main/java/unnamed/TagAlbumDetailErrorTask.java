/*
 * Runnable that TagAlbumDetailListener posts for a non-zero response code; run wraps "Error code "
 * plus the code in an Exception for the provider's callback, and does nothing when no callback is
 * set.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

public class TagAlbumDetailErrorTask implements Runnable {
    public final TagAlbumDetailListener listener;
    public final TypedResponsePojo pojo;

    public TagAlbumDetailErrorTask(TagAlbumDetailListener listener, TypedResponsePojo pojo) {
        this.listener = listener;
        this.pojo = pojo;
    }

    @Override
    public void run() {
        if (TagDataProvider.getCallback(listener.provider) != null) {
            TagDataProvider.getCallback(listener.provider).onError(new Exception("Error code " + pojo.code));
        }
    }
}
