/*
 * Shares content to QQ friends or Qzone through the Tencent SDK. share(Activity, ...) stores the
 * activity, checks that QQ is installed and dispatches by ShareScene to helpers that build a
 * title, summary, link and image. share(ShareRequest, ...) instead dispatches by the request
 * channel's share type. Link shares end in shareWebLink, which fills a Bundle for shareToQQ or
 * shareToQzone. Image shares go through shareImageUrl, which first turns a local file, app
 * resource or network URL into a local path. The static listener and activityRef are shared by all
 * calls, and createTencent is called for each share.
 */
package com.quaronia.live.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ImageUtils2;
import unnamed.DownloadListener;
import unnamed.FileDownloader;
import unnamed.AppInstalledChecker;
import unnamed.AppVersionUtils;
import unnamed.IoUtils;
import unnamed.ShareChannelInfo;
import unnamed.Logger;
import unnamed.CrashReporter;
import unnamed.PreferenceUtils;
import com.facebook.common.util.UriUtil;
import unnamed.ShareChannel;
import unnamed.ShareScene;
import unnamed.ShareType;
import unnamed.StorageDirs;
import unnamed.WorkerPool;
import unnamed.FileUtils;

public class QQShareHelper extends ShareHelper {
    /**
     * Read only by the completion callback in shareToQzone and set through setListener.
     */
    public static ShareListener listener;
    /**
     * Set by share(Activity, ...) and read by shareInvite for string resources, so that call must
     * come first.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * Picks the image URL by shareable type: the first image of a Show (its list must not be
     * empty, or get(0) throws), a brand's pic, a sticker's adverPic or a user's avatar. Any other
     * type, including null, gives an empty string.
     */
    public static String getImageUrl(Shareable data) {
        if (data instanceof Show) {
            return ((Show) data).images.get(0).picUrl;
        } else if (data instanceof Brand) {
            return ((Brand) data).pic;
        } else if (data instanceof Sticker) {
            return ((Sticker) data).adverPic;
        } else if (data instanceof com.quaronia.live.data.enumerable.User) {
            return ((User) data).avatar;
        }
        return "";
    }

    /**
     * Shares an invite link to a QQ friend with no-op callbacks. The text and link come from the
     * stored invite document when it parses, and from string resources otherwise. The current
     * user's uid is appended to the link in both cases.
     */
    public static void shareInvite(){
        String inviteContent = "";
        String inviteUrl = "";
        String localeStr = "en";
        // The text is looked up under cn for a Chinese locale and under en otherwise.
        if (AppVersionUtils.isChinese(NiceApplication.getApplication())) {
            localeStr = "cn";
        }

        // Any failure, such as a missing preference, bad JSON or an absent key, is printed and
        // leaves the values not yet read empty. The content can still be set if only the url
        // lookup failed.
        try {
            JSONObject inviteDoc = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
            Logger.debug("QQShareHelper", "inviteDoc");
            inviteContent = inviteDoc.getJSONObject("qq").getString(localeStr);
            // For example, a url value ending in ?from=qq with uid 42 gives a link ending in
            // ?from=qq&uid=42.
            inviteUrl = inviteDoc.getJSONObject("qq").getString("url") + "&uid=" + Me.getCurrentUser().uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(inviteContent)){
            inviteContent = activityRef.get().getResources().getString(2131821369);
        }

        String title = "";
        if(TextUtils.isEmpty(title)){
            title = activityRef.get().getResources().getString(2131821370);
        }

        if(TextUtils.isEmpty(inviteUrl)){
            inviteUrl = activityRef.get().getResources().getString(2131821371) + "&uid=" + Me.getCurrentUser().uid;
        }

        shareWebLink(true, title, inviteContent, inviteUrl, "http://www.app-assets.example/script/dest/image/logo.jpeg", false, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }
    /**
     * Shares a local image file by its path. cflag is added only when the target is not a QQ
     * friend. When reached from shareImageUrl, this runs on a WorkerPool thread.
     */
    public static void shareLocalImageToQQ(boolean isQQFriend, Uri localImageUri, Activity activityForShare, IUiListener listener) {
        Tencent tencent = createTencent();
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        if (!isQQFriend) {
            bundle.putInt("cflag", 1);
        }

        bundle.putString("appName", AppUtils.getAppName());
        bundle.putString("imageLocalUrl", localImageUri.getPath());
        tencent.shareToQQ(activityForShare, bundle, listener);
    }

    /**
     * Shares an app resource image. The resource id is the second '/'-separated piece of the URI
     * string, so res:/123 splits into res: and 123 and decodes resource 123; a non-numeric piece
     * makes parseInt throw. The bitmap is saved as a PNG named by the current millisecond time in
     * a Photo folder under the storage root, and that file's path is shared.
     */
    public static void shareBitmapToQQ(Uri uri, boolean isQQFriend, Activity activityForShare, IUiListener listener) {
        Tencent tencent = createTencent();
        Bundle shareParams = new Bundle();
        Bitmap bitmap = ImageUtils2.decodeResource(Integer.parseInt(uri.toString().split("/")[1]));

        File photoFolder = new File(StorageDirs.getRootDir(), "Photo");
        if (!photoFolder.exists()) {
            photoFolder.mkdirs();
        }
        File file = new File(photoFolder, System.currentTimeMillis() + ".png");
        ImageUtils2.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG, true);

        shareParams.putInt("req_type", 5);
        if (!isQQFriend) {
            shareParams.putInt("cflag", 1);
        }
        shareParams.putString("appName", AppUtils.getAppName());
        shareParams.putString("imageLocalUrl", file.getAbsolutePath());
        tencent.shareToQQ(activityForShare, shareParams, listener);
    }

