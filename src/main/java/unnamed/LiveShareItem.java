/*
 * Wraps a live record as a list item built from a plain live, a live share or a friend share. The
 * share constructors set the matching flag and keep the share, and the live is taken from the
 * share. Item id and type come from the live and a constant.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.feed.data.LiveFriendShare;
import com.quaronia.live.feed.data.LiveShare;
import com.quaronia.live.live.data.Live;

public class LiveShareItem
        extends BaseItemModel {
    @NonNull
    public final Live.Pojo live;
    @Nullable
    public LiveShare.Pojo liveShare;
    public boolean liveShareFlag;
    @Nullable
    public LiveFriendShare.Pojo liveFriendShare;
    public boolean friendShareFlag;

    public LiveShareItem(@NonNull LiveShare.Pojo liveShare) {
        this.liveShareFlag = true;
        this.liveShare = liveShare;
        this.live = liveShare.live;
    }

    /**
     * Neither flag is set and both share fields stay null, so isLiveShare and isFriendShare both
     * return false.
     */
    public LiveShareItem(@NonNull Live.Pojo live) {
        this.live = live;
    }

    public LiveShareItem(@NonNull LiveFriendShare.Pojo liveFriendShare) {
        this.friendShareFlag = true;
        this.liveFriendShare = liveFriendShare;
        this.live = liveFriendShare.live;
    }

    @NonNull
    public Live.Pojo getLive() {
        return this.live;
    }

    @Nullable
    public LiveShare.Pojo getLiveShare() {
        return this.liveShare;
    }

    public boolean isFriendShare() {
        return this.friendShareFlag;
    }

    public boolean isLiveShare() {
        return this.liveShareFlag;
    }

    @Override
    public long getItemId() {
        // Items built from different sources around the same live get the same id.
        return this.live.id;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 2, whichever constructor built it.
        return 2;
    }
}
