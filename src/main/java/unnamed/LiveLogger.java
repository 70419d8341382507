/*
 * Builds analytics events for live-room actions: each static method fills a HashMap of string
 * parameters and hands it to NiceLogAgent under a fixed event name. Two send paths are used,
 * onActionEvent and onActionDelayEventByWorker, and each method picks one. Most maps carry a
 * function_tapped key, and optional parameters are added only when they are non-empty. A few
 * methods wrap the work in a try/catch that prints exceptions and swallows them. Several methods
 * share one event name, such as link_live_tapped, and differ only in the keys they set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLogger {

    /**
     * Sent on the worker path; any Exception thrown while building or sending is printed and
     * swallowed, so it does not reach the caller.
     */
    public static void logLiveCreateTapped(Context context, String functionTapped) {
        try {
            HashMap hashMap = new HashMap(1);
            hashMap.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The numeric liveId is sent as a string under "lid", so 42 becomes "42", unlike the live_id
     * key that most other methods use.
     */
    public static void logLiveLike(Context context, String functionTapped, long liveId) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("lid", "" + liveId);
        NiceLogAgent.onActionEvent(context, "live_like", hashMap);
    }

    /**
     * role is always "anchor" here; the caller supplies only the live id and the tapped function.
     */
    public static void logLiveRoomOperateTapped(Context context, String liveId, String functionTapped) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        hashMap.put("role", "anchor");
        NiceLogAgent.onActionDelayEventByWorker(context, "liveroom_operate_tapped", hashMap);
    }

    /**
     * Takes no event parameters: function_tapped is fixed to share_click.
     */
    public static void logRoomShareTapped(Context context) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "share_click");
        NiceLogAgent.onActionEvent(context, "live_room_share_tapped", hashMap);
    }

    /**
     * Does nothing when context is null; otherwise it sends fixed function_tapped and type values
     * on the worker path.
     */
    public static void logStarTaskTapped(Context context) {
        if (context != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("function_tapped", "star_task");
            hashMap.put("type", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", hashMap);
        }
    }

    /**
     * function_tapped is always put, even when it is null; only from is optional.
     */
    public static void logSuperNewStar(Context context, String functionTapped, String from) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        // The "from" key is left out when it is null or empty.
        if (!TextUtils.isEmpty(from)) {
            hashMap.put("from", from);
        }
        NiceLogAgent.onActionEvent(context, "live_super_new_star", hashMap);
    }

    /**
     * Shares link_live_tapped with the other link methods; the fixed function_tapped
     * magic_lamp_tips tells this case apart.
     */
    public static void logMagicLampTips(Context context, String liveId, String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "magic_lamp_tips");
        hashMap.put("live_id", liveId);
        hashMap.put("type", type);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * Also sent under link_live_tapped, marked by function_tapped contributor_list together with
     * the side value.
     */
    public static void logContributorList(Context context, String side) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "contributor_list");
        hashMap.put("side", side);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * Returns early on a null context. A Boolean isOpen maps to "yes" or "no", and null leaves
     * is_open out, so callers can send the tap without any setting.
     */
    public static void logPkLinkSetting(Context context, String functionTapped, Boolean isOpen) {
        if (context == null) {
            return;
        }
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        if (isOpen != null) {
            hashMap.put("is_open", isOpen.booleanValue() ? "yes" : "no");
        }
        NiceLogAgent.onActionEvent(context, "pk_link_setting", hashMap);
    }

    /**
     * Shortcut that passes null for liveId and type, which logLinkLive then leaves out.
     */
    public static void logLinkLiveSimple(Context context, String functionTapped, String userId, String from) {
        logLinkLive(context, functionTapped, userId, from, null, null);
    }

    /**
     * function_tapped is always added, and each of userId, from, liveId and type only when
     * non-empty. Example: userId "7" with the others null gives only the keys function_tapped and
     * user_id.
     */
    public static void logLinkLive(Context context, String functionTapped, String userId, String from, String liveId, String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(from)) {
            hashMap.put("from", from);
        }
        if (!TextUtils.isEmpty(liveId)) {
            hashMap.put("live_id", liveId);
        }
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * Unlike logLinkLive, live_id and side are put even when they are null or empty.
     */
    public static void logLinkLiveTapped(Context context, String functionTapped, String liveId, String side) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        hashMap.put("side", side);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * Same guard as logLiveCreateTapped: exceptions are printed, not thrown.
     */
    public static void logStartLiveVerify(Context context, String functionTapped) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(context, "start_live_verify_page", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logNewHappyRotary(@NonNull Context context, @NonNull String functionTapped) {
        HashMap hashMap = new HashMap(4);
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "new_happy_rotary", hashMap);
    }

    /**
     * When str3 equals "normal", the context passed to the agent becomes null. A null authorize
     * falls back to the live_access preference, with "no" as the default argument; for example,
     * authorize null and no stored value sends authorize "no".
     */
    public static void logLiveCreateAuthorized(Context context, String functionTapped, String authorize, String str3) {
        try {
            if ("normal".equals(str3)) {
                context = null;
            }
            HashMap hashMap = new HashMap(2);
            hashMap.put("function_tapped", functionTapped);
            if (authorize == null) {
                authorize = PreferenceUtils.getString("live_access", "no");
            }
            hashMap.put("authorize", authorize);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * from is optional; function_tapped and live_id are always set.
     */
    public static void logPayLive(@NonNull Context context, @NonNull String functionTapped, @NonNull String liveId, @Nullable String from) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        if (!TextUtils.isEmpty(from)) {
            hashMap.put("from", from);
        }
        NiceLogAgent.onActionEvent(context, "pay_live", hashMap);
    }

    /**
     * The coin amount and the time arrive as strings and are sent unchanged.
     */
    public static void logRechargeClick(@NonNull Context context, @NonNull String functionTapped, @NonNull String clickCoin, @NonNull String clickTime) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("click_coin", clickCoin);
        hashMap.put("click_time", clickTime);
        NiceLogAgent.onActionEvent(context, "recharge_click_from", hashMap);
    }

    /**
     * Mirrors logRechargeClick with recharge_* keys under recharge_succeed_from.
     */
    public static void logRechargeSucceed(@NonNull Context context, @NonNull String functionTapped, @NonNull String rechargeCoin, @NonNull String rechargeTime) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("recharge_coin", rechargeCoin);
        hashMap.put("recharge_time", rechargeTime);
        NiceLogAgent.onActionEvent(context, "recharge_succeed_from", hashMap);
    }

    /**
     * The event name and function_tapped are fixed; only liveId varies.
     */
    public static void logRedPacketCouponClick(Context context, String liveId) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "goods_list");
        hashMap.put("live_id", liveId);
        NiceLogAgent.onActionEvent(context, "red_pactet_coupon_cilck", hashMap);
    }

    /**
     * function_tapped is fixed to live_room, and liveUserId goes under live_user_id.
     */
    public static void logShoppingCartClick(Context context, String liveId, String liveUserId) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", liveId);
        hashMap.put("live_user_id", liveUserId);
        NiceLogAgent.onActionEvent(context, "shoppingcart_click", hashMap);
    }

    /**
     * Same keys as logShoppingCartClick plus goods_id, under goods_click.
     */
    public static void logGoodsClick(Context context, String liveId, String liveUserId, String goodsId) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", liveId);
        hashMap.put("live_user_id", liveUserId);
        hashMap.put("goods_id", goodsId);
        NiceLogAgent.onActionEvent(context, "goods_click", hashMap);
    }

    /**
     * Sends the same keys as logGoodsRemindBubbleDisplay; only the event name differs.
     */
    public static void logGoodsRemindBubbleClick(Context context, String liveId, String goodsId, String tag) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", liveId);
        hashMap.put("tag", tag);
        hashMap.put("goods_id", goodsId);
        NiceLogAgent.onActionEvent(context, "click_goods_remind_bubble", hashMap);
    }

    public static void logGoodsRemindBubbleDisplay(Context context, String liveId, String goodsId, String tag) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", liveId);
        hashMap.put("tag", tag);
        hashMap.put("goods_id", goodsId);
        NiceLogAgent.onActionEvent(context, "goods_remind_bubble_dispaly", hashMap);
    }

    /**
     * Same shape as logAudienceLinkAudience: the long id is stringified under lid, and only the
     * event name differs.
     */
    public static void logAudienceLinkAnchor(Context context, String functionTapped, long liveId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("lid", "" + liveId);
        NiceLogAgent.onActionEvent(context, "audience_link_anchor", hashMap);
    }

    public static void logAudienceLinkAudience(@NonNull Context context, @NonNull String functionTapped, long liveId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("lid", "" + liveId);
        NiceLogAgent.onActionEvent(context, "audience_link_audience", hashMap);
    }

    public static void logLiveControlClick(@NonNull Context context, @NonNull String functionTapped) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "live_control_click", hashMap);
    }

    public static void logLiveCreateClick(@NonNull Context context, @NonNull String functionTapped) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "live_create_click", hashMap);
    }

    /**
     * function_tapped is fixed to live_expose; pageType goes under page_type and the id under lid.
     */
    public static void logLiveFeedExpose(@NonNull Context context, @NonNull String pageType, @NonNull String liveId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "live_expose");
        hashMap.put("page_type", pageType);
        hashMap.put("lid", liveId);
        NiceLogAgent.onActionEvent(context, "live_feed_expose", hashMap);
    }

    /**
     * Passes null for both optional values, so the event carries only function_tapped, from and
     * live_id.
     */
    public static void logLuckyTurntableSimple(Context context, String functionTapped, String liveId) {
        logLuckyTurntable(context, functionTapped, liveId, null, null);
    }

    /**
     * from is always live_room; isBalanceNotEnough and newAmount are added only when non-empty,
     * and the event goes on the worker path.
     */
    public static void logLuckyTurntable(Context context, String functionTapped, String liveId, String isBalanceNotEnough, String newAmount) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("from", "live_room");
        hashMap.put("live_id", liveId);
        if (!TextUtils.isEmpty(isBalanceNotEnough)) {
            hashMap.put("is_balance_not_enough", isBalanceNotEnough);
        }
        if (!TextUtils.isEmpty(newAmount)) {
            hashMap.put("new_amount", newAmount);
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "live_lucky_turntable", hashMap);
    }

    /**
     * The tab of the PK rank list on screen: "my" or "other".
     */
    public static void logPkRankTab(Context context, String tab) {
        // Worker path, carrying only the tab key and no function_tapped.
        HashMap hashMap = new HashMap();
        hashMap.put("tab", tab);
        NiceLogAgent.onActionDelayEventByWorker(context, "pk_rank_list", hashMap);
    }

    /**
     * Worker path, carrying only function_tapped.
     */
    public static void logPkFrame(Context context, String functionTapped) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionDelayEventByWorker(context, "pk_frame", hashMap);
    }

    /**
     * The three live_selling methods use one event name and add keys step by step: live_id here,
     * then goods_id, then from.
     */
    public static void logLiveSellingLive(@NonNull Context context, @NonNull String functionTapped, @NonNull String liveId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    public static void logLiveSellingGoods(@NonNull Context context, @NonNull String functionTapped, @NonNull String liveId, @NonNull String goodsId) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        hashMap.put("goods_id", goodsId);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    public static void logLiveSellingFrom(@NonNull Context context, @NonNull String functionTapped, @NonNull String liveId, @NonNull String goodsId, @NonNull String from) {
        HashMap hashMap = new HashMap(4);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        hashMap.put("goods_id", goodsId);
        hashMap.put("from", from);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    /**
     * Sent under the event name vip with a fixed function_tapped; the id goes under lid and
     * anchorId under anchor_id.
     */
    public static void logVipHomeClick(@NonNull Context context, @NonNull String liveId, @NonNull String anchorId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "live_vip_home_click");
        hashMap.put("lid", liveId);
        hashMap.put("anchor_id", anchorId);
        NiceLogAgent.onActionEvent(context, "vip", hashMap);
    }

    /**
     * A tab of the gift panel was tapped: functionTapped names the tab.
     */
    public static void logTabClick(Context context, String functionTapped, String liveId) {
        // The live id goes under lid rather than live_id.
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("lid", liveId);
        NiceLogAgent.onActionEvent(context, "live_gift_tab_tapped", hashMap);
    }

    public static void logWishGift(@NonNull Context context, @NonNull String functionTapped) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "live_wish_gift", hashMap);
    }

    /**
     * Joins the list with commas and no spaces, so ["3","5","9"] becomes "3,5,9"; an empty list
     * returns before any event is sent.
     */
    public static void logWishCreateClick(@NonNull Context context, @NonNull List<String> list) {
        int size = list.size();
        if (size <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(list.get(i));
            if (i < size - 1) {
                sb.append(",");
            }
        }
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "wish_create_click");
        hashMap.put("wish_gift_ids", sb.toString());
        NiceLogAgent.onActionEvent(context, "live_wish_gift", hashMap);
    }

    /**
     * Single-gift counterpart of logWishCreateClick under the same event, with wish_gift_id.
     */
    public static void logWishSendGiftClick(@NonNull Context context, @NonNull String wishGiftId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "wish_send_gift_click");
        hashMap.put("wish_gift_id", wishGiftId);
        NiceLogAgent.onActionEvent(context, "live_wish_gift", hashMap);
    }

    /**
     * The try covers only building the map; the send after it runs outside the catch, so an
     * exception from the agent call reaches the caller.
     */
    public static void logRechargeTapped(Context context, String functionTapped, @Nullable String from) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", functionTapped);
            if (!TextUtils.isEmpty(from)) {
                hashMap.put("from", from);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "recharge_tapped", hashMap);
    }

    public static void logIncomePredictTapped(Context context, String functionTapped) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        NiceLogAgent.onActionEvent(context, "live_income_predict_tapped", hashMap);
    }

    /**
     * The long liveId is converted with String.valueOf; as in logRechargeTapped, the send is
     * outside the try.
     */
    public static void logEnterGoldList(Context context, long liveId) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", "enter_gold_list");
            hashMap.put("terminal", "anchor");
            hashMap.put("live_id", String.valueOf(liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "gold_list_tapped", hashMap);
    }

    /**
     * All four values are put even when null; targetLiveId goes under target_lid.
     */
    public static void logLargeGiftNotice(Context context, String functionTapped, String liveId, String giftId, String targetLiveId) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("live_id", liveId);
        hashMap.put("gift_id", giftId);
        hashMap.put("target_lid", targetLiveId);
        NiceLogAgent.onActionEvent(context, "large_gift_notice", hashMap);
    }

    /**
     * function_tapped close and type pk are fixed; userId, liveId and stage are added only when
     * non-empty.
     */
    public static void logPkCloseLink(Context context, String userId, String liveId, String stage) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "close");
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            hashMap.put("live_id", liveId);
        }
        hashMap.put("type", "pk");
        if (!TextUtils.isEmpty(stage)) {
            hashMap.put("stage", stage);
        }
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * function_tapped is fixed to punish_tip, and the caller supplies role.
     */
    public static void logPunishClick(Context context, String liveId, String role) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", "punish_tip");
        hashMap.put("live_id", liveId);
        hashMap.put("role", role);
        NiceLogAgent.onActionEvent(context, "live_pk_punish_tapped", hashMap);
    }

    /**
     * liveId is stringified under live_id here, not under lid as in logLiveLike.
     */
    public static void logPopularityClick(Context context, long liveId) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "popularity");
        hashMap.put("live_id", "" + liveId);
        NiceLogAgent.onActionEvent(context, "live_popularity_tapped", hashMap);
    }

    /**
     * linkType is "pk" or "link", the kind of link the tapped anchor is in.
     */
    public static void logAvatarClick(Context context, String functionTapped, String uid, String role, String liveId, String linkType) {
        // All five values are put without checks, nulls included.
        HashMap hashMap = new HashMap(5);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("user_id", uid);
        hashMap.put("role", role);
        hashMap.put("live_id", liveId);
        hashMap.put("type", linkType);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }
}
