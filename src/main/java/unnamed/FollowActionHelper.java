package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.data.enumerable.FriendsInfo;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;

import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Account and social requests: verify codes, login, register, mobile binding and change, block
 * and mute, batch follow and contact friends. The static methods return the request listener as
 * the result stream; the instance methods report to callback (or listener, the older name of the
 * same slot). Requests whose answer the screen reads itself ("code", "data") yield the whole
 * response; the others fail with ApiRequestException on a non-zero code.
 */
public class FollowActionHelper {
    private static final String TAG = "FollowActionHelper";

    /**
     * The code with which the server asks for the anti-spam check before registering.
     */
    public static final int CODE_ANTISPAM = 100309;

    private static FollowActionHelper shared;

    /**
     * Receives the results of the instance methods.
     */
    public FollowCallback callback;

    /**
     * Older name of {@link #callback}; used when callback is not set.
     */
    public FollowCallback listener;

    /**
     * The helper shared by the registration screens; fresh replaces it with a new one.
     */
    public static synchronized FollowActionHelper obtain(boolean fresh) {
        if (fresh || shared == null) {
            shared = new FollowActionHelper();
        }
        return shared;
    }

    /**
     * Forgets the screens listening to this helper, so a finished registration reports nowhere.
     */
    public void reset() {
        callback = null;
        listener = null;
    }

    @Nullable
    private FollowCallback target() {
        return callback != null ? callback : listener;
    }

    // ---- request plumbing ----

