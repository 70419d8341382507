/*
 * Declares user-side requests, each returning an Observable of the server's HttpResult wrapper.
 * Three request shapes occur: a JSON RequestBody, a Map of form fields, or one named @Field value;
 * calls with no parameters are bare POSTs. The interface holds no state, so the order of calls is
 * left to the caller.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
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

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints behind UserRepository: notices, chats, settings, privacy, tasks, check-in and
 * location. Paths are relative to the Retrofit base URL. user/profile, user/getSettings,
 * user/updateSetting and chat/alllists are the paths the tree's other clients use for the same
 * calls; every other path is built from the method name.
 */
public interface ApiService {

    @POST("chat/deleteMessage")
    Observable<HttpResult<EmptyData>> deleteMessage(@Body RequestBody body);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, key or value with an
     * exception, so callers must drop empty entries first; an empty map sends an empty form.
     */
    @FormUrlEncoded
    @POST("notice/praiseLists")
    Observable<HttpResult<NoticeListData>> getPraiseNotices(@FieldMap Map<String, String> params);

    /**
     * Takes the same map shape as getPraiseNotices but asks for the general notice list.
     */
    @FormUrlEncoded
    @POST("notice/lists")
    Observable<HttpResult<NoticeListData>> getNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/updateOption")
    Observable<HttpResult<EmptyData>> updateOption(@FieldMap Map<String, String> params);

    @POST("user/profile")
    Observable<HttpResult<ProfileData>> getProfile();

    @FormUrlEncoded
    @POST("notice/getNoticeNum")
    Observable<HttpResult<NoticeNum>> getNoticeNum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/sendEmailCode")
    Observable<HttpResult<EmptyData>> sendEmailCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("privacy/getPrivacyCollect")
    Observable<HttpResult<PolicyCollectList>> getPrivacyCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("privacy/reportAgreement")
    Observable<HttpResult<EmptyData>> reportAgreement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("privacy/applyPrivacy")
    Observable<HttpResult<EmptyData>> applyPrivacy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("task/receiveTask")
    Observable<HttpResult<TaskReceiveData>> receiveTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setSwitch")
    Observable<HttpResult<EmptyData>> setSwitch(@FieldMap Map<String, String> params);

    /**
     * Takes a single uid as its only form field, unlike the map-based user calls.
     */
    @FormUrlEncoded
    @POST("user/getUserLimit")
    Observable<HttpResult<StateForAndroidData>> getUserLimit(@Field("uid") String uid);

    @POST("user/getUserLevel")
    Observable<HttpResult<UserLevel>> getUserLevel();

    @FormUrlEncoded
    @POST("user/verifyPassword")
    Observable<HttpResult<EmptyData>> verifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat/alllists")
    Observable<HttpResult<ChatListResp>> getChatList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat/deleteChat")
    Observable<HttpResult<EmptyData>> deleteChat(@FieldMap Map<String, String> params);

    /**
     * mark is sent as given; a null mark leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("common/getCityList")
    Observable<HttpResult<LocationCityList>> getCityList(@Field("mark") String mark);

    @FormUrlEncoded
    // A follow that asks for recommended users back (recuser=yes), as UserInfoProvider.follow sends it.
    @POST("social/followUser")
    Observable<HttpResult<ProfileRecommendUsersPojo>> getRecommendUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/getNearbyCity")
    Observable<HttpResult<LocationCity>> getNearbyCity(@FieldMap Map<String, String> params);

    @POST("user/getPermissions")
    Observable<HttpResult<PermissionGroupData>> getPermissions();

    @POST("user/getSettings")
    Observable<HttpResult<UserGetSettingsData>> getSettings();

    /**
     * Among the check-in calls, only getCheckInRecord and exchangeCheckIn send a field; the rest
     * are bare POSTs.
     */
    @POST("checkin/getCheckInCenter")
    Observable<HttpResult<CheckInCenterData>> getCheckInCenter();

    @POST("checkin/getCheckInExchange")
    Observable<HttpResult<CheckInExchangeData>> getCheckInExchange();

    /**
     * month is passed through as text, with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("checkin/getCheckInRecord")
    Observable<HttpResult<CheckInRecordData>> getCheckInRecord(@Field("month") String month);

    @POST("checkin/getCheckInRule")
    Observable<HttpResult<CheckInRuleData>> getCheckInRule();

    @POST("notice/getSysNotices")
    Observable<HttpResult<NoticeSysData>> getSysNotices();

    @POST("task/getTaskList")
    Observable<HttpResult<TaskListData>> getTaskList();

    @FormUrlEncoded
    // Its only caller, FindNewFriendsActivity.unfollow, unfollows the user whose uid it passes.
    @POST("social/unfollowUser")
    Observable<HttpResult<EmptyData>> dismissNotice(@Field("uid") String id);

    /**
     * Posts to user/updateSetting, which is singular, while the method name says settings.
     */
    @FormUrlEncoded
    @POST("user/updateSetting")
    Observable<HttpResult<EmptyData>> updateSettingsMap(@FieldMap Map<String, String> params);

    /** The profile edit the other clients send to user/edit, here with the new name. */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<HttpResult<EmptyData>> changeName(@FieldMap Map<String, String> params);

    /**
     * The Java parameter name plays no part: the value goes out under the field name flag.
     */
    @FormUrlEncoded
    @POST("task/cancelTask")
    Observable<HttpResult<EmptyData>> cancelTask(@Field("flag") String dailyTaskH5Flag);

    @POST("user/getYoungConfig")
    Observable<HttpResult<YoungConfigData>> getYoungConfig();

    @POST("checkin/getCheckInWithdraw")
    Observable<HttpResult<CheckInWithdrawData>> getCheckInWithdraw();

    /**
     * Posts to account/cancelAccount with no fields, a different path from ApiClient's
     * account/requestCancellation.
     */
    @POST("account/cancelAccount")
    Observable<HttpResult<EmptyData>> cancelAccount();

    @POST("checkin/getCheckInResp")
    Observable<HttpResult<CheckInRespData>> getCheckInResp();

    /**
     * The item id is sent as a string under item_id.
     */
    @FormUrlEncoded
    @POST("checkin/exchangeCheckIn")
    Observable<HttpResult<CheckInExchangeRespData>> exchangeCheckIn(@Field("item_id") String itemId);

    /**
     * A bare POST with no parameters; the reply carries a FindNewFriends object.
     */
    @POST("user/getFindNewFriends")
    Observable<HttpResult<FindNewFriends>> getFindNewFriends();
}
