/*
 * Turns an H5 share into the analytics event h5_share_channel, handed to the agent as a delayed
 * event on a worker; handle only forwards to reportShareChannel.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;

import java.util.Map;

/**
 * Reports which channel a share started from an H5 page went to, with the shared link.
 */
public class H5ShareHandler {

    public void reportShareChannel(String source, ShareRequest request, String platformName) {
        Map<String, String> datas = new ArrayMap<>();
        // A null source or channel is sent as an empty string, while url is left out entirely when
        // there is no request or no url.
        datas.put("source", source == null ? "" : source);
        datas.put("channel", platformName == null ? "" : platformName);
        if (request != null && request.url != null) {
            datas.put("url", request.url);
        }
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "h5_share_channel", datas);
    }

    public void handle(String source, ShareRequest request, String platformName) {
        reportShareChannel(source, request, platformName);
    }
}
