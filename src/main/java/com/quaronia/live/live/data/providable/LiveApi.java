/*
 * Declares the live-room HTTP calls as a Retrofit service interface. A Retrofit instance turns
 * each annotated method into a POST request and returns the reply as an RxJava Observable. Most
 * methods wrap the reply in HttpResult with a typed payload, and four of them hand back the raw
 * body as a String for the caller to parse. Arguments reach the server in one of three ways: as
 * named form fields, as a caller-filled FieldMap, or as a prebuilt RequestBody. The interface
 * holds no state and enforces no call order, so flows such as invite, agree and stop, or list,
 * play and record, are sequenced by callers and the server. Those calls are tied together only by
 * values such as lid, link_id or link_pk_id that the caller passes on each request.
 */
package com.quaronia.live.live.data.providable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.FacePropsData;
import com.quaronia.live.data.enumerable.LiveListData;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.data.enumerable.TaskReceiveData;
import com.quaronia.live.live.data.ALinkAcceptConfig;
import com.quaronia.live.live.data.ALinkApplyResult;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.ALinkExistInfo;
import com.quaronia.live.live.data.ALinkInviteResultData;
import com.quaronia.live.live.data.ALinkListData;
import com.quaronia.live.live.data.ALinkPublishResult;
import com.quaronia.live.live.data.ActivityCenterData;
import com.quaronia.live.live.data.AnchorTaskData;
import com.quaronia.live.live.data.AnchorVer;
import com.quaronia.live.live.data.BazaarListData;
import com.quaronia.live.live.data.CheckCancel;
import com.quaronia.live.live.data.CheckInvite;
import com.quaronia.live.live.data.CheckPkIng;
import com.quaronia.live.live.data.CheckPkMultiNext;
import com.quaronia.live.live.data.CheckPkMultiStart;
import com.quaronia.live.live.data.CoinRemainData;
import com.quaronia.live.live.data.FullFireTaskInfo;
import com.quaronia.live.live.data.GameCoinData;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveLinkAnchorListData;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveMicAgree;
import com.quaronia.live.live.data.LivePermissionData;
import com.quaronia.live.live.data.LivePkAnchorCount;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.LivePublishUrlData;
import com.quaronia.live.live.data.LiveSaleData;
import com.quaronia.live.live.data.LiveShareCallbackData;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.data.LiveStatus;
import com.quaronia.live.live.data.LiveTypeInfoData;
import com.quaronia.live.live.data.LiveWishCurrentData;
import com.quaronia.live.live.data.LiveWishGiftListData;
import com.quaronia.live.live.data.LuckPlayData;
import com.quaronia.live.live.data.LuckyAwardData;
import com.quaronia.live.live.data.LuckyAwardRecord;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.MultisAcceptConfig;
import com.quaronia.live.live.data.ParticipantData;
import com.quaronia.live.live.data.PayLiveTicketData;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.live.data.PkCheckInvite;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkRankListData;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.data.RandomLivingRoomData;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.RotaryRecord;
import com.quaronia.live.live.data.RotaryStatement;
import com.quaronia.live.live.data.SensitiveWordListData;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.TouristsLiveComments;
import com.quaronia.live.live.gift.data.GiftsVipListInfo;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveResource;
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.gift.data.PrizeListData;
import com.quaronia.live.live.gift.data.SendPrizeResult;
import com.quaronia.live.live.pktreasure.data.PkTreasureData;
import com.quaronia.live.live.pktreasure.data.PkTreasureRecordData;
import com.quaronia.live.live.pojo.GiftBill;
import com.quaronia.live.live.pojo.LiveAudiencesData;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Paths come in two forms, and Retrofit resolves them differently. A path with a leading slash,
 * such as /livelinkpk/end, replaces the whole path of the base URL and keeps only its host. A path
 * without one, such as live/start, is appended to the base URL's path, which must then end in a
 * slash. Adding or removing that slash changes the URL whenever the base URL has a path. The
 * server sees the names in the Field annotations, not the Java parameter names, so inviteLinkMic
 * sends inviter_lid, invitee_uid and invitee_lid. checkPkInvite and checkPkInviteStatus post to
 * the same path and differ only in the type their reply is decoded into.
 */
public interface LiveApi {

    /**
     * 用户活动中心
     *
     * @return {@link HttpResult<ActivityCenterData>}
     */
    @POST("user/activitycenterv2")
    Observable<HttpResult<ActivityCenterData>> getActivityCenter();

    /**
     * 最新的直播
     *
     * @return 直播列表的JSON数据
     */
    @FormUrlEncoded
    @POST("live/newdiscover")
    Observable<HttpResult<LiveListData>> getNewDiscoverLives(@FieldMap Map<String, String> params);

    /**
     * 开启一场直播
     */
    @FormUrlEncoded
    @POST("live/start")
    Observable<HttpResult<EmptyData>> startLive(@Field("lid") String lid);

