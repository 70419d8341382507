package unnamed;

import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.feed.data.RecommendTpl4;

import java.util.List;

/**
 * Hears what a UserInfoProvider request did: follow and unfollow results, the user lists it
 * loaded, and failures. A screen overrides the outcomes it shows; the others are only logged.
 * A failed follow or unfollow also reaches {@link #onError}.
 */
public abstract class FollowCallback {
    private static final String TAG = "FollowCallback";

    /**
     * A follow or unfollow failed (and any failure a subclass routes here).
     */
    public void onError(Throwable e) {
        Logger.warn(TAG, "failed: " + e);
    }

    /**
     * A load failed.
     */
    public void onInfoError(Throwable e) {
        Logger.warn(TAG, "load failed: " + e);
    }

    public void onFollowError(User user, Throwable e) {
        onError(e);
    }

    public void onFollowSuccess() {
        Logger.debug(TAG, "followed");
    }

    public void onUnfollowSuccess() {
        Logger.debug(TAG, "unfollowed");
    }

    public void onMeLoaded(Me me) {
        Logger.debug(TAG, "me loaded: " + (me == null ? 0 : me.uid));
    }

    public void onFollowUsersLoaded(String title, List<UserWithRelation> users, String nextKey) {
        Logger.debug(TAG, "follow users loaded: " + (users == null ? 0 : users.size()));
    }

    public void onRecommendTplLoaded(RecommendTpl4 tpl) {
        Logger.debug(TAG, "recommend card loaded");
    }

    /**
     * items holds section titles (String), users and refresh markers, in display order.
     */
    public void onRecommendTimelineLoaded(List<Object> items, String nextKey, boolean needRefresh) {
        Logger.debug(TAG, "recommend timeline loaded: " + (items == null ? 0 : items.size()));
    }

    public void onFriendsLoaded(List<UserWithRelation> users, String nextKey, int total) {
        Logger.debug(TAG, "friends loaded: " + (users == null ? 0 : users.size()) + " of " + total);
    }

    public void onRecommendFriendsLoaded(List<RecommendFriend> friends) {
        Logger.debug(TAG, "recommend friends loaded: " + (friends == null ? 0 : friends.size()));
    }

    /**
     * The name was changed less than 24 hours ago and cannot change again yet.
     */
    public void onNameChangedWithin24h() {
        onError(new IllegalStateException("name changed within 24h"));
    }

    public void onNameSensitive() {
        onError(new IllegalArgumentException("name sensitive"));
    }

    public void onNameRepeat() {
        onError(new IllegalArgumentException("name taken"));
    }
}
