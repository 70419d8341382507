package unnamed;

import com.quaronia.live.live.data.LiveLinkType;

/**
 * Shared handling for LiveLinkListener events that a screen does not handle itself.
 */
public final class LinkListenerDefaults {

    private static final String TAG = "LiveLinkListener";

    private LinkListenerDefaults() {
    }

    /**
     * A link error is logged with the link type; the link state is left to the link callbacks.
     */
    public static void onLinkError(LiveLinkListener listener, @LiveLinkType int linkType, String errorMsg) {
        Logger.warn(TAG, listener.getClass().getName() + " link error, type " + linkType + ": " + errorMsg);
    }
}
