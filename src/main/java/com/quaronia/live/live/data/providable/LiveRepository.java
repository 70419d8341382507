/*
 * Wraps the LiveApi service as Rx Observables for the live-streaming screens. Most methods build
 * request data (a string map, a JSON body or plain arguments), call one LiveApi endpoint and
 * usually compose RxTransformers.applySchedulers() before handing the stream to the caller, who
 * subscribes. A few chains do work on RxSchedulers.io() before delivery: gift responses get the
 * current user's identity copied in, coin balances are written to PreferenceUtils, and audience
 * responses become a user list. Report-style methods and the resource loaders subscribe on their
 * own and handle the result internally or not at all. Callers share one instance from
 * getInstance(), whose liveApi is created once through ServiceLocator when that instance is built.
 */
package com.quaronia.live.live.data.providable;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.FacePropsData;
import com.quaronia.live.data.enumerable.LiveListData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.data.enumerable.TaskReceiveData;
import com.quaronia.live.data.enumerable.User;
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
import com.quaronia.live.live.data.LiveUser;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.RxSchedulers;
import unnamed.GiftResourceManager;
import unnamed.LiveResourceManager;
import unnamed.PayType;
import unnamed.PreferenceUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import unnamed.RxTransformers;
import unnamed.ServiceLocator;
import unnamed.UserManager;

/**
 * Apart from the singleton fields, no request data is kept between calls: every method that sends
 * parameters builds a fresh map or body per call, so calls from different screens never share
 * parameter objects.
 */
public class LiveRepository {
    /**
     * Volatile so double-checked locking in getInstance() publishes the fully constructed
     * repository; without it, another thread could see a non-null reference before the
     * constructor's field initialisers have finished.
     */
    public static volatile LiveRepository instance = null;
    /**
     * Initialised when the singleton is constructed, so one LiveApi object created by
     * ServiceLocator serves every request made through this repository.
     */
    public final LiveApi liveApi = ServiceLocator.getInstance().create(LiveApi.class);
    /** Whether the current user is the anchor of the live this repository serves; set by the anchor screen. */
    public volatile boolean anchorMode = false;

