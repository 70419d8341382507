/*
 * Fetches configuration from background, foreground or launch endpoints and spreads it across
 * preferences, feature toggles, the DNS manager and event-bus events. Each loader sends the proto
 * and block versions saved from the last response, defaulting to "0". requestConfig's
 * worker-thread callback stores the new versions, then applies each config key it finds. Absent
 * keys mostly leave their stored values alone, though some values and events are written on every
 * response. The IfAllowed variants run a load on a worker pool only once the privacy welcome
 * dialog has been shown, and uploadDeviceSetting posts device settings and returns the outcome as
 * a Single.
 */
package unnamed;

import io.reactivex.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.dns.DNSNiceManager;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.ActivityEntranceData;
import com.quaronia.live.data.enumerable.OperationalShowEvent;
import com.quaronia.live.data.enumerable.TeenagerConfigData;
import com.quaronia.live.data.event.MainDialogShowEvent;
import com.quaronia.live.editor.event.ShowPublishGuideEvent;
import com.quaronia.live.helpers.events.PolicyUpdateEvent;
import com.quaronia.live.live.data.FaceBeautyConfig;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.gift.data.LiveShareMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigLoader {
    /**
     * Log tag returned by getTag() for the DNS and host-whitelist logs.
     */
    public static final String TAG = "h70";

    public static void loadBackgroundConfig(Context context) {
        String localProtoVersion = PreferenceUtils.getString("background_proto_version", "");
        // An empty or missing stored version becomes "0", so a first launch sends "0" for both
        // versions.
        localProtoVersion = TextUtils.isEmpty(localProtoVersion) ? "0" : localProtoVersion;

        String localBlockVersion = PreferenceUtils.getString("background_block_version", "");
        localBlockVersion = TextUtils.isEmpty(localBlockVersion) ? "0" : localBlockVersion;

        // Passes a null callback, so the outcome of a background load shows only through the
        // stored values and posted events.
        requestConfig("background_proto_version", "background_block_version",
                localProtoVersion, localBlockVersion,
                context.getApplicationContext(), "common/background", null);
    }

    public static void loadForegroundConfig(Context context) {
        String localProtoVersion = PreferenceUtils.getString("foreground_proto_version", "");
        localProtoVersion = TextUtils.isEmpty(localProtoVersion) ? "0" : localProtoVersion;

        String localBlockVersion = PreferenceUtils.getString("foreground_block_version", "");
        localBlockVersion = TextUtils.isEmpty(localBlockVersion) ? "0" : localBlockVersion;
        // Foreground loads also pass no callback.
        requestConfig("foreground_proto_version", "foreground_block_version",
                localProtoVersion, localBlockVersion,
                context.getApplicationContext(), "common/foreground", null);
    }

    /**
     * The callback receives onSuccess or onFailure from requestConfig.
     */
    @WorkerThread
    public static void loadLaunchConfig(Context context, ConfigCallback callback) {
        String localProtoVersion = PreferenceUtils.getString("launch_proto_version", "");
        localProtoVersion = TextUtils.isEmpty(localProtoVersion) ? "0" : localProtoVersion;

        String localBlockVersion = PreferenceUtils.getString("launch_block_version", "");
        localBlockVersion = TextUtils.isEmpty(localBlockVersion) ? "0" : localBlockVersion;
        // Launch is the only loader that forwards a caller's callback.
        requestConfig("launch_proto_version", "launch_block_version",
                localProtoVersion, localBlockVersion,
                context.getApplicationContext(), "common/launch", callback);
    }

    /**
     * Builds the request body from the local versions, sends it to the endpoint, and handles the
     * JSON reply in the listener, which opts out of caching. The two key names tell the reply
     * handler where to save the versions returned by the server, and the next call sends them
     * back.
     */
    public static void requestConfig(
            final String protoVersionKey,
            final String blockVersionKey,
            final String localProtoVersion,
            final String localBlockVersion,
            final Context context,
            String endpoint,
            final ConfigCallback callback) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            // Annotated to run on a worker thread, so the preference writes and parsing below stay
            // off the UI thread.
            @ThreadMode(ThreadMode.Type.WORKER)
            @Override
            public void onComplete(String cacheKey, JSONObject response) {
                try {
                    HashMap<String, String> remoteProperties = new HashMap<>();
                    // A reply without a data object makes the next line throw, and the catch at
                    // the end turns that throw into onFailure.
                    JSONObject data = response.optJSONObject("data");
                    String remoteProtoVersion = data.optString("proto_version");
                    String remoteBlockVersion = data.optString("block_version");
                    // The versions are saved before config is read, so they are kept even if a
                    // later step throws and the rest of the config is skipped.
                    PreferenceUtils.putString(protoVersionKey, remoteProtoVersion);
                    PreferenceUtils.putString(blockVersionKey, remoteBlockVersion);

                    // getJSONObject throws when config is missing, which ends processing with
                    // onFailure.
                    JSONObject config = data.getJSONObject("config");
                    // https
                    boolean enableHttps = "yes".equalsIgnoreCase(config.optString("https", "no"));
                    NetworkSettings.setHttpsEnabled(enableHttps);
                    // httpdns
                    String enableHttpDnsStr = config.optString("httpdns", "no");
                    boolean enableIPList = false;
                    // CDN 调度及 httpdns 映射
                    if (config.has("enable_cdn_schedule") && config.has("http_dns")) {
                        JSONObject jsonConfig = config.optJSONObject("http_dns");
                        // This comparison is case-sensitive, so "YES" is treated as off.
                        enableIPList = "yes".equals(config.optString("enable_cdn_schedule", "no"));
                        if (enableIPList && jsonConfig != null) {
                            String strategy = jsonConfig.optString("strategy");
                            JSONArray array = jsonConfig.optJSONArray("domain_mapping");
                            Map<String, List<String>> addresses = new HashMap<>();
                            List<String> cdnDomains = new ArrayList<>();
                            // Each domain_mapping entry needs a domain or getString throws, while
                            // a missing iplist gives that domain an empty list. Domains that are
                            // not API hosts are collected as CDN hosts for reverse lookup.
                            if (array != null && array.length() > 0) {
                                for (int i = 0, size = array.length(); i < size; i++) {
                                    JSONObject mapping = array.getJSONObject(i);
                                    String domain = mapping.getString("domain");
                                    JSONArray ipsArray = mapping.optJSONArray("iplist");
                                    if (!DNSNiceManager.isApiHost(domain))
                                        cdnDomains.add(domain);
                                    List<String> ipList = new ArrayList<>();
                                    for (int j = 0, length = ipsArray == null ? 0 : ipsArray.length(); j < length; j++) {
                                        String s = ipsArray.optString(j);
                                        ipList.add(s);
                                    }
                                    addresses.put(domain, ipList);
                                }
                            }
                            // api_mapping entries require both domain and iplist. They share the
                            // address map with domain_mapping, so a domain listed in both ends up
                            // with the api_mapping list.
                            JSONArray apiArray = jsonConfig.optJSONArray("api_mapping");
                            if (apiArray != null && apiArray.length() > 0) {
                                for (int i = 0, size = apiArray.length(); i < size; i++) {
                                    JSONObject mapping = apiArray.getJSONObject(i);
                                    String domain = mapping.getString("domain");
                                    JSONArray ipsArray = mapping.getJSONArray("iplist");
                                    List<String> ipList = new ArrayList<>();
                                    for (int j = 0, length = ipsArray.length(); j < length; j++) {
                                        String s = ipsArray.getString(j);
                                        ipList.add(s);
                                    }
                                    addresses.put(domain, ipList);
                                }
                            }
                            Logger.info(getTag(), " strategy is: " + strategy
                                    + " cdnDomains is: " + cdnDomains + " addresses is: " + addresses);
                            HttpDnsConfig.enabled = true;

                            // The manager is reset before it is filled, so hosts and addresses
                            // from an earlier response do not carry over; the strategy string
                            // picks the address type.
                            DNSNiceManager.getInstance().reset();
                            // 设置地址类型
                            DNSNiceManager.getInstance().setAddressType(DNSNiceManager.AddressType.fromValue(strategy));
                            // 设置要反查 httpdns 的指定主机名的列表
                            DNSNiceManager.getInstance().setHostList(cdnDomains);
                            // 设置远端拉取的iplist
                            DNSNiceManager.getInstance().addHostIps(addresses);
                        } else {
                            HttpDnsConfig.enabled = false;
                        }
                    }
                    Logger.info(getTag(), " ENABLE_CDN_SCHEDULE is: " + enableIPList);
                    // log_rate is written on every response and falls back to 50 when absent.
                    HttpDnsConfig.logRate = config.optInt("log_rate", 50);
                    boolean enableHttpDns = "yes".equalsIgnoreCase(enableHttpDnsStr);
                    // 如果httpdns开关Changed,发出broadcast通知
                    if (enableHttpDns != PreferenceUtils.getBoolean("pref_http_dns_flag", true)) {
                        PreferenceUtils.putBoolean("pref_http_dns_flag", enableHttpDns);
                        final Intent i = new Intent("action_http_dns_config_change");
                        i.putExtra("key_http_dns_config_change", enableHttpDns);

                        // The broadcast carries the new flag under key_http_dns_config_change and
                        // is posted to the worker pool rather than sent inline.
                        WorkerPool.post(() -> context.sendBroadcast(i));
                    }

                    // 域名白名单
                    if (config.has("host_white")) {
                        JSONArray array = config.optJSONArray("host_white");
                        if (array != null && array.length() > 0) {
                            // Non-empty patterns are joined with "|" into one alternation:
                            // ["a.com", "", "b.com"] becomes "a.com|b.com". The stored value is
                            // replaced only when the result is non-empty.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0, size = array.length(); i < size; i++) {
                                String patternString = array.optString(i);
                                if (!TextUtils.isEmpty(patternString)) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append("|");
                                    }
                                    stringBuilder.append(patternString);
                                }
                            }
                            String newPattern = stringBuilder.toString();
                            Logger.debug(getTag(), "host_white : \n" + newPattern);
                            if (!TextUtils.isEmpty(newPattern)) {
                                PreferenceUtils.putString("key_host_white", newPattern);
                            }
                        }
                    }

                    if (config.has("live_access")) {
                        // Values are stored as their string form, so a number arrives as its text.
                        String value = config.optString("live_access");
                        PreferenceUtils.putString("live_access", value);
                    }

                    if (config.has("live_socket_alive_test")) {
                        int value = config.optInt("live_socket_alive_test");
                        PreferenceUtils.putInt("live_socket_alive_test", value);
                    }

                    //是否弹出新功能提示的dialog
                    PreferenceUtils.putString("key_new_session_guide", "yes");
                    if (config.has("click_tag_guide")) {
                        String tag = config.optString("click_tag_guide");
                        PreferenceUtils.putString("key_new_session_tag", tag);
                    }

                    if (config.has("feedback_qa")) {
                        String value = config.optString("feedback_qa");
                        PreferenceUtils.putString("feedback_qa_entrance_url", value);
                    }

                    if (config.has("brand_like")) {
                        String value = config.optString("brand_like");
                        PreferenceUtils.putString("brand_like", value);
                    }

                    // This value, key_new_session_guide above and key_personal_tag_guide below are
                    // written the same way on every response, whatever the config holds.
                    PreferenceUtils.putString("image_quality_enhance", "yes");
                    FeatureToggles.set("image_quality_enhance", "yes");

                    if (config.has("live_banner_interval")) {
                        // The fallback 3 applies only when the value cannot be read as a number,
                        // since the key is checked first.
                        int value = config.optInt("live_banner_interval", 3);
                        PreferenceUtils.putInt("live_banner_interval", value);
                    }

                    if (config.has("performance_log_rate")) {
                        // getInt throws when the value is not numeric, which aborts the rest of
                        // the config with onFailure, unlike the optInt calls around it.
                        FeatureToggles.set("key_api_performance_log_rate", config.getInt("performance_log_rate"));
                    }

                    PreferenceUtils.putString("key_personal_tag_guide", "no");

                    if (config.has("live_publish_text")) {
                        String value = config.optString("live_publish_text");
                        PreferenceUtils.putString("live_publish_text", value);
                    }

                    if (config.has("tag_detail_horizontal_rec_hot_user")) {
                        String value = config.optString("tag_detail_horizontal_rec_hot_user");
                        PreferenceUtils.putString("tag_detail_horizontal_rec_hot_user", value);
                    }

                    if (config.has("user_appeal_url")) {
                        String value = config.optString("user_appeal_url");
                        PreferenceUtils.putString("key_user_appeal_url", value);
                    }

                    // 弹出关注弹窗的时间
                    if (config.has("live_exit_follow_time")) {
                        // Stored under a preference key that differs from the config key.
                        int value = config.optInt("live_exit_follow_time");
                        PreferenceUtils.putInt("live_follow_dialog_time", value);
                    }

                    if (config.has("live_verify_rate")) {
                        String value = config.optString("live_verify_rate");
                        PreferenceUtils.putString("live_verify_rate", value);
                    }

                    if (config.has("live_tag_duration_time")) {
                        String value = config.optString("live_tag_duration_time");
                        PreferenceUtils.putString("live_tag_duration_time", value);
                    }

                    if (config.has("live_star_level_rule_url")) {
                        String value = config.optString("live_star_level_rule_url");
                        PreferenceUtils.putString("live_star_level_rule_url", value);
                    }

                    if (config.has("edit_photo_guide")) {
                        String value = config.optString("edit_photo_guide");
                        PreferenceUtils.putString("key_edit_photo_guide", value);
                    }

                    if (config.has("detail_page_share_icon_lab")) {
                        // TextUtils.equals is case-sensitive, so only a lowercase "yes" turns the
                        // icon on.
                        boolean enabled = TextUtils.equals(config.optString("detail_page_share_icon_lab"), "yes");
                        PreferenceUtils.putBoolean("key_detail_page_share_icon", enabled);
                    }

                    if (config.has("live_share_menu")) {
                        String text = config.optString("live_share_menu");
                        if (!TextUtils.isEmpty(text)) {
                            // Posted sticky, so subscribers that register later still receive the
                            // latest menu; a parse failure ends processing with onFailure.
                            LiveShareMenu menu = LoganSquare.parse(text, LiveShareMenu.class);
                            EventBus.getDefault().postSticky(menu);
                        }
                    }
                    if (config.has("share_platform")) {
                        // Unlike live_share_menu, an empty value is not skipped before parsing.
                        SharePlatforms sharePlatforms = LoganSquare.parse(config.optString("share_platform"), SharePlatforms.class);
                        SharePlatforms.setInstance(sharePlatforms);
                    }

                    if (config.has("long_reconnect_toast")) {
                        PreferenceUtils.putBoolean("long_reconnect_toast", "yes".equals(config.optString("long_reconnect_toast")));
                    }

                    if (config.has("anchor_show_income")) {
                        PreferenceUtils.putString("key_anchor_show_income", config.optString("anchor_show_income", "no"));
                    }

                    if (config.has("config_red_packet")) {
                        String redPacketConfig = config.optString("config_red_packet");
                        // The parsed object replaces the shared RedEnvelopeConfig instance.
                        RedEnvelopeConfig redEnvelopeConfig = LoganSquare.parse(redPacketConfig, RedEnvelopeConfig.class);
                        RedEnvelopeConfig.setInstance(redEnvelopeConfig);
                    }

                    if (config.has("video_clip_limit")) {
                        PreferenceUtils.putInt("key_video_clip_limit", config.optInt("video_clip_limit", 60));
                    }

                    // The guide event fires only on an explicit "no"; a missing uptoday counts as
                    // "yes".
                    if ("no".equals(config.optString("uptoday", "yes"))) {
                        EventBus.getDefault().post(new ShowPublishGuideEvent());
                    }

                    if (config.has("show_chat_invite_friend")) {
                        PreferenceUtils.putBoolean("key_show_chat_invite_friend",
                                "yes".equalsIgnoreCase(config.optString("show_chat_invite_friend", "no")));
                    }

                    // 运营活动入口图标
                    if (config.has("icon_conf")) {
                        // The entrance data is posted sticky; tabs keeps the order of the JSON
                        // array, and each entry must be an integer or getInt throws.
                        JSONObject obj = config.optJSONObject("icon_conf");
                        String needShow = obj.optString("need_show", "no");
                        String activityId = obj.optString("activity_id");
                        String activityUrl = obj.optString("activity_url");
                        String iconUrl = obj.optString("android_show_url");
                        int iconWidth = obj.optInt("android_show_width");
                        int iconHeight = obj.optInt("android_show_height");
                        JSONArray tabsArray = obj.optJSONArray("tabs");
                        List<Integer> tabs = new ArrayList<>();
                        if (tabsArray != null && tabsArray.length() > 0) {
                            for (int i = 0, len = tabsArray.length(); i < len; i++) {
                                tabs.add(tabsArray.getInt(i));
                            }
                        }

                        ActivityEntranceData entranceData = new ActivityEntranceData(activityId, needShow, activityUrl, iconUrl, iconWidth, iconHeight, tabs);
                        EventBus.getDefault().postSticky(new OperationalShowEvent(entranceData));
                    }

                    if (config.has("enableMusicTag")) {
                        PreferenceUtils.putString("key_enable_music_tag", config.optString("enableMusicTag", "no"));
                    }

                    if (config.has("tabbar_selected_index")) {
                        // The defaults in these optInt calls apply only when the value exists but
                        // is not numeric, since each key is checked first.
                        PreferenceUtils.putInt("key_main_tab_index", config.optInt("tabbar_selected_index", 0));
                    }
                    if (config.has("home_selected_index")) {
                        PreferenceUtils.putInt("key_home_tab_index", config.optInt("home_selected_index", 1));
                    }
                    if (config.has("living_selected_index")) {
                        PreferenceUtils.putInt("key_live_tab_index", config.optInt("living_selected_index", 1));
                    }
                    if (config.has("able_rotary")) {
                        PreferenceUtils.putBoolean("key_live_turntable_enable", "yes".equals(config.optString("able_rotary", "no")));
                    }
                    if (config.has("rotary_version")) {
                        PreferenceUtils.putString("key_live_turntable_version", config.optString("rotary_version", "v1"));
                    }
                    if (config.has("clear_account_config")) {
                        PreferenceUtils.putString("key_clear_account_config", config.optString("clear_account_config", "no"));
                    }
                    // Face beauty is stored as disabled whenever face_beautiful_config is empty,
                    // whatever face_beautiful_fu says; otherwise the flag follows
                    // face_beautiful_fu and the parsed config goes to ConfigManager.
                    if (config.has("face_beautiful_fu")) {
                        boolean enableFaceUnity = "yes".equals(config.optString("face_beautiful_fu", "no"));
                        String faceBeautyConfig = config.optString("face_beautiful_config");
                        if (TextUtils.isEmpty(faceBeautyConfig)) {
                            PreferenceUtils.putBoolean("key_live_faceunity_enable", false);
                        } else {
                            PreferenceUtils.putBoolean("key_live_faceunity_enable", enableFaceUnity);
                            FaceBeautyConfig beautyConfig = LoganSquare.parse(faceBeautyConfig, FaceBeautyConfig.class);
                            ConfigManager.getInstance().setFaceBeautyConfig(beautyConfig);
                        }
                    }
                    if (config.has("language_config")) {
                        PreferenceUtils.putString("key_language_config", config.optString("language_config", "cn"));
                    }

                    //用户签到活动
                    if (config.has("user_sign_activity")) {
                        JSONObject jsonObject = config.optJSONObject("user_sign_activity");
                        if (jsonObject != null) {
                            // The dot shows unless now_day_is_signed is exactly "yes"; both flags
                            // are stored and also posted as a CheckInEvent.
                            boolean sign_center_show = "yes".equals(jsonObject.optString("sign_center_show", "no"));
                            PreferenceUtils.putBoolean("KEY_SHOW_CHECK_IN", sign_center_show);

                            boolean showTopDot = !TextUtils.equals("yes", jsonObject.optString("now_day_is_signed", "no"));
                            PreferenceUtils.putBoolean("KEY_SHOW_CHECK_IN_DOT", showTopDot);
                            EventBus.getDefault().post(new CheckInEvent(sign_center_show, showTopDot));
                        }
                    }

                    // 是否允许设备上传日志
                    if (config.has("enable_upload_log")) {
                        PreferenceUtils.putBoolean("KEY_ENABLE_UPLOAD_LOG", "yes".equals(config.optString("enable_upload_log", "no")));
                    }

                    if (config.has("hot_live_set_lang_is_show")) {
                        PreferenceUtils.putBoolean("KEY_LIVE_LIST_HOT_LANG_SHOW", TextUtils.equals("yes", config.optString("hot_live_set_lang_is_show", "no")));
                    }

                    if (config.has("live_guide_show")) {
                        PreferenceUtils.putBoolean("KEY_LIVE_CREATE_GUIDE", TextUtils.equals("yes", config.optString("live_guide_show", "no")));
                    }

                    if (config.has("live_enable_direct_publish_cdn")) {
                        PreferenceUtils.putBoolean("KEY_ENABLE_DIRECT_PUBLISH_CDN", TextUtils.equals("yes", config.optString("live_enable_direct_publish_cdn", "no")));
                    }

                    if (config.has("enable_one_click_login")) {
                        // This flag is read as a JSON boolean, not a yes/no string.
                        PreferenceUtils.putBoolean("key_use_aliyun_auth_login", config.optBoolean("enable_one_click_login", false));
                    }

                    if (config.has("zego_scenario_mode_general")) {
                        PreferenceUtils.putBoolean("KEY_ENABLE_ZEGO_SCENARIO_MODE_GENERAL", TextUtils.equals("yes", config.optString("zego_scenario_mode_general", "no")));
                    }

                    if (config.has("anchor_gift_effect_can_hide")) {
                        PreferenceUtils.putBoolean("KEY_ENABLE_ANCHOR_GIFT_EFFECT_HIDE", TextUtils.equals("yes", config.optString("anchor_gift_effect_can_hide", "no")));
                    }

                    if (config.has("show_pk_prop_bar")) {
                        PreferenceUtils.putBoolean("KEY_SHOW_PK_PROP_BAR", TextUtils.equals("yes", config.optString("show_pk_prop_bar", "no")));
                    }


                    //未成年用户配置
                    TeenagerConfigData teenagerConfigData = null;
                    if (config.has("young_config")) {
                        String text = config.optString("young_config");
                        if (!TextUtils.isEmpty(text)) {
                            teenagerConfigData = LoganSquare.parse(text, TeenagerConfigData.class);
                        }
                    }
                    // Posted sticky on every response, with null teenager data when young_config
                    // is absent or empty.
                    EventBus.getDefault().postSticky(new MainDialogShowEvent(teenagerConfigData, true));

                    if (config.has("policy_config_pop")) {
                        JSONObject jsonObject = config.optJSONObject("policy_config_pop");
                        if (jsonObject != null) {
                            EventBus.getDefault().postSticky(new PolicyUpdateEvent(jsonObject));
                        }
                    }

                    if (config.has("position_pop_time")) {
                        // 72 here and 48 below are fallbacks for non-numeric values only;
                        // position_pop_time is stored under city_location_time_space.
                        int value = config.optInt("position_pop_time", 72);
                        PreferenceUtils.putInt("city_location_time_space", value);
                    }

                    if (config.has("gashapon_pop_time")) {
                        int value = config.optInt("gashapon_pop_time", 48);
                        PreferenceUtils.putInt("gashapon_pop_time", value);
                    }

                    if (config.has("gashapon_icon_show")) {
                        boolean show = TextUtils.equals(config.optString("gashapon_icon_show", "no"), "yes");
                        PreferenceUtils.putBoolean("gashapon_icon_show", show);
                    }

                    if (config.has("rotary_icon_show")) {
                        boolean show = TextUtils.equals(config.optString("rotary_icon_show", "no"), "yes");
                        PreferenceUtils.putBoolean("rotary_icon_show", show);
                    }

                    if (config.has("chat_quick_text")) {
                        JSONArray jsonArray = config.optJSONArray("chat_quick_text");
                        // Empty entries are dropped and the rest stored as one comma-joined
                        // string; an array holding only empty strings leaves the stored value
                        // unchanged.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                String patternString = jsonArray.optString(i);
                                if (!TextUtils.isEmpty(patternString)) {
                                    stringList.add(patternString);
                                }
                            }
                            if (!stringList.isEmpty()) {
                                PreferenceUtils.putString("chat_quick_text", TextUtils.join(",", stringList));
                            }
                        }
                    }

                    // Reached only if every step above completed without throwing.
                    if (callback != null) {
                        callback.onSuccess(remoteProperties);
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request errors report onFailure; with no callback they pass silently.
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        // items holds empty config and post objects, and device_model comes from the platform
        // build model.
        final JSONObject params = new JSONObject();
        try {
            params.put("proto_version", localProtoVersion);
            params.put("block_version", localBlockVersion);
            JSONObject items = new JSONObject();
            JSONObject configEntries = new JSONObject();
            items.put("config", configEntries);
            JSONObject postEntries = new JSONObject();
            items.put("post", postEntries);
            params.put("items", items);
            params.put("device_model", Build.MODEL);
        } catch (JSONException e) {
            // If building the body fails, the callback gets onFailure, and the request below is
            // still sent with whatever fields were set.
            if (callback != null) {
                callback.onFailure();
            }
        }
        // Sends the JSON body to the given endpoint path with a timeout of 10, delivering the
        // reply to the listener above.
        HttpClient
                .send(HttpClient.RequestBuilder
                        .create()
                        .path(endpoint)
                        .body(params)
                        .timeout(10)
                        .build(), listener)
                .load(false);
    }

    public static Single<Boolean> uploadDeviceSetting(JsonInterceptor interceptor) {
        // The listener doubles as the returned Single, emitting true only when the reply's code is
        // 0.
        final RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject data) throws Throwable {
                return data.getInt("code") == 0;
            }
        };

        JSONObject params = new JSONObject();
        try {
            // The interceptor may replace the whole params object; any exception here is printed,
            // and the request still goes out with whatever fields were set.
            params.put("deviceId", PrivacyManager.getDeviceId());
            params.put("deviceType", "android");
            params.put("lang", LanguageUtils.getLanguage());
            params.put("allow_notice", NotificationUtils.isNotificationEnabled(NiceApplication.getApplication()) ? "yes" : "no");
            params.put("manufacturer", Build.MANUFACTURER.toLowerCase());
            params = interceptor.intercept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("common/setDeviceSetting", params, listener).load();

        return listener;
    }

    public static void loadBackgroundConfigIfAllowed(final Context context) {
        // Skips the load entirely until the privacy welcome dialog has been shown, then runs it on
        // the worker pool instead of the calling thread.
        if (!PrivacyManager.isWelcomeDialogShown()) {
            return;
        }
        WorkerPool.execute(() -> loadBackgroundConfig(context));
    }


    public static void loadForegroundConfigIfAllowed(final Context context) {
        if (!PrivacyManager.isWelcomeDialogShown()) {
            return;
        }
        WorkerPool.execute(() -> loadForegroundConfig(context));
    }

    public static String getTag() {
        return TAG;
    }
}
