/*
 * Builds the text, links and log keys used when sharing content, and makes sure an image Uri is
 * usable before a share starts. buildTags, getShareText and getShareLink read either the
 * Shareable's own fields or its per-channel share requests. getShareUrl appends tracking query
 * parameters, and getLogString derives an event key from the shared type, page type and outcome.
 * prepareShareImage either passes a given Uri to the polling check checkShowUriForShareReady, or
 * renders the focused view to a temporary PNG on a worker thread. fillShowUriForShare records in
 * preferences the Uri that the poll waits for.
 */
package com.quaronia.live.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagdetail.bean.TagInfo;

import unnamed.AppInstalledChecker;
import unnamed.AppVersionUtils;
import unnamed.CrashReporter;
import unnamed.ImageUtils2;
import unnamed.IoUtils;
import unnamed.Logger;
import unnamed.PageType;
import unnamed.PreferenceUtils;
import unnamed.ShareChannel;
import unnamed.ShareChannelInfo;
import unnamed.ShareScene;
import unnamed.WorkerPool;

public class ShareHelper {
    /**
     * Static, so it is shared by all callers and set through setPageType; getLogString does not
     * read it, because its own pageType parameter shadows this field.
     */
    public static PageType pageType;

    /**
     * Receives the outcome of prepareShareImage or checkShowUriForShareReady: a Uri that is
     * already usable is delivered on the calling thread, while the rendered-image path posts its
     * result to the UI thread.
     */
    public interface ShareUriCallback {
        void onUriReady(Uri uri);

        /**
         * Called with the same Uri once the poll reaches attempt 10 without the Uri becoming
         * usable.
         */
        void onUriFailed(Uri uri);
    }

    /**
     * Only SUCCESS changes what getLogString returns, by adding the _OK suffix.
     */
    public enum ShareStatus {
        SUCCESS,
        ERROR,
        CANCEL,
        DEFAULT
    }

    /**
     * WeiboShareHelper drives onSuccess and onError from the upload response it receives.
     */
    public interface ShareListener {
        void onSuccess();

        void onWarning(Throwable th);

        void onError(Throwable th);


    }