    /**
     * 结束一场直播
     */
    @POST("live/suspend")
    @FormUrlEncoded
    Observable<String> suspendLive(@FieldMap Map<String, String> maps);

    /**
     * 检测主播版本
     *
     * @param lid 直播id
     * @return {@link HttpResult<AnchorVer>}
     */
    @FormUrlEncoded
    @POST("/audiences/checkAnchorVer")
    Observable<HttpResult<AnchorVer>> checkAnchorVersion(@Field("lid") String lid);

    /**
     * 退出一场直播
     *
     * @param lid 请求参数
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("live/exit")
    Observable<HttpResult<EmptyData>> exitLive(@FieldMap Map<String, String> lid);

    /**
     * 删除回放视频
     *
     * @param id 直播id
     * @return 删除的JSON数据
     */
    @POST("live/delReplay")
    @FormUrlEncoded
    Observable<String> deleteReplay(@Field("lid") String id);

    /**
     * 给主播发送礼物
     */
    @FormUrlEncoded
    @POST("gift/sendLiveGift")
    Observable<HttpResult<LiveGift>> sendLiveGift(@FieldMap Map<String, String> params);

    /**
     * 礼物列表
     *
     * @return {@link HttpResult<LiveResource>}
     */
    @FormUrlEncoded
    @POST("gift/resourcev2")
    Observable<HttpResult<LiveResource>> getLiveResource(@Field("pre_load_gift") Boolean preLoadGift);

    /**
     * 获取直播推流地址
     */
    @POST("live/getpublishurl")
    @FormUrlEncoded
    Observable<HttpResult<LivePublishUrlData>> getPublishUrl(@Field("lid") String lid, @Field("cdn") String cdn);

    /**
     * 创建心愿礼物任务
     */
    @POST("gift/createWishGiftTask")
    Observable<HttpResult<EmptyData>> createWishGiftTask(@Body RequestBody c);

    /**
     * 向主播发起连麦请求
     *
     * @param lid        直播id
     * @param invited_uid 受邀用户id
     * @param invited_lid 受邀直播id
     */
    @FormUrlEncoded
    @POST("livemic/invite")
    Observable<HttpResult<LiveLinkInviteInfo>> inviteLinkMic(@Field("inviter_lid") String lid, @Field("invitee_uid") String invited_uid, @Field("invitee_lid") String invited_lid);

    /**
     * 随机连麦邀请
     *
     * @param lid         直播id
     * @param invited_uid 受邀用户id
     * @param invited_lid 受邀直播id
     */
    @FormUrlEncoded
    @POST("livemic/inviteRandom")
    Observable<HttpResult<LiveLinkInviteInfo>> inviteRandomLinkMic(@Field("inviter_lid") String lid, @Field("invitee_uid") String invited_uid, @Field("invitee_lid") String invited_lid);


    /**
     * 取消一对一连麦邀请请求
     */
    @POST("livemic/cancel")
    Observable<HttpResult<EmptyData>> cancelLiveMic();


    /**
     * 同意主播连麦请求
     *
     * @param inviter_uid 邀请人id
     * @return {@link HttpResult<LiveMicAgree>}
     */
    @FormUrlEncoded
    @POST("livemic/agree")
    Observable<HttpResult<LiveMicAgree>> agreeLinkMic(@Field("inviter_uid") String inviter_uid, @Field("inviter_lid") String inviter_lid, @Field("invitee_lid") String invitee_lid, @Field("link_mic_id") String link_mic_id, @Field("mic_type") String mic_type);


    /**
     * 拒绝主播连麦请求
     */
    @POST("livemic/refuse")
    Observable<HttpResult<EmptyData>> refuseLinkMic();

    /**
     * 连麦结束
     *
     * @param linkMicId 连麦id
     */
    @FormUrlEncoded
    @POST("livemic/stop")
    Observable<HttpResult<EmptyData>> stopLinkMic(@Field("link_mic_id") String linkMicId);

    /**
     * 获取用户连麦相关开关
     *
     * @return {@link HttpResult<ALinkAcceptConfig>}
     */
    @POST("anchor/liveLinkSwitch")
    Observable<HttpResult<ALinkAcceptConfig>> getLiveLinkSwitch();

    /**
     * 获取多人连麦配置
     */
    @POST("livemultis/liveMultiConfig")
    Observable<HttpResult<MultisAcceptConfig>> getLiveMultiConfig();

    /**
     * 设置连麦开关
     *
     * @param linkSwitch 开关值
     * @param lid 直播id
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("anchor/linkSwitchSet")
    Observable<HttpResult<EmptyData>> setLinkSwitch(@Field("switch") int linkSwitch, @Field("lid") long lid);

    /**
     * 邀请连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link HttpResult<ALinkInviteResultData>}
     */
    @FormUrlEncoded
    @POST("anchor/inviteLink")
    Observable<HttpResult<ALinkInviteResultData>> inviteAnchorLink(@Field("audiences_id") long audiencesId, @Field("lid") long lid);

