package unnamed;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareRequest;

/**
 * A share channel's handler: ShareRouter hands a request to the last registered handler that
 * takes its channel, and the handler reports the outcome to a {@link ShareListener}.
 */
public interface ShareCallbacks {

    boolean canHandle(ShareChannel channel);

    void share(ShareRequest request, ShareListener listener);

    /**
     * Hears one share: started, then succeeded, failed or cancelled. Handlers start activities
     * from {@link #getContext()}.
     */
    interface ShareListener {

        Context getContext();

        default void onStart(ShareChannel channel, ShareRequest request) {
            Logger.debug("ShareListener", "start " + channel);
        }

        default void onSuccess(ShareChannel channel, ShareRequest request) {
            Logger.debug("ShareListener", "success " + channel);
        }

        default void onError(ShareChannel channel, ShareRequest request, Throwable error) {
            Logger.warn("ShareListener", "error " + channel + ": " + error);
        }

        /**
         * The share could not be done at all; the same as an error unless overridden.
         */
        default void onFailure(ShareChannel channel, ShareRequest request, Throwable error) {
            onError(channel, request, error);
        }

        default void onCancelled(ShareChannel channel, ShareRequest request, Throwable cause) {
            Logger.debug("ShareListener", "cancelled " + channel);
        }
    }
}
