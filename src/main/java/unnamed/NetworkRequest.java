package unnamed;

import com.quaronia.common.network.AsyncNetworkListener;

/**
 * A request to the API server that reports its response to callback once executed.
 */
public abstract class NetworkRequest {
    public AsyncNetworkListener callback;

    public abstract void execute();
}