    /**
     * 同意连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("anchor/agreeLink")
    Observable<HttpResult<EmptyData>> agreeAnchorLink(@Field("audiences_id") long audiencesId, @Field("lid") long lid);

    /**
     * 拒绝连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link EmptyData}
     */
    @FormUrlEncoded
    @POST("anchor/refuseLink")
    Observable<HttpResult<EmptyData>> refuseAnchorLink(@Field("audiences_id") long audiencesId, @Field("lid") long lid);

    /**
     * 确认拒绝连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("anchor/confirmRefuse")
    Observable<HttpResult<EmptyData>> confirmAnchorRefuse(@Field("audiences_id") long audiencesId, @Field("lid") long lid);

    /**
     * 取消连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("anchor/cancelLink")
    Observable<HttpResult<EmptyData>> cancelAnchorLink(@Field("audiences_id") long audiencesId, @Field("lid") long lid);

    /**
     * 断开连麦
     *
     * @param audiencesId 受邀用户uid
     * @param lid         直播id
     * @return {@link HttpResult<EmptyData>}
     */
    @FormUrlEncoded
    @POST("anchor/stopLink")
    Observable<HttpResult<EmptyData>> stopAnchorLink(@Field("audiences_id") long audiencesId, @Field("lid") long lid, @Field("link_id") String linkId);

    /**
     * 上麦申请列表
     *
     * @param lid 直播id
     * @return {@link HttpResult<ALinkListData>}
     */
    @FormUrlEncoded
    @POST("anchor/applicationAudiences")
    Observable<HttpResult<ALinkListData>> getApplicationAudiences(@Field("next_key") String nextKey, @Field("lid") long lid);

    /**
     * 连麦列表
     *
     * @param lid 直播id
     * @return {@link HttpResult<ALinkListData>}
     */
    @FormUrlEncoded
    @POST("anchor/waitAcceptAudiences")
    Observable<HttpResult<ALinkListData>> getWaitAcceptAudiences(@Field("next_key") String nextKey, @Field("lid") long lid);

    /**
     * 上报用户无法拉流成功
     */
    @FormUrlEncoded
    @POST("anchor/pullStreamFail")
    Observable<HttpResult<EmptyData>> reportAnchorPullStreamFail(@Field("audiences_id") long audiencesId, @Field("lid") long lid, @Field("link_id") String linkId);

    /**
     * 上报用户无法推流成功
     */
    @FormUrlEncoded
    @POST("audiences/pushStreamFail")
    Observable<HttpResult<EmptyData>> reportPushStreamFail(@Field("anchor_id") long anchorId, @Field("lid") long lid, @Field("link_id") String linkId);

    /**
     * 上报用户拉流成功
     */
    @FormUrlEncoded
    @POST("anchor/pullStreamSuccess")
    Observable<HttpResult<EmptyData>> reportPullStreamSuccess(@Field("audiences_id") long audiencesId, @Field("lid") long lid, @Field("link_id") String linkId);

    /**
     * 检查连麦是否被取消
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkCancel")
    Observable<HttpResult<CheckCancel>> checkPkCancel(@FieldMap Map<String, String> maps);

    /**
     * 创建直播
     *
     * @param body 请求体
     * @return {@link LiveCreateInfo}
     */
    @POST("live/create")
    Observable<HttpResult<LiveCreateInfo>> createLive(@Body RequestBody body);


    /**
     * 检查是否被邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkInvite")
    Observable<HttpResult<CheckInvite>> checkPkInvite(@FieldMap Map<String, String> maps);

    /**
     * PK参与邀请主播的数量
     */
    @FormUrlEncoded
    @POST("/livelinkpk/getAnchorNum")
    Observable<HttpResult<LivePkAnchorCount>> getPkAnchorNum(@Field("lid") String lid);

    /**
     * 邀请随机
     */
    @FormUrlEncoded
    @POST("/livelinkpk/inviteRandom")
    Observable<HttpResult<RandomPkUser>> inviteRandomPk(@FieldMap Map<String, String> maps);

    /**
     * 邀请列表
     */
    @FormUrlEncoded
    @POST("/livelinkpk/invitePkList")
    Observable<HttpResult<PkFollowsData>> getInvitePkList(@FieldMap Map<String, String> maps);

    /**
     * pk连麦邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/invite")
    Observable<HttpResult<PkInviteResult>> invitePk(@FieldMap Map<String, String> maps);


    /**
     * pk连麦同意邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/agreeInvite")
    Observable<HttpResult<PkInviteAgree>> agreePkInvite(@FieldMap Map<String, String> maps);

    /**
     * 拒绝连麦邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/refuse")
    Observable<HttpResult<EmptyData>> refusePk(@FieldMap Map<String, String> maps);

    /**
     * 提交直播权限申请
     */
    @FormUrlEncoded
    @POST("/liveauthority/applysubmit")
    Observable<String> submitLiveAuthorityApply(@FieldMap Map<String, String> data);

