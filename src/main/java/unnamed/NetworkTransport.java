package unnamed;

import android.content.Context;

import com.quaronia.common.network.AsyncNetworkListener;

/**
 * One HTTP exchange that reports to an AsyncNetworkListener once loaded.
 */
public interface NetworkTransport {

    void setListener(AsyncNetworkListener listener);

    void load();

    /**
     * Gives the transports the context their requests and clients are built with.
     */
    interface ProxySelector {
        Context getContext();
    }
}