    /**
     * Builds the prefix text for a share from the shareable's own fields. A Show adds its content
     * and a trailing space only when its user is the current user. Brand intro, TagInfo shareUrl
     * and Sticker desc are added only for QQ, QZONE, WECHAT_CONTACTS and WECHAT_MOMENT. Any other
     * type or channel yields an empty string.
     */
    public static String buildTags(Shareable shareable, ShareChannel shareChannel) {
        StringBuilder sb = new StringBuilder();
        if (shareable instanceof Show) {
            Show show = (Show) shareable;
            if (show.content != null && show.user.isMe()) {
                sb.append(show.content);
                sb.append(' ');
            }
        } else if (shareable instanceof Brand) {
            Brand brand = (Brand) shareable;
            switch (shareChannel) {
                case QQ:
                case QZONE:
                case WECHAT_CONTACTS:
                case WECHAT_MOMENT:
                    sb.append(brand.intro);
                    break;
                default:
                    break;
            }
        } else if (shareable instanceof TagInfo) {
            TagInfo tagInfo = (TagInfo) shareable;
            switch (shareChannel) {
                case QQ:
                case QZONE:
                case WECHAT_CONTACTS:
                case WECHAT_MOMENT:
                    sb.append(tagInfo.shareUrl);
                    break;
                default:
                    break;
            }
        } else if (shareable instanceof Sticker) {
            Sticker sticker = (Sticker) shareable;
            switch (shareChannel) {
                case QQ:
                case QZONE:
                case WECHAT_CONTACTS:
                case WECHAT_MOMENT:
                    sb.append(sticker.desc);
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Stores the Uri string under uri_for_share. checkShowUriForShareReady compares against this
     * value to accept a Uri that is neither remote nor a file, so it must be called with the same
     * Uri the poll is waiting on.
     */
    public static void fillShowUriForShare(Uri uri) {
        Logger.log("ShareHelper", "uri is: " + uri.toString());
        PreferenceUtils.putString("uri_for_share", uri.toString());
    }


    /**
     * Inserts cn into a fixed pattern. A User always gets the host-information key. A Show gets
     * the timeline key on COLLECT, or the open-photo key on USER only when the show owner's uid
     * equals the current user's. Every other combination, including a null pageType, returns an
     * empty string. For example, a User with cn "weibo" and SUCCESS gives
     * NI-HOST_INFORMATION-SHARE-weibo_OK.
     */
    public static String getLogString(Shareable shareable, String cn, PageType pageType, ShareStatus shareStatus) {
        String format = "";

        if (shareable instanceof User) {
            format = String.format("NI-HOST_INFORMATION-SHARE-%s", cn);

        } else if (shareable instanceof Show) {
            if (pageType != null) {
                switch (pageType) {
                    case COLLECT:
                        format = String.format("NI-INDEX_TIME_LINE-SHARE-%s", cn);
                        break;
                    case USER:
                        if (((Show) shareable).user.uid == Me.getCurrentUser().uid) {

                            format = String.format("NI-HOST_INFORMATION-OPEN_PHOTO-SHARE-%s", cn);
                        }
                        break;
                }

            }

        } else if (shareable instanceof Sticker) {

        } else if (shareable instanceof Brand) {

        }

        // The suffix goes only on a non-empty key, so unmatched cases stay empty even on success.
        if (!TextUtils.isEmpty(format) && shareStatus == ShareStatus.SUCCESS) {
            format += "_OK";
        }

        return format;
    }

    /**
     * Adds utm_source, utm_medium and app_version, joined with & when the url already has a ? and
     * with ? otherwise, then adds the current uid unless uid= already appears. For example, a url
     * without a query and uid 42 becomes url?utm_source=…&utm_medium=…&app_version=…&uid=42.
     */
    public static String getShareUrl(String url) {

        try {
            url = String.format(
                    "%s%sutm_source=%s&utm_medium=%s&app_version=%s",
                    url,
                    url.contains("?") ? "&" : "?",
                    AppInstalledChecker.getUtmSource(NiceApplication.getApplication()),
                    AppVersionUtils.getUtmMedium(NiceApplication.getApplication()),
                    AppVersionUtils.getVersionName(NiceApplication.getApplication()));

            if (!url.contains("uid=")) {
                url = String.format("%s&uid=%s", url, Me.getCurrentUser().uid);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On failure, such as a null url, the error is reported and the url is returned as far
            // as it had been built.
            CrashReporter.report("ShareHelper", "ShareHelper_ERROR_URL=" + url);
        }

        return url;
    }

    /**
     * A non-empty Uri goes to the readiness poll. Otherwise the activity's focused view is drawn
     * to a bitmap and saved as a PNG temp file off the UI thread, and the file Uri is delivered on
     * the UI thread. That path only ever calls onUriReady.
     */
    public static void prepareShareImage(final Uri uri, final Activity activity, final ShareUriCallback callback) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            checkShowUriForShareReady(uri, callback);
        } else {

            WorkerPool.execute(new Runnable() {

                @Override
                public void run() {
                    // activity.getCurrentFocus() is read when the worker task runs, not at the
                    // moment prepareShareImage was called.
                    final Uri fromFile = Uri.fromFile(ImageUtils2.saveBitmapToTempFile(NiceApplication.getApplication(), ImageUtils2.createViewBitmap(activity.getCurrentFocus()), 90, Bitmap.CompressFormat.PNG));

                    WorkerPool.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callback.onUriReady(fromFile);
                        }
                    });
                }
            });
        }
    }

    public static void checkShowUriForShareReady(Uri uri, ShareUriCallback shareUriCallback) {
        // Starts the poll at attempt 0.
        checkShowUriForShareReady(uri, shareUriCallback, 0);
    }

    /**
     * A Uri is ready at once if it matches URL_PATTERN or REMOTE_URI_PATTERN, or has a file
     * scheme. Otherwise it is ready only when it equals the value stored by fillShowUriForShare;
     * if it does not, the check runs again after 1000 ms with i+1. Starting from 0, the stored
     * value is checked at attempts 0 to 9, about ten seconds in all, before onUriFailed.
     */
    public static void checkShowUriForShareReady(final Uri uri, final ShareUriCallback shareUriCallback, final int i) {
        Logger.log("ShareHelper", "checkShowUriForShareReady " + i + " " + uri);
        if (unnamed.IoUtils.URL_PATTERN.matcher(uri.toString()).find()) {
            shareUriCallback.onUriReady(uri);
        } else if (unnamed.IoUtils.REMOTE_URI_PATTERN.matcher(uri.toString()).find()) {
            shareUriCallback.onUriReady(uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            shareUriCallback.onUriReady(uri);
        } else if (i == 10) {
            shareUriCallback.onUriFailed(uri);
        } else {
            Logger.log("ShareHelper", "KEY_URI_FOR_SHARE is : " + PreferenceUtils.getString("uri_for_share"));
            if (PreferenceUtils.getString("uri_for_share").equals(uri.toString())) {
                shareUriCallback.onUriReady(uri);
            } else {
                WorkerPool.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ShareHelper.checkShowUriForShareReady(uri, shareUriCallback, i + 1);
                    }
                }, 1000);
            }
        }
    }




    public static String getShareLink(Shareable shareable, ShareChannel shareChannel) {
        // Returns the url of the ShareRequest that the shareable keeps for this channel.
        return shareable.getShareRequests().get(shareChannel).url;
    }

    public static String getShareText(Shareable shareable, ShareChannel shareChannel) {
        Logger.log("ShareHelper", "shareType is: " + shareChannel);
        Logger.log("ShareHelper", "shareRequest is: " + shareable.getShareRequests());
        Logger.log("ShareHelper", "shareBase is: " + shareable);
        // Concatenating with "" turns a null text into the string "null" rather than returning
        // null.
        return "" + shareable.getShareRequests().get(shareChannel).text;
    }

    public static String getShareInterestPicUrl(String str) {
        // Only the exact string male picks the male picture; any other value, including null, gets
        // the female picture.
        if ("male".equals(str)) {
            return "http://cdn.example/upload/test/male.jpg";
        }
        return "http://cdn.example/upload/test/female.jpg";
    }

    public static void setPageType(PageType pageType2) {
        pageType = pageType2;
    }

    /**
     * The channel info of a share started in shareScene towards shareChannel; the share type is
     * left to the channel's default.
     */
    public static ShareChannelInfo createChannelInfo(ShareScene shareScene, ShareChannel shareChannel) {
        return new ShareChannelInfo(shareChannel, shareScene, null);
    }
}