    /**
     * pk连麦PK参与列表
     */
    @FormUrlEncoded
    @POST("/livelinkpk/participantList")
    Observable<HttpResult<ParticipantData>> getParticipantList(@Field("link_pk_id") String pkId);

    /**
     * 开始多人Pk
     */
    @FormUrlEncoded
    @POST("/livelinkpk/startMultiPk")
    Observable<HttpResult<StartPk>> startMultiPk(@Field("link_pk_id") String pkId);


    /**
     * pk连麦下一个PK对手
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkPkMultiNext")
    Observable<HttpResult<CheckPkMultiNext>> checkMultiPkNext(@Field("link_pk_id") String pkId, @Field("lid") String lid);

    /**
     * 检查多人PK是否开始
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkPkMultiStart")
    Observable<HttpResult<CheckPkMultiStart>> checkMultiPkStart(@Field("link_pk_id") String pkId, @Field("lid") String lid);

    /**
     * 查询正在进行的连麦PK
     */
    @FormUrlEncoded
    @POST("/livelinkpk/linkPkIng")
    Observable<HttpResult<MixPkStatus>> getLinkPkStatus(@Field("lid") String lid);

    /**
     * pk主播再邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/multiInviteAgain")
    Observable<HttpResult<StartPk>> multiPkInviteAgain(@Field("inviter_lid") String lid);

    /**
     * 多人pk结束
     */
    @FormUrlEncoded
    @POST("/livelinkpk/endMulti")
    Observable<HttpResult<EmptyData>> endMultiPk(@FieldMap Map<String, String> maps);

    /**
     * 多人pk邀请列表
     */
    @FormUrlEncoded
    @POST("/livelinkpk/inviteMultiPkList")
    Observable<HttpResult<PkFollowsData>> getInviteMultiPkList(@FieldMap Map<String, String> maps);

    /**
     * pk连麦邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/inviteMulti")
    Observable<HttpResult<PkInviteResult>> inviteMultiPk(@FieldMap Map<String, String> maps);


    /**
     * pk连麦同意邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/agreeMultiPk")
    Observable<HttpResult<PkInviteAgree>> agreeMultiPk(@FieldMap Map<String, String> maps);

    /**
     * pk连麦取消邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/cancelMultiInvite")
    Observable<HttpResult<EmptyData>> cancelMultiPkInvite(@FieldMap Map<String, String> maps);


    /**
     * 拒绝连麦邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/refuseMultiInvite")
    Observable<HttpResult<EmptyData>> refuseMultiPkInvite(@FieldMap Map<String, String> maps);

    /**
     * 多人连麦异常终止上报
     */
    @FormUrlEncoded
    @POST("/livemultis/errorTerminal")
    Observable<HttpResult<EmptyData>> reportMultiErrorTerminal(@Field("channel_id") String channelId);

    /**
     * 结束
     */
    @FormUrlEncoded
    @POST("/livelinkpk/end")
    Observable<HttpResult<EmptyData>> endPk(@FieldMap Map<String, String> maps);

    /**
     * 检查pk是否进行中
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkPkIng")
    Observable<HttpResult<CheckPkIng>> checkPkIng(@Field("lid") String lid);

    /**
     * 检查pk邀请是否有效
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkInvite")
    Observable<HttpResult<PkCheckInvite>> checkPkInviteStatus(@FieldMap Map<String, String> maps);

    /**
     * 检查随机pk邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/checkrandominvite")
    Observable<HttpResult<CheckInvite>> checkRandomPkInvite(@Field("lid") String lid);

    /**
     * 取消pk邀请
     */
    @FormUrlEncoded
    @POST("/livelinkpk/cancel")
    Observable<HttpResult<EmptyData>> cancelPk(@FieldMap Map<String, String> maps);

    /**
     * Pk结果
     */
    @FormUrlEncoded
    @POST("/livelinkpk/result")
    Observable<HttpResult<LivePkResult>> getPkResult(@FieldMap Map<String, String> maps);

    /**
     * 连麦邀请列表
     */
    @FormUrlEncoded
    @POST("livemic/inviteLinkMics")
    Observable<HttpResult<LiveLinkAnchorListData>> getInviteLinkMics(@Field("next_key") String nextKey);

    /**
     * 随机连麦直播间列表
     */
    @FormUrlEncoded
    @POST("livemic/inviteRandomLinkMics")
    Observable<HttpResult<LiveLinkAnchorListData>> inviteRandomLinkMics(@Field("lid") String lid, @Field("next_key") String nextKey);

    /**
     * 设置用户直播开关
     */
    @FormUrlEncoded
    @POST("live/userLiveSwitchSet")
    Observable<HttpResult<EmptyData>> setUserLiveSwitch(@Field("type") @MPType int type, @Field("switch") int nextKey);

    /**
     * 上报用户热门直播使用时长
     */
    @FormUrlEncoded
    @POST("livetask/userHotLiveTime")
    Observable<HttpResult<EmptyData>> reportUserHotLiveTime(@Field("use_time") String time);