    /**
     * Plain write to the volatile flag; any thread reading anchorMode afterwards sees the new
     * value without extra locking.
     */
    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    /**
     * The outer null check skips the lock on every call once the instance exists. The inner check,
     * made while holding the class lock, stops two threads that both saw null from each building a
     * repository.
     */
    public static LiveRepository getInstance() {
        if (instance == null) {
            synchronized (LiveRepository.class) {
                if (instance == null) {
                    instance = new LiveRepository();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<LiveTypeInfoData>> getLiveTypeInfo(String uid) {
        // Passes uid unchanged; the HttpResult wrapper is returned so callers check isSuccess()
        // themselves.
        return liveApi.getLiveTypeInfo(uid).compose(RxTransformers.applySchedulers());
    }

    public void reportLiveStart() {
        // Fire-and-forget: it subscribes without callbacks, so the response is discarded and
        // nothing is returned to the caller.
        liveApi.addLiveGuide().compose(RxTransformers.applySchedulers()).subscribe();
    }

    /**
     * Takes no arguments; the server picks which VIP gifts to list.
     */
    public Observable<HttpResult<GiftsVipListInfo>> getGiftsVipList() {
        return liveApi.getVipGiftList().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> setLiveGiftStatus(boolean open, long liveId) {
        // The boolean is sent as an int flag: true becomes 1 and false becomes 0, alongside the
        // live id.
        return liveApi.setLinkSwitch(open ? 1 : 0, liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveStatus>> getLiveStatus(long id) {
        // The numeric id is sent as its decimal string, e.g. 1024L becomes "1024".
        return liveApi.getLiveStatus(String.valueOf(id)).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<Live.Pojo>> getLivePublish(String uid) {
        // Requests getLiveInfo for the given uid and returns the server's Live.Pojo unchanged.
        return liveApi.getLiveInfo(uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveCreateInfo>> createLive(@NonNull JSONObject body) {
        // The JSON object is serialised with toString() at call time, so later edits to body do
        // not change this request.
        RequestBody requestBody = RequestBody.create(AppContext.JSON_MEDIA_TYPE, body.toString());
        return liveApi.createLive(requestBody).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLiveFlag(String liveId, String live_url) {
        // Both strings go to stickyGoods unchanged and in the same order.
        return liveApi.stickyGoods(liveId, live_url).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PayLiveTicketData>> getPayLiveTicket(String getType, String uid, String liveId) {
        // Three keys fill the map: getType under "type", uid under "status" and liveId under
        // "activity_id".
        HashMap<String, String> params = new HashMap<>(3);
        params.put("type", getType);
        params.put("status", uid);
        params.put("activity_id", liveId);
        // No scheduler transform is applied here, so the observable runs on whatever threads the
        // subscriber arranges.
        return liveApi.buyLiveTicket(params);
    }

    public Observable<HttpResult<LiveGift>> sendGift(@NonNull JSONObject body) {
        // The media type is parsed from a literal string here rather than taken from
        // AppContext.JSON_MEDIA_TYPE; the body is the JSON text of the object at call time.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        // Returned without applySchedulers and without filling in sender details, unlike
        // sendGiftWithParams.
        return liveApi.sendGraffitiGift(requestBody);
    }

    public Observable<HttpResult<LiveGift>> sendGiftWithParams(Map<String, String> params, long liveId) {
        // subscribeOn(io) sits nearest the source, so the request and the doOnNext mutation run on
        // RxSchedulers.io(). doOnNext edits the LiveGift in place before the result moves
        // downstream, and an exception thrown there turns into onError.
        return liveApi.sendLiveGift(params)
                .subscribeOn(RxSchedulers.io())
                .doOnNext(result -> applyGiftSender(liveId, result))
                .compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveGift>> sendGiftToReceiver(String receiverUid, String liveId, String giftId, String uniqueId) {
        // Four string entries are sent as given, and the call goes to sendLuckyGift.
        Map<String, String> params = new HashMap<>(4);
        params.put("receiver_uid", receiverUid);
        params.put("live_id", liveId);
        params.put("gift_id", giftId);
        params.put("unique_id", uniqueId);
        return liveApi.sendLuckyGift(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveGift>> sendClickGroupGift(long liveId, long receiverUid, long giftId, long clickGroup) {
        // The map grows past its initial capacity of 2 to hold five entries; numeric ids become
        // decimal strings.
        Map<String, String> params = new HashMap<>(2);
        params.put("receiver_uid", String.valueOf(receiverUid));
        params.put("live_id", String.valueOf(liveId));
        params.put("gift_id", String.valueOf(giftId));
        // unique_id is the wall-clock time in milliseconds at the moment this method runs, not
        // when the request is sent.
        params.put("unique_id", String.valueOf(System.currentTimeMillis()));
        params.put("click_group", String.valueOf(clickGroup));
        // Goes to sendPkProp; map(fillGiftSender) returns the same mutated result object, so
        // subscribers receive the gift with the current user filled in.
        return liveApi.sendPkProp(params)
                .subscribeOn(RxSchedulers.io())
                .map(result -> fillGiftSender(liveId, result))
                .compose(RxTransformers.applySchedulers());
    }

    // Marks the returned gift as sent by the current user in the given live.
    public static void applyGiftSender(long liveId, HttpResult<LiveGift> result) throws Exception {
        // Only a successful result that carries data is changed; a failed or empty result passes
        // through untouched. A null current user would throw a NullPointerException, which
        // doOnNext turns into onError.
        if (result.isSuccess() && result.getData() != null) {
            LiveGift gift = result.getData();
            User currentUser = Me.getCurrentUser();
            // lid comes from the caller's liveId argument, overwriting whatever the server put
            // there.
            gift.lid = liveId;
            gift.userAvatar = currentUser.avatar;
            gift.userName = currentUser.name;
            gift.uid = currentUser.uid;
            gift.isVerified = currentUser.getVerified();
            // hasShown is reset to false for each successful response, whatever value the server
            // sent.
            gift.hasShown = false;
        }
    }

    /**
     * Same field filling as applyGiftSender, but it returns the result so it can be used in map().
     */
    public static HttpResult<LiveGift> fillGiftSender(long liveId, HttpResult<LiveGift> result) throws Exception {
        // Same guard as applyGiftSender: the gift is mutated in place only when isSuccess() is
        // true and data is non-null.
        if (result.isSuccess() && result.getData() != null) {
            LiveGift gift = result.getData();
            User currentUser = Me.getCurrentUser();
            gift.lid = liveId;
            gift.userAvatar = currentUser.avatar;
            gift.userName = currentUser.name;
            gift.uid = currentUser.uid;
            gift.isVerified = currentUser.getVerified();
            gift.hasShown = false;
        }
        // The same object is returned on every path, so a failed result still reaches subscribers
        // with its error code rather than being dropped.
        return result;
    }

    public Observable<HttpResult<EmptyData>> deleteLiveUser(long liveId, long uid) {
        // Maps onto refuseAnchorLink with liveId and uid in the same order.
        return liveApi.refuseAnchorLink(liveId, uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> deleteLinkUser(long anchorId, long otherUid) {
        // Maps onto cancelAudienceLink with anchorId first and otherUid second.
        return liveApi.cancelAudienceLink(anchorId, otherUid).compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<CheckCancel>> checkLinkCancel(@NonNull String mid, @NonNull String otherUid) {
        // Sends link_pk_id and other_uid to checkPkCancel; the result is returned without a
        // scheduler transform.
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", mid);
        params.put("other_uid", otherUid);
        return liveApi.checkPkCancel(params);
    }

    public Observable<HttpResult<CheckInvite>> checkPkInvite(@NonNull String mid, @NonNull String otherUid, boolean inviteAgain) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", mid);
        params.put("other_uid", otherUid);
        // inviteAgain is encoded as text: true becomes "yes" and false becomes "no".
        params.put("invite_again", inviteAgain ? "yes" : "no");
        return liveApi.checkPkInvite(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkCheckInvite>> checkPkMultiInvite(@NonNull String mid, @NonNull String otherUid) {
        // Same two keys as checkLinkCancel, but the request goes to checkPkInviteStatus and the
        // result type is PkCheckInvite.
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", mid);
        params.put("other_uid", otherUid);
        return liveApi.checkPkInviteStatus(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<CheckPkMultiNext>> checkPkMultiNext(String mid, String otherUid) {
        // Both ids go through positionally to checkMultiPkNext.
        return liveApi.checkMultiPkNext(mid, otherUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<CheckPkMultiStart>> checkPkMultiStart(String mid, String otherUid) {
        // Both ids go through positionally to checkMultiPkStart.
        return liveApi.checkMultiPkStart(mid, otherUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> cancelLinkInviteByUid(String inviteUid) {
        // Calls the same stopLinkMic endpoint as stopLinkMic(String) below, with the uid as its
        // only argument.
        return liveApi.stopLinkMic(inviteUid).compose(RxTransformers.applySchedulers());
    }

    /** Opens the room's shopping cart, so goods can be sold in the live. */
    public Observable<HttpResult<EmptyData>> openShop(String liveId) {
        // Passes liveId straight to openCart.
        return liveApi.openCart(liveId).compose(RxTransformers.applySchedulers());
    }

    /** Closes the room's shopping cart; every item goes off sale. */
    public Observable<HttpResult<EmptyData>> closeShop(String liveId) {
        // Passes liveId straight to closeCart.
        return liveApi.closeCart(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> cancelPkInviteByKey(String mid) {
        // Sends only link_pk_id; cancelLinkInvite(String, String) calls the same cancelPk endpoint
        // with invitee_uid added.
        final Map<String, String> params = new HashMap<>(1);
        params.put("link_pk_id", mid);
        return liveApi.cancelPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> setLinkFlag(long anchorUid, long otherUid, String mid) {
        // Arguments go to stopAnchorLink in the same order.
        return liveApi.stopAnchorLink(anchorUid, otherUid, mid).compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<CoinRemainData>> getCoinRemain() {
        // subscribeOn(io) is nearest the source, so the request and the preference write in
        // saveCoinRemainBalance run on RxSchedulers.io().
        return liveApi.getCoinRemain()
                .subscribeOn(RxSchedulers.io())
                .map(LiveRepository::saveCoinRemainBalance)
                .compose(RxTransformers.applySchedulers());
    }

    public static HttpResult<CoinRemainData> saveCoinRemainBalance(HttpResult<CoinRemainData> resultRes) throws Exception {
        // The balance is stored only when the response succeeded and carries data; otherwise the
        // stored value is left as it was.
        if (resultRes.isSuccess() && resultRes.getData() != null) {
            // saveGameCoinBalance writes to the same key, so whichever response is processed last
            // decides the stored balance.
            PreferenceUtils.put("nice_coin_balance", resultRes.getData().coin);
        }
        return resultRes;
    }

    public Observable<HttpResult<GameCoinData>> getGameCoin(@NonNull String activityId) {
        // Same shape as getCoinRemain: the balance returned by convertGameCoin is saved on the io
        // thread before delivery.
        return liveApi.convertGameCoin(activityId)
                .subscribeOn(RxSchedulers.io())
                .map(LiveRepository::saveGameCoinBalance)
                .compose(RxTransformers.applySchedulers());
    }

    public static HttpResult<GameCoinData> saveGameCoinBalance(HttpResult<GameCoinData> resultRes) throws Exception {
        // On success with data, the coin value overwrites "nice_coin_balance"; failed results are
        // returned unchanged.
        if (resultRes.isSuccess() && resultRes.getData() != null) {
            PreferenceUtils.put("nice_coin_balance", resultRes.getData().coin);
        }
        return resultRes;
    }

    public Observable<HttpResult<EmptyData>> deleteGifts(List<String> ids) {
        // Builds a body of the form {"gifts_id":[...]}, e.g. ids ["3","7"] produce
        // {"gifts_id":["3","7"]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray(ids);
        try {
            jsonObject.put("gifts_id", jsonArray);
        } catch (JSONException e) {
            // If put throws, only the stack trace is printed and the request still goes out with
            // the object as it stands, without gifts_id.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(AppContext.JSON_MEDIA_TYPE, json);
        // The JSON body is posted to createWishGiftTask.
        return liveApi.createWishGiftTask(body).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PrizeListData>> getPrizeList() {
        // Fetches the rotary prize list with no arguments.
        return liveApi.getRotaryList().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<SendPrizeResult>> sendPrize(Map<String, String> param) {
        // Returned without a scheduler transform; the map is passed through as given.
        return liveApi.sendRotaryPrize(param);
    }

    public Observable<HttpResult<LuckPlayData>> getLuckPlayList() {
        // Rotary gift list; getLuckPlay and getLuckPlayInfo fetch the super-rotary and gashapon
        // lists into the same LuckPlayData type.
        return liveApi.getRotaryGiftList().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckGiftsResult>> getLuckGifts(String uid, String liveId) {
        // uid and liveId go to playSuperRotary in that order.
        return liveApi.playSuperRotary(uid, liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckGiftsResult>> getLuckGiftsByType(String status, String uid) {
        // status and uid go to playGashapon in that order.
        return liveApi.playGashapon(status, uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckyAwardData>> getLuckyAward() {
        return liveApi.getLuckyAwardShow().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ActivityCenterData>> getActivityCenter() {
        return liveApi.getActivityCenter().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckyAwardRecord>> getLuckyAwardRecords(String uid, String lastId) {
        // Paging: the caller passes the last id it received, and an empty value means the first
        // page.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", uid);
        // A null or empty lastId becomes "0", so nextkey is always sent; e.g. null gives
        // nextkey=0, while "58" is sent as is.
        if (TextUtils.isEmpty(lastId)) {
            lastId = "0";
        }
        params.put("nextkey", lastId);
        return liveApi.getUserLuckyGiftAwardList(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckPlayData>> getLuckPlay() {
        // Returned without a scheduler transform, unlike the rotary and gashapon list methods.
        return liveApi.getSuperRotaryGiftList();
    }

    public Observable<HttpResult<AnchorVer>> getAnchorVer(String uid) {
        // Sends uid to checkAnchorVersion.
        return liveApi.checkAnchorVersion(uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<StartPk>> getStartPk(String uid) {
        // Sends uid to startMultiPk and returns StartPk data.
        return liveApi.startMultiPk(uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<CheckPkIng>> checkPkIng(@NonNull String liveId) {
        // No scheduler transform; the liveId is passed as is.
        return liveApi.checkPkIng(liveId);
    }

    public Observable<HttpResult<LiveWishCurrentData>> getLiveWishCurrent(long liveId) {
        // The long liveId is passed as is to the audience-side wish round request;
        // getLiveWishCurrentInfo fetches the anchor-side round.
        return liveApi.getAudienceWishGiftRound(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveWishGiftListData>> getLiveWishGiftList() {
        return liveApi.getWishGifts().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<RotaryStatement>> getRotaryStatement() {
        // The rotary statement and getRotaryStatementNext's super-rotary statement both return
        // RotaryStatement and skip the scheduler transform.
        return liveApi.getRotaryStatement();
    }

    public Observable<HttpResult<RotaryStatement>> getRotaryStatementNext() {
        return liveApi.getSuperRotaryStatement();
    }

    public Observable<HttpResult<LiveSaleData>> getLiveSaleByKey(String key) {
        // key goes to getWaitList; getLiveSale fetches the shop list by uid into the same
        // LiveSaleData type.
        return liveApi.getWaitList(key).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveSaleData>> getLiveSale(String uid) {
        return liveApi.getShopList(uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLiveSwitch(String uid, String show) {
        // uid and show go to remindSell unchanged.
        return liveApi.remindSell(uid, show).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<FacePropsData>> getFaceProps() {
        // Fetches the beauty props list as FacePropsData.
        return liveApi.getBeautyProps().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LivePermissionData>> getLivePermission() {
        // Calls checkLiveAccess with no arguments.
        return liveApi.checkLiveAccess().compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<BazaarListData>> getBazaarList(String uid, String cmd) {
        // uid and cmd go to getStoreGoodsList positionally.
        return liveApi.getStoreGoodsList(uid, cmd).compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<EmptyData>> submitAnchorReport(String params) {
        // The string is sent as a single argument to addCommentWords.
        return liveApi.addCommentWords(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> requestPkTreasure(String liveId) {
        // Calls reportUserHotLiveTime with the live id.
        return liveApi.reportUserHotLiveTime(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkTreasureData>> getPkTreasure(boolean isRequestRule, String mid, String boxId) {
        // True requests the rules and ignores mid and boxId; false opens the box identified by mid
        // and boxId. Both branches apply the same scheduler transform.
        return isRequestRule ? liveApi.getPkTreasureRules().compose(RxTransformers.applySchedulers()) : liveApi.openPkTreasureBox(mid, boxId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkTreasureRecordData>> getPkTreasureRecords(String mid) {
        // Fetches the treasure record list for the given mid.
        return liveApi.getPkTreasureRecords(mid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<CheckInvite>> checkInvite(String mid) {
        // Uses the random-PK invite check endpoint, unlike checkPkInvite.
        return liveApi.checkRandomPkInvite(mid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<SensitiveWordListData>> getSensitiveWords() {
        // Calls getUserCommentWords with no arguments.
        return liveApi.getUserCommentWords().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<MultisAcceptConfig>> getMultisAcceptConfig() {
        // Calls getLiveMultiConfig with no arguments.
        return liveApi.getLiveMultiConfig().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updatePkState(String mid, String lid) {
        // mid and lid go to offSaleGoods in that order.
        return liveApi.offSaleGoods(mid, lid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updatePkType(@NonNull String mid, @NonNull String match_type) {
        // Sends link_pk_id and pk_type to endMultiPk.
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", mid);
        params.put("pk_type", match_type);
        return liveApi.endMultiPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LivePkAnchorCount>> getPkAnchorCount(@NonNull String liveId) {
        // Sends liveId to getPkAnchorNum.
        return liveApi.getPkAnchorNum(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLinkPk(long liveId, long anchorUid) {
        // liveId and anchorUid go to confirmAnchorRefuse in that order.
        return liveApi.confirmAnchorRefuse(liveId, anchorUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLinkAudience(String list, String anchorUid, String otherAnchorUid) {
        // Three strings go to onSaleGoods positionally.
        return liveApi.onSaleGoods(list, anchorUid, otherAnchorUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> addLiveAudience(long liveId, long uid, String inviteKey) {
        // The arguments map in order onto reportAnchorPullStreamFail.
        return liveApi.reportAnchorPullStreamFail(liveId, uid, inviteKey).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<StartPk>> getStartPkInfo(String liveId) {
        // Sends liveId to multiPkInviteAgain and returns StartPk data.
        return liveApi.multiPkInviteAgain(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkAcceptConfig>> getLinkStatusConfig() {
        // Calls getLiveLinkSwitch with no arguments.
        return liveApi.getLiveLinkSwitch().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> setMpType(@LiveApi.MPType int type, boolean open) {
        // type must be one of the values allowed by the LiveApi.MPType annotation; open is sent as
        // 1 or 0.
        return liveApi.setUserLiveSwitch(type, open ? 1 : 0).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> endLiveRequest() {
        // Calls refuseLinkMic with no arguments.
        return liveApi.refuseLinkMic().compose(RxTransformers.applySchedulers());
    }

    public Observable<String> getRawString(String url) {
        // Returns the raw response string without an HttpResult wrapper or scheduler transform;
        // url is the only argument.
        return liveApi.deleteReplay(url);
    }

    public Observable<HttpResult<EmptyData>> setLinkSwitch(@NonNull String mid, @NonNull String match_type, boolean open) {
        // Keys: lid from mid, link_id from match_type, and switch as "yes" or "no".
        // sendLiveComment posts to the same editLiveMute endpoint with other keys.
        final Map<String, String> params = new HashMap<>(3);
        params.put("lid", mid);
        params.put("link_id", match_type);
        params.put("switch", open ? "yes" : "no");
        return liveApi.editLiveMute(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkInviteResultData>> getALinkInviteResult(long otherUid, long liveId) {
        // otherUid and liveId go to inviteAnchorLink in that order.
        return liveApi.inviteAnchorLink(otherUid, liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveShareCallbackData>> shareLiveCallback(String platform, String title, String content, String entry) {
        // Arguments fill keys positionally: platform goes under "lid", title under "platform" and
        // content under "type".
        final Map<String, String> params = new HashMap<>(4);
        params.put("lid", platform);
        params.put("platform", title);
        params.put("type", content);
        // activity_id is added only for a non-empty entry, so a null or "" entry leaves just three
        // keys.
        if (!TextUtils.isEmpty(entry)) {
            params.put("activity_id", entry);
        }
        // Returned without a scheduler transform.
        return liveApi.getLiveShareCallback(params);
    }


    public Observable<HttpResult<EmptyData>> updatePkPart(@NonNull String mid, @NonNull String lid, @NonNull String gameType, String pkType) {
        // Keys: link_pk_id from mid, type from lid, part from gameType and source from pkType,
        // which may be null.
        final Map<String, String> params = new HashMap<>(4);
        params.put("link_pk_id", mid);
        params.put("type", lid);
        params.put("part", gameType);
        params.put("source", pkType);
        return liveApi.endPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> setPkPart(String mid, String pkType, String lid) {
        // Keys: link_pk_id from mid, part from pkType and type from lid; the request goes to
        // refusePk.
        final Map<String, String> params = new HashMap<>(3);
        params.put("link_pk_id", mid);
        params.put("part", pkType);
        params.put("type", lid);
        return liveApi.refusePk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLinkRecord(long liveId, long anchorUid, String ruid) {
        // The three arguments go to reportPullStreamSuccess in order.
        return liveApi.reportPullStreamSuccess(liveId, anchorUid, ruid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> deleteLinkRecord(long liveId, long anchorUid) {
        // liveId and anchorUid go to refuseAudienceLink.
        return liveApi.refuseAudienceLink(liveId, anchorUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> stopLinkMic(String aid) {
        // Same endpoint as cancelLinkInviteByUid.
        return liveApi.stopLinkMic(aid).compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<LivePkResult>> getPkResult(@NonNull String uid, @NonNull String mid) {
        // Sends anchor_uid and link_pk_id to getPkResult.
        final Map<String, String> params = new HashMap<>(2);
        params.put("anchor_uid", uid);
        params.put("link_pk_id", mid);
        return liveApi.getPkResult(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkAnchorListData>> getLinkAnchorList(String batchId) {
        // batchId goes to getInviteLinkMics; getLinkAnchors uses the random variant.
        return liveApi.getInviteLinkMics(batchId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkAnchorListData>> getLinkAnchors(String live_link_pk_id, String anchor_uids) {
        // Both strings go to inviteRandomLinkMics in order.
        return liveApi.inviteRandomLinkMics(live_link_pk_id, anchor_uids).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkInviteResult>> inviteMultiPkUser(@NonNull String inviterLid, @NonNull String inviteeUid, @NonNull String inviteeLid, @NonNull String linkPkId) {
        // The four ids are sent as given, with pk_type fixed to "multi" and game_type to "normal".
        final Map<String, String> params = new HashMap<>(4);
        params.put("inviter_lid", inviterLid);
        params.put("invitee_uid", inviteeUid);
        params.put("invitee_lid", inviteeLid);
        params.put("link_pk_id", linkPkId);
        params.put("pk_type", "multi");
        params.put("game_type", "normal");
        return liveApi.inviteMultiPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> sendMultiPkInvite(@NonNull String link_pk_id, @NonNull String inviter_lid, long anchorUid, long otherAnchorUid, long inviter_uid) {
        // Keys are filled positionally: inviter_lid gets anchorUid, inviter_uid gets
        // otherAnchorUid, invitee_lid gets the inviter_uid argument, and type gets the inviter_lid
        // argument.
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", link_pk_id);
        params.put("pk_type", "multi");
        params.put("inviter_lid", String.valueOf(anchorUid));
        params.put("inviter_uid", String.valueOf(otherAnchorUid));
        params.put("invitee_lid", String.valueOf(inviter_uid));
        params.put("type", inviter_lid);
        return liveApi.refuseMultiPkInvite(params).compose(RxTransformers.applySchedulers());
    }


    /**
     * Answers a multi PK invite; action is the reply type ("agree" or "refuse") sent with it.
     */
    public Observable<HttpResult<EmptyData>> replyPkMultiInvite(@NonNull String linkPkId, @NonNull String action, long inviterUid, long inviterLid, long inviteeUid) {
        // All three long ids are sent as decimal strings; pk_type is fixed to "multi", and the
        // same refuseMultiPkInvite endpoint as sendMultiPkInvite carries both answers.
        final Map<String, String> params = new HashMap<>(6);
        params.put("link_pk_id", linkPkId);
        params.put("pk_type", "multi");
        params.put("type", action);
        params.put("inviter_uid", String.valueOf(inviterUid));
        params.put("inviter_lid", String.valueOf(inviterLid));
        params.put("invitee_uid", String.valueOf(inviteeUid));
        return liveApi.refuseMultiPkInvite(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<MixPkStatus>> getMixPkStatus(@NonNull String liveId) {
        // Returned without a scheduler transform.
        return liveApi.getLinkPkStatus(liveId);
    }

    public Observable<HttpResult<PkInviteResult>> invitePkUser(@NonNull String inviterLid, @NonNull String inviteeUid, @NonNull String inviteeLid, @NonNull String linkPkId, boolean inviteAgain) {
        // pk_type carries the linkPkId argument and game_type is fixed to "normal"; invite_again
        // is "yes" or "no".
        final Map<String, String> params = new HashMap<>(4);
        params.put("inviter_lid", inviterLid);
        params.put("invitee_uid", inviteeUid);
        params.put("invitee_lid", inviteeLid);
        params.put("invite_again", inviteAgain ? "yes" : "no");
        params.put("pk_type", linkPkId);
        params.put("game_type", "normal");
        return liveApi.invitePk(params).compose(RxTransformers.applySchedulers());
    }


    public Observable<HttpResult<PkInviteAgree>> inviteMultiPkWithType(long inviterUid, long inviterLid, long inviteeLid, @NonNull String matchType, @NonNull String gameType, boolean inviteAgain) {
        // link_pk_id is taken from matchType and pk_type from gameType, while game_type is always
        // "normal"; the request goes to agreePkInvite.
        final Map<String, String> params = new HashMap<>(7);
        params.put("inviter_uid", String.valueOf(inviterUid));
        params.put("inviter_lid", String.valueOf(inviterLid));
        params.put("invitee_lid", String.valueOf(inviteeLid));
        params.put("link_pk_id", matchType);
        params.put("pk_type", gameType);
        params.put("invite_again", inviteAgain ? "yes" : "no");
        params.put("game_type", "normal");
        return liveApi.agreePkInvite(params).compose(RxTransformers.applySchedulers());
    }

    public void reportLiveLinkStatus(long liveId, long otherUid, @Nullable String linkId) {
        // Nothing is sent when liveId is 0 or negative or the user is logged out, so the method is
        // a no-op before a live exists.
        if (liveId > 0 && !UserManager.isLoggedOut()) {
            final Map<String, String> params = new HashMap<>(3);
            params.put("lid", String.valueOf(liveId));
            // Optional keys are left out rather than sent empty; e.g. (88, 0, null) sends only
            // lid=88.
            if (otherUid > 0) {
                params.put("anchor_id", String.valueOf(otherUid));
            }
            if (!TextUtils.isEmpty(linkId)) {
                params.put("link_id", linkId);
            }
            // Fire-and-forget subscribe; the caller gets no result or error.
            liveApi.onBsCallback(params).compose(RxTransformers.applySchedulers()).subscribe();
        }
    }

    public Observable<HttpResult<EmptyData>> invitePkLink(@NonNull String type, @NonNull String inviterLids, boolean inviteAgain, long inviterUid, long inviteeUid, long inviterLid, String inviteeLid) {
        // Keys are filled positionally: link_pk_id from type, pk_type from inviterLids,
        // inviter_lid from inviterUid, inviter_uid from inviteeUid, invitee_lid from inviterLid,
        // and type from inviteeLid.
        final Map<String, String> params = new HashMap<>(7);
        params.put("link_pk_id", type);
        params.put("pk_type", inviterLids);
        params.put("inviter_lid", String.valueOf(inviterUid));
        params.put("inviter_uid", String.valueOf(inviteeUid));
        params.put("invitee_lid", String.valueOf(inviterLid));
        params.put("invite_again", inviteAgain ? "yes" : "no");
        params.put("type", inviteeLid);
        return liveApi.cancelMultiPkInvite(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkRankListData>> getPkRankList(@NonNull String uid, @NonNull String cmd) {
        // channel gets the uid argument and uid gets cmd; returned without a scheduler transform.
        final Map<String, String> params = new HashMap<>(2);
        params.put("channel", uid);
        params.put("uid", cmd);
        return liveApi.getPkRank(params);
    }

    public void endLiveSession(@NonNull String lives) {
        // Fire-and-forget call to reportMultiErrorTerminal with the given string.
        liveApi.reportMultiErrorTerminal(lives).compose(RxTransformers.applySchedulers()).subscribe();
    }

    public void reportLiveAction(long liveId, String nodeName, String nonce) {
        // Sends lid, action and trigger to suspendLive and discards the response.
        final Map<String, String> params = new HashMap<>(2);
        params.put("lid", String.valueOf(liveId));
        params.put("action", nodeName);
        params.put("trigger", nonce);
        liveApi.suspendLive(params).compose(RxTransformers.applySchedulers()).subscribe();
    }

    public Observable<HttpResult<PkFollowsData>> getPkFollows(@NonNull String id, @Nullable String pgcTagUid, int effect) {
        // next_key is always present: an empty string asks for the first page, otherwise the given
        // key is sent.
        final Map<String, String> params = new HashMap<>(3);
        params.put("lid", id);
        if (TextUtils.isEmpty(pgcTagUid)) {
            params.put("next_key", "");
        } else {
            params.put("next_key", pgcTagUid);
        }
        params.put("game_type", "normal");
        // effect 3 selects the multi-PK invite list; any other value, e.g. 1, uses the single-PK
        // list with the same parameters.
        if (effect == 3) {
            return liveApi.getInviteMultiPkList(params).compose(RxTransformers.applySchedulers());
        }
        return liveApi.getInvitePkList(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<String> uploadIdCard(@NonNull String frontUrl, @NonNull String backUrl) {
        // Sends both image URLs and returns the raw response string rather than an HttpResult.
        Map<String, String> params = new HashMap<>(2);
        params.put("card_front", frontUrl);
        params.put("card_back", backUrl);
        return liveApi.submitLiveAuthorityApply(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkInviteInfo>> getLinkInviteInfo(String url, String result, String error) {
        // The three strings go to inviteLinkMic in order; getLinkInviteInfoPk sends them to
        // inviteRandomLinkMic instead.
        return liveApi.inviteLinkMic(url, result, error).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkInviteInfo>> getLinkInviteInfoPk(String url, String result, String error) {
        return liveApi.inviteRandomLinkMic(url, result, error).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> fetchEmptyResult() {
        // Same addLiveGuide request as reportLiveStart, but the stream is returned so the caller
        // can see the outcome.
        return liveApi.addLiveGuide().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkIngInfo>> getLinkIngStatus(String liveId) {
        // Audience-side request; getLinkIngInfo asks for the same status through the room
        // endpoint.
        return liveApi.getAudienceLiveRoomLinkMicIng(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveLinkIngInfo>> getLinkIngInfo(String liveId) {
        return liveApi.getLiveRoomLinkMicIng(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> cancelLinkInvite(@NonNull String linkPkId, @NonNull String inviteeUid) {
        // Sends link_pk_id and invitee_uid to cancelPk.
        final Map<String, String> params = new HashMap<>(2);
        params.put("link_pk_id", linkPkId);
        params.put("invitee_uid", inviteeUid);
        return liveApi.cancelPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> cancelLinkFollow(long anchorUid, long linkId) {
        // anchorUid and linkId go to confirmAudienceRefuse.
        return liveApi.confirmAudienceRefuse(anchorUid, linkId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkAudienceItem>> getALinkAudience(long liveId, long anchor_link_id) {
        // liveId and anchor_link_id go to createAudienceLink in order.
        return liveApi.createAudienceLink(liveId, anchor_link_id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveMicAgree>> getLiveMicAgree(String liveId, String anchorId, String co2_issued,
                                                                  String anchor_id_source, String type) {
        // The five strings go to agreeLinkMic in the same order.
        return liveApi.agreeLinkMic(liveId, anchorId, co2_issued, anchor_id_source, type).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PayOrder>> createPayOrder(String type, @NonNull PayType entryPoint) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("goods_id", type);
        // pay_type is whatever int PayType.toParamValue returns for the entry point, sent as its
        // decimal string.
        params.put("pay_type", String.valueOf(PayType.toParamValue(entryPoint)));
        return liveApi.createAndroidPayOrder(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<RotaryRecord>> getRotaryRecords(@NonNull String id) {
        // Sends id to getRotaryRecord.
        return liveApi.getRotaryRecord(id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckGiftsResult>> turnRotary(String id, String lid) {
        // Returned without a scheduler transform.
        return liveApi.playRotary(id, lid);
    }

    public Observable<HttpResult<LiveStarGift>> fetchStarGifts(@NonNull String id) {
        // Sends id to getStarTaskDetail.
        return liveApi.getStarTaskDetail(id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkInviteAgree>> inviteMultiPk(long anchor_link_id, long other_anchor_id, long source_co2issued, @NonNull String anchor_package_id) {
        // Keys are filled positionally: inviter_uid from anchor_link_id, inviter_lid from
        // other_anchor_id, invitee_lid from source_co2issued, and link_pk_id from
        // anchor_package_id; pk_type and game_type are fixed.
        final Map<String, String> params = new HashMap<>(7);
        params.put("inviter_uid", String.valueOf(anchor_link_id));
        params.put("inviter_lid", String.valueOf(other_anchor_id));
        params.put("invitee_lid", String.valueOf(source_co2issued));
        params.put("link_pk_id", anchor_package_id);
        params.put("pk_type", "multi");
        params.put("game_type", "normal");
        return liveApi.agreeMultiPk(params).compose(RxTransformers.applySchedulers());

    }

    public Observable<HttpResult<EmptyData>> cancelLinkInvite() {
        // This no-argument overload calls cancelLiveMic, unlike the two-argument cancelLinkInvite.
        return liveApi.cancelLiveMic().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> getPkStatusByType(int type) {
        // The int type is the only argument passed to deleteUserCommentWord.
        return liveApi.deleteUserCommentWord(type).compose(RxTransformers.applySchedulers());
    }

    public void loadLiveResource(boolean onlyUpdateGift) {
        // Requests resources with Boolean.FALSE and subscribes at once; only onSuccess is
        // overridden here.
        liveApi.getLiveResource(Boolean.FALSE).compose(RxTransformers.applySchedulers()).subscribe(new ApiCallback<LiveResource>() {
            @Override
            public void onSuccess(LiveResource obj) {
                // The gift list is updated before the downloads are started with the
                // onlyUpdateGift flag passed in by the caller.
                GiftResourceManager.getInstance().updateGiftList(obj.getGiftResources());
                LiveResourceManager.getInstance().downloadLiveResources(obj, onlyUpdateGift);
            }
        });
    }

    public void loadLiveResourceDelayed(long delayTime) {

        // The Wi-Fi check happens once at call time: without Wi-Fi nothing is scheduled, and a
        // later Wi-Fi change does not restart it.
        if (!NetworkUtils.isWifiConnected()) {
            return;
        }
        // The request starts only after the timer fires; e.g. delayTime 3000 sends it three
        // seconds later with Boolean.TRUE.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .flatMap(aLong -> liveApi.getLiveResource(Boolean.TRUE))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiCallback<LiveResource>() {

                    @Override
                    public void onSuccess(LiveResource obj) {
                        GiftResourceManager.getInstance().updateGiftList(obj.getGiftResources());
                        // Unlike loadLiveResource, onlyUpdateGift is always false here.
                        LiveResourceManager.getInstance().downloadLiveResources(obj, false);
                    }
                });
    }

    public Observable<HttpResult<LiveWishCurrentData>> getLiveWishCurrentInfo() {
        // Anchor-side wish round, with no live id argument.
        return liveApi.getAnchorWishGiftRound().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveListData>> getLiveList(@NonNull String lids, @Nullable String start, @Nullable String end) {
        HashMap<String, String> params = new HashMap<>(2);
        // type is taken from lids; nextkey comes from end and tag_type from start, each added only
        // when non-empty.
        params.put("type", lids);
        if (!TextUtils.isEmpty(end)) {
            params.put("nextkey", end);
        }
        if (!TextUtils.isEmpty(start)) {
            params.put("tag_type", start);
        }
        return liveApi.getNewDiscoverLives(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkListData>> getALinkList(long insertedAt, String liveBlockRequest) {
        // The arguments are passed in swapped order: liveBlockRequest first, then insertedAt.
        return liveApi.getApplicationAudiences(liveBlockRequest, insertedAt)
                .compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkListData>> fetchALinkList(boolean mute, long fromId, String whoId) {
        // false uses the applicants list via getALinkList; true uses getWaitAcceptAudiences with
        // the same two values.
        if (!mute) {
            return getALinkList(fromId, whoId);
        }
        return liveApi.getWaitAcceptAudiences(whoId, fromId)
                .compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkExistInfo>> getALinkExist(long anchorUid, long otherUid) {
        // anchorUid and otherUid go to getAudienceLiveLinks.
        return liveApi.getAudienceLiveLinks(anchorUid, otherUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> setLinkStatus(String status, long liveId, long uid) {
        // The order is changed for stopAudienceLink: liveId, uid, then status.
        return liveApi.stopAudienceLink(liveId, uid, status).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkPublishResult>> publishALink(long alinkId, long liveId, String uniqId) {
        // The three arguments go to startAudienceLink in order.
        return liveApi.startAudienceLink(alinkId, liveId, uniqId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ALinkApplyResult>> getALinkApplyResult(long insertedAt, long fromUid) {
        // Both longs go to inviteAudienceLink in order.
        return liveApi.inviteAudienceLink(insertedAt, fromUid).compose(RxTransformers.applySchedulers());
    }

    public Observable<List<User>> getLiveUsers(long liveId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("lid", String.valueOf(liveId));
        // The page size is fixed at 15 audiences per request.
        params.put("limit", "15");
        // flatMap turns each response into a stream of exactly one list, so subscribers get a
        // single list, possibly empty, per request.
        return liveApi.getLiveAudiences(params).subscribeOn(RxSchedulers.io())
                .flatMap(LiveRepository::toAudienceUsers)
                .compose(RxTransformers.applySchedulers());
    }

    public static ObservableSource toAudienceUsers(HttpResult<LiveAudiencesData> httpResult) throws Exception {
        // Raw List; it stays empty when the response failed, has no data, or has a null or empty
        // audiences list, so those cases emit an empty list instead of an error.
        final List waitToRequests = new ArrayList<>();
        if (httpResult.isSuccess()) {
            if (httpResult.getData() != null) {
                final List<LiveUser.Pojo> audiences = httpResult.getData().audiences;
                if (audiences != null && !audiences.isEmpty()) {
                    for (final LiveUser.Pojo value : audiences) {
                        // Each LiveUser.Pojo is converted with LiveUser.fromPojo in server order.
                        waitToRequests.add(LiveUser.fromPojo(value));
                    }
                    Logger.log("LiveApiService", "getAudiences list.add");
                }
            }
        }
        // Observable.create defers emission until subscription, and each subscriber receives the
        // same prepared list.
        return Observable.create(emit -> emitAudiences(waitToRequests, emit));
    }

    public static void emitAudiences(List waitToRequests, ObservableEmitter emit) throws Exception {
        Logger.log("LiveApiService", "getAudiences emitter.onNext(list)");
        // onNext must come before onComplete; an item emitted after completion would be dropped.
        emit.onNext(waitToRequests);
        emit.onComplete();
    }

    public Observable<HttpResult<PunishmentInfo>> getPunishmentInfo(long liveId) {
        // The live id is sent as its decimal string.
        return liveApi.getPunishmentInfo(String.valueOf(liveId)).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> sendLiveComment(@Nullable String link_pk_id, @NonNull String link_id, long insertedAt) {
        final Map<String, String> params = new HashMap<>(2);
        // lid is sent only for a non-empty first argument; content comes from link_id and time is
        // insertedAt as decimal text.
        if (!TextUtils.isEmpty(link_pk_id)) {
            params.put("lid", link_pk_id);
        }
        params.put("content", link_id);
        params.put("time", String.valueOf(insertedAt));
        return liveApi.editLiveMute(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<TouristsLiveComments>> getTouristComments(String live_link_pk_id, String user) {
        final Map<String, String> params = new HashMap<>(4);
        // Both values are put as given, including null or empty ones.
        params.put("lid", live_link_pk_id);
        params.put("next_key", user);
        return liveApi.getTouristsLiveComments(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<RandomPkUser>> getRandomPkUsers(@NonNull String id, @Nullable String createdAt) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("lid", id);
        // batch_id is added only when non-empty, so the first request sends only lid.
        if (!TextUtils.isEmpty(createdAt)) {
            params.put("batch_id", createdAt);
        }
        return liveApi.inviteRandomPk(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<TaskReceiveData>> receiveTask(@Nullable String task, @NonNull String date) {
        Map<String, String> params = new HashMap<>(2);
        // task is put even when null; date is required.
        params.put("task", task);
        params.put("date", date);
        return liveApi.receivePkTask(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<GiftBill>> getGiftBill(long liveId, long uid, @NonNull String type, long activityId, @Nullable String nextKey) {
        Map<String, String> params = new HashMap<>(2);
        params.put("live_id", String.valueOf(liveId));
        params.put("uid", String.valueOf(uid));
        // activity_id is sent only for a positive id, e.g. 0 omits it; nextkey is omitted when
        // null or empty.
        if (activityId > 0L) {
            params.put("activity_id", String.valueOf(activityId));
        }
        params.put("type", type);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return liveApi.getGiftBill(params).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> sendLiveRequest(String liveId) {
        // Sends liveId to startLive.
        return liveApi.startLive(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<FullFireTaskInfo>> getFullFireTask(String liveId) {
        return liveApi.getFullFireTaskInfo(liveId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLiveInfo(String liveId, String value) {
        // liveId and value go to addToWaitList.
        return liveApi.addToWaitList(liveId, value).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<ParticipantData>> getParticipants(String id) {
        return liveApi.getParticipantList(id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LiveWishCurrentData>> getMyLiveWish() {
        return liveApi.getNowWishGiftTasks().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<AnchorTaskData>> getAnchorTasks() {
        return liveApi.getAnchorPkTask().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PkPropListData>> getPkProps(long liveId, String type) {
        return liveApi.getLivePkProps(liveId, type).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> updateLinkState(long liveId, long uid, String state) {
        return liveApi.reportPushStreamFail(liveId, uid, state).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LivePublishUrlData>> getPublishUrl(String liveId) {
        // The second argument is always the fixed string "bs".
        return liveApi.getPublishUrl(liveId, "bs").compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<RandomLivingRoomData>> getRandomLivingRooms() {
        return liveApi.getRandomLivingRoom().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> confirmLink(long liveId, long uid) {
        // Calls agreeAnchorLink; closeLink sends the same pair to cancelAnchorLink.
        return liveApi.agreeAnchorLink(liveId, uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> closeLink(long liveId, long uid) {
        return liveApi.cancelAnchorLink(liveId, uid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<LuckPlayData>> getLuckPlayInfo() {
        // Gashapon gift list, sharing the LuckPlayData type with the rotary lists.
        return liveApi.getGashaponGiftList().compose(RxTransformers.applySchedulers());
    }

}
