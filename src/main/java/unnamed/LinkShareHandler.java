/*
 * Handles the link share channel. It copies the request URL through AppVersionUtils.copyLink, then
 * calls onStart and onSuccess on the listener straight after. canHandle accepts only
 * ShareChannel.LINK.
 */
package unnamed;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;

public class LinkShareHandler implements ShareCallbacks {


    @Override
    public void share(ShareRequest request, ShareListener listener) {

        AppVersionUtils.copyLink(NiceApplication.getApplication(), request.url);
        listener.onStart(ShareChannel.LINK, request);
        listener.onSuccess(ShareChannel.LINK, request);
    }

    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.LINK;
    }
}
