/*
 * Carries quiz share data: the share message, award, rank and remaining income strings, the page
 * type per share mode, and a platform to language to ShareRequest.Pojo map. As a Shareable it
 * turns that map into one ShareRequest per ShareChannel. The requests are built on the first call
 * to getShareRequests and cached until setShareRequests replaces them. The language key is "cn"
 * when AppVersionUtils reports Chinese and "en" otherwise.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;

import java.util.EnumMap;
import java.util.Map;

import unnamed.AppVersionUtils;
import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ShareChannel;

@JsonObject
public class QAShareInfo implements Shareable {
  private static final ShareChannel[] defaultPlatforms = new ShareChannel[]{
          ShareChannel.WECHAT_CONTACTS,
          ShareChannel.WECHAT_MOMENT,
          ShareChannel.WEIBO,
          ShareChannel.QQ,
          ShareChannel.QZONE
  };

  public static enum PageType {
    CARD, LINK
  }
  public static final class PageTypeConverter extends StringBasedTypeConverter<PageType> {
    @Override
    public final String convertToString(PageType object) {
      // Passing null throws NullPointerException from the switch on an enum.
      switch (object) {
        case CARD:
          return "card";
        case LINK:
          return "link";
      }
      return null;
    }

    @Override
    public final PageType getFromString(String string) {
      // Unrecognised or null strings give null.
      if (string == null) {
        return null;
      }
      switch (string) {
        case "card":
          return PageType.CARD;
        case "link":
          return PageType.LINK;
      }
      return null;
    }
  }
  public static final class ShareMode {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_INCOME = 2;
    public static final int MODE_AWARD = 3;
    private static final int[] modes = {
            MODE_NORMAL,
            MODE_INCOME,
            MODE_AWARD
    };
    /**
     * Returns a copy, so callers cannot change the shared array.
     */
    public static int[] values() {
      return modes.clone();
    }
  }

  @JsonObject
  public static class ShareTypes {
    @JsonField(name = "normal_page", typeConverter = QAShareInfo.PageTypeConverter.class)
    public PageType normalPage;
    @JsonField(name = "income_page", typeConverter = QAShareInfo.PageTypeConverter.class)
    public PageType incomePage;
    @JsonField(name = "award_page", typeConverter = QAShareInfo.PageTypeConverter.class)
    public PageType awardPage;
  }
  @JsonField(name = "qa_share_msg")
  public String shareMsg;
  @JsonField(name = "qa_share_info")
  public Map<String, Map<String, ShareRequest.Pojo>> shareInfo;

  @JsonField(name = "award")
  public String award;
  @JsonField(name = "rank")
  public String rank;
  @JsonField(name = "remain_income")
  public String remainIncome;
  @JsonField(name = "qa_share_types")
  public QAShareInfo.ShareTypes shareTypes;

  /**
   * No share scene is supplied for this object.
   */
  @Override
  public final SharePlatforms.ShareScene getSharePlatform() {
    return null;
  }

  private Map<ShareChannel, ShareRequest> platformShareRequests;

  @Override
  public final Map<ShareChannel, ShareRequest> getShareRequests() {
    // The map is built once. Later changes to shareInfo are not reflected until setShareRequests
    // replaces the cache.
    if (platformShareRequests == null) {
      platformShareRequests = new EnumMap<>(ShareChannel.class);
      platformShareRequests.put(ShareChannel.WEIBO, buildShareRequest("weibo", shareInfo));
      platformShareRequests.put(ShareChannel.QZONE, buildShareRequest("qzone", shareInfo));
      platformShareRequests.put(ShareChannel.FACEBOOK, buildShareRequest("facebook", shareInfo));
      platformShareRequests.put(ShareChannel.QQ, buildShareRequest("qq", shareInfo));
      platformShareRequests.put(ShareChannel.WECHAT_CONTACTS, buildShareRequest("wechat_contact", shareInfo));
      platformShareRequests.put(ShareChannel.WECHAT_MOMENT, buildShareRequest("wechat_moment", shareInfo));
      // LINK, INSTAGRAM, DOWNLOAD and MORE all reuse the wechat_contact entry, so they share its
      // text, image and url.
      platformShareRequests.put(ShareChannel.LINK, buildShareRequest("wechat_contact", shareInfo));
      platformShareRequests.put(ShareChannel.INSTAGRAM, buildShareRequest("wechat_contact", shareInfo));
      platformShareRequests.put(ShareChannel.DOWNLOAD, buildShareRequest("wechat_contact", shareInfo));
      platformShareRequests.put(ShareChannel.MORE, buildShareRequest("wechat_contact", shareInfo));
    }
    return platformShareRequests;
  }

  /**
   * Returns null when the platform key or its language entry is missing, or when pojoMap is null.
   * The resulting NullPointerException is caught, its stack trace is printed, and null is
   * returned.
   */
  private static ShareRequest buildShareRequest(String platform, Map<String, Map<String, ShareRequest.Pojo>> pojoMap) {
    ShareRequest shareRequest = null;
    String lang = "en";

    if (AppVersionUtils.isChinese(NiceApplication.getApplication())) {
      lang = "cn";
    }

    try {
      if (pojoMap.get(platform) != null) {
        ShareRequest.Pojo pojo = pojoMap.get(platform).get(lang);
        ShareRequest.ShareRequestBuilder builder = ShareRequest.newBuilder();
        builder.text = pojo.text;
        builder.description = pojo.description;
        // An empty or null image gives Uri.parse(""), not a null Uri.
        builder = builder.setImage(Uri.parse((TextUtils.isEmpty(pojo.image) ? "" : pojo.image)));
        // A missing url falls back to the fixed share address, and a missing miniprogPath becomes
        // an empty string.
        builder.url = pojo.url != null ? pojo.url : "http://share.example/";
        builder.extra = pojo.extra;
        builder.miniprogPath = pojo.miniprogPath != null ? pojo.miniprogPath : "";
        shareRequest = builder.build();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return shareRequest;
  }

  @Override
  public final void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
    // Replaces the cache directly, so a later getShareRequests returns this map and does not build
    // a new one.
    this.platformShareRequests = shareRequests;
  }
}