    /**
     * Declares an annotation type with no elements and no Retention or Target meta-annotation. By
     * the language default it is therefore kept in the class file but cannot be read through
     * reflection at run time. Its only use is on the type parameter of setUserLiveSwitch, next to
     * Field. Retrofit builds requests from its own annotations, so this one does not alter the
     * request, and the int is sent unchanged as the type form field. Nothing here limits which int
     * values may be passed; any range check has to happen in the caller.
     */
    @interface MPType {}

    /**
     * 设置直播静音
     */
    @FormUrlEncoded
    @POST("/anchor/liveEditMute")
    Observable<HttpResult<EmptyData>> editLiveMute(@FieldMap Map<String, String> params);

    /**
     * 观众端获取直播间连麦中信息
     */
    @FormUrlEncoded
    @POST("audiences/liveRoomLinkMicIng")
    Observable<HttpResult<LiveLinkIngInfo>> getAudienceLiveRoomLinkMicIng(@Field("lid") String lid);

    /**
     * 主播端获取直播间连麦中信息
     */
    @FormUrlEncoded
    @POST("anchor/liveRoomLinkMicIng")
    Observable<HttpResult<LiveLinkIngInfo>> getLiveRoomLinkMicIng(@Field("lid") String lid);

    /**
     * 获取直播间连麦信息
     */
    @FormUrlEncoded
    @POST("audiences/liveLinks")
    Observable<HttpResult<ALinkExistInfo>> getAudienceLiveLinks(@Field("anchor_id") long anchorId, @Field("lid") long lid);

    /**
     * 获取pk道具
     */
    @FormUrlEncoded
    @POST("livepk/livePkProps")
    Observable<HttpResult<PkPropListData>> getLivePkProps(@Field("anchor_id") long anchorId, @Field("channel_id") String channelId);

    /**
     * 获取pk抽奖宝箱规则
     */
    @POST("treasureBox/newlivePkBoxRules")
    Observable<HttpResult<PkTreasureData>> getPkTreasureRules();


    /**
     * 打开Pk抽奖宝箱
     */
    @FormUrlEncoded
    @POST("treasureBox/newOpenBox")
    Observable<HttpResult<PkTreasureData>> openPkTreasureBox(@Field("channel_id") String channel_id, @Field("live_id") String live_id);

    /**
     * 获取Pk抽奖宝箱记录
     */
    @FormUrlEncoded
    @POST("treasureBox/livePkBoxRewards")
    Observable<HttpResult<PkTreasureRecordData>> getPkTreasureRecords(@Field("next_key") String nextKey);

    /**
     * 获取主播惩罚信息
     */
    @FormUrlEncoded
    @POST("livepk/getpunishmentinfo")
    Observable<HttpResult<PunishmentInfo>> getPunishmentInfo(@Field("anchor_uid") String anchorUid);

    /**
     * 获取主播pk任务信息
     */
    @POST("livepk/anchorPkTask")
    Observable<HttpResult<AnchorTaskData>> getAnchorPkTask();

    /**
     * 领取pk任务
     */
    @FormUrlEncoded
    @POST("livepk/receivePkTask")
    Observable<HttpResult<TaskReceiveData>> receivePkTask(@FieldMap Map<String, String> params);

    /**
     * 新增直播提示
     */
    @POST("live/addLiveGuide")
    Observable<HttpResult<EmptyData>> addLiveGuide();

    /**
     * 获取直播间观众列表
     */
    @FormUrlEncoded
    @POST("live/getAudiences")
    Observable<HttpResult<LiveAudiencesData>> getLiveAudiences(@FieldMap Map<String, String> maps);

    /**
     * 游客评论
     */
    @FormUrlEncoded
    @POST("tourists/livecomments")
    Observable<HttpResult<TouristsLiveComments>> getTouristsLiveComments(@FieldMap Map<String, String> maps);

    /**
     * 新增敏感词
     */
    @FormUrlEncoded
    @POST("live/addCommentWords")
    Observable<HttpResult<EmptyData>> addCommentWords(@Field("words") String word);

    /**
     * 直播间获取敏感词列表
     */
    @POST("live/userCommentWords")
    Observable<HttpResult<SensitiveWordListData>> getUserCommentWords();

    /**
     * 删除敏感词列表
     */
    @FormUrlEncoded
    @POST("live/delUserCommentWords")
    Observable<HttpResult<EmptyData>> deleteUserCommentWord(@Field("id") int id);

    /**
     * 直播间获取取直播资格
     */
    @POST("live/checkLiveAccessV2")
    Observable<HttpResult<LivePermissionData>> checkLiveAccess();

    /**
     * 直播间获取分享回调
     */
    @FormUrlEncoded
    @POST("share/liveCallback")
    Observable<HttpResult<LiveShareCallbackData>> getLiveShareCallback(@FieldMap Map<String, String> maps);

