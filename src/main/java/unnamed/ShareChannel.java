/*
 * Enumerates share destinations and in-app share actions, each carrying an identifier string, and
 * translates between that identifier and other names. fromPlatformName accepts a few alternate
 * spellings but only a subset of the constants. getLegacyName and getWebName override the stored
 * name for some channels and otherwise return it.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 分享渠道
 */
public enum ShareChannel {
  NICE("nice"),
  NICE_USER("nice_user"),
  WECHAT_MOMENT("wechat_moment"),
  WECHAT_CONTACTS("wechat_contact"),
  WECHAT_MOMENT_MULTI("wechat_moment_multi"),
  QQ("qq"),
  QZONE("qzone"),
  QZONE_MULTI("qzone_multi"),
  WEIBO("weibo"),
  INSTAGRAM("instagram"),
  FACEBOOK("facebook"),
  VK("vk"),
  WHATSAPP("whatsapp"),
  PHONE_CONTACTS("phone_contacts"), // 内部的mobile字段
  LINK("link"),
  DELETE("delete"),
  REPORT("report"),
  DOWNLOAD("download"),
  SCANCODE("scancode"),  // 二维码
  HIDE("hide"),  // 隐藏
  MORE("more"),  // 系统更多

  // 故事分享渠道
  STORY_GIVE_UP_PUBLISH("story_give_up_publish"),  // 放弃发布
  STORY_SAVE("story_save"),  // 保存故事
  STORY_SETTING("story_setting"),  // 故事设置
  STORY_UNSUBSCRIBE("story_unsubscribe"),  // 退订故事

  XIAOMI("xiaomi"),

  CAPTURE_SAVE_VIDEO("capture_save_video"),
  INSTAGRAM_RECORD("instagram_record"),
  LIVE_RECORD("live_record");

  /**
   * The identifier passed to each constant, which both name getters return by default.
   */
  public final String platformName;


  ShareChannel(String legacyName) {
    this.platformName = legacyName;
  }

  /**
   * Maps a received name to a constant; null or empty input and any unrecognised name give null.
   */
  public static ShareChannel fromPlatformName(String legacyName) {
    if (TextUtils.isEmpty(legacyName)) {
      return null;
    }
    switch (legacyName) {
      case "nice":
        return NICE;
      case "nice_user":
        return NICE_USER;
      // Both spellings map to the same constant, whose stored name is the singular wechat_contact.
      case "wechat_contacts":
      case "wechat_contact":
        return WECHAT_CONTACTS;
      case "wechat_moment":
      // wechat_friends is accepted as an alias for the moments channel.
      case "wechat_friends":
        return WECHAT_MOMENT;
      case "wechat_moment_multi":
        return WECHAT_MOMENT_MULTI;
      case "qq":
        return QQ;
      case "qzone":
        return QZONE;
      case "weibo":
        return WEIBO;
      case "phone_contacts":
        return PHONE_CONTACTS;
      case "link":
        return LINK;
      case "delete":
        return DELETE;
      case "report":
        return REPORT;
      case "download":
        return DOWNLOAD;
      case "scancode":
        return SCANCODE;
      case "hide":
        return HIDE;
      case "more":
        return MORE;
      case "story_give_up_publish":
        return STORY_GIVE_UP_PUBLISH;
      case "story_save":
        return STORY_SAVE;
      case "story_setting":
        return STORY_SETTING;
      case "story_unsubscribe":
        return STORY_UNSUBSCRIBE;
      case "instagram_record":
        return INSTAGRAM_RECORD;
      case "live_record":
        return LIVE_RECORD;
      // Constants with no case here, such as INSTAGRAM, FACEBOOK, VK, WHATSAPP, QZONE_MULTI,
      // XIAOMI and CAPTURE_SAVE_VIDEO, also come back null, even when given their own name.
      default:
          break;
    }
    return null;
  }

  /**
   * Among the listed cases, only NICE_USER and PHONE_CONTACTS differ from platformName, giving
   * nice and mobile; every other constant returns its stored name.
   */
  public String getLegacyName() {
    if (platformName == null) {
      return "unknown";
    }
    switch (this) {
      case NICE_USER:
        return "nice";
      case QQ:
        return "qq";
      case QZONE:
        return "qzone";
      case WEIBO:
        return "weibo";
      case WECHAT_CONTACTS:
        return "wechat_contact";
      case WECHAT_MOMENT:
        return "wechat_moment";
      case WECHAT_MOMENT_MULTI:
        return "wechat_moment_multi";
      case PHONE_CONTACTS:
        return "mobile";
      case LIVE_RECORD:
        return "live_record";
      default:
        return platformName;
    }
  }

  /**
   * Web names differ from platformName for QQ (qq_friends), QZONE (qq_qzone), PHONE_CONTACTS
   * (mobile) and the three WeChat channels (weixin_ prefix); every other constant returns
   * platformName.
   */
  public String getWebName() {
    if (platformName == null) {
      return "unknown";
    }
    switch (this) {
      case NICE_USER:
        return "nice_user";
      case QQ:
        return "qq_friends";
      case QZONE:
        return "qq_qzone";
      case PHONE_CONTACTS:
        return "mobile";
      case WECHAT_CONTACTS:
        return "weixin_friends";
      case WECHAT_MOMENT:
        return "weixin_moment";
      case WECHAT_MOMENT_MULTI:
        return "weixin_moment_multi";
      case WEIBO:
        return "weibo";
      default:
        return platformName;
    }
  }


}
