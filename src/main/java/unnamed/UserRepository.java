/*
 * Exposes the app's user, notice, chat, location, check-in and settings endpoints as RxJava
 * streams. Each method builds a request map or JSON body, calls ApiService, and mostly composes
 * the result to run on the IO scheduler and deliver on the main thread. Several calls insert a
 * static map or doOnNext step that, on a successful result, writes to local stores: chat tables,
 * preferences, the cached current user or the application's notice counts. That step then passes
 * the result on unchanged. Callers get the one shared instance through a lazily created,
 * double-checked singleton.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.data.ChatMessage;
import com.quaronia.live.chat.pojo.ChatListResp;
import com.quaronia.live.data.enumerable.CheckInCenterData;
import com.quaronia.live.data.enumerable.CheckInExchangeData;
import com.quaronia.live.data.enumerable.CheckInExchangeRespData;
import com.quaronia.live.data.enumerable.CheckInRecordData;
import com.quaronia.live.data.enumerable.CheckInRespData;
import com.quaronia.live.data.enumerable.CheckInRuleData;
import com.quaronia.live.data.enumerable.CheckInWithdrawData;
import com.quaronia.live.data.enumerable.FindNewFriends;
import com.quaronia.live.data.enumerable.LocationCity;
import com.quaronia.live.data.enumerable.LocationCityList;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.NoticeListData;
import com.quaronia.live.data.enumerable.NoticeSysData;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.data.enumerable.ProfileData;
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo;
import com.quaronia.live.data.enumerable.StateForAndroidData;
import com.quaronia.live.data.enumerable.TaskListData;
import com.quaronia.live.data.enumerable.TaskReceiveData;
import com.quaronia.live.data.enumerable.UserGetSettingsData;
import com.quaronia.live.data.enumerable.UserLevel;
import com.quaronia.live.data.enumerable.YoungConfigData;
import com.quaronia.live.privacy.bean.PolicyCollectList;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserRepository {

    /**
     * These message types are joined into SUPPORT_LIST and sent as the support parameter in
     * getFollowTimeline.
     */
    public static final String[] SUPPORT_TYPES = {
            ChatMessage.MessageType.TEXT.value,
            ChatMessage.MessageType.SHOW.value,
            ChatMessage.MessageType.HAIL.value,
            ChatMessage.MessageType.EMOTICON.value
    };

    /**
     * It is volatile so that double-checked locking in getInstance does not publish a partially
     * built instance to another thread.
     */
    public static volatile UserRepository instance;
    /**
     * Resolved from the service locator once, when the repository is constructed.
     */
    public final ApiService api = ServiceLocator.getInstance().getService(ApiService.class);

    /**
     * Static initialisers run in textual order, so SUPPORT_TYPES is already filled when this join
     * runs.
     */
    public static final String SUPPORT_LIST = StringUtils.join(SUPPORT_TYPES, ",");

    /**
     * Sorts cities by first letter, then by pinyin when the first letters tie.
     */
    public static final Comparator<LocationCityList.CityData> CITY_COMPARATOR =
            Comparator.comparing(UserRepository::getFirstLetter).thenComparing(UserRepository::getPinyin);

    public static UserRepository getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<EmptyData>> removeMessage(final long cid, long mid) {
        JSONObject jo = new JSONObject();
        // A failing put is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            jo.put("cid", cid);
            jo.put("mid", mid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(AppContext.JSON_MEDIA_TYPE, jo.toString());
        // On success, clearUserCache marks the conversation read locally on the IO thread before
        // results switch to the main thread.
        return this.api.deleteMessage(body)
                .subscribeOn(Schedulers.io())
                .map(it -> clearUserCache(cid, it))
                .compose(RxTransformers.ioToMain());
    }

    public static HttpResult<EmptyData> onChatListLoaded(final ChatListData chatListData, final HttpResult<EmptyData> r) throws Exception {
        // Local cleanup happens only after the server confirms the delete; a failed result passes
        // through untouched.
        if (r.isSuccess()) {
            ChatListDao.getInstance().deleteByCid(chatListData.getCid());
            // Drops the whole per-conversation message table named for this cid.
            ChatMsgDao.getInstance().dropTable(ChatMsgDao.getInstance().getPhotoTableName(chatListData.getCid()));
            // The draft is removed by the friend value, not by the cid.
            ChatDraftDb.getInstance().deleteDraft(chatListData.getFriend());
        }
        return r;
    }

    public Observable<HttpResult<NoticeListData>> getNoticeList(@NonNull String type, @Nullable String cursor) {
        // A null or empty cursor becomes an empty string, so nextkey is always present in the
        // query.
        if (TextUtils.isEmpty(cursor)) {
            cursor = "";
        }
        final Map<String, String> query = new HashMap<>(2);
        query.put("nextkey", cursor);
        // Praise notices use their own endpoint and take no type parameter; every other type goes
        // to the general notices call with type set.
        if (TextUtils.equals("praise", type)) {
            return this.api.getPraiseNotices(query)
                    .compose(RxTransformers.ioToMain());
        } else {
            query.put("type", type);
            return this.api.getNotices(query)
                    .compose(RxTransformers.ioToMain());
        }
    }

    public Observable<HttpResult<EmptyData>> updateUserOption(final String key, final String value) {
        final Map<String, String> query = new HashMap<>(3);
        // If reading the current user fails, the error is logged and the request is sent without
        // uid.
        try {
            query.put("uid", String.valueOf(Me.getCurrentUser().uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        query.put("option", key);
        query.put("value", value);
        return this.api.updateOption(query)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ProfileData>> getProfile() {
        // doOnNext runs cacheProfile on the IO thread as a side effect and does not change the
        // emitted result.
        return this.api.getProfile()
                .subscribeOn(Schedulers.io())
                .doOnNext(UserRepository::cacheProfile)
                .compose(RxTransformers.ioToMain());
    }

    public static void cacheProfile(HttpResult<ProfileData> result) throws Exception {
        try {
            // A missing payload or a missing user object skips caching.
            if (result.isSuccess() && result.getData() != null && result.getData().userPojo != null) {
                Me me = Me.valueOf(result.getData().userPojo);
                // The token of the stored current user is reused when the new profile is saved.
                // When that token is empty, nothing is saved.
                final String token = UserManager.getInstance().getCurrentUser().token;

                if (!TextUtils.isEmpty(token)) {
                    UserManager.getInstance().saveUserInfo(me, token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Observable<HttpResult<NoticeNum>> getFollowTimeline(@Nullable final String tmpFrom) {
        // The stored timeline is sent to the server and also handed to applyNoticeNum, where 0
        // clears followShow.
        final long timeline = PreferenceUtils.getLong("follow_timeline");
        // True only when tmpFrom is exactly "first".
        boolean isFirst = !TextUtils.isEmpty(tmpFrom) && "first".equals(tmpFrom);

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(Me.getCurrentUser().uid));
        map.put("timeline", String.valueOf(timeline));
        map.put("type", String.valueOf(1));
        map.put("support", SUPPORT_LIST);
        // tmp_from is added only when a value is given.
        if (!TextUtils.isEmpty(tmpFrom)) {
            map.put("tmp_from", tmpFrom);
        }
        return this.api.getNoticeNum(map)
                .subscribeOn(Schedulers.io())
                .map(it -> applyNoticeNum(isFirst, timeline, it))
                .compose(RxTransformers.ioToMain());
    }

    public static HttpResult<NoticeNum> applyNoticeNum(boolean isFirst, long timeline, HttpResult<NoticeNum> r) throws Exception {
        final NoticeNum noticeNum = r.getData();
        if (r.isSuccess() && noticeNum != null) {
            // The chat count is replaced with the unread count from the local chat list,
            // overriding the server's value.
            noticeNum.chatNum = ChatListDao.getInstance().getUnreadCount();

            // followShow is forced to 0 on a first call or when no timeline is stored; for
            // example, timeline 0 with tmpFrom null still gives followShow 0.
            if (isFirst) {
                noticeNum.followShow = 0;
            }

            if (timeline == 0L) {
                noticeNum.followShow = 0;
            }

            // Stores the counts on the application object, where other code can read them.
            NiceApplication.getApplication().noticeNum = noticeNum;
        }
        return r;
    }
    public Observable<HttpResult<EmptyData>> verifyEmail(@NonNull String emailAddress, @Nullable String code) {
        final Map<String, String> query = new HashMap<>(2);
        query.put("email", emailAddress);
        if (!TextUtils.isEmpty(code)) {
            query.put("code", code);
        }
        return this.api.sendEmailCode(query)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<PolicyCollectList>> getPrivacyPolicyCollect() {
        Map<String, String> object = new HashMap<>(1);
        // Sends "yes" or "no" depending on whether the privacy manager currently allows collecting
        // the Android ID.
        object.put("android_id_collect", PrivacyManager.isAndroidIdCollectAllowed() ? "yes" : "no");
        return api.getPrivacyCollect(object)
                .compose(RxTransformers.ioToMain());
    }

    public void reportAgreement(@NonNull final String type, @NonNull final String version) {
        final Map<String, String> items = new HashMap<>(2);
        items.put("type", type);
        items.put("version", version);
        // Subscribes itself with no handlers, so the caller gets nothing back and any error goes
        // to RxJava's global error handler.
        api.reportAgreement(items)
                .compose(RxTransformers.ioToMain())
                .subscribe();
    }

    public Observable<HttpResult<EmptyData>> applyPrivacyPolicy() {
        Map<String, String> jsonObject = new HashMap<>(1);
        jsonObject.put("source", "privacy_policy_apply");
        return api.applyPrivacy(jsonObject)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<TaskReceiveData>> receiveTask(@Nullable final String key, @NonNull final String date, long timestamp) {
        final Map<String, String> query = new HashMap<>(2);
        // task is optional, and lid is sent only for a positive timestamp, so 0 or a negative
        // value leaves it out.
        if (!TextUtils.isEmpty(key)) {
            query.put("task", key);
        }
        query.put("date", date);
        if (timestamp > 0) {
            query.put("lid", String.valueOf(timestamp));
        }
        return this.api.receiveTask(query)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> setSwitch(String groupKey, String switchKey, String switchStatus) {
        final Map<String, String> query = new HashMap<>(3);
        query.put("group", groupKey);
        query.put("key", switchKey);
        query.put("switch", switchStatus);
        return api.setSwitch(query)
                .compose(RxTransformers.ioToMain());
    }

    /// 更新用户限制信息
    public void refreshUserLimit() {
        // The uid is read from the current user before the request starts.
        final String uid = String.valueOf(Me.getCurrentUser().uid);
        // Like reportAgreement, this subscribes itself; the user-limit result is only cached,
        // never returned.
        api.getUserLimit(uid)
                .subscribeOn(Schedulers.io())
                .doOnNext(UserRepository::cacheUserLimit)
                .compose(RxTransformers.ioToMain())
                .subscribe();
    }

    public static void cacheUserLimit(@NonNull HttpResult<StateForAndroidData> r) throws Exception {
        if (r.isSuccess() && r.getData() != null) {
            final String key = "is_user_limit";
            final String title = "user_limit_dialog_title";
            final String info = "user_limit_dialog_info";
            final String email = "user_limit_dialog_info_email";
            // The flag is stored as the string "true" when the limit time is positive; a limit
            // time of 0 stores "false".
            PreferenceUtils.putString(key, r.getData().getLimitTime() > 0 ? "true" : "false");
            PreferenceUtils.putString(title, r.getData().getTitle());
            PreferenceUtils.putString(info, r.getData().getInfo());
            PreferenceUtils.putString(email, r.getData().getEmail());
        }
    }

    /// 获取用户等级信息
    public Observable<HttpResult<UserLevel>> fetchUserLevel() {
        return api.getUserLevel()
                .subscribeOn(Schedulers.io())
                .doOnNext(UserRepository::updateUserLevel)
                .compose(RxTransformers.ioToMain());
    }

    public static void updateUserLevel(@NonNull HttpResult<UserLevel> r) throws Exception {
        // Only the payload is checked, not isSuccess, so any result that carries data can update
        // the level.
        if (r.getData() == null) {
            return;
        }
        try {
            final Me me = UserManager.getInstance().getCurrentUser();
            // The user is saved only when the level actually differs.
            if (me.level != r.getData().level) {
                me.level = r.getData().level;
                UserManager.getInstance().saveUserInfo(me, me.token);
                // After saving, the level is set again on whatever getCurrentUser now returns, so
                // that object carries the new level as well.
                UserManager.getInstance().getCurrentUser().level = me.level;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /// 验证密码
    public Observable<HttpResult<EmptyData>> verifyPassword(String pwd, String action) {
        Map<String, String> query = new HashMap<>(2);
        query.put("password", pwd);
        query.put("type", action);
        return api.verifyPassword(query)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ChatListResp>> getChatList(@Nullable String nextKey, @NonNull String maxMid) {
        final Map<String, String> query = new HashMap<>(2);
        // An empty nextKey is left out of the query, while maxmid is always sent.
        if (!TextUtils.isEmpty(nextKey)) {
            query.put("nextkey", nextKey);
        }
        query.put("maxmid", maxMid);
        return api.getChatList(query)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> deleteChat(@NonNull ChatListData chat) {
        final Map<String, String> query = new HashMap<>(2);
        query.put("cid", String.valueOf(chat.getCid()));
        query.put("uid", String.valueOf(Me.getCurrentUser().uid));
        // On a successful delete, onChatListLoaded removes the chat entry, its message table and
        // the friend's draft.
        return this.api.deleteChat(query)
                .subscribeOn(Schedulers.io())
                .map(it -> onChatListLoaded(chat, it))
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<LocationCityList>> getLocationCities(@NonNull String mark) {
        return api.getCityList(mark)
                .compose(RxTransformers.ioToMain());
    }

    public Single<LocationCityList> getCityListObservable() {
        // Emits the cached city list instead of calling the server.
        return Single.create(UserRepository::loadCityListFromCache)
                .compose(RxTransformers.<LocationCityList>observableToMain());
    }

    public static void loadCityListFromCache(SingleEmitter<LocationCityList> emitter) throws Exception {
        final String json = JsonCache.readJsonCache("city_list");
        LocationCityList list = new LocationCityList();
        // With no cache, an empty LocationCityList is emitted; a parse failure is logged and the
        // empty list is emitted as well.
        if (!TextUtils.isEmpty(json)) {
            try {
                list = LoganSquare.parse(json, LocationCityList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        emitter.onSuccess(list);
    }

    public Observable<HttpResult<ProfileRecommendUsersPojo>> getRecommendUsers(String uid) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("uid", uid);
        // recuser is always sent as "yes" alongside the uid.
        params.put("recuser", "yes");
        return api.getRecommendUsers(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<LocationCity>> getNearbyCity(@NonNull String lng, @NonNull String lat) {
        final Map<String, String> query = new HashMap<>(2);
        query.put("lng", lng);
        query.put("lat", lat);
        return this.api.getNearbyCity(query)
                .subscribeOn(Schedulers.io())
                .map(UserRepository::cacheNearbyCity)
                .compose(RxTransformers.ioToMain());
    }

    public static HttpResult<LocationCity> cacheNearbyCity(HttpResult<LocationCity> r) throws Exception {
        if (r.isSuccess() && r.getData() != null) {
            // Stores the city as JSON together with the fetch time in milliseconds since the
            // epoch.
            PreferenceUtils.putString("location_nearby_city", r.getData().toJsonString());
            PreferenceUtils.putLong("city_location_get_time", System.currentTimeMillis());
        }
        return r;
    }

    public Observable<HttpResult<PermissionGroupData>> getPermissions() {
        // This call is not composed with ioToMain, so results arrive on the scheduler the request
        // ran on unless the caller switches threads.
        return this.api.getPermissions()
                .subscribeOn(Schedulers.io())
                .map(UserRepository::cachePermissions);
    }

    public static HttpResult<PermissionGroupData> cachePermissions(HttpResult<PermissionGroupData> r) throws Exception {
        // Serialization errors are caught and logged, and the result is still returned.
        try {
            if (r.isSuccess() && r.getData() != null) {
                PreferenceUtils.putString("key_permissions_data",
                        LoganSquare.serialize(r.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public Observable<HttpResult<UserGetSettingsData>> fetchSettings() {
        return api.getSettings()
                .subscribeOn(Schedulers.io())
                .map(UserRepository::cacheUserSettings)
                .compose(RxTransformers.ioToMain());
    }

    public static HttpResult<UserGetSettingsData> cacheUserSettings(HttpResult<UserGetSettingsData> r) throws Exception {
        if (r.isSuccess() && r.getData() != null) {
            // The four switches are stored as booleans under fixed preference keys only on
            // success.
            PreferenceUtils.putBoolean("key_enable_one_click_notice_witch", r.getData().oneClickNoticeWitch);
            PreferenceUtils.putBoolean("key_general_privacy_switch_personalized_push", r.getData().personalizedPush);
            PreferenceUtils.putBoolean("key_general_privacy_switch_data_statistics", r.getData().dataStatistics);
            PreferenceUtils.putBoolean("key_general_privacy_switch_bug_statistics", r.getData().bugStatistics);
        }
        return r;
    }

    /**
     * This and getPinyin are the key extractors used by CITY_COMPARATOR.
     */
    public static String getFirstLetter(LocationCityList.CityData cityData) {
        return cityData.firstLetter;
    }

    public static String getPinyin(LocationCityList.CityData cityData) {
        return cityData.valuePinyin;
    }

    public static HttpResult<EmptyData> clearUserCache(final long cid, final HttpResult<EmptyData> result) throws Exception {
        // Only after the server confirms does it mark every message in the cid's table read, and
        // then the chat entry itself.
        if (result.isSuccess()) {
            ChatMsgDao.getInstance().markAllRead(ChatMsgDao.getInstance().getPhotoTableName(cid));
            ChatListDao.getInstance().markCidRead(cid);
        }
        return result;
    }

    public Observable<HttpResult<CheckInCenterData>> getCheckInCenter() {
        return api.getCheckInCenter().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInExchangeData>> getCheckInExchange() {
        return api.getCheckInExchange().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInRecordData>> getCheckInRecord(final String month) {
        return api.getCheckInRecord(month).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInRuleData>> getCheckInRule() {
        return api.getCheckInRule().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> setPrivacySwitch(final String key, boolean value) {
        // Encodes the boolean as "yes" or "no" and sends it as a user option.
        return updateUserOption(key, value ? "yes" : "no");
    }

    public Observable<HttpResult<NoticeSysData>> getSysNotices() {
        return this.api.getSysNotices()
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<TaskListData>> getTaskList() {
        return api.getTaskList()
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> dismissNotice(String id) {
        return api.dismissNotice(id)
                .compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> updateSettingsMap(@NonNull Map<String, String> params) {
        // The caller's map is sent as given.
        return api.updateSettingsMap(params).compose(RxTransformers.ioToMain());
    }

    /** Saves a new user name; params hold the name and the platform it is set from. */
    public Observable<HttpResult<EmptyData>> changeName(@NonNull Map<String, String> params) {
        return api.changeName(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> cancelTask(String dailyTaskH5Flag) {
        return api.cancelTask(dailyTaskH5Flag)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * 获取青少年模式相关配置
     *
     * @return YoungConfigData
     */
    public Observable<HttpResult<YoungConfigData>> getYoungConfig() {
        return api.getYoungConfig().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInWithdrawData>> getCheckInWithdraw() {
        return api.getCheckInWithdraw().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> cancelAccount() {
        return api.cancelAccount().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInRespData>> getCheckInResp() {
        return api.getCheckInResp().compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CheckInExchangeRespData>> getCheckInExchangeResp(final String itemId) {
        return this.api.exchangeCheckIn(itemId).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<FindNewFriends>> getFindNewFriends() {
        return api.getFindNewFriends().compose(RxTransformers.ioToMain());
    }
}
