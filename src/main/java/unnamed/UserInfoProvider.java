/*
 * Wraps the backend's user and social endpoints: profiles, follow lists, friend discovery and
 * recommendations, blocking, account binding, reports, avatar tags and avatar upload. Static
 * methods build a parameter map or JSON body, start the request with HttpClient and load(), and
 * return the response listener itself as the Single or Completable, so that listener's onStream
 * and onTransform decide what is emitted. Most of them turn a nonzero code into an error. Instance
 * methods use plain callback listeners and report to the FollowCallback held in the listener
 * field, sending failures through onInfoError. That field is read when a response arrives, so
 * setListener must be called before an instance request for its result to be seen.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.NetTestInfo;
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.RecommendUesrData;
import com.quaronia.live.data.enumerable.RecommendUsersTimelineInfo;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.data.jsonmodels.FollowsResponse;
import com.quaronia.live.data.jsonmodels.FriendsDynamic;
import com.quaronia.live.data.jsonmodels.LikedUserListPojo;
import com.quaronia.live.data.jsonmodels.RecommendUserListPojo;
import com.quaronia.live.data.jsonmodels.UserListPojo;
import com.quaronia.live.feed.data.RecommendTpl4;
import com.quaronia.live.helpers.utils.NiceSignUtils;
import com.quaronia.live.settings.activities.ReportActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoProvider {

    /**
     * Callback for the instance-method requests. Response handlers read this field when they run,
     * not when the request is made, so whatever callback is set at that moment receives the
     * result. With no callback set, most handlers drop the result.
     */
    public FollowCallback listener;

    /**
     * Fetches the current user's settings. The transform turns a nonzero code into an error and
     * otherwise emits the response's data object. The listener is both the request's handler and
     * the returned Single, and load() is called on it before it is returned.
     */
    public static Single<JSONObject> getSettings() {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(final JSONObject jsonObject) throws Throwable {
                // getInt throws a JSONException when code is missing or not numeric, which fails
                // the Single just as a nonzero code does.
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                return jsonObject.getJSONObject("data");
            }
        };

        JSONObject obj = new JSONObject();
        // Any exception while filling the body, including one raised while reading the current
        // user, is only printed. The request is still sent, in that case without uid.
        try {
            obj.put("uid", Me.getCurrentUser().uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("user/getSettings", obj, listener).load();
        return listener;
    }

    /**
     * Turns each element into an INVITE row. Unlike parseRelationUsers, nothing is caught here:
     * one malformed element throws out of the whole call, so the caller never gets a partial list.
     */
    @WorkerThread
    public static List<UserWithRelation> parseInviteUsers(JSONArray data) throws Exception {
        ArrayList<UserWithRelation> users = new ArrayList<>();
        for (int i = 0, length = data.length(); i < length; i++) {
            UserWithRelation user = UserWithRelation.valueOf(data.getJSONObject(i));
            // The avatar prefers avatar_54, then avatar, then the empty string, so it is never
            // null. For example, an element with only avatar "a.jpg" gets "a.jpg", and one with
            // neither key gets "".
            user.avatar = data.getJSONObject(i).has("avatar_54") ? data.getJSONObject(i).getString("avatar_54") : (
                    data.getJSONObject(i).has("avatar") ? data.getJSONObject(i).getString("avatar") : "");
            user.type = User.Type.INVITE;
            users.add(user);
        }
        return users;
    }

    @WorkerThread
    public static List<UserWithRelation> parseRelationUsers(final JSONArray data) {
        // The whole loop sits inside one try, so the first element that fails ends parsing. The
        // users built before it are returned: a bad third element yields a list of two.
        final List<UserWithRelation> users = new ArrayList<UserWithRelation>(data.length());
        try {
            for (int i = 0; i < data.length(); ++i) {
                final JSONObject userJson = data.getJSONObject(i);
                // The user itself sits under userInfo. The outer notice_id is read with optLong,
                // so it is 0 when absent, and it only reaches the result through
                // FollowInfo.noticeId.
                final UserWithRelation user = UserWithRelation.valueOf(userJson.getJSONObject("userInfo"));
                long noticeId = userJson.optLong("notice_id");
                // Relationship labels are built in "cn" or "en" according to the app's language
                // check, which is evaluated again for every element.
                String language = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
                user.relationshipList = User.getRelationShips(userJson.getJSONObject("relationship"), language);
                // followInfo is optional. When it is present, its time is read twice: as a string
                // into ctime, where getString throws if the key is missing and so ends the loop,
                // and as a long into FollowInfo.time, where optLong gives 0 instead.
                JSONObject followInfo = userJson.optJSONObject("followInfo");
                if (followInfo != null) {
                    user.ctime = followInfo.getString("time");
                    User.FollowInfo info = new User.FollowInfo();
                    info.niceTime = followInfo.optString("niceTime");
                    info.time = followInfo.optLong("time");
                    info.type = followInfo.optInt("type");
                    info.noticeId = noticeId;
                    user.followInfo = info;
                }
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Sets isChecked on each RecommendFriend to whether its checked string equals "yes" exactly.
     * "Yes" or null give false. Other element types in the list, such as header objects, refresh
     * items and plain title strings, are skipped.
     */
    public static void markCheckedFriends(List<Object> data) {
        for (Object info : data) {
            if (info instanceof RecommendFriend) {
                ((RecommendFriend) info).isChecked = "yes".equals(((RecommendFriend) info).checked);
            }
        }
    }


    /**
     * Serialises the array back to text so that LoganSquare can parse it in one call, then wraps
     * each pojo as a UserWithRelation. The elapsed milliseconds are logged at warn level, and a
     * parse failure throws to the caller.
     */
    @WorkerThread
    public static List<UserWithRelation> parseUserPojos(final JSONArray data) throws Exception {
        final List<UserWithRelation> users = new ArrayList<UserWithRelation>();
        long start = System.currentTimeMillis();
        List<User.Pojo> pojos = LoganSquare.parseList(data.toString(), User.Pojo.class);
        for (User.Pojo pojo : pojos) {
            users.add(UserWithRelation.valueOf(pojo));
        }
        Logger.warn("UserInfoPrvdr", "tsts " + (System.currentTimeMillis() - start));
        return users;
    }

    /**
     * Copies is_verify, is_show and url into a map under the keys isVerify, isShow and url. A key
     * absent from data is left out of the map rather than mapped to null. If a read fails, copying
     * stops and the entries copied so far are still returned.
     */
    public static Map<String, String> parseVerifyInfo(JSONObject data) {
        Map<String, String> infoMap = new HashMap<>();
        try {
            if (data.has("is_verify")) {
                infoMap.put("isVerify", data.getString("is_verify"));
            }
            if (data.has("is_show")) {
                infoMap.put("isShow", data.getString("is_show"));
            }
            if (data.has("url")) {
                infoMap.put("url", data.getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoMap;

    }


    /**
     * Builds each row with fillState rather than valueOf and tags it FOLLOW. Any bad element
     * throws out of the whole call.
     */
    @WorkerThread
    public static List<UserWithRelation> parseFollowUsers(JSONArray data) throws Exception {
        ArrayList<UserWithRelation> users = new ArrayList<>();
        for (int i = 0, length = data.length(); i < length; i++) {
            UserWithRelation user = UserWithRelation.fillState(data.getJSONObject(i));
            user.type = User.Type.FOLLOW;
            users.add(user);
        }
        return users;
    }


    /**
     * Assembles one page of a mixed friend list: an optional follow header, the followed friends,
     * an optional invite header, then the invite rows. Both the friends and the invite arrays must
     * be present, because getJSONArray throws when either is missing.
     */
    @WorkerThread
    public static List<UserWithRelation> buildFriendList(String nextKey, JSONObject jsonObject, boolean needFollow) throws Exception {
        List<UserWithRelation> users = new ArrayList<>();
        JSONArray frinedArray = jsonObject.getJSONArray("friends");
        JSONArray inviteArray = jsonObject.getJSONArray("invite");
        if (needFollow) {
            // The follow header goes only onto the first page (empty nextKey) and only when there
            // are friends, so later pages extend the list without repeating it.
            if (TextUtils.isEmpty(nextKey) && frinedArray.length() != 0) {
                UserWithRelation followTitle = new UserWithRelation();
                followTitle.type = User.Type.FOLLOW_TITLE;
                users.add(0, followTitle);
            }
            users.addAll(parseFollowUsers(frinedArray));
        }
        // This test uses the friends array's length even when needFollow left those friends out.
        // Example: first page, needFollow, 12 friends and 3 invites give FOLLOW_TITLE, 12 friends,
        // INVITE_TITLE and 3 invites, 17 rows in all. With 20 friends no invite header is added.
        if ((frinedArray.length() == 0 || frinedArray.length() < 20) && inviteArray.length() > 0) {
            UserWithRelation inviteTitle = new UserWithRelation();
            inviteTitle.type = User.Type.INVITE_TITLE;
            users.add(inviteTitle);
        }
        // Invite rows are appended whether or not the header above was added, so a page with 20 or
        // more friends can still end in headerless invites.
        users.addAll(parseInviteUsers(inviteArray));
        return users;
    }

    /**
     * Asks social/canAvatarGuide about the given user. The value that load() returns is cast to
     * Completable, so completion or error comes from the RxOkTaskListener passed in.
     */
    public static Completable checkAvatarGuide(User user) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient.request("social/canAvatarGuide", json, new RxOkTaskListener())
                .load();

    }

    /**
     * Sends the invite record only when params holds both bindId and platform; otherwise nothing
     * is sent. The null listener means no response is handled here.
     */
    public static void postInviteFriendHistory(JSONObject params) {
        if (!params.has("bindId") || !params.has("platform")) {
            return;
        }
        HttpClient.request("social/invitefriendhistory", params, null).load();
    }


    public static Single<LabeledList<User>> getDefriendingUsers(String nextKey, int limit) {
        // The raw parser type lets the same object be passed to the request as the handler and
        // returned as the typed Single without a checked cast. The requested nextKey is handed to
        // the parser as well as sent.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new User.Parser(), nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            // limit is sent as text, for example 20 as "20", alongside the requested page key.
            params.put("limit", String.valueOf(limit));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/defriendingUser", params, parser).load();
        return parser;
    }

    //重新抓取某人关注列表里的数据
    public static Single<LabeledList<UserWithRelation>> getTaFollowingUsers(String uid, String nextKey) {
        // Same page shape as getDefriendingUsers, but the rows are UserWithRelation.
        // String.valueOf on a null uid yields the text "null", which is then sent as the uid.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/taFollowingUsers", params, parser).load();
        return parser;
    }

    /**
     * One page of the users who liked a show, or a live replay when isFromLiveReplay; the list's
     * subtitle is the next page's key, empty on the last page.
     */
    public static Single<LabeledList<UserWithRelation>> getPraisedUsers(boolean isFromLiveReplay, long id, String nextKey) {
        LikedUserListPojo.JsonParser parser = new LikedUserListPojo.JsonParser(nextKey);
        Map<String, String> params = new ArrayMap<>();
        // Only the id key and the endpoint change with the source. For example, (true, 42, key)
        // sends lid=42 to live/replayLikeUsers, while (false, 42, key) sends sid=42 to
        // show/likeUsers.
        params.put(isFromLiveReplay ? "lid" : "sid", String.valueOf(id));
        params.put("nextkey", nextKey);
        HttpClient.request(isFromLiveReplay ? "live/replayLikeUsers" : "show/likeUsers", params, parser).load();
        return parser;
    }

    /**
     * Loads a profile into a Me. onStream parses the payload and reports odd shapes to
     * CrashReporter without failing, then onTransform maps the response code to an outcome.
     * fromCache goes to load(), and shouldCache lets responses be cached only when the requested
     * user is the signed-in one.
     */
    public static Single<Me> loadMe(final Me user, final boolean fromCache) {
        RxApiTaskListener<Me, TypedResponsePojo<User.Pojo>> listener = new RxApiTaskListener<Me, TypedResponsePojo<User.Pojo>>() {

            @Override
            public Me onTransform(@NonNull TypedResponsePojo<User.Pojo> pojo) throws Throwable {
                Me me = null;
                int code = pojo.code;
                Logger.debug("UserInfoPrvdr", "code " + code);
                // On code 0 the fresh profile is saved together with the token UserManager already
                // holds. With no stored token nothing is saved, and any failure while saving is
                // printed without failing the load.
                if (code == 0) {
                    me = Me.valueOf(pojo.data);
                    try {
                        String oldToken = UserManager.getInstance().getCurrentUser().token;
                        if (!TextUtils.isEmpty(oldToken)) {
                            UserManager.getInstance().saveUserInfo(me, oldToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == 201200) {
                    Logger.warn("UserInfoPrvdr", "ERRNO_USER_NOT_EXISTS_USER");
                    return null;
                } else {
                    Logger.warn("UserInfoPrvdr", "login fail");
                    throw new Exception("ERROR_CODE_" + code);
                }
                return me;
            }

            @Override
            public TypedResponsePojo<User.Pojo> onStream(String requestId, InputStream inputStream) throws Throwable {
                // The anonymous ParameterizedType subclass keeps the generic argument at runtime,
                // so LoganSquare knows to parse data as a User.Pojo.
                TypedResponsePojo<User.Pojo> pojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<User.Pojo>>() {
                });
                // A null pojo, null data and a uid of 0 are each reported, but the parsed object
                // is still returned so that onTransform decides success or failure.
                if (pojo != null) {
                    if (pojo.data != null) {
                        if (pojo.data.uid == 0) {
                            CrashReporter.report("UserInfoMeLoadInfo", "ERROR_USER_ID_EXCEPTION_code_" + pojo.code);
                        }
                    } else {
                        CrashReporter.report("UserInfoMeLoadInfo", "data_null_code_" + pojo.code);
                    }
                } else {
                    CrashReporter.report("UserInfoMeLoadInfo", "userInfoPojo is null");
                }
                return pojo;
            }

            @Override
            public boolean shouldCache() {
                return user.isMe();
            }
        };


        Map<String, String> params = new ArrayMap<>();
        // A user with uid 0 and a non-empty name is looked up by uname. Every other user is looked
        // up by uid, so uid 0 with an empty name sends uid=0.
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        // The user's preModuleId and moduleId travel with the request, and load(fromCache) lets
        // the caller choose cached data.
        HttpClient.request("user/profile", params, user.preModuleId, user.moduleId,
                listener).load(fromCache);
        return listener;
    }

    public static Single<User> loadUser(final User user, final boolean fromCache) {
        // Same request, stream parsing and cache rule as loadMe, but it builds a plain User, and
        // every nonzero code is reported to CrashReporter and then thrown as an error.
        RxApiTaskListener<User, TypedResponsePojo<User.Pojo>> listener = new RxApiTaskListener<User, TypedResponsePojo<User.Pojo>>() {

            @Override
            public User onTransform(@NonNull TypedResponsePojo<User.Pojo> pojo) throws Throwable {
                User me = null;
                int code = pojo.code;
                Logger.debug("UserInfoPrvdr", "code " + code);
                if (code == 0) {
                    me = User.valueOf(pojo.data);
                    try {
                        // The uid check runs only for fresh loads. The report therefore always
                        // reads fromCache = false, and it includes the parsed result and the
                        // requesting user's toString for context.
                        if (!fromCache) {
                            if (me.uid == 0) {
                                CrashReporter.report("UserInfoPrvdrLoadInfo",
                                        "ERROR_UID_EXCEPTION_0" + "   ;"
                                                + "fromCache = " + fromCache + "   ;"
                                                + "---pojoUid=" + pojo.data.uid + "   ;"
                                                + "---result=" + me.toString() + "   ;"
                                                + "---FromUser=" + user.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == 201200) {
                    Logger.warn("UserInfoPrvdr", "ERRNO_USER_NOT_EXISTS_USER");
                    CrashReporter.report("UserInfoPrvdrLoadInfo", "ERRNO_USER_NOT_EXISTS_USER");
                    throw new Exception();
                } else {
                    Logger.debug("UserInfoPrvdr", "login fail");
                    CrashReporter.report("UserInfoPrvdrLoadInfo", "ERROR_CODE_" + code);
                    throw new Exception();
                }
                return me;
            }

            @Override
            public TypedResponsePojo<User.Pojo> onStream(String requestId, InputStream inputStream) throws Throwable {
                TypedResponsePojo<User.Pojo> pojo = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<User.Pojo>>() {
                });
                if (pojo != null) {
                    if (pojo.data != null) {
                        if (pojo.data.uid == 0) {
                            CrashReporter.report("UserInfoPrvdrLoadInfo", "ERROR_USER_ID_EXCEPTION_code_" + pojo.code);
                        }
                    } else {
                        CrashReporter.report("UserInfoPrvdrLoadInfo", "data_null_code_" + pojo.code);
                    }
                } else {
                    CrashReporter.report("UserInfoPrvdrLoadInfo", "userInfoPojo is null");
                }
                return pojo;
            }

            @Override
            public boolean shouldCache() {
                return user.isMe();
            }
        };


        Map<String, String> params = new ArrayMap<>();
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        HttpClient.request("user/profile", params, user.preModuleId, user.moduleId,
                listener).load(fromCache);
        return listener;
    }

    /**
     * 获取某人的所有关注的用户
     */
    public static Single<List<User>> loadAllFollowingUsers(final boolean needFollow) {
        // needFollow is passed only to load(), in the place other methods use for fromCache; the
        // request's params are empty either way. A nonzero code fails, and otherwise each entry of
        // data.userinfos becomes a search-instance user marked INVITE.
        RxJsonTaskListener<List<User>> listener = new RxJsonTaskListener<List<User>>() {

            @Override
            public List<User> onTransform(JSONObject jsonObject) throws Throwable {
                List<User> users = null;
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("userinfos");
                    users = new ArrayList<>(data.length());
                    for (int i = 0, length = data.length(); i < length; i++) {
                        User userInfo = UserWithRelation.getSearchInstance(data.getJSONObject(i));
                        userInfo.type = User.Type.INVITE;
                        users.add(userInfo);
                    }
                } else {
                    throw new Exception();
                }
                return users;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        HttpClient.request("social/followingAllUser", params, listener)
                .load(needFollow);
        return listener;
    }

    public static Single<NetTestInfo> testAppNetwork() {
        // NetTestInfo.class is given to the listener, so the body is parsed straight into that
        // type and passed through unchanged. No code check happens here.
        RxApiTaskListener<NetTestInfo, NetTestInfo> listener = new RxApiTaskListener<NetTestInfo, NetTestInfo>(NetTestInfo.class) {
            @Override
            public NetTestInfo onTransform(@NonNull NetTestInfo netTestInfo) {
                return netTestInfo;
            }
        };
        JSONObject jsonObject = new JSONObject();
        HttpClient.request("test/appNetTest", jsonObject, listener).load();
        return listener;
    }


    public static Single<LabeledList<UserWithRelation>> getFollowNotices(
            final String nextKey, final int noticeId, String requestTag) {
        // Loads one page of follow notices without cache (load(false)). The response must contain
        // data.nextkey and data.notices; getString and getJSONArray throw otherwise and fail the
        // Single.
        RxJsonTaskListener<LabeledList<UserWithRelation>> listener = new RxJsonTaskListener<LabeledList<UserWithRelation>>() {
            @Override
            public LabeledList<UserWithRelation> onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }

                JSONObject data = jsonObject.getJSONObject("data");
                String responseKey = data.getString("nextkey");

                List<UserWithRelation> users = parseRelationUsers(data.getJSONArray("notices"));
                // The page carries both the key it was requested with and the server's key for the
                // next page.
                return new LabeledList<>(users, nextKey, responseKey);
            }
        };


        JSONObject params = new JSONObject();
        try {
            // -1 means no particular notice: notice_id is then left out. Any other value is sent,
            // for example 7 as notice_id=7.
            if (noticeId != -1) {
                params.put("notice_id", noticeId);
            }
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("notice/followlists", params, listener).load(false);
        return listener;
    }

    /**
     * One page of what the viewer's friends did lately. Each dynamic becomes an AdapterItem whose
     * view type is the dynamic's type code, and the page carries the next key.
     */
    public static Single<LabeledList<AdapterItem>> getFriendsDynamics(final String nextKey) {
        RxApiTaskListener<LabeledList<AdapterItem>, TypedResponsePojo<FriendsDynamic.DataEntity>> listener =
                new RxApiTaskListener<LabeledList<AdapterItem>, TypedResponsePojo<FriendsDynamic.DataEntity>>(
                        new ParameterizedType<TypedResponsePojo<FriendsDynamic.DataEntity>>() {
                        }) {
                    @Override
                    public LabeledList<AdapterItem> onTransform(@NonNull TypedResponsePojo<FriendsDynamic.DataEntity> pojo)
                            throws Throwable {
                        // A null pojo, a nonzero code or missing data all fail the Single with an
                        // exception that has no message.
                        if (pojo == null || pojo.code != 0 || pojo.data == null) {
                            throw new Exception();
                        }
                        List<AdapterItem> items = new ArrayList<>();
                        for (FriendsDynamic dynamic : FriendsDynamic.fromPojoList(pojo.data.behaviorList)) {
                            // The dynamic's type must be numeric text. Integer.parseInt throws
                            // NumberFormatException otherwise, which fails the whole page. Type
                            // "3", for example, gives an item of view type 3.
                            items.add(new AdapterItem(Integer.parseInt(dynamic.type), dynamic));
                        }
                        return new LabeledList<AdapterItem>(items, nextKey, pojo.data.nextKey);
                    }
                };
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/friendsBehavior", params, listener).load();
        return listener;
    }

    /**
     * Accepts a pending follow application. The current user's uid is sent with applyId, and on
     * code 0 the response's data object is emitted.
     */
    public static Single<JSONObject> acceptFollowApply(long applyId) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(final JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                return jsonObject.getJSONObject("data");
            }
        };

        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", Me.getCurrentUser().uid);
            obj.put("apply_id", applyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("social/acceptFollowApply", obj, listener).load();
        return listener;
    }

    public static Single<List<User>> getRecommendByFollowUsers() {
        // Fetches a single page with an empty nextKey and no cache, then maps the parser's
        // LabeledList down to its items through getPageUsers. The raw Function types match the raw
        // parser.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new User.Parser(), "");
        HttpClient.request("social/recommendByfollowUser", new JSONObject(), parser)
                .load(false);
        return parser.map((Function<LabeledList, List>)
                myLabeledItems -> getPageUsers(myLabeledItems));
    }

    /**
     * Loads recommended friends for a module. Each user becomes an AdapterItem of view type 2, and
     * a null or empty userInfos gives an empty page rather than an error. showlist=yes is sent
     * only when needList is true.
     */
    public static Single<LabeledList<AdapterItem>> getNiceRecommendFriends(final String fromModule, boolean needList, final String nextKey, String preModuleId, String moduleId) {
        RxApiTaskListener<LabeledList<AdapterItem>, TypedResponsePojo<RecommendUserListPojo>> listener =
                new RxApiTaskListener<LabeledList<AdapterItem>, TypedResponsePojo<RecommendUserListPojo>>(
                        new ParameterizedType<TypedResponsePojo<RecommendUserListPojo>>() {
                        }) {
                    @Override
                    public LabeledList<AdapterItem> onTransform(@NonNull TypedResponsePojo<RecommendUserListPojo> pojo)
                            throws Throwable {
                        if (pojo == null || pojo.code != 0 || pojo.data == null) {
                            throw new Exception();
                        }
                        List<AdapterItem> items = new ArrayList<>();
                        if (pojo.data.userInfos != null && pojo.data.userInfos.size() > 0) {
                            for (RecommendFriend.Pojo p : pojo.data.userInfos) {
                                // Three userInfos, for example, give three items of view type 2,
                                // in response order.
                                items.add(new AdapterItem(2, RecommendFriend.valueOf(p)));
                            }
                        }
                        return new LabeledList<AdapterItem>(items, nextKey, pojo.data.nextKey);
                    }
                };
        JSONObject params = new JSONObject();
        try {
            params.put("uid", Me.getCurrentUser().uid);
            if (needList) {
                params.put("showlist", "yes");
            }
            params.put("from_module", fromModule);
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("user/nicerecommendfriend", params, preModuleId, moduleId, listener).load();
        return listener;
    }


    /**
     * Loads users for a tag. Rows are parsed as invite rows, so avatar_54 is preferred, and
     * nextkey is required in data. The brand's extraTag and tagText are passed in the slots other
     * requests use for module ids.
     */
    public static Single<LabeledList<UserWithRelation>> getTagUsers(Brand tag, final String nextKey) {
        RxJsonTaskListener<LabeledList<UserWithRelation>> listener = new RxJsonTaskListener<LabeledList<UserWithRelation>>() {
            @Override
            public LabeledList<UserWithRelation> onTransform(final JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                JSONObject data = jsonObject.getJSONObject("data");
                List<UserWithRelation> users = parseInviteUsers(data.getJSONArray("users"));
                String responseKey = data.getString("nextkey");
                return new LabeledList<>(users, nextKey, responseKey);
            }
        };


        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tid", String.valueOf(tag.id));
            // tid is added before this line. If tag.type is null, toString throws, the catch
            // prints the error, and the request goes out with tid only.
            params.put("ttype", tag.type.toString());
            Logger.debug("UserInfoPrvdr", "subtype is: " + tag.secondaryType);
            if (tag.secondaryType != null) {
                params.put("subtype", tag.secondaryType.toString());
            }
            // String.valueOf turns a null nextKey into the text "null" before it is sent.
            params.put("nextkey", String.valueOf(nextKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.request("tag/users", params, tag.extraTag, tag.tagText, listener).load();
        return listener;
    }

    //获取关注关注用户列表数据
    public static Single<List<UserWithRelation>> getTwoDegreeFollowingUsers(final String uid, String preRec, String rec) {
        // Fetches a single page with an empty key for the given uid. preRec and rec are passed as
        // the module ids, and the result is mapped to the bare user list through
        // getPageUsersWithRelation.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), "");
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/twoDegreeFollowingUsers", params, preRec, rec, parser).load();
        return parser.map((Function<LabeledList, List>)
                items -> getPageUsersWithRelation(items));
    }


    /**
     * Loads verification status without cache. The data object becomes the map built by
     * parseVerifyInfo, so absent fields are missing keys rather than nulls.
     */
    public static Single<Map<String, String>> getVerifiedStatus() {
        RxJsonTaskListener<Map<String, String>> jsonTaskListener = new RxJsonTaskListener<Map<String, String>>() {
            @Override
            public Map<String, String> onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                return parseVerifyInfo(jsonObject.getJSONObject("data"));
            }
        };
        HttpClient.request("user/isVerified", new JSONObject(), jsonTaskListener).load(false);
        return jsonTaskListener;
    }


    /**
     * Logs the discover_friend_address_auth action event. For example, ("auth", 5) records
     * function_tapped=auth and user_num=5.
     */
    public static void logAddressAuth(Context context, String functionTapped, int contacts) {
        Map<String, String> params = new HashMap<>();
        params.put("function_tapped", functionTapped);
        params.put("user_num", String.valueOf(contacts));
        NiceLogAgent.onActionEvent(context, "discover_friend_address_auth", params);
    }

    /**
     * 获取通讯录推荐和热门推荐
     */
    public static Single<List<AdapterItem>> getNewFriends(String from, boolean isAuth) {
        // Builds a flat adapter list of two sections, contact picks then hot picks, each made of a
        // header of view type 0 followed by users of view type 1. A section appears only when its
        // user list is non-empty. A null pojo or a nonzero code fails the Single.
        RxApiTaskListener<List<AdapterItem>, TypedResponsePojo<RecommendUesrData>> finallyListener =
                new RxApiTaskListener<List<AdapterItem>, TypedResponsePojo<RecommendUesrData>>(
                        new ParameterizedType<TypedResponsePojo<RecommendUesrData>>() {
                        }) {
                    @Override
                    public List<AdapterItem> onTransform(@NonNull TypedResponsePojo<RecommendUesrData> pojo)
                            throws Throwable {
                        if (pojo == null || pojo.code != 0) {
                            throw new Exception();
                        }
                        List<AdapterItem> itemsList = new ArrayList<>();

                        RecommendUesrData.RecommendUsers contactUsers = pojo.data.getContactUser();
                        RecommendUesrData.RecommendUsers hotUsers = pojo.data.getSelectUser();

                        boolean hasContact = contactUsers != null && contactUsers.getRecommendUser() != null && !contactUsers.getRecommendUser().isEmpty();
                        boolean hasHot = hotUsers != null && hotUsers.getRecommendUser() != null && !hotUsers.getRecommendUser().isEmpty();

                        if (hasContact) {
                            // Whichever section comes first gets header position 0. The hot header
                            // keeps its own position when contacts come before it. Example: 2
                            // contacts and 3 hot users give header(0), user, user, hot header,
                            // user, user, user, 7 items in all.
                            contactUsers.getHead().setPosition(0);
                            itemsList.add(new AdapterItem(0, contactUsers.getHead()));
                            for (int i = 0; i < contactUsers.getRecommendUser().size(); i++) {
                                itemsList.add(new AdapterItem(1, contactUsers.getRecommendUser().get(i)));
                            }
                        }
                        // The analytics event fires on every successful response and counts 0
                        // contacts when the contact section is absent.
                        logAddressAuth(NiceApplication.getApplication(), isAuth ? "auth" : "unauth", hasContact ? contactUsers.getRecommendUser().size() : 0);
                        if (hasHot) {
                            if (!hasContact) {
                                hotUsers.getHead().setPosition(0);
                            }

                            itemsList.add(new AdapterItem(0, hotUsers.getHead()));
                            for (int i = 0; i < hotUsers.getRecommendUser().size(); i++) {
                                itemsList.add(new AdapterItem(1, hotUsers.getRecommendUser().get(i)));
                            }
                        }
                        return itemsList;
                    }
                };

        JSONObject params = new JSONObject();

        try {
            // isAuthoUploadContact is sent as "yes" or "no" according to isAuth, and from is sent
            // as registerRecommendStyle.
            if (isAuth) {
                params.put("isAuthoUploadContact", "yes");
            } else {
                params.put("isAuthoUploadContact", "no");
            }
            params.put("registerRecommendStyle", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("social/nicenewfriendv3", params, finallyListener).load();
        return finallyListener;
    }

    /**
     * Every report sends the feedback's type and text. Each report type then adds its target id
     * under its own key and picks its own endpoint. A type outside the four cases throws
     * IllegalStateException before any request is made.
     */
    public static Completable report(ReportActivity.ReportType type, FeedbackInfo data, List<String> picIds) {
        RxOkTaskListener listener = new RxOkTaskListener();
        JSONObject params = new JSONObject();
        try {
            params.put("type", data.type);
            params.put("text", data.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String apiPath = "";
        switch (type) {
            case LIVE:
                apiPath = "common/reportLive";
                try {
                    params.put("rlid", data.targetId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case USER:
                apiPath = "common/reportUser";
                try {
                    JSONArray pics = new JSONArray();
                    // User reports send a pic array, which is empty when picIds is null or empty.
                    if (picIds != null) {
                        for (String p : picIds)
                            pics.put(p);
                    }
                    params.put("ruid", data.targetId);
                    params.put("pic", pics);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SHOW:
                apiPath = "common/reportShow";
                try {
                    params.put("rsid", data.targetId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LIVE_AUDIENCE:
                apiPath = "common/reportLiveAudience";
                try {
                    // Audience reports send the reported user as ruid together with the feedback's
                    // lid and cid.
                    params.put("ruid", data.targetId);
                    params.put("lid", data.lid);
                    params.put("cid", data.cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                throw new IllegalStateException("unknow report type");
        }
        HttpClient.request(apiPath, params, listener).load();
        return listener;
    }

    /**
     * Each tag is serialised with tagToJson into the tags array, which is empty for a null list. A
     * nonzero code fails with the server's data.msg as the message; if data or msg is missing, the
     * JSONException raised while reading it fails the Single instead.
     */
    public static Single<Boolean> updateAvatarTags(List<Tag> tags) {
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception(jsonObject.getJSONObject("data").getString("msg"));
                }
                return true;
            }
        };
        JSONObject params = new JSONObject();
        try {
            JSONArray poiInfo = new JSONArray();
            if (tags != null) {
                for (Tag t : tags) {
                    poiInfo.put(tagToJson(t));
                }
            }
            params.put("tags", poiInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("user/updateAvatarTags", params, listener).load();
        return listener;
    }

    /**
     * Applies to follow appliedUid on behalf of uid, with msg sent as the reason. Completion comes
     * from the RxOkTaskListener through the cast result of load().
     */
    public static Completable applyFollow(long uid, long appliedUid, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("follow_uid", appliedUid);
            params.put("reason", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient.request("social/followApply", params, new RxOkTaskListener())
                .load();
    }


    /**
     * Copies selected fields of accountInfo into the bind request. platform is sent as "" when
     * absent, and each other field is sent only when present. Any exception is swallowed silently,
     * and whatever was built before it is still sent.
     */
    public static Completable bindAccount(JSONObject accountInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("platform", accountInfo.has("platform") ? accountInfo.getString("platform") : "");
            if (accountInfo.has("bind_id")) {
                params.put("bind_id", accountInfo.getString("bind_id"));
            }
            if (accountInfo.has("token")) {
                params.put("token", accountInfo.getString("token"));
            }
            if (accountInfo.has("country")) {
                params.put("country", accountInfo.getString("country"));
            }
            if (accountInfo.has("password")) {
                params.put("password", accountInfo.getString("password"));
            }
            if (accountInfo.has("mobile")) {
                params.put("mobile", accountInfo.getString("mobile"));
            }
            if (accountInfo.has("mobile_token")) {
                params.put("mobile_token", accountInfo.getString("mobile_token"));
            }
            if (accountInfo.has("bind_name")) {
                params.put("bind_name", accountInfo.getString("bind_name"));
            }
            if (accountInfo.has("mac_key")) {
                params.put("mac_key", accountInfo.getString("mac_key"));
            }
        } catch (Exception e) {
        }
        return (Completable) HttpClient.request("account/bind", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Picks chat/block or chat/unblock from the user's current chatBlock flag. On success it emits
     * the resulting state: a user with chatBlock false goes to chat/block and yields "yes". The
     * User object itself is not changed here.
     */
    public static Single<String> toggleChatBlock(final User user) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception();
                }
                // chatBlock is read again when the response arrives, so a change to the flag
                // between sending and response changes the emitted value.
                return !user.chatBlock ? "yes" : "no";
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String apiPath = !user.chatBlock ? "chat/block" : "chat/unblock";
        HttpClient.request(apiPath, params, listener).load();
        return listener;
    }


    /**
     * Serialises a tag for the upload API, and a null tag gives an empty object. t.brand must be
     * non-null, since its type is read before the try. USER tags are sent as CUSTOM with their id
     * in did, bid 0 and a sub_data block; every other type sends its id as bid with did 0.
     */
    public static JSONObject tagToJson(Tag t) {
        JSONObject json = new JSONObject();
        if (t == null) {
            return json;
        }
        long bid = 0;
        long did = 0;
        Brand tag = t.brand;
        String subtype = "";
        Brand.PoiType type = tag.type;
        switch (tag.type) {
            case USER:
                // 用户标签以自定义类型提交
                type = Brand.PoiType.CUSTOM;
                // A positive rank takes precedence for user tags. Example: rank 5 and id 9 give
                // did 5 with subtype phone_invite, while rank 0 and id 9 give did 9 with subtype
                // user.
                if (tag.rank > 0) {
                    did = tag.rank;
                    subtype = "phone_invite";
                } else {
                    did = tag.id;
                    subtype = "user";
                }
                break;
            default:
                bid = tag.id;
                break;
        }
        try {
            json.put("bid", bid);
            json.put("pic_x", String.valueOf(t.x));
            json.put("pic_y", String.valueOf(t.y));
            // direct is 0 for LEFT and 1 for every other direction, a null direction included.
            json.put("direct", t.direction == Tag.Direction.LEFT ? 0 : 1);
            json.put("type", type);
            json.put("content", tag.title);
            json.put("subtype", subtype);
            json.put("did", did);

            JSONObject subData = new JSONObject();
            // sub_data holds the same subtype and did choice as the top-level fields, nested under
            // sub_data.
            if (tag.type == Brand.PoiType.USER) {
                subData.put("subtype", tag.rank > 0 ? "phone_invite" : "user");
                subData.put("did", tag.rank > 0 ? tag.rank : tag.id);
                json.put("type", Brand.PoiType.CUSTOM);
                json.put("sub_data", subData);
            }
            // A null showType throws here. The catch prints it, and the object is returned without
            // show_type or the custom fields after it.
            json.put("show_type", t.showType.code);
            // Only CUSTOM show types add the icon path and a position_info block with the text box
            // size and offset, picture size and offset, and rotation.
            if (t.showType == Tag.ShowType.CUSTOM) {
                json.put("icon_path", t.iconPath);
                JSONObject info = new JSONObject();
                info.put("txt_box_width", t.textWidth);
                info.put("txt_box_height", t.textHeight);
                info.put("pic_height", t.picHeight);
                info.put("pic_width", t.picWidth);
                info.put("txt_box_x", t.textLeftMargin);
                info.put("txt_box_y", t.textTopMargin);
                info.put("pic_x", t.picX);
                info.put("pic_y", t.picY);
                info.put("rotate_angle", t.rotateAngle);
                json.put("position_info", info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * On success the transform emits the remark name that was sent, not a value from the response.
     * A nonzero code fails with the code's text as the message.
     */
    public static Single<String> setRemarkName(long uid, final String remarkName) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception(jsonObject.getString("code"));
                }
                return remarkName;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("remarkName", remarkName);
        HttpClient.request("social/setRemarkName", params, listener).load();
        return listener;
    }

    /**
     * Wraps the single user in a list and delegates, so the result is the same data object
     * checkBlockUsers emits.
     */
    public static Single<JSONObject> checkBlockSingle(final User user) {
        final List<User> users = new ArrayList<User>();
        users.add(user);
        return checkBlockUsers(users);
    }

    /**
     * Picks social/defriendUser or social/undefriendUser from the user's userBlock flag. On
     * success it emits the resulting state ("yes" after defriending), reading the flag when the
     * response arrives. The User object is not changed here.
     */
    public static Single<String> toggleDefriend(final User user) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception("remote error");
                }
                return !user.userBlock ? "yes" : "no";
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String apiPath = !user.userBlock ? "social/defriendUser" : "social/undefriendUser";
        HttpClient.request(apiPath, params, listener).load();
        return listener;
    }

    /**
     * Sends every user's uid in a checkUids array; an empty list sends an empty array. A nonzero
     * code fails, and otherwise the response's data object is emitted.
     */
    public static Single<JSONObject> checkBlockUsers(final List<User> users) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception();
                }
                return jsonObject.getJSONObject("data");
            }
        };
        JSONArray array = new JSONArray();
        for (int i = 0, length = users.size(); i < length; i++) {
            array.put(users.get(i).uid);
        }

        JSONObject obj = new JSONObject();

        try {
            obj.put("checkUids", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/checkBlock", obj, listener).load();
        return listener;
    }

    /**
     * 对用户进行不喜欢
     */
    public static Completable unlikeRecommendUser(long uid, final String preModuleId, final String moduleId) {

        // Sends the disliked uid; the module ids travel with the request, and completion comes
        // from RxOkTaskListener.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient.request("social/unlikeRecommendUser", params,
                preModuleId, moduleId, new RxOkTaskListener()).load();
    }


    public static Completable unbindAccount(String bindId, String platform) {
        JSONObject params = new JSONObject();
        // Exceptions are swallowed without printing. JSONObject.put with a null value removes the
        // key, so a null bindId or platform is simply left out of the body.
        try {
            params.put("bind_id", bindId);
            params.put("platform", platform);
        } catch (Exception e) {
        }
        return (Completable) HttpClient.request("account/unbind", params, new RxOkTaskListener()).load();
    }

    /**
     * Each element is parsed inside its own try, so a bad element is skipped and the rest are
     * kept. A mobile account's bindName is stored in preferences as a side effect; with several
     * mobile accounts, the last one parsed wins.
     */
    public static List<Account> parseAccounts(JSONArray data) {
        List<Account> accounts = new ArrayList<Account>();
        for (int i = 0; i < data.length(); ++i) {
            try {
                Account account = Account.fromJson(data.getJSONObject(i));
                if ("mobile".equals(account.platform)) {
                    PreferenceUtils.putString("save_mobile_number_and_country",
                            account.bindName);
                }
                accounts.add(account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accounts;
    }


    /**
     * Here data is read as an array, not an object. The accounts are wrapped in a LabeledList with
     * empty current and next keys, and a nonzero code fails with "code error".
     */
    public static Single<LabeledList<Account>> getBindInfo() {
        RxJsonTaskListener<LabeledList<Account>> listener = new RxJsonTaskListener<LabeledList<Account>>() {
            @Override
            public LabeledList<Account> onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.getInt("code") != 0) {
                    throw new Exception("code error");
                }
                List<Account> accounts = parseAccounts(jsonObject.getJSONArray("data"));
                return new LabeledList<>(accounts, "", "");
            }
        };
        HttpClient.request("account/bindinfo", new JSONObject(), listener).load();
        return listener;
    }

    public static Single<LabeledList<UserWithRelation>> getCollectUserList() {
        Logger.debug("UserInfoPrvdr", "getCollectUserList");
        Map<String, String> params = new ArrayMap<>();
        String nextKey = "";
        // The parser starts with an empty nextKey. The request is built through RequestBuilder so
        // a timeout of 10 can be set, with empty params.
        UserListPojo.JsonParser parser = new UserListPojo.JsonParser<>(new UserWithRelation.Parser(), nextKey);
        HttpClient.send(HttpClient.RequestBuilder.create().path("social/followingalluser").params(params).timeout(10).build(), parser).load();
        return parser;
    }

    /**
     * Loads the country list once, from cache when cache is true, and turns the Single list into a
     * Flowable that emits one Country per element. An empty list completes without items, and a
     * missing or nonzero code fails the stream.
     */
    public static Flowable<Country> getSmsCountries(boolean cache) {
        RxJsonTaskListener<List<Country>> listener =
                new RxJsonTaskListener<List<Country>>() {
                    @Override
                    public List<Country> onTransform(JSONObject jsonObject)
                            throws Throwable {
                        // has() is tested first, so a missing code leads to a plain exception
                        // rather than getInt's JSONException.
                        if (!jsonObject.has("code")
                                || jsonObject.getInt("code") != 0) {
                            throw new Exception();
                        }
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<Country> countries = new ArrayList<Country>();
                        for (int i = 0; i < data.length(); ++i) {
                            countries.add(Country.fromJson(data.getJSONObject(i)));
                        }
                        return countries;
                    }
                };
        HttpClient.request("common/smsCountry", new JSONObject(), listener).load(cache);
        return listener.flattenAsFlowable(new Function<List<Country>, Iterable<Country>>() {
            @Override
            public Iterable<Country> apply(List<Country> countries) {
                return countries;
            }
        });
    }

    /**
     * Does nothing when the user is logged out. On code 0, the share section of the config is
     * saved if it is present. Other codes and parse errors go to onInfoError, and the request is
     * built with a timeout of 1 and no caching.
     */
    public void loadUiConfig() {
        if (UserManager.isLoggedOut()) {
            return;
        }
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            // ThreadMode WORKER marks onComplete to run on a worker thread, so saving the share
            // config happens off the caller's path.
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("share")) {
                            JSONObject shareJson = data.getJSONObject("share");
                            ShareUtils.saveShareConfig(shareJson);
                        }
                    } else {
                        onInfoError(new Exception(String.valueOf(jsonObject.getInt("code"))));
                    }
                } catch (Exception e) {
                    onInfoError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable e) {
                onInfoError(e);
            }
        };
        JSONObject params = new JSONObject();
        HttpClient.RequestBuilder requestBuilder = HttpClient.RequestBuilder.create().path("user/uiconfig").params(params).timeout(1);
        HttpClient.send(requestBuilder.build(), listener).load();
    }

    /**
     * Shared error route for the instance requests: it logs, prints the stack trace and then
     * forwards to the callback if one is set. It is final, so subclasses cannot change this path.
     */
    public final void onInfoError(Throwable e) {
        Logger.warn("UserInfoPrvdr", "onInfoError");
        e.printStackTrace();
        if (listener != null) {
            listener.onInfoError(e);
        }
    }

    /**
     * Reloads the current user without cache and passes the result to onMeLoaded. Errors are
     * ignored. Avatar upload and profile edit call this after a success so the callback receives
     * the updated profile. The observer is not stored, so the subscription cannot be disposed from
     * here.
     */
    public final void refreshMe() {
        loadMe(Me.getCurrentUser(), false).subscribe(new DisposableSingleObserver<Me>() {
            @Override
            public void onSuccess(@NonNull Me me) {
                if (listener != null) {
                    listener.onMeLoaded(me);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * Loads one page of a user's following list (tabName "follow") or followers (any other tab
     * name). The body is parsed by LoganSquare in onStream. Users and an optional recommendation
     * template are then handed to the callback through WorkerPool tasks, and failures go to
     * onInfoError.
     */
    public void loadFollowUsersPage(String uid, final String tabName, String nextKey, String preModuleId, String moduleId) {

        final AsyncHttpTaskListener<TypedResponsePojo<FollowsResponse>> listener = new AsyncHttpTaskListener<TypedResponsePojo<FollowsResponse>>() {

            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String requestId,
                                   @Nullable final TypedResponsePojo<FollowsResponse> response) {
                try {
                    // Users are converted only when a callback is set. The posted task uses the
                    // provider captured as thiz and reads its listener when it runs.
                    if (UserInfoProvider.this.listener != null) {
                        final List<UserWithRelation> users = new ArrayList<>();
                        // A null or empty userInfos gives an empty list, and the title and next
                        // key are still delivered.
                        if (response.data.userInfos != null && response.data.userInfos.size() > 0) {
                            for (User.Pojo pojo : response.data.userInfos) {
                                users.add(UserWithRelation.valueOf(pojo));
                            }
                        }
                        final UserInfoProvider thiz = UserInfoProvider.this;
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                thiz.listener.onFollowUsersLoaded(response.data.title, users, response.data.next);
                            }
                        });

                    }
                    // The template is handled apart from the users and is delivered only when
                    // valueOf returns non-null and a callback is set.
                    if (response.data.recommendTpl4 != null) {
                        final RecommendTpl4 tpl = RecommendTpl4.valueOf(response.data.recommendTpl4);
                        if (UserInfoProvider.this.listener != null && tpl != null) {
                            final UserInfoProvider thiz = UserInfoProvider.this;
                            WorkerPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    thiz.listener.onRecommendTplLoaded(tpl);
                                }
                            });
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in this block, such as a response with null data, goes through
                    // onError to onInfoError.
                    onError(e);
                }
            }

            @Override
            public TypedResponsePojo<FollowsResponse> onStream(String requestId,
                                                               InputStream inputStream)
                    throws Throwable {
                TypedResponsePojo<FollowsResponse> response =
                        LoganSquare.parse(
                                inputStream,
                                new ParameterizedType<TypedResponsePojo<FollowsResponse>>() {
                                });
                return response;
            }

            @Override
            public void onError(Throwable e) {
                onInfoError(e);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        Logger.debug("UserInfoPrvdr", String.valueOf(uid));
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "follow" selects social/followinguser; any other tabName, null included, selects
        // social/followedbyuser.
        String api = "follow".equals(tabName) ? "social/followinguser" :
                "social/followedbyuser";
        HttpClient.request(api, params, preModuleId, moduleId, listener).load();
    }


    public void loadRecommendTimeline(final String nextKey) {
        // Builds the recommend timeline as one flat list: an optional header title, an optional
        // refresh item, then for each entry an optional section title as a plain String followed
        // by its RecommendFriend rows. markCheckedFriends then sets each friend's isChecked before
        // delivery.
        AsyncHttpTaskListener<TypedResponsePojo<RecommendUsersTimelineInfo>> listener = new AsyncHttpTaskListener<TypedResponsePojo<RecommendUsersTimelineInfo>>() {
            @Override
            public void onComplete(String requestId, @Nullable TypedResponsePojo<RecommendUsersTimelineInfo> response) {
                try {
                    if (response != null && response.code == 0) {
                        List<Object> users = new ArrayList<>();
                        if (response.data != null && response.data.headInfo != null) {
                            if (!TextUtils.isEmpty(response.data.headInfo.headTitle)) {
                                RecommendHeaderData title = new RecommendHeaderData();
                                title.title = response.data.headInfo.headTitle;
                                users.add(0, title);
                            }
                            if (response.data.headInfo.needRefresh) {
                                users.add(new RecommendRefreshItem());
                            }
                        }
                        if (response.data != null && response.data.recommendUsersTimeline != null && response.data.recommendUsersTimeline.size() > 0) {
                            for (int i = 0; i < response.data.recommendUsersTimeline.size(); i++) {
                                RecommendUsersTimelineInfo.RecommendUsersEntity recommendUserEntity = response.data.recommendUsersTimeline.get(i);
                                if (recommendUserEntity.separatorInfo != null && !TextUtils.isEmpty(recommendUserEntity.separatorInfo.recommendTitle)) {
                                    users.add(recommendUserEntity.separatorInfo.recommendTitle);
                                }
                                if (recommendUserEntity.recommendUsersListInfo != null && recommendUserEntity.recommendUsersListInfo.size() > 0) {
                                    for (int childPosition = 0; childPosition < recommendUserEntity.recommendUsersListInfo.size(); childPosition++) {
                                        users.add(RecommendFriend.valueOf(recommendUserEntity.recommendUsersListInfo.get(childPosition)));
                                    }
                                }
                            }
                        }
                        markCheckedFriends(users);
                        // The next key and refresh flag come from headInfo, so without headInfo
                        // the built list is not delivered.
                        if (UserInfoProvider.this.listener != null && response.data != null && response.data.headInfo != null) {
                            UserInfoProvider.this.listener.onRecommendTimelineLoaded(users, response.data.headInfo.nextKey, response.data.headInfo.needRefresh);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public TypedResponsePojo<RecommendUsersTimelineInfo> onStream(String requestId, InputStream inputStream) throws Exception {
                TypedResponsePojo<RecommendUsersTimelineInfo> response = LoganSquare.parse(inputStream,
                        new ParameterizedType<TypedResponsePojo<RecommendUsersTimelineInfo>>() {
                        });
                // A response with null data throws here, so onComplete sees only responses that
                // have data; failures go to onError.
                if (response.data == null) {
                    throw new Exception();
                } else {
                    return response;
                }
            }

            @Override
            public void onError(Throwable e) {
                onInfoError(new Exception());
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("social/niceBrand", params, listener).load();
    }

    public void searchFriends(SearchFriendsDetailActivity.SearchType type, final String nextKey) {
        // Loads one page of a friend search from the endpoint chosen by type below. Results go to
        // onFriendsLoaded with a total of 0, and codes other than 0 or any failure go to
        // onInfoError.
        final AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = null;
                        if (jsonObject.has("data")) {
                            data = jsonObject.getJSONObject("data");
                        }
                        // A page without nextkey gets an empty key.
                        String responseKey = data.has("nextkey") ? data.getString("nextkey") : "";

                        JSONArray usersArray = new JSONArray();

                        if (data.has("userinfos")) {
                            usersArray = data.getJSONArray("userinfos");
                        }
                        // When both userinfos and friends are present, friends wins because it is
                        // read second. With neither, the empty array gives an empty list.
                        if (data.has("friends")) {
                            usersArray = data.getJSONArray("friends");
                        }

                        List<UserWithRelation> users = new ArrayList<>();
                        if (usersArray != null) {
                            users = parseUserPojos(usersArray);
                        }
                        Logger.debug("UserInfoPrvdr", "got shows " + users.size());
                        if (UserInfoProvider.this.listener != null) {
                            Logger.debug("UserInfoPrvdr", "search friends listener");
                            UserInfoProvider.this.listener.onFriendsLoaded(users, responseKey, 0);
                        }

                    } else {
                        onInfoError(new Exception());
                    }
                } catch (Exception e) {
                    onInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                onInfoError(e);
            }
        };
        Logger.debug("UserInfoPrvdr", "loadSearchFriends");
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String api = null;
        switch (type) {
            case RECOMMEND:
                api = "user/nicefriend";
                break;
            case LASTEST:
                api = "user/lastjoinfriend";
                break;
            case HOT:
                api = "user/cityhotfriend";
                break;
            case INSTAGRAM:
                api = "account/instagramfriends";
                break;
        }
        HttpClient.request(api, params, listener).load();
    }

    public void loadWeiboFriends(String nextKey, boolean needFollow, String preModuleId,
                                 String moduleId) {
        // Loads one page of Weibo friends. It reads data.nextkey and totalFriends, builds the rows
        // with buildFriendList, and delivers rows, key and total to onFriendsLoaded.
        final AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String responseKey = jsonObject.getJSONObject("data").getString(
                                "nextkey");
                        // totalFriends must hold integer text. optString gives "" when it is
                        // absent, parseInt("") throws NumberFormatException, and the page goes to
                        // onInfoError instead of being delivered.
                        int total = Integer.parseInt(jsonObject.getJSONObject("data").optString("totalFriends"));
                        // The requested nextKey captured here decides whether buildFriendList adds
                        // the follow header; only an empty key adds it.
                        List<UserWithRelation> users = buildFriendList(nextKey, data, needFollow);
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onFriendsLoaded(users, responseKey, total);
                        }
                    } else {
                        onInfoError(new Exception());
                    }
                } catch (Exception e) {
                    onInfoError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                onInfoError(e);
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("account/weibofriends", params, preModuleId, moduleId, listener).load();
    }

    /**
     * Gets the avatar bytes either as a JPEG of the bitmap at quality 90 or, without a bitmap, as
     * the raw bytes at the Uri. It then signs the name and size and uploads the bytes as multipart
     * field pic from a WorkerPool task. A successful upload calls refreshMe.
     */
    public void uploadAvatar(Uri avatar, Bitmap avatarHolder, Context context) {
        byte[] mAvatarData = null;
        if (avatarHolder != null) {
            Logger.debug("UserInfoPrvdr", "upload avatar use bitmap");
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            avatarHolder.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            mAvatarData = baos.toByteArray();
            // The bitmap is recycled once compressed, so the caller must not draw it afterwards.
            avatarHolder.recycle();
        } else {
            Logger.debug("UserInfoPrvdr", "upload avatar use uri");
            // A read that fails part-way uploads nothing rather than the bytes read so far.
            try (InputStream in = IoUtils.openInputStream(avatar, context)) {
                mAvatarData = IoUtils.readBytes(in);
            } catch (IOException e) {
                onInfoError(e);
                return;
            }
        }
        if (mAvatarData == null) {
            onInfoError(new Exception());
            return;
        }
        // The file name is the last segment of the Uri's string form, for example a/b/c.jpg gives
        // c.jpg. The Uri is read here even when the bytes came from the bitmap.
        String[] segs = avatar.toString().split("/");
        final String name = segs[segs.length - 1];

        // postData repeats the name and size sent in params; its JSON text, the device id and the
        // salt are what signCode signs, so both must carry the same values.
        JSONObject postData = new JSONObject();
        try {
            postData.put("name", name);
            postData.put("size", String.valueOf(mAvatarData.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, String> params = new ArrayMap<>();
        String salt = AppInstalledChecker.generateSalt();
        params.put("name", name);
        params.put("size", String.valueOf(mAvatarData.length));
        params.put("salt", salt);
        params.put("sign", NiceSignUtils.signCode(postData.toString(), PrivacyManager.getDeviceId(), salt));

        // The bytes are copied to a final local so the posted Runnable can capture them.
        final byte[] avatarData = mAvatarData;
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                AsyncNetworkJSONListener jsonListener = new AsyncNetworkJSONListener() {
                    @Override
                    public void onComplete(ApiRequest request, JSONObject jsonObject) {
                        try {
                            Logger.debug("UserInfoPrvdr", "uploadPhoto " + jsonObject.toString());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                refreshMe();
                            } else {
                                onInfoError(new Exception());
                            }
                        } catch (Exception e) {
                            onInfoError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onInfoError(e);
                    }
                };

                // The uploader is created and started inside the posted task, and its listener
                // routes code 0 to refreshMe and everything else to onInfoError.
                MultipartUploader uploader = new MultipartUploadTask(
                        context,
                        "user/uploadavatar", params,
                        "pic", avatarData);
                uploader.setListener(jsonListener);
                uploader.start();
            }
        });
    }


    public void requestFollow(final User user, final JSONObject optParams, final boolean didFollow,
                              String src, String source) {
        // Follows or unfollows the user according to didFollow. On code 0 the callback receives
        // onFollowSuccess, plus recommended friends when data is present, or onUnfollowSuccess.
        // Every other code reaches both onInfoError and onFollowError.
        final AsyncHttpTaskListener<TypedResponsePojo<ProfileRecommendUsersPojo>> listener = new AsyncHttpTaskListener<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
            @Override
            public void onComplete(String requestId, @Nullable TypedResponsePojo<ProfileRecommendUsersPojo> response) {
                try {
                    int code = response.code;
                    if (code == 0) {
                        if (UserInfoProvider.this.listener != null) {
                            if (didFollow) {
                                // onFollowSuccess is delivered before the recommended friends are
                                // built, so a failure while building them leaves the follow still
                                // reported and is only printed.
                                UserInfoProvider.this.listener.onFollowSuccess();
                                if (response.data != null) {
                                    List<RecommendFriend> recommendFriends = new ArrayList<>();
                                    for (RecommendFriend.Pojo pojo : response.data.userList) {
                                        recommendFriends.add(RecommendFriend.valueOf(pojo));
                                    }
                                    UserInfoProvider.this.listener.onRecommendFriendsLoaded(recommendFriends);
                                }
                            } else {
                                UserInfoProvider.this.listener.onUnfollowSuccess();
                            }
                        }
                    } else {
                        try {
                            // The code becomes the message of both exceptions; code 5, for
                            // example, gives "5".
                            UserInfoProvider.this.listener.onInfoError(new Exception(String.valueOf(code)));
                            UserInfoProvider.this.listener.onFollowError(user, new Exception(String.valueOf(code)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


            @Override
            public TypedResponsePojo<ProfileRecommendUsersPojo> onStream(String requestId, InputStream inputStream) throws Exception {
                TypedResponsePojo<ProfileRecommendUsersPojo> response = LoganSquare.parse(inputStream,
                        new ParameterizedType<TypedResponsePojo<ProfileRecommendUsersPojo>>() {
                        });
                // A response without data still reaches onComplete, which reports its code
                // (it reads data only when present).
                if (response == null) {
                    throw new Exception("no response");
                }
                return response;
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported to the listener. Listeners compare the message with
                // error codes, so it is never null.
                Logger.debug("UserInfoPrvdr", "onInfoError");
                Throwable error = e.getMessage() != null ? e : new Exception(String.valueOf(e), e);
                onInfoError(error);
                if (UserInfoProvider.this.listener != null) {
                    UserInfoProvider.this.listener.onFollowError(user, error);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(user.uid));
            // Empty or null src and source are left out of params.
            if (!TextUtils.isEmpty(src)) {
                params.put("src", src);
            }
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
        } catch (Exception e) {
        }
        // recuser=yes goes only with follows, the same case in which onComplete reads recommended
        // users from the response.
        if (didFollow) {
            params.put("recuser", "yes");
        }

        String api = didFollow ? "social/followUser" : "social/unfollowUser";
        // Built with RequestBuilder so that optParams can be the body while params carry uid and
        // sources. The module ids come from the user, and load(false) skips the cache.
        HttpClient.send(HttpClient.RequestBuilder.create().path(api).params(params).preModuleId(user.preModuleId).moduleId(user.moduleId).body(optParams).build(), listener).load(false);
    }


    public void editProfile(final Me data, boolean onlyName) {
        // Sends profile edits. Code 0 calls refreshMe so the callback receives the new profile.
        // Codes 201206, 201207 and 201208 each go to their own name callback, and other codes and
        // failures go to onInfoError.
        final AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                Logger.debug("UserInfoPrvdr", "onInfoError");
                onInfoError(e);
            }

            @Override
            public void onComplete(String requestId, JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        refreshMe();
                    } else if (code == 201206) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onNameChangedWithin24h();
                        }
                    } else if (code == 201207) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onNameSensitive();
                        }
                    } else if (code == 201208) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onNameRepeat();
                        }
                    } else {
                        onInfoError(new Exception());
                    }
                } catch (Exception e) {
                    onInfoError(e);
                }
            }
        };

        JSONObject obj = new JSONObject();
        try {
            // A name is sent only when non-empty; with onlyName true it is the only possible
            // field.
            if (!TextUtils.isEmpty(data.name)) {
                obj.put("name", data.name);
            }
            if (!onlyName) {
                // locationid 0 is left out, and an empty gender is left out.
                if (data.locationId != 0) {
                    obj.put("locationid", data.locationId);
                }
                if (!TextUtils.isEmpty(data.gender)) {
                    obj.put("gender", data.gender);
                }
                // A full edit sends description even when it is empty or null, as "".
                if (TextUtils.isEmpty(data.description)) {
                    obj.put("description", "");
                } else {
                    obj.put("description", data.description);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        HttpClient.request("user/edit", obj, listener).load();
    }


    public static Single<User> loadUserInfo(User user) {
        // Always a fresh load, not from cache.
        return loadUser(user, false);
    }

    //加载邀请好友的文档
    public static Completable fetchInviteFriendsDoc() {
        // Delegates with empty module ids.
        return getInviteFriendsDoc("", "");
    }

    public static Completable getInviteFriendsDoc(final String preModuleId, final String moduleId) {
        // Completable.create sends nothing until subscription, and each subscription sends a new
        // request. On code 0 the data object is stored as text under invite_friends_doc. Any code
        // completes the Completable; only failures raise an error.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) {
                AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("UserInfoPrvdr", "onInfoError");
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete(String requestId, JSONObject jsonObject) {
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                PreferenceUtils.putString("invite_friends_doc", jsonObject.getJSONObject("data").toString());
                            }
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                };

                JSONObject obj = new JSONObject();
                try {
                    obj.put("uid", Me.getCurrentUser().uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HttpClient.request("common/getinvitefriendsdoc", obj, preModuleId, moduleId, listener).load();
            }
        });
    }

    public static Single<List<User>> loadFollowingUsers() {
        // Delegates with true, the flag loadAllFollowingUsers passes to load().
        return loadAllFollowingUsers(true);
    }


    public void loadWeiboFriendsPage(String nextKey, boolean needFollow) {
        // Delegates with empty module ids.
        loadWeiboFriends(nextKey, needFollow, "", "");
    }


    /**
     * Returns the page's items. The raw types match the raw parser Singles this is mapped over.
     */
    public static List getPageUsers(LabeledList result) throws Exception {
        return result.items;
    }

    /**
     * Same as getPageUsers, used for the two-degree following list.
     */
    public static List getPageUsersWithRelation(LabeledList result) throws Exception {
        return result.items;
    }


    /**
     * Replaces the callback; responses that arrive after this call read the new one.
     */
    public void setListener(FollowCallback listener) {
        this.listener = listener;
    }

    public void follow(User user) {
        // Follows with an empty body. setFollowState passes a null src and an empty source, and
        // the empty checks leave both out of params.
        setFollowState(user, new JSONObject(), true);
    }

    public void unfollow(User user) {
        // Unfollows with an empty body and no sources, through the same path as follow.
        setFollowState(user, new JSONObject(), false);
    }

    public void followWithSource(User user, String source) {
        JSONObject obj = new JSONObject();
        // The source given here is sent as src, while requestFollow's source slot gets "".
        requestFollow(user, obj, true, source, "");
    }

    public void unfollowWithParams(User user, JSONObject jsonObject) {
        // The caller's JSON becomes the request body of the unfollow.
        requestFollow(user, jsonObject, false, null, "");
    }

    public void setFollowState(User user, JSONObject jsonObject, boolean state) {
        requestFollow(user, jsonObject, state, null, "");
    }


    public static UserInfoProvider create() {
        // Each call gives a new provider with no callback set, so setListener is needed before
        // instance requests can deliver results.
        return new UserInfoProvider();
    }

}
