/*
 * Delivers a failed brand-share response to the provider's current callback as an exception whose
 * message holds the response code, and does nothing if no callback is set when it runs.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

public class BrandShareErrorRunnable implements Runnable {
    private final BrandShareListener listener;
    private final TypedResponsePojo pojo;

    @Override
    public void run() {
        if (ShowDataProvider.getListener(listener.provider) != null) {
            ShowDataProvider.getListener(listener.provider).onError(new Exception("Error code " + pojo.code));
        }
    }

    public BrandShareErrorRunnable(BrandShareListener listener, TypedResponsePojo pojo) {
        this.listener = listener;
        this.pojo = pojo;
    }
}
