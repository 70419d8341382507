package unnamed;

import com.facebook.imagepipeline.listener.ForwardingRequestListener;

/**
 * The one image-request listener group the app hands to the image pipeline; listeners added to it
 * all hear every request.
 */
public final class RequestListenerGroups {
    private static final ForwardingRequestListener INSTANCE = new ForwardingRequestListener();

    private RequestListenerGroups() {
    }

    public static ForwardingRequestListener getInstance() {
        return INSTANCE;
    }
}