    /**
     * 获取当前霸屏任务轮数
     */
    @POST("gift/anchorWishGiftTaskRound")
    Observable<HttpResult<LiveWishCurrentData>> getAnchorWishGiftRound();

    /**
     * 获取当前观众霸屏任务轮数
     */
    @FormUrlEncoded
    @POST("gift/audienceWishGiftTaskRound")
    Observable<HttpResult<LiveWishCurrentData>> getAudienceWishGiftRound(@Field("anchor_id") long anchorId);


    /**
     * 霸屏接口
     */
    @POST("gift/nowWishGiftTasks")
    Observable<HttpResult<LiveWishCurrentData>> getNowWishGiftTasks();

    /**
     * 获取历史霸屏礼物
     */
    @POST("gift/wishGifts")
    Observable<HttpResult<LiveWishGiftListData>> getWishGifts();

    /**
     * 爱心礼物进度
     */
    @FormUrlEncoded
    @POST("star/taskDetail")
    Observable<HttpResult<LiveStarGift>> getStarTaskDetail(@Field("uid") String uid);

    /**
     * 获取直播抽奖广播信息
     */
    @POST("LuckyGift/GetAwardShow")
    Observable<HttpResult<LuckyAwardData>> getLuckyAwardShow();

    /**
     * 获取直播抽奖榜
     */
    @FormUrlEncoded
    @POST("LuckyGift/GetUserLuckyGiftAwardList")
    Observable<HttpResult<LuckyAwardRecord>> getUserLuckyGiftAwardList(@FieldMap Map<String, String> maps);

    /**
     * 发送幸运礼物
     */
    @FormUrlEncoded
    @POST("gift/sendLuckyGift")
    Observable<HttpResult<LiveGift>> sendLuckyGift(@FieldMap Map<String, String> maps);

    /**
     * pk财富榜
     */
    @FormUrlEncoded
    @POST("live/getpkrank")
    Observable<HttpResult<PkRankListData>> getPkRank(@FieldMap Map<String, String> maps);

    /**
     * 发送PK道具
     */
    @FormUrlEncoded
    @POST("/gift/sendPkProp")
    Observable<HttpResult<LiveGift>> sendPkProp(@FieldMap Map<String, String> maps);

    /**
     * 发送涂鸦礼物
     */
    @POST("gift/sendgraffitigift")
    Observable<HttpResult<LiveGift>> sendGraffitiGift(@Body RequestBody c);

    /**
     * 美颜道具获取
     */
    @POST("gift/getBeautyProps")
    Observable<HttpResult<FacePropsData>> getBeautyProps();

    /**
     * 获取金币余额
     */
    @POST("coin/coinRemain")
    Observable<HttpResult<CoinRemainData>> getCoinRemain();

    /**
     * 兑换游戏币
     */
    @FormUrlEncoded
    @POST("/coin/conversionGameCoin")
    Observable<HttpResult<GameCoinData>> convertGameCoin(@Field("coin") String coin);

    /**
     * bs回调上报
     */
    @FormUrlEncoded
    @POST("live/bsCallback")
    Observable<HttpResult<EmptyData>> onBsCallback(@FieldMap Map<String, String> params);


    /**
     * App支付下单
     */
    @FormUrlEncoded
    @POST("/coin/androidPayOrder")
    Observable<HttpResult<PayOrder>> createAndroidPayOrder(@FieldMap Map<String, String> maps);

    /**
     * 折扣礼物
     */
    @POST("gift/discountGiftSpotLook")
    Observable<String> getDiscountGiftSpotLook();

    /**
     * 置顶商品
     */
    @FormUrlEncoded
    @POST("liveec/sticky")
    Observable<HttpResult<EmptyData>> stickyGoods(@Field("lid") String lid, @Field("goods_id") String goods_id);


    /**
     * Posts a caller-built FieldMap to the host-root path /gift/list and decodes the payload as
     * GiftBill. Retrofit fails the request before anything is sent if the map is null or contains
     * a null key or value. This rule holds for every FieldMap method in this interface, so callers
     * must drop absent entries rather than store null. An empty map is accepted and sends an empty
     * form. Entries are encoded in the map's own iteration order.
     */
    @FormUrlEncoded
    @POST("/gift/list")
    Observable<HttpResult<GiftBill>> getGiftBill(@FieldMap Map<String, String> params);


    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body and no form fields. The
     * reply is decoded as PrizeListData, a different model from the LuckPlayData returned by the
     * three gift-list calls below. Code that handles one kind of list therefore cannot be reused
     * unchanged for the other. The path has no leading slash, so it resolves under the base URL's
     * path.
     */
    @POST("rotary/list")
    Observable<HttpResult<PrizeListData>> getRotaryList();


    /**
     * Reads the standard rotary statement with an empty body. getSuperRotaryStatement decodes into
     * the same RotaryStatement type from a different endpoint. Any change to that model therefore
     * affects how both replies are parsed, and both call sites need checking after such a change.
     * Both paths are relative and resolve under the base URL's path.
     */
    @POST("rotary/statement")
    Observable<HttpResult<RotaryStatement>> getRotaryStatement();