    /**
     * Shares a Shareable as a QQ link, taking the text, tags and link from ShareHelper for the QQ
     * channel. An empty image URL falls back to the default logo. The callbacks do nothing, so the
     * outcome is not passed on.
     */
    public static void shareDataToQQ(boolean isQQFriend, Shareable data) {
        String title = getShareText(data, ShareChannel.QQ);
        String summary = buildTags(data, ShareChannel.QQ);
        String targetUrl = getShareLink(data, ShareChannel.QQ);
        String imageUrl = getImageUrl(data);

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://www.app-assets.example/script/dest/image/logo.jpeg";
        }

        Logger.debug("QQShareHelper", "title is: " + title + " summary is: " + summary + " targetUrl is: " + targetUrl + " imageUrl is: " + imageUrl);
        shareWebLink(isQQFriend, title, summary, targetUrl, imageUrl, false, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * Common end point of the link shares. It returns without sharing or calling the listener when
     * there is no current activity.
     */
    public static void shareWebLink(boolean isQQFriend, String title, String summary, String targetUrl, String imageUrl, boolean hidden, IUiListener listener) {
        Activity activity = NiceApplication.getCurrentActivity();
        if (activity == null) {
            return;
        }
        Tencent tencent = createTencent();
        Bundle bundle = new Bundle();

        // An image URL rejected by FileUtils.isValidUri is blanked, and a blank URL is left out of
        // the Bundle below.
        if (!FileUtils.isValidUri(Uri.parse(imageUrl))) {
            imageUrl = "";
        }
        // A QQ friend gets the image as a single imageUrl string through shareToQQ. Otherwise the
        // same fields go to shareToQzone, with imageUrl as a one-element list.
        if (isQQFriend) {
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            bundle.putString("targetUrl", getShareUrl(targetUrl));
            bundle.putString("appName", AppUtils.getAppName());
            if (!TextUtils.isEmpty(imageUrl)) {
                bundle.putString("imageUrl", imageUrl);
            }
            tencent.shareToQQ(activity, bundle, listener);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            bundle.putString("targetUrl", getShareUrl(targetUrl));
            bundle.putString("appName", AppUtils.getAppName());
            if (!TextUtils.isEmpty(imageUrl)) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(imageUrl);
                bundle.putStringArrayList("imageUrl", imgs);
            }
            tencent.shareToQzone(activity, bundle, listener);
        }
    }

