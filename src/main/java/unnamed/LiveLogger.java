package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method builds a map of String values and hands it to NiceLogAgent under a fixed event name.
 * Numeric ids are turned into their decimal text first.
 */
public class LiveLogger {

    /**
     * Any exception from building the map or from the agent call is printed and swallowed, so the
     * caller never sees it.
     */
    public static void logLiveCreateTapped(Context context, String str) {
        try {
            HashMap hashMap = new HashMap(1);
            hashMap.put("function_tapped", str);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logLiveLike(Context context, String str, long j) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        // The long is turned into its decimal text, for example 12345 becomes "12345".
        hashMap.put("lid", "" + j);
        NiceLogAgent.onActionEvent(context, "live_like", hashMap);
    }

    public static void logLiveRoomOperateTapped(Context context, String str, String str2) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", str2);
        hashMap.put("live_id", str);
        // Role is always "anchor" here, whoever calls.
        hashMap.put("role", "anchor");
        NiceLogAgent.onActionDelayEventByWorker(context, "liveroom_operate_tapped", hashMap);
    }

    public static void logRoomShareTapped(Context context) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "share_click");
        NiceLogAgent.onActionEvent(context, "live_room_share_tapped", hashMap);
    }

    public static void logStarTaskTapped(Context context) {
        // A null context sends nothing at all.
        if (context != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("function_tapped", "star_task");
            hashMap.put("type", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_star_tapped", hashMap);
        }
    }

    public static void logSuperNewStar(Context context, String str, String str2) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        // The "from" key is left out when str2 is null or empty.
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("from", str2);
        }
        NiceLogAgent.onActionEvent(context, "live_super_new_star", hashMap);
    }

    public static void logMagicLampTips(Context context, String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "magic_lamp_tips");
        hashMap.put("live_id", str);
        hashMap.put("type", str2);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    public static void logContributorList(Context context, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "contributor_list");
        hashMap.put("side", str);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    public static void logPkLinkSetting(Context context, String str, Boolean bool) {
        // Returns before building the map, so a null context logs nothing.
        if (context == null) {
            return;
        }
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        // A null Boolean leaves "is_open" out; true gives "yes" and false gives "no".
        if (bool != null) {
            hashMap.put("is_open", bool.booleanValue() ? "yes" : "no");
        }
        NiceLogAgent.onActionEvent(context, "pk_link_setting", hashMap);
    }

    /**
     * Same event as logLinkLive, with no live_id or type key.
     */
    public static void logLinkLiveSimple(Context context, String str, String str2, String str3) {
        logLinkLive(context, str, str2, str3, null, null);
    }

    /**
     * Only function_tapped is always sent. Each of the other four keys is added only when its
     * value is non-empty, so the event carries between one and five keys.
     */
    public static void logLinkLive(Context context, String str, String str2, String str3, String str4, String str5) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("user_id", str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("from", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("live_id", str4);
        }
        if (!TextUtils.isEmpty(str5)) {
            hashMap.put("type", str5);
        }
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * All three values are put even when null or empty, unlike logLinkLive.
     */
    public static void logLinkLiveTapped(Context context, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        hashMap.put("side", str3);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    /**
     * Failures are printed and swallowed, as in logLiveCreateTapped.
     */
    public static void logStartLiveVerify(Context context, String str) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("function_tapped", str);
            NiceLogAgent.onActionDelayEventByWorker(context, "start_live_verify_page", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logNewHappyRotary(@NonNull Context context, @NonNull String str) {
        HashMap hashMap = new HashMap(4);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "new_happy_rotary", hashMap);
    }

    public static void logLiveCreateAuthorized(Context context, String str, String str2, String str3) {
        try {
            // A str3 of "normal" sends a null context to the agent; any other value, including
            // null, keeps the caller's context. Calling equals on the literal means a null str3
            // does not throw.
            if ("normal".equals(str3)) {
                context = null;
            }
            HashMap hashMap = new HashMap(2);
            hashMap.put("function_tapped", str);
            // Only null falls back to the stored "live_access" preference, which defaults to "no";
            // an empty string is logged as it is.
            if (str2 == null) {
                str2 = PreferenceUtils.getString("live_access", "no");
            }
            hashMap.put("authorize", str2);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPayLive(@NonNull Context context, @NonNull String str, @NonNull String str2, @Nullable String str3) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("from", str3);
        }
        NiceLogAgent.onActionEvent(context, "pay_live", hashMap);
    }

    public static void logRechargeClick(@NonNull Context context, @NonNull String str, @NonNull String str2, @NonNull String str3) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("click_coin", str2);
        hashMap.put("click_time", str3);
        NiceLogAgent.onActionEvent(context, "recharge_click_from", hashMap);
    }

    public static void logRechargeSucceed(@NonNull Context context, @NonNull String str, @NonNull String str2, @NonNull String str3) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("recharge_coin", str2);
        hashMap.put("recharge_time", str3);
        NiceLogAgent.onActionEvent(context, "recharge_succeed_from", hashMap);
    }

    public static void logRedPacketCouponClick(Context context, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "goods_list");
        hashMap.put("live_id", str);
        NiceLogAgent.onActionEvent(context, "red_pactet_coupon_cilck", hashMap);
    }

    public static void logShoppingCartClick(Context context, String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", str);
        hashMap.put("live_user_id", str2);
        NiceLogAgent.onActionEvent(context, "shoppingcart_click", hashMap);
    }

    public static void logGoodsClick(Context context, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", str);
        hashMap.put("live_user_id", str2);
        hashMap.put("goods_id", str3);
        NiceLogAgent.onActionEvent(context, "goods_click", hashMap);
    }

    public static void logGoodsRemindBubbleClick(Context context, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", str);
        // The parameter order differs from the key order: str3 goes to "tag" and str2 to
        // "goods_id".
        hashMap.put("tag", str3);
        hashMap.put("goods_id", str2);
        NiceLogAgent.onActionEvent(context, "click_goods_remind_bubble", hashMap);
    }

    public static void logGoodsRemindBubbleDisplay(Context context, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "live_room");
        hashMap.put("live_id", str);
        // Same str2/str3 mapping as the click event above.
        hashMap.put("tag", str3);
        hashMap.put("goods_id", str2);
        NiceLogAgent.onActionEvent(context, "goods_remind_bubble_dispaly", hashMap);
    }

    public static void logAudienceLinkAnchor(Context context, String str, long j) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("lid", "" + j);
        NiceLogAgent.onActionEvent(context, "audience_link_anchor", hashMap);
    }

    public static void logAudienceLinkAudience(@NonNull Context context, @NonNull String str, long j) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("lid", "" + j);
        NiceLogAgent.onActionEvent(context, "audience_link_audience", hashMap);
    }

    public static void logLiveControlClick(@NonNull Context context, @NonNull String str) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "live_control_click", hashMap);
    }

    public static void logLiveCreateClick(@NonNull Context context, @NonNull String str) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "live_create_click", hashMap);
    }

    public static void logLiveFeedExpose(@NonNull Context context, @NonNull String str, @NonNull String str2) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "live_expose");
        hashMap.put("page_type", str);
        hashMap.put("lid", str2);
        NiceLogAgent.onActionEvent(context, "live_feed_expose", hashMap);
    }

    /**
     * Passes null for both optional values, so neither is_balance_not_enough nor new_amount is
     * sent.
     */
    public static void logLuckyTurntableSimple(Context context, String str, String str2) {
        logLuckyTurntable(context, str, str2, null, null);
    }

    /**
     * "from" is always "live_room"; the last two keys are sent only when non-empty.
     */
    public static void logLuckyTurntable(Context context, String str, String str2, String str3, String str4) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        hashMap.put("from", "live_room");
        hashMap.put("live_id", str2);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("is_balance_not_enough", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("new_amount", str4);
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "live_lucky_turntable", hashMap);
    }

    /**
     * The tab of the PK rank list on screen: "my" or "other".
     */
    public static void logPkRankTab(Context context, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("tab", str);
        NiceLogAgent.onActionDelayEventByWorker(context, "pk_rank_list", hashMap);
    }

    public static void logPkFrame(Context context, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionDelayEventByWorker(context, "pk_frame", hashMap);
    }

    public static void logLiveSellingLive(@NonNull Context context, @NonNull String str, @NonNull String str2) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    public static void logLiveSellingGoods(@NonNull Context context, @NonNull String str, @NonNull String str2, @NonNull String str3) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        hashMap.put("goods_id", str3);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    public static void logLiveSellingFrom(@NonNull Context context, @NonNull String str, @NonNull String str2, @NonNull String str3, @NonNull String str4) {
        HashMap hashMap = new HashMap(4);
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        hashMap.put("goods_id", str3);
        hashMap.put("from", str4);
        NiceLogAgent.onActionEvent(context, "live_selling", hashMap);
    }

    public static void logVipHomeClick(@NonNull Context context, @NonNull String str, @NonNull String str2) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "live_vip_home_click");
        hashMap.put("lid", str);
        hashMap.put("anchor_id", str2);
        NiceLogAgent.onActionEvent(context, "vip", hashMap);
    }

    /**
     * A tab of the gift panel was tapped: str names the tab, str2 is the live id.
     */
    public static void logTabClick(Context context, String str, String str2) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        hashMap.put("lid", str2);
        NiceLogAgent.onActionEvent(context, "live_gift_tab_tapped", hashMap);
    }

    public static void logWishGift(@NonNull Context context, @NonNull String str) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "live_wish_gift", hashMap);
    }

    /**
     * An empty list logs nothing. Ids are joined by commas with no trailing comma, so
     * ["3","7","9"] becomes "3,7,9"; a null element is appended as "null".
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

    public static void logWishSendGiftClick(@NonNull Context context, @NonNull String str) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", "wish_send_gift_click");
        hashMap.put("wish_gift_id", str);
        NiceLogAgent.onActionEvent(context, "live_wish_gift", hashMap);
    }

    /**
     * Only the map building is inside try; an exception from the agent call reaches the caller.
     */
    public static void logRechargeTapped(Context context, String str, @Nullable String str2) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", str);
            if (!TextUtils.isEmpty(str2)) {
                hashMap.put("from", str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "recharge_tapped", hashMap);
    }

    public static void logIncomePredictTapped(Context context, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(context, "live_income_predict_tapped", hashMap);
    }

    /**
     * The id is sent as decimal text. Only the puts are guarded; the agent call is not.
     */
    public static void logEnterGoldList(Context context, long j) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", "enter_gold_list");
            hashMap.put("terminal", "anchor");
            hashMap.put("live_id", String.valueOf(j));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "gold_list_tapped", hashMap);
    }

    public static void logLargeGiftNotice(Context context, String str, String str2, String str3, String str4) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", str);
        hashMap.put("live_id", str2);
        hashMap.put("gift_id", str3);
        hashMap.put("target_lid", str4);
        NiceLogAgent.onActionEvent(context, "large_gift_notice", hashMap);
    }

    /**
     * function_tapped "close" and type "pk" are always sent; user_id, live_id and stage are added
     * only when non-empty.
     */
    public static void logPkCloseLink(Context context, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("function_tapped", "close");
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("user_id", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("live_id", str2);
        }
        hashMap.put("type", "pk");
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("stage", str3);
        }
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }

    public static void logPunishClick(Context context, String liveId, String role) {
        HashMap hashMap = new HashMap(3);
        hashMap.put("function_tapped", "punish_tip");
        hashMap.put("live_id", liveId);
        hashMap.put("role", role);
        NiceLogAgent.onActionEvent(context, "live_pk_punish_tapped", hashMap);
    }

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
        HashMap hashMap = new HashMap(5);
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("user_id", uid);
        hashMap.put("role", role);
        hashMap.put("live_id", liveId);
        hashMap.put("type", linkType);
        NiceLogAgent.onActionEvent(context, "link_live_tapped", hashMap);
    }
}