    /**
     * Sends params to path and yields the whole response; only a failed request is an error.
     */
    private static Single<JSONObject> post(String path, JSONObject params) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject == null) {
                    throw new IllegalStateException("empty response from " + path);
                }
                return jsonObject;
            }
        };
        HttpClient.request(path, params, listener).load();
        return listener;
    }

    /**
     * Like {@link #post} but a non-zero code fails with ApiRequestException.
     */
    private static Single<JSONObject> postChecked(String path, JSONObject params) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                return jsonObject;
            }
        };
        HttpClient.request(path, params, listener).load();
        return listener;
    }

    /**
     * Sends params to path and completes when the server answers code 0.
     */
    private static Completable postOk(String path, JSONObject params) {
        RxOkTaskListener listener = new RxOkTaskListener();
        HttpClient.request(path, params, listener).load();
        return listener;
    }

    private static JSONObject params(Object... pairs) {
        JSONObject params = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            try {
                // Null values are left out of the request.
                if (pairs[i + 1] != null) {
                    params.put((String) pairs[i], pairs[i + 1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private static JSONObject copy(@Nullable JSONObject source) {
        JSONObject params = new JSONObject();
        if (source != null) {
            try {
                params = new JSONObject(source.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private static String typeName(@Nullable VerifyCodeActivity.ActionType type) {
        return type == null ? null : type.name().toLowerCase(Locale.US);
    }

    // ---- verify codes, login, mobile ----

    /**
     * Asks for an SMS code for the number in params (country, mobile), for the given use.
     */
    public static Single<JSONObject> requestVerifyCode(JSONObject params, VerifyCodeActivity.ActionType type, @Nullable String captchaId) {
        JSONObject body = copy(params);
        try {
            body.put("type", typeName(type));
            if (!TextUtils.isEmpty(captchaId)) {
                body.put("captcha_id", captchaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("account/requestVerifyCode", body);
    }

    /**
     * Asks for a code for a number; voice asks for a call instead of an SMS.
     */
    public static Single<JSONObject> requestVerifyCode(String country, String mobile, int type, boolean voice) {
        return post("account/requestVerifyCode",
                params("country", country, "mobile", mobile, "type", type, "voice", voice ? "yes" : "no"));
    }

    /**
     * Checks that a number can be used for the given purpose before a code is sent.
     */
    public static Single<JSONObject> checkMobile(JSONObject params, VerifyCodeActivity.ActionType type, @Nullable String captchaId) {
        JSONObject body = copy(params);
        try {
            body.put("type", typeName(type));
            if (!TextUtils.isEmpty(captchaId)) {
                body.put("captcha_id", captchaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("account/checkMobile", body);
    }

    /**
     * Verifies the number in params for the given use and platform.
     */
    public static Single<JSONObject> verifyMobile(JSONObject params, VerifyCodeActivity.ActionType type, @Nullable String platform) {
        JSONObject body = copy(params);
        try {
            body.put("type", typeName(type));
            if (!TextUtils.isEmpty(platform)) {
                body.put("platform", platform);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("account/verifyMobile", body);
    }

    /**
     * Verifies a number with the SMS code the user typed.
     */
    public static Single<JSONObject> verifyMobile(String country, String mobile, String code, @Nullable String platform) {
        return post("account/verifyMobile",
                params("country", country, "mobile", mobile, "code", code, "platform", platform));
    }

    /**
     * Checks the SMS code sent to a number (the ApiClient form of the same request names these fields).
     */
    public static Single<JSONObject> checkVerifyCode(String country, String mobile, String code, @Nullable String platform) {
        return post("account/checkVerifyCode",
                params("country", country, "mobile", mobile, "code", code, "platform", platform));
    }

    /**
     * Logs in with a code.
     */
    public static Single<JSONObject> verifyCode(String code) {
        return post("account/verifyCode", params("code", code));
    }

    /**
     * Answers the anti-spam captcha.
     */
    public static Single<JSONObject> verifyCaptcha(String code) {
        return postChecked("account/verifyCaptcha", params("code", code));
    }

    /**
     * Logs in with a third-party account's info.
     */
    public static Single<JSONObject> requestLogin(JSONObject platformUserInfo, String platform) {
        JSONObject body = copy(platformUserInfo);
        try {
            body.put("platform", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("account/login", body);
    }

    /**
     * First step of a mobile change: proves the old number with its code and the password.
     */
    public static Single<JSONObject> verifyOldMobile(String code, String password) {
        return post("account/verifyOldMobile", params("code", code, "password", password));
    }

    /**
     * Sends a code to the new number of a mobile change; token comes from the first step.
     */
    public static Single<JSONObject> sendChangeMobileCode(String country, String mobile, boolean voice, String token) {
        return post("account/sendChangeMobileCode",
                params("country", country, "mobile", mobile, "voice", voice ? "yes" : "no", "mobile_token", token));
    }

    /**
     * Moves the account to the new number with its code; token comes from the first step.
     */
    public static Single<JSONObject> changeMobile(String country, String mobile, String code, String token) {
        return post("account/changeMobile",
                params("country", country, "mobile", mobile, "code", code, "mobile_token", token));
    }

    public static Single<JSONObject> resetPassword(JSONObject params) {
        return postChecked("account/resetPassword", copy(params));
    }

    public static Single<JSONObject> fetchAccountInfo(String id) {
        return post("account/fetchAccountInfo", params("id", id));
    }

    public static Completable checkNickname(String name) {
        return postOk("account/checkNickname", params("name", name));
    }

    public static Completable bindMobile(JSONObject params) {
        return postOk("account/bindMobile", copy(params));
    }

    // ---- bound accounts ----

    /**
     * Binds a third-party account; accountInfo is sent as it is.
     */
    public static Completable requestBind(JSONObject accountInfo) {
        return postOk("account/bind", copy(accountInfo));
    }

    public static Completable unbind(String platform) {
        return postOk("account/unbind", params("platform", platform));
    }

    public static Completable bindFanPage(String pageId, String brandName) {
        return postOk("account/bindFanPage", params("page_id", pageId, "brand_name", brandName));
    }

    /**
     * The accounts bound to the signed-in user, in accounts of the result.
     */
    public static Single<PagedUserList> loadAccounts(String preModuleId, String moduleId) {
        RxJsonTaskListener<PagedUserList> listener = new RxJsonTaskListener<PagedUserList>() {
            @Override
            public PagedUserList onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                PagedUserList list = new PagedUserList(new java.util.ArrayList<>(), "", "");
                list.accounts = UserInfoProvider.parseAccounts(jsonObject.getJSONArray("data"));
                return list;
            }
        };
        HttpClient.request("account/bindinfo", new JSONObject(), preModuleId, moduleId, listener).load();
        return listener;
    }

    // ---- users ----

    public static Single<User> loadUser(User user, boolean fromCache) {
        return UserInfoProvider.loadUser(user, fromCache);
    }

    /**
     * Reloads the signed-in user's profile; invalidateCache skips the cached copy.
     */
    public static Single<Me> loadUserInfo(Me me, boolean invalidateCache) {
        return UserInfoProvider.loadMe(me, !invalidateCache);
    }

    /**
     * Tells the server the user's profile was opened.
     */
    public static Completable userRequest(User user) {
        return postOk("user/request", params("uid", String.valueOf(user.uid)));
    }

    /**
     * Blocks the user if not blocked, else unblocks; yields "yes" when now blocked. user is not
     * changed here.
     */
    public static Single<String> toggleBlock(final User user) {
        final boolean block = !user.userBlock;
        return toggle(block ? "social/defriendUser" : "social/undefriendUser", user, block);
    }

    /**
     * Mutes the user if not muted, else unmutes; yields "yes" when now muted. user is not changed
     * here.
     */
    public static Single<String> toggleMute(final User user) {
        final boolean mute = !user.muted;
        return toggle(mute ? "social/mute" : "social/unmute", user, mute);
    }

    private static Single<String> toggle(String path, User user, final boolean on) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                return on ? "yes" : "no";
            }
        };
        HttpClient.request(path, params("uid", String.valueOf(user.uid)), listener).load();
        return listener;
    }

    /**
     * Who among the owner of this number's contacts is on the app.
     */
    public static Single<FriendsInfo> getFriendsInfo(String mobile) {
        RxJsonTaskListener<FriendsInfo> listener = new RxJsonTaskListener<FriendsInfo>() {
            @Override
            public FriendsInfo onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                return LoganSquare.parse(jsonObject.getJSONObject("data").toString(), FriendsInfo.class);
            }
        };
        HttpClient.request("social/getFriendsInfo", params("mobile", mobile), listener).load();
        return listener;
    }

    /**
     * Follows the users in ids and unfollows those in unIds (comma-separated uids, either may be
     * empty or null).
     */
    public static Completable batchFollow(@Nullable String ids, @Nullable String unIds) {
        return postOk("social/batchFollow", params("uids", TextUtils.isEmpty(ids) ? null : ids,
                "unfollow_uids", TextUtils.isEmpty(unIds) ? null : unIds));
    }

    public static Completable followUsers(@Nullable String ids, @Nullable String unIds) {
        return batchFollow(ids, unIds);
    }

    // ---- instance requests, reported to callback ----

    private UserInfoProvider followProvider() {
        UserInfoProvider provider = new UserInfoProvider();
        provider.listener = target();
        return provider;
    }

    public void follow(User user, String source) {
        followProvider().followWithSource(user, source);
    }

    /**
     * Follows again a user whose follow was just cancelled.
     */
    public void followAgain(User user, String source) {
        followProvider().followWithSource(user, source);
    }

    public void unfollow(User user) {
        followProvider().unfollow(user);
    }

    /**
     * The recommended official accounts, reported page by page to onLoaded.
     */
    public void loadRecommendBrands(final String cursor) {
        final FollowCallback to = target();
        UserInfoProvider provider = new UserInfoProvider();
        provider.listener = new FollowCallback() {
            @Override
            public void onRecommendTimelineLoaded(List<Object> items, String nextKey, boolean needRefresh) {
                if (to != null) {
                    to.onLoaded(items, nextKey, TextUtils.isEmpty(cursor));
                }
            }

            @Override
            public void onInfoError(Throwable e) {
                onError(e);
            }

            @Override
            public void onError(Throwable e) {
                if (to != null) {
                    to.onError(e);
                }
            }
        };
        provider.loadRecommendTimeline(cursor);
    }

    /**
     * Registers with data; code 0 reports onSuccess, the anti-spam code onAntispamRequired and
     * any other answer (or none) onFailure. The flag is kept for the callers' signature only.
     */
    public void register(JSONObject data, boolean flag) {
        final FollowCallback to = target();
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                if (to == null) {
                    return;
                }
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject result = jsonObject.getJSONObject("data");
                        User user = User.valueOf(result.getJSONObject("user"));
                        to.onSuccess(user, result.optString("token"), result.optString("is_exist"));
                    } else if (code == CODE_ANTISPAM) {
                        to.onAntispamRequired();
                    } else {
                        to.onFailure(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    to.onFailure(jsonObject == null ? new JSONObject() : jsonObject);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "register failed: " + e);
                if (to != null) {
                    to.onFailure(new JSONObject());
                }
            }
        };
        HttpClient.request("account/register", copy(data), listener).load();
    }

    /**
     * Asks whether the contacts uploaded before need uploading again; reported to
     * onContactsChecked, a failed request to onError.
     */
    public void checkContacts(@Nullable String preModuleId, @Nullable String moduleId, boolean fromCache) {
        final FollowCallback to = target();
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                if (to == null) {
                    return;
                }
                try {
                    if (jsonObject.getInt("code") != 0) {
                        to.onContactsChecked(false, true);
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    to.onContactsChecked("yes".equalsIgnoreCase(data.optString("need_update")), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    to.onContactsChecked(false, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (to != null) {
                    to.onError(e);
                }
            }
        };
        HttpClient.request("social/checkContacts", new JSONObject(), preModuleId, moduleId, listener).load(fromCache);
    }

    public void checkContactsChanged(@Nullable String preModuleId, @Nullable String moduleId, boolean fromCache) {
        checkContacts(preModuleId, moduleId, fromCache);
    }

    /**
     * One page of phone-contact friends, reported to onSuccess (failures to onFailure).
     */
    public void loadPhoneFriends(final String cursor) {
        final FollowCallback to = target();
        requestContactFriends(cursor, true, 1, new PageReceiver() {
            @Override
            public void onPage(List<UserWithRelation> users, List<UserWithRelation> items, String nextKey, int total) {
                to.onSuccess(users, nextKey);
            }

            @Override
            public void onFailed(Throwable e) {
                to.onFailure(e);
            }
        });
    }

    /**
     * One page of the phone-contact users recommended to follow, for the rows of the given type,
     * reported to onUsersLoaded with the next page's key (failures to onError).
     */
    public void loadUsers(final String cursor, final User.Type type) {
        final FollowCallback to = target();
        requestContactFriends(cursor, true, 1, new PageReceiver() {
            @Override
            public void onPage(List<UserWithRelation> users, List<UserWithRelation> items, String nextKey, int total) {
                for (UserWithRelation user : users) {
                    user.type = type;
                }
                to.onUsersLoaded(users, nextKey);
            }

            @Override
            public void onFailed(Throwable e) {
                to.onError(e);
            }
        });
    }

    /**
     * One page of contact friends: followable users and the rows to show (with titles, follow
     * rows only when showFollowFriends), reported to onFriendsLoaded.
     */
    public void fetchContactFriends(final String cursor, final boolean showFollowFriends, int page) {
        final FollowCallback to = target();
        requestContactFriends(cursor, showFollowFriends, page, new PageReceiver() {
            @Override
            public void onPage(List<UserWithRelation> users, List<UserWithRelation> items, String nextKey, int total) {
                to.onFriendsLoaded(users, items, nextKey, total);
            }

            @Override
            public void onFailed(Throwable e) {
                to.onError(e);
            }
        });
    }

    private interface PageReceiver {
        void onPage(List<UserWithRelation> users, List<UserWithRelation> items, String nextKey, int total);

        void onFailed(Throwable e);
    }

    private void requestContactFriends(final String cursor, final boolean showFollowFriends, int page, final PageReceiver receiver) {
        if (target() == null) {
            return;
        }
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        throw new ApiRequestException(code, jsonObject.optString("msg"));
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    List<UserWithRelation> users = UserInfoProvider.parseFollowUsers(data.getJSONArray("friends"));
                    List<UserWithRelation> items = UserInfoProvider.buildFriendList(cursor, data, showFollowFriends);
                    final String nextKey = data.optString("nextkey");
                    receiver.onPage(users, items, nextKey, data.optInt("total"));
                } catch (Exception e) {
                    e.printStackTrace();
                    receiver.onFailed(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                receiver.onFailed(e);
            }
        };
        JSONObject params = params("nextkey", cursor == null ? "" : cursor, "page", page);
        HttpClient.request("social/contactFriends", params, listener).load();
    }
}
