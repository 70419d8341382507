package unnamed;

import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;

/**
 * Told when an anchor from the PK follows list has been invited successfully.
 */
public interface PkInviteCallback {

    void onInvited(PkFollowsData.PkFollowsItem item, PkInviteResult inviteResult);
}