    /**
     * This path starts with a slash, so it resolves from the host root. The neighbouring
     * rotary/list and rotary/statement resolve under the base URL's path instead. The two groups
     * reach the same directory only when the base URL has no path of its own. The payload is
     * LuckPlayData, the same model as the super rotary and gashapon gift lists, so all three
     * replies go through one parser.
     */
    @POST("/rotary/giftlistV2")
    Observable<HttpResult<LuckPlayData>> getRotaryGiftList();


    /**
     * Pages through rotary draw records. The form field is named nextkey, without the underscore
     * used by the next_key field in the other paged calls here. If the Java parameter is renamed,
     * the annotation must stay as it is, since only the annotation name reaches the server.
     * Retrofit leaves a Field out of the body when its value is null. Passing null therefore sends
     * an empty form rather than the text null. The path resolves from the host root.
     */
    @FormUrlEncoded
    @POST("/rotary/rotaryRecord")
    Observable<HttpResult<RotaryRecord>> getRotaryRecord(@Field("nextkey") String next_key);

    /**
     * Uses a different endpoint from getRotaryStatement but decodes into the same RotaryStatement
     * type, and it also sends no arguments. The path has no leading slash, so it resolves under
     * the base URL's path, like rotary/statement. Which statement is shown depends only on which
     * of the two methods the caller invokes, since neither request carries a type field.
     */
    @POST("rotary/superRotaryStatement")
    Observable<HttpResult<RotaryStatement>> getSuperRotaryStatement();

    /**
     * This is one of three calls that decode into LuckPlayData, alongside getRotaryGiftList and
     * getGashaponGiftList. This one is relative and resolves under the base URL's path. The other
     * two start with a slash and resolve from the host root, so only this call moves if the base
     * URL's path changes. The request body is empty.
     */
    @POST("rotary/superRotaryGiftlist")
    Observable<HttpResult<LuckPlayData>> getSuperRotaryGiftList();



    /**
     * Fetches the gashapon gift list from a host-root path with an empty body. The reply is
     * decoded as LuckPlayData, so a change to that model affects this list as well as the standard
     * and super rotary gift lists.
     */
    @POST("/rotary/gashaponGiftlist")
    Observable<HttpResult<LuckPlayData>> getGashaponGiftList();



    /**
     * Sends the caller's FieldMap to rotary/send and decodes the reply as SendPrizeResult. Every
     * key and value must be non-null, or the request fails before it is sent. The form field names
     * come entirely from the map keys, so the interface itself does not fix which fields this
     * endpoint receives. The caller building the map must supply them.
     */
    @FormUrlEncoded
    @POST("rotary/send")
    Observable<HttpResult<SendPrizeResult>> sendRotaryPrize(@FieldMap Map<String, String> map);

    /**
     * Starts a standard rotary draw, sending type and lid as form fields. This method and the two
     * that follow share one signature and the LuckGiftsResult reply type, and differ only in path.
     * The variant is therefore chosen by choosing the method, not by any argument. A null type or
     * lid is left out of the form instead of being sent as text.
     */
    @FormUrlEncoded
    @POST("rotary/playv2")
    Observable<HttpResult<LuckGiftsResult>> playRotary(@Field("type") String type, @Field("lid") String lid);

    /**
     * Starts a super rotary draw with the same type and lid form fields as playRotary, decoding
     * into the same LuckGiftsResult. The path is relative, so it resolves under the base URL's
     * path like rotary/playv2.
     */
    @FormUrlEncoded
    @POST("rotary/superRotaryPlay")
    Observable<HttpResult<LuckGiftsResult>> playSuperRotary(@Field("type") String type, @Field("lid") String lid);

    /**
     * Starts a gashapon draw, again sending type and lid and decoding into LuckGiftsResult. The
     * path is relative, even though the matching gashapon gift list uses a host-root path. The
     * list call and this play call can therefore land under different prefixes when the base URL
     * has a path.
     */
    @FormUrlEncoded
    @POST("rotary/gashaponPlay")
    Observable<HttpResult<LuckGiftsResult>> playGashapon(@Field("type") String type, @Field("lid") String lid);

    /**
     * 商品上架
     */
    @FormUrlEncoded
    @POST("liveec/onSale")
    Observable<HttpResult<EmptyData>> onSaleGoods(@Field("lid") String lid, @Field("goods_id") String goods_id, @Field("sell_id") String sell_id);

    /**
     * 打开小车
     */
    @FormUrlEncoded
    @POST("liveec/openCart")
    Observable<HttpResult<EmptyData>> openCart(@Field("lid") String lid);

    /**
     * 关闭小车
     */
    @FormUrlEncoded
    @POST("liveec/closeCart")
    Observable<HttpResult<EmptyData>> closeCart(@Field("lid") String lid);

