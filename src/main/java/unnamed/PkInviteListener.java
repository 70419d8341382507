package unnamed;

import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;

/**
 * An invite sent to another anchor was accepted by the server, with the anchor and the result.
 */
public interface PkInviteListener {
    void onInviteResult(PkFollowsData.PkFollowsItem followsItem, PkInviteResult result);
}
