package unnamed;

import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.feed.data.RecommendTpl4;

import java.util.List;

import org.json.JSONObject;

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

    /**
     * A registration succeeded: the new user, the mobile token to log in with, and whether the
     * account already existed ("yes"/"no").
     */
    public void onSuccess(User user, String mobileToken, String isExist) {
        Logger.debug(TAG, "registered: " + (user == null ? 0 : user.uid) + " exist " + isExist);
    }

    /**
     * A registration was refused; json is the server's answer (empty when none arrived).
     */
    public void onFailure(JSONObject json) {
        Logger.warn(TAG, "refused: " + json);
    }

    /**
     * The server wants the anti-spam check before it registers this user.
     */
    public void onAntispamRequired() {
        Logger.warn(TAG, "antispam check required");
    }

    /**
     * A page of recommended accounts: items in display order, the cursor of the next page, and
     * whether this was the first page.
     */
    public void onLoaded(List<Object> items, String nextCursor, boolean firstPage) {
        Logger.debug(TAG, "loaded: " + (items == null ? 0 : items.size()));
    }

    /**
     * A page of phone-contact friends and the cursor of the next page (empty on the last).
     */
    public void onSuccess(List<UserWithRelation> users, String nextCursor) {
        Logger.debug(TAG, "phone friends loaded: " + (users == null ? 0 : users.size()));
    }

    /**
     * A page load failed.
     */
    public void onFailure(Throwable e) {
        onError(e);
    }

    /**
     * A page of users and the cursor of the next page.
     */
    public void onUsersLoaded(List<UserWithRelation> users, String nextKey) {
        Logger.debug(TAG, "users loaded: " + (users == null ? 0 : users.size()));
    }

    /**
     * The contacts check answered: whether the uploaded contacts need updating, and whether the
     * answer could not be read. Goes on to {@link #onCheckResult}.
     */
    public void onContactsChecked(boolean needsUpdate, boolean isError) {
        onCheckResult(needsUpdate, isError);
    }

    public void onCheckResult(boolean needsUpdate, boolean isError) {
        Logger.debug(TAG, "contacts check: update " + needsUpdate + " error " + isError);
    }

    /**
     * A page of contact friends: the followable users, the rows to show (titles included), the
     * cursor of the next page and how many contacts are on the app.
     */
    public void onFriendsLoaded(List<UserWithRelation> users, List<UserWithRelation> items, String nextKey, int availableCount) {
        Logger.debug(TAG, "contact friends loaded: " + (items == null ? 0 : items.size()) + " of " + availableCount);
    }
}