    /**
     * Chooses a route by URI scheme. No scheme or a local file is shared by path, a local resource
     * is decoded and saved first, and a network URL is downloaded first. It returns early when
     * there is no current activity or the URL is empty. Any other scheme, or a failed download,
     * shares nothing and never calls the listener.
     */
    public static void shareImageUrl(String imageUrl, boolean isQQFriend, boolean hidden, IUiListener listener) {
        Logger.debug("QQShareHelper", " imageUrl is: " + imageUrl);
        Logger.debug("QQShareHelper", " imageUrlUri is: " + Uri.parse(imageUrl).getPath());

        Activity activity = NiceApplication.getCurrentActivity();
        if (activity == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        Uri uri = Uri.parse(imageUrl);
        if (TextUtils.isEmpty(uri.getScheme()) || UriUtil.isLocalFileUri(uri)) { // 本地文件
            // The local and resource routes run on WorkerPool, with the activity captured here.
            WorkerPool.execute(() -> shareLocalImageToQQ(isQQFriend, uri, activity, listener));
        } else if (UriUtil.isLocalResourceUri(uri)) { // 资源文件
            WorkerPool.execute(() -> shareBitmapToQQ(uri, isQQFriend, activity, listener));
        } else if (UriUtil.isNetworkUri(uri)) { // 网络图片
            File photoFolder = new File(StorageDirs.getRootDir(), "Photo");
            if (!photoFolder.exists()) {
                photoFolder.mkdirs();
            }

            // Each download goes to a new file named by the current millisecond time with a .png
            // suffix, whatever the source format.
            final File outputFile = new File(photoFolder, System.currentTimeMillis() + ".png");
            FileDownloader downloader = new FileDownloader(imageUrl, outputFile, new DownloadListener() {
                @Override
                public void onSuccess(@NonNull File file) {
                    // Shares the saved file by absolute path, using the same parameters as
                    // shareLocalImageToQQ.
                    Tencent tencent = getTencent();
                    Bundle params = new Bundle();
                    params.putString("imageLocalUrl", file.getAbsolutePath());
                    params.putInt("req_type", 5);
                    if (!isQQFriend) {
                        params.putInt("cflag", 1);
                    }
                    params.putString("appName", AppUtils.getAppName());
                    tencent.shareToQQ(activity, params, listener);
                }

                @Override
                public void onFail() {

                }
            });
            downloader.restart();
        }

    }

    /**
     * Shares a request's text, description, url and image to Qzone as a link. Success is passed to
     * the static listener; errors and cancels are only sent to CrashReporter.
     */
    public static void shareToQzone(ShareRequest req) {
        String tittle = req.text;
        String summary = req.description;
        String targetUrl = req.url;
        String imageUrl = req.image;
        Logger.debug("QQShareHelper", "title is: " + tittle + " summary is: " + summary + " targetUrl is: " + targetUrl + " imageUrl is: " + imageUrl);
        shareWebLink(false, tittle, summary, targetUrl, imageUrl, false, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (getListener() != null) {
                    getListener().onSuccess();
                }
            }

            @Override
            public void onError(UiError uiError) {
                CrashReporter.report("QQShareHelper", "share to qzone error");
            }

            @Override
            public void onCancel() {
                CrashReporter.report("QQShareHelper", "cancel to qzone error");
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }


    /**
     * Title and link come from ShareHelper for the QZONE channel, but the summary comes from the
     * request. The raw getImageUrl result is used, so an empty image is left out by shareWebLink
     * instead of being replaced by the logo.
     */
    public static void syncPhotoToQzone(ShareRequest req, Shareable data) {
        String title = getShareText(data, ShareChannel.QZONE);
        String summary = req.description;
        String targetUrl = getShareLink(data, ShareChannel.QZONE);
        String imageUrl = getImageUrl(data);
        IUiListener iUiListener=new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        };
        shareWebLink(false, title, summary, targetUrl, imageUrl, req.hidden, iUiListener);
    }

    /**
     * Returns the IUiListener given to the SDK. It forwards completion, errors and cancels to the
     * given ShareListener when that listener is non-null.
     */
    public static IUiListener share(ShareRequest req, boolean isQQFriend, ShareListener listener) {
        Logger.info("QQShareHelper", "share " + req.text + " " + req.description + " " + req.url + " " + req.image);
        String title = req.text;
        String summary = req.description;
        String targetUrl = req.url;
        String imageUrl = req.image;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://www.app-assets.example/script/dest/image/logo.jpeg";
        }
        ShareChannelInfo channel = req.channel;
        // For link shares with a thumbnail, an image URL that IoUtils.URL_PATTERN does not match
        // is also replaced by the default logo.
        if ((channel != null && channel.shareType == ShareType.LINK_THUMB_PHOTO_TEXT)
                && !IoUtils.URL_PATTERN.matcher(imageUrl).find()) {
            imageUrl = "http://www.app-assets.example/script/dest/image/logo.jpeg";
        }
        IUiListener shareListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Logger.info("QQShareHelper", "onComplete");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    listener.onError(new Exception(uiError.errorMessage));
                }
                // An error reaches the listener first and is then reported to CrashReporter.
                CrashReporter.report("QQShareHelper", "share to qq error");
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    // A cancel is passed on as a warning, not as an error.
                    listener.onWarning(new Exception("取消到qq的分享"));
                }
            }

            @Override
            public void onWarning(int code) {
            }
        };

        // With no channel or no share type, the request is sent as a link. PHOTO shares the image
        // URL. Any other type shares nothing, and the returned listener is then never called.
        if (channel != null && channel.shareType != null) {
            switch (channel.shareType) {
                case PHOTO:
                    shareImageUrl(imageUrl, isQQFriend, req.hidden, shareListener);
                    break;

                case LINK_THUMB_PHOTO_TEXT:
                    shareWebLink(isQQFriend, title, summary, targetUrl, imageUrl, req.hidden, shareListener);
                    break;

                default:
                    break;
            }
        } else {
            shareWebLink(isQQFriend, title, summary, targetUrl, imageUrl, req.hidden, shareListener);
        }

        return shareListener;
    }

    public static void setListener(ShareListener listener) {
        QQShareHelper.listener = listener;
    }

    public static ShareListener getListener() {
        return QQShareHelper.listener;
    }

    /**
     * Keeps the activity in activityRef and stops early when AppInstalledChecker does not report
     * the QQ package as installed. It then routes the scene. isQQFriend affects only
     * shareDataToQQ: Qzone sync and shareToQzone always pass false, and shareInvite passes true.
     * Scenes not listed do nothing.
     */
    public static void share(Activity activity, boolean isQQFriend, ShareScene scene,
                                             ShareRequest req, Shareable data) {
        activityRef = new WeakReference<>(activity);
        if (!AppInstalledChecker.isInstalled(activityRef.get(), "com.tencent.mobileqq",activityRef.get().getString(2131822080))) {
            return;
        }

        switch (scene) {
            case SYNC_PHOTO:
                syncPhotoToQzone(req, data);
                break;
            case SHARE_PHOTO:
            case SHARE_TAG:
            case SHARE_STICKER:
            case SHARE_USER:
                shareDataToQQ(isQQFriend, data);
                break;
            case SHARE_STICKER_LIB:
                shareToQzone(req);
                break;
            case INVITE_FRIEND:
                shareInvite();
                break;
        }
    }

    public static Tencent getTencent() {
        return createTencent();
    }

    /**
     * Builds the SDK client from the app id, the application context and the file provider
     * authority. No instance is kept here; getTencent also calls this.
     */
    public static Tencent createTencent() {
        return Tencent.createInstance("YOUR_QQ_APP_ID", NiceApplication.getApplication(), "com.quaronia.live.fileprovider");
    }

}