    /**
     * 商品下架
     */
    @FormUrlEncoded
    @POST("liveec/offSale")
    Observable<HttpResult<EmptyData>> offSaleGoods(@Field("lid") String lid, @Field("goods_id") String goods_id);

    /**
     * 获取商品列表 主播
     */
    @FormUrlEncoded
    @POST("liveec/shoplist")
    Observable<HttpResult<LiveSaleData>> getShopList(@Field("lid") String lid);

    /**
     * 获取商品列表 观众
     */
    @FormUrlEncoded
    @POST("liveec/waitlist")
    Observable<HttpResult<LiveSaleData>> getWaitList(@Field("lid") String lid);

    /**
     * 获取店铺商品列表
     */
    @FormUrlEncoded
    @POST("liveec/storeGoodsList")
    Observable<HttpResult<BazaarListData>> getStoreGoodsList(@Field("lid") String lid, @Field("nextkey") String next_key);

    /**
     * 提醒卖家
     */
    @FormUrlEncoded
    @POST("liveec/remindSell")
    Observable<HttpResult<EmptyData>> remindSell(@Field("lid") String lid, @Field("goods_id") String goods_id);


    /**
     * 加入待售列表
     */
    @FormUrlEncoded
    @POST("liveec/addToWaitList")
    Observable<HttpResult<EmptyData>> addToWaitList(@Field("lid") String lid, @Field("goods_id") String goods_id);


    /**
     * 创建直播付费门票订单
     */
    @FormUrlEncoded
    @POST("payliveticket/buy")
    Observable<HttpResult<PayLiveTicketData>> buyLiveTicket(@FieldMap Map<String, String> map);

    /**
     * 获取满火任务信息
     */
    @FormUrlEncoded
    @POST("livetask/getFullFireTaskInfo")
    Observable<HttpResult<FullFireTaskInfo>> getFullFireTaskInfo(@Field("uid") String uid);

    /**
     * 获取直播状态
     */
    @FormUrlEncoded
    @POST("live/status")
    Observable<HttpResult<LiveStatus>> getLiveStatus(@Field("lid") String lid);

    /**
     * 获取直播类型信息
     */
    @FormUrlEncoded
    @POST("/live/livetypeinfo")
    Observable<HttpResult<LiveTypeInfoData>> getLiveTypeInfo(@Field("lid") String lid);

    /**
     * 获取直播信息
     */
    @FormUrlEncoded
    @POST("live/info")
    Observable<HttpResult<Live.Pojo>> getLiveInfo(@Field("lid") String lid);

    /**
     * 随机获取正在直播的直播间
     */
    @POST("live/randLivingRoom")
    Observable<HttpResult<RandomLivingRoomData>> getRandomLivingRoom();

    /**
     * Fetches the VIP gift list with no arguments and an empty body, and decodes the reply as
     * GiftsVipListInfo. The path is relative, so it resolves under the base URL's path, like the
     * other gift/ calls that have no leading slash.
     */
    @POST("gift/getvipgift")
    Observable<HttpResult<GiftsVipListInfo>> getVipGiftList();

    /**
     * 观众申请连麦
     */
    @FormUrlEncoded
    @POST("audiences/inviteLink")
    Observable<HttpResult<ALinkApplyResult>> inviteAudienceLink(@Field("anchor_id") long uid, @Field("lid") long lid);

    /**
     * 观众开始连麦
     */
    @FormUrlEncoded
    @POST("audiences/startLink")
    Observable<HttpResult<ALinkPublishResult>> startAudienceLink(@Field("anchor_id") long anchorId,
                                                                 @Field("lid") long lid,
                                                                 @Field("link_id") String linkId);

    /**
     * 取消连麦
     */
    @FormUrlEncoded
    @POST("audiences/cancelLink")
    Observable<HttpResult<EmptyData>> cancelAudienceLink(@Field("anchor_id") long anchorId, @Field("lid") long lid);

    /**
     * 拒绝连麦
     */
    @FormUrlEncoded
    @POST("audiences/refuseLink")
    Observable<HttpResult<EmptyData>> refuseAudienceLink(@Field("anchor_id") long anchorId, @Field("lid") long lid);

    /**
     * 确认拒绝连麦
     */
    @FormUrlEncoded
    @POST("audiences/confirmRefuse")
    Observable<HttpResult<EmptyData>> confirmAudienceRefuse(@Field("anchor_id") long anchorId, @Field("lid") long lid);

    /**
     * 中断连麦
     */
    @FormUrlEncoded
    @POST("/audiences/stopLink")
    Observable<HttpResult<EmptyData>> stopAudienceLink(@Field("anchor_id") long anchorId,
                                                       @Field("lid") long lid,
                                                       @Field("link_id") String linkId);

    /**
     * 观众创建连麦
     */
    @FormUrlEncoded
    @POST("audiences/createLink")
    Observable<HttpResult<ALinkAudienceItem>> createAudienceLink(@Field("anchor_id") long anchorId, @Field("lid") long lid);
}
