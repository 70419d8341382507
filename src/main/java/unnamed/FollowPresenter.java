package unnamed;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.data.enumerable.User;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Follow and unfollow for a screen that shows one user, reported to its FollowListener; a failed
 * request reaches onError with the server code as the message. The static methods load what the
 * follow screens show around it.
 */
public class FollowPresenter {

    private FollowListener listener;

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    public void follow(User user) {
        provider().follow(user);
    }

    public void unfollow(User user) {
        provider().unfollow(user);
    }

    private UserInfoProvider provider() {
        final FollowListener to = listener;
        UserInfoProvider provider = new UserInfoProvider();
        provider.listener = new FollowCallback() {
            @Override
            public void onFollowSuccess() {
                if (to != null) {
                    to.onFollowed();
                }
            }

            @Override
            public void onUnfollowSuccess() {
                if (to != null) {
                    to.onUnfollowed();
                }
            }

            @Override
            public void onFollowError(User user, Throwable e) {
                if (to != null) {
                    to.onError(e);
                }
            }
        };
        return provider;
    }

    /**
     * The countries numbers can be registered in, from the stored copy when cache is set.
     */
    public static Flowable<Country> getCountryList(boolean cache) {
        return UserInfoProvider.getSmsCountries(cache);
    }

    /**
     * A user's profile, always from the server.
     */
    public static Single<User> loadUserProfile(User user) {
        return UserInfoProvider.loadUser(user, false);
    }

    /**
     * One page of recommended users, with their recent shows, as rows of view type 2; the list's
     * subtitle is the next page's key. Delivered on the main thread.
     */
    public static Single<LabeledList<AdapterItem>> loadRecommendFriends(String nextKey) {
        return UserInfoProvider.getNiceRecommendFriends(null, true, nextKey, null, null)
                .compose(RxTransformers.applySchedulers());
    }

    /**
     * Drops a user from the recommendations.
     */
    public static Completable deleteRecommendFriend(long uid, String preModuleId, String moduleId) {
        return UserInfoProvider.unlikeRecommendUser(uid, preModuleId, moduleId);
    }
}
