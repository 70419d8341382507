/*
 * Runnable that TagAlbumDetailAltListener posts for a non-zero response code; run reports "Error
 * code " plus that code to the provider's callback as an Exception, or does nothing when there is
 * no callback.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

public class TagAlbumDetailAltErrorTask implements Runnable {
    public final TagAlbumDetailAltListener listener;
    public final TypedResponsePojo pojo;

    public TagAlbumDetailAltErrorTask(TagAlbumDetailAltListener listener, TypedResponsePojo pojo) {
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
