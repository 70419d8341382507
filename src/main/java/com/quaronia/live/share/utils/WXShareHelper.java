/*
 * Builds WeChat share requests from a ShareRequest or from loose fields, and hands them to one
 * lazily created IWXAPI. share picks a path by the channel's share type. Each path either loads
 * its image asynchronously through AsyncImageTask and finishes in a listener callback, or decodes
 * a local URI on the spot. It then fills a WXMediaMessage with a compressed JPEG thumbnail and a
 * media object. Most send paths build a SendMessageToWX.Req, pick the session or timeline scene,
 * tag it with a timestamped transaction and store it in the static request field before sendReq.
 * Bitmaps passed into the send methods are recycled after compression, so callers must not draw
 * them afterwards.
 */
package com.quaronia.live.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;
import unnamed.VideoUrlHelper.Scheme;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileUtils;
import unnamed.HttpClientProvider;
import unnamed.ImageUtils2;
import unnamed.DensityUtils;
import unnamed.AsyncImageTask;
import unnamed.Logger;
import unnamed.ShareBitmapLoader;
import unnamed.NetworkUtils;
import unnamed.AppVersionUtils;
import unnamed.InterceptorFactory;
import unnamed.Analytics;
import unnamed.ChatEmoticonManager;

/**
 * All members are static, and its only state is the cached API instance and the last built
 * request.
 */
public class WXShareHelper extends ShareHelper {
    /**
     * Cached by the first getWxApi call; because it is public and mutable, a null assignment makes
     * the next getWxApi call create and register a fresh instance.
     */
    public static IWXAPI wxApi = null;
    /**
     * Overwritten by sendMessage, shareImageByUrl, sendImage, sendVideo, the emoticon paths and
     * setRequest, so it reflects only the newest of those; sendMiniProgram builds a local request
     * and leaves it unchanged.
     */
    public static SendMessageToWX.Req request;

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            // The application context keeps the cached instance from holding on to an Activity,
            // and the true argument turns on the SDK's signature check.
            wxApi = WXAPIFactory.createWXAPI(NiceApplication.getApplication(), "YOUR_WX_APP_ID", true);
            // Registration sits inside the null check, so it runs once for each instance created
            // here.
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        return wxApi;
    }

    /**
     * Returns exactly what isWxAppInstalled returns; when that is false it also shows a toast
     * built by inserting the localized WeChat name into the not-installed template.
     */
    public static boolean isWxInstalledWithToast(final Context context) {
        boolean installed = isWxAppInstalled();
        if (!installed) {
            Toaster.show(String.format(context.getString(R.string.share_external_has_not_install), context
                    .getString(R.string.share_name_weixin)));
        }
        return installed;
    }

    /**
     * Produces the thumbnail for sendMessage: either a 100x100 rescale of the input, or the round
     * launcher icon when the input is null or scaling throws. The rescale ignores aspect ratio, so
     * a 200x100 image is squashed to 100x100. Returns null only if the icon drawable cannot be
     * loaded.
     */
    public static Bitmap scaleThumbnail(final Bitmap thumbnail) {
        Bitmap targetBitmap = null;
        if (thumbnail != null) {
            try {
                // Passing false for filtering gives the cheaper unfiltered scale; any exception
                // here falls through to the icon fallback below.
                targetBitmap = Bitmap.createScaledBitmap(thumbnail, 100, 100, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (targetBitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(NiceApplication.getApplication(), R.mipmap.ic_launcher_round);
            if (drawable != null) {
                // The cast assumes the mipmap resolves to a BitmapDrawable, and the bitmap
                // returned belongs to that drawable; sendMessage compares against it before
                // recycling.
                targetBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return targetBitmap;
    }

    /**
     * Sends the message, swallowing any failure.
     */
    public static void sendMessageSafely(final Bitmap thumbnail, final WXMediaMessage msg,
                                         final boolean toContacts, final String transaction) {
        // Any Exception from scaling, compression, recycling or sendReq is printed and dropped, so
        // the caller sees no failure and no request is sent past the failing step.
        try {
            sendMessage(thumbnail, msg, toContacts, transaction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMessage(final Bitmap thumbnail, final WXMediaMessage msg,
                                   final boolean toContacts, final String transaction) {
        // Scaling and compression must happen before any recycling, because both the caller's
        // bitmap and the scaled copy are released a few lines below.
        Bitmap scaleBitmap = scaleThumbnail(thumbnail);
        // The size argument is 32768 bytes (32 KB); if the result still exceeds it, the check
        // below only logs an analytics event and the request is sent anyway.
        msg.thumbData = ImageUtils2.compressToJpegBytes(scaleBitmap, false, 32768);
        Logger.debug("WXShareHelper", "thumbnail is: " + scaleBitmap + " thumbData is: " + msg.thumbData.length);
        // The caller's bitmap is released here, so it must not be used after this call; it may be
        // null when the launcher-icon fallback was used.
        if (thumbnail != null) {
            thumbnail.recycle();
        }
        // The launcher icon is loaded again only to tell whether scaleBitmap is that drawable's
        // own bitmap; only a bitmap that is not that exact object is recycled, so the fallback
        // icon stays usable.
        Drawable launcherIcon = ContextCompat.getDrawable(NiceApplication.getApplication(), R.mipmap.ic_launcher_round);
        if (!(launcherIcon instanceof BitmapDrawable) || ((BitmapDrawable) launcherIcon).getBitmap() != scaleBitmap) {
            scaleBitmap.recycle();
        }
        request = new SendMessageToWX.Req();
        if (msg.thumbData != null) {
            if (msg.thumbData.length > 32768) {
                Analytics.log("WXShareError", "weixin_share over size");
            }
        }
        // true sends to a single chat (WXSceneSession); false posts to the timeline
        // (WXSceneTimeline).
        request.scene = toContacts ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Example: transaction "invite" at 123456 ms becomes "invite|123456"; see
        // buildTransaction.
        request.transaction = buildTransaction(transaction);
        Logger.debug("WXShareHelper", "transaction is: " + request.transaction);
        request.message = msg;
        getWxApi().sendReq(request);
    }

    /**
     * Shares an image by path rather than by pixel data: imagePath comes from getShareUrl, and the
     * bitmap only supplies the thumbnail. It always targets a single chat. The transaction tag is
     * extra, or the empty string, which gives a tag such as "|123456".
     */
    public static void shareImageByUrl(final Bitmap bitmap, final ShareRequest shareRequest) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = getShareUrl(shareRequest.url);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Unlike sendMessage, the bitmap is compressed as given, with no 100x100 scaling and no
        // launcher-icon fallback.
        msg.thumbData = ImageUtils2.compressToJpegBytes(bitmap, false, 32768);
        if (bitmap != null) {
            bitmap.recycle();
        }
        request = new SendMessageToWX.Req();
        if (msg.thumbData != null) {
            if (msg.thumbData.length > 32768) {
                Analytics.log("WXShareError", "weixin_share over size");
            }
        }
        request.scene = SendMessageToWX.Req.WXSceneSession;
        request.transaction = buildTransaction(!TextUtils.isEmpty(shareRequest.extra) ? shareRequest.extra : "");
        request.message = msg;
        getWxApi().sendReq(request);
    }

    /**
     * Maps ShareRequest fields onto the mini program object: url goes to webpageUrl, footer to
     * userName, subtitle to the page path, and text serves as both title and description. The
     * thumbnail allowance is 128 * 1024 = 131072 bytes, four times the 32768 used elsewhere, and
     * no over-size check follows.
     */
    public static void sendMiniProgram(Bitmap bitmap, ShareRequest shareRequest) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareRequest.url;
        // Always the release build type, whatever the request holds.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = shareRequest.footer;
        miniProgramObj.path = shareRequest.subtitle;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareRequest.text;
        msg.description = msg.title;
        msg.thumbData = ImageUtils2.compressToJpegBytes(bitmap, false, 128 * 1024);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the fixed word "webpage" plus a timestamp, regardless of the request's extra
        // field.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxApi().sendReq(req);
    }

    /**
     * Sends full pixel data, so the bitmap is both the shared image and the thumbnail source. The
     * image object is built from the bitmap first, because the bitmap is recycled a few lines
     * later.
     */
    public static void sendImage(final Bitmap bitmap, final ShareRequest shareRequest,
                                 final boolean toContacts) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = ImageUtils2.compressToJpegBytes(bitmap, false, 32768);
        // Skips null and already released bitmaps, so a bitmap recycled elsewhere does not throw
        // here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        request = new SendMessageToWX.Req();
        if (msg.thumbData != null) {
            if (msg.thumbData.length > 32768) {
                Analytics.log("WXShareError", "weixin_share over size");
            }
        }
        request.scene = toContacts ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        request.transaction = buildTransaction(!TextUtils.isEmpty(shareRequest.extra) ? shareRequest.extra : "");
        request.message = msg;
        getWxApi().sendReq(request);
    }

    /**
     * Takes one of two routes to the same send. An image URI that AsyncImageTask supports is
     * fetched in the background, and the message is sent from onComplete through sendWithThumb.
     * Any other non-empty image is resolved as a local URI and decoded with 200 by 200 as the
     * requested size, then sent at once. With an empty image, sendMessage falls back to the
     * launcher icon.
     */
    public static void sendWebpage(final boolean toContacts, final String title, final String description,
                                   final String link, final String transaction, final String image, final boolean rotate) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = getShareUrl(link);
        // Declared final so the anonymous listener can capture it and send it once the image
        // arrives.
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.description = description;
        msg.title = title;
        if (!TextUtils.isEmpty(image) && AsyncImageTask.isSupportedUri(Uri.parse(image))) {
            AsyncImageTask imageTask = new AsyncImageTask(Uri.parse(image));
            imageTask.setListener(new AsyncHttpTaskBitmapListener() {
                @Override
                public void onComplete(String uri, Bitmap bitmap) {
                    sendWithThumb(bitmap, msg, toContacts, transaction);
                }

                // On a load failure nothing is sent and no message is shown.
                @Override
                public void onError(Throwable e) {
                }
            });
            imageTask.execute();
        } else {
            Bitmap thumbnail = null;
            if (!TextUtils.isEmpty(image)) {
                thumbnail = ImageUtils2.decodeSampledFile(ImageUtils2.getRealPath(NiceApplication.getApplication(), Uri.parse(image)), 200, 200);
                if (rotate) {
                    // transform receives a mutable ARGB_8888 copy rather than the decoded bitmap
                    // itself.
                    Bitmap copiedThumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail = ShareBitmapLoader.transform(copiedThumbnail);
                }
            }
            // A null thumbnail is allowed here, because sendMessage substitutes the launcher icon.
            sendMessageSafely(thumbnail, msg, toContacts, transaction);
        }
    }

    /**
     * Shares a video by URL only, with the bitmap used just for the thumbnail. It applies the same
     * 32768-byte allowance, over-size analytics event and toContacts scene choice as sendImage.
     */
    public static void sendVideo(final Bitmap bitmap, final ShareRequest shareRequest,
                                 final boolean toContacts) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = shareRequest.url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareRequest.text;
        msg.description = shareRequest.description;
        msg.mediaObject = videoObject;
        msg.thumbData = ImageUtils2.compressToJpegBytes(bitmap, false, 32768);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        request = new SendMessageToWX.Req();
        if (msg.thumbData != null) {
            if (msg.thumbData.length > 32768) {
                Analytics.log("WXShareError", "weixin_share over size");
            }
        }
        request.scene = toContacts ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        request.transaction = buildTransaction(!TextUtils.isEmpty(shareRequest.extra) ? shareRequest.extra : "");
        request.message = msg;
        getWxApi().sendReq(request);
    }

    /**
     * Resolves the thumbnail for shareImageByUrl. A supported remote URI loads in the background
     * and finishes in sendImageByUrlThumb. Otherwise the image is taken as a local URI, decoded at
     * 200 by 200 and, when hidden is set, passed through ShareBitmapLoader.transform on a mutable
     * copy.
     */
    public static void shareLinkPhoto(final ShareRequest shareRequest) {
        if (!TextUtils.isEmpty(shareRequest.image)
                && AsyncImageTask.isSupportedUri(Uri.parse(shareRequest.image))) {
            AsyncImageTask task = new AsyncImageTask(Uri.parse(shareRequest.image));
            task.setListener(new AsyncHttpTaskBitmapListener() {
                @Override
                public void onComplete(String uri, Bitmap bitmap) {
                    sendImageByUrlThumb(bitmap, shareRequest);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            task.execute();
        } else {
            // This branch is also reached when image is empty, because only the async branch
            // checks for emptiness.
            String planPath = ImageUtils2.getRealPath(NiceApplication.getApplication(), Uri.parse(shareRequest.image));
            Bitmap bitmap = ImageUtils2.decodeSampledFile(planPath, 200, 200);
            if (shareRequest.hidden) {
                Bitmap shareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap = ShareBitmapLoader.transform(shareBitmap);
            }
            shareImageByUrl(bitmap, shareRequest);
        }
    }

    /**
     * Unpacks a ShareRequest into sendWebpage arguments, using extra as the transaction tag when
     * present and the empty string otherwise, and never rotating. The catch covers only the
     * synchronous part; anything thrown later inside an image-load callback is outside it.
     */
    public static void shareLinkThumbText(final ShareRequest shareRequest, final boolean toContacts) {
        try {
            Logger.debug("WXShareHelper", "sharetype:- " + shareRequest.text);
            String shareText = shareRequest.text;
            String description = shareRequest.description;
            String link = shareRequest.url;
            String trs = "";
            if (!TextUtils.isEmpty(shareRequest.extra)) {
                trs = shareRequest.extra;
                Logger.debug("WXShareHelper", "transaction is: " + trs);
            }
            String image = shareRequest.image;
            sendWebpage(toContacts, shareText, description, link, trs, image, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a decode path from the image URI, and every path ends in sendImage. A non-empty URI
     * that is neither async-loadable nor file-scheme is resolved through getRealPath and decoded
     * at 600 by 600. A supported URI loads in the background and finishes in sendImageThumb. A
     * file URI is decoded from its path by BitmapFactory.
     */
    public static void sharePhoto(final ShareRequest shareRequest, final boolean toContacts) {
        if (!TextUtils.isEmpty(shareRequest.image)
                && !AsyncImageTask.isSupportedUri(Uri.parse(shareRequest.image))
                && Scheme.ofUri(shareRequest.image) != Scheme.FILE) {
            String planPath = ImageUtils2.getRealPath(NiceApplication.getApplication(), Uri.parse(shareRequest.image));
            // 600 by 600 is larger than the 200 used by thumbnail-only paths, because this bitmap
            // becomes the shared image itself.
            Bitmap bitmap = ImageUtils2.decodeSampledFile(planPath, 600, 600);
            if (shareRequest.hidden) {
                Bitmap shareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap = ShareBitmapLoader.transform(shareBitmap);
            }
            sendImage(bitmap, shareRequest, toContacts);
        } else if (AsyncImageTask.isSupportedUri(Uri.parse(shareRequest.image))) {
            AsyncImageTask imageTask = new AsyncImageTask(Uri.parse(shareRequest.image));
            imageTask.setListener(new AsyncHttpTaskBitmapListener() {
                @Override
                public void onComplete(String uri, Bitmap bitmap) {
                    sendImageThumb(bitmap, shareRequest, toContacts);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            imageTask.execute();
        } else if (Scheme.ofUri(shareRequest.image) == Scheme.FILE) {
            // Full-size decode with no sampling, unlike the other local branch.
            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(shareRequest.image).getPath());
            if (shareRequest.hidden) {
                Bitmap shareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap = ShareBitmapLoader.transform(shareBitmap);
            }
            sendImage(bitmap, shareRequest, toContacts);
        }
    }


    /**
     * Entry point for both targets. It returns silently, with no toast, when WeChat is not
     * installed. It dispatches on channel.shareType, and a missing channel or type falls back to
     * the link-with-thumbnail path.
     */
    public static void share(final ShareRequest shareRequest, final boolean toContacts) {
        if (!isWxAppInstalled()) {
            return;
        }
        // Single-chat shares skip the version check; only timeline shares read getWXAppSupportAPI
        // and need at least 0x21020001 to proceed.
        if (toContacts || getWxApi().getWXAppSupportAPI() >= 0x21020001) {
            if (shareRequest.channel != null && shareRequest.channel.shareType != null) {
                switch (shareRequest.channel.shareType) {
                    case LINK_PHOTO:
                        shareLinkPhoto(shareRequest);
                        return;
                    case PHOTO:
                        sharePhoto(shareRequest, toContacts);
                        return;
                    case LINK_THUMB_PHOTO_TEXT:
                        shareLinkThumbText(shareRequest, toContacts);
                        return;
                    case VIDEO:
                        shareVideo(shareRequest, toContacts);
                        return;
                    // Share types not listed here return without sending anything.
                    default:
                        return;
                }
            }
            // Reached only when channel or its shareType is null, since every switch case returns.
            shareLinkThumbText(shareRequest, toContacts);
        } else {
            // Shown only for a timeline share on an app that reports a supported API below the
            // threshold; a toast and an analytics event replace the share.
            Toaster.show(R.string.wx_cant_share_moment);
            Analytics.log("WXShareError", "not support share to weixin pengyouquan");
        }
    }

    /**
     * 微信好友分享
     */
    public static void shareToContacts(ShareRequest request) {
        // Passing true selects the single-chat scene, which share lets through without the
        // supported-API check.
        share(request, true);
    }

    /**
     * 微信朋友圈分享
     */
    public static void shareToMoments(ShareRequest request) {
        // Passing false selects the timeline scene, which share lets through only when the
        // installed app meets the supported-API threshold.
        share(request, false);
    }

    /**
     * A value holder of four fields whose toString joins them with '|'. Example: type "a", title
     * "b", empty description and empty extras give "a|b||{}".
     */
    public static class ShareParams {
        public String type = "";
        public String title = "";
        public String description = "";
        public JSONObject extras = new JSONObject();

        @NonNull
        @Override
        public String toString() {
            // A null extras, possible because the field is public, prints as empty text instead of
            // throwing.
            return String.format("%s|%s|%s|%s", type, title, description, extras == null ? "" : extras.toString());
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Starts with the same defaults as ShareParams; build copies each field into a new
         * instance, and the extras JSONObject reference is shared, not duplicated.
         */
        public static class Builder {

            public String type = "";
            public String title = "";
            public String description = "";
            public JSONObject extras = new JSONObject();

            public Builder setType(String type) {
                this.type = type;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            /**
             * Ignores null so that extras always stays a JSONObject; the other setters store null
             * as given.
             */
            public Builder setExtras(JSONObject extras) {
                if (extras != null)
                    this.extras = extras;

                return this;
            }

            public ShareParams build() {
                ShareParams params = new ShareParams();
                params.type = type;
                params.title = title;
                params.description = description;
                params.extras = extras;
                return params;
            }
        }

    }

    /**
     * Parses a JSON emoticon description and sends it as a WeChat emoji to a single chat. With an
     * "id" key, the emoticon is looked up: a nonzero etId uses its local raw and thumbnail files,
     * while a zero etId downloads img_url and sends from the response callback. Without "id", both
     * paths stay empty and the local-file branch runs with them. Only JSONException is caught
     * here.
     */
    public static void shareChatEmoticonToWechat(String json) {
        if (!isWxAppInstalled()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            WXEmojiObject emojiObject = null;
            WXMediaMessage msg = null;
            boolean onlyByUrl = false;
            String imagePath = "";
            String emoticonThumb = "";
            if (jsonObject.has("id")) {
                ChatEmoticonManager emoticonManager = ChatEmoticonManager.getInstance();
                ChatEmoticon emoticon = emoticonManager.getEmoticonById(jsonObject.optLong("id"));
                if (emoticon.etId != 0L) {
                    imagePath = emoticon.fileRaw.replace("file://", "");
                    emoticonThumb = emoticon.fileThumb.replace("file://", "");
                } else {
                    imagePath = jsonObject.optString("img_url");
                    onlyByUrl = true;
                    // The URL is also stored as the thumbnail source, but the download branch
                    // builds its thumbnail from the downloaded bytes and never reads
                    // emoticonThumb.
                    emoticonThumb = imagePath;
                }
            }
            if (onlyByUrl) {
                Request networkRequest = new Request.Builder()
                        .url(imagePath)
                        .get()
                        .build();
                Call networkCall = HttpClientProvider.getInstance().getClient(
                        InterceptorFactory.create(NiceApplication.getApplication())).newCall(networkRequest);
                // The request is built and sent on OkHttp's callback thread, which is also where
                // the static request field is assigned; onFailure sends nothing.
                networkCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read into memory. The same bytes become the emoji data
                        // and, decoded as RGB_565, the source of a thumbnail compressed with the
                        // 32768-byte allowance.
                        byte[] rawBytes = response.body().bytes();
                        WXEmojiObject emojiObject = new WXEmojiObject();
                        emojiObject.setEmojiData(rawBytes);
                        WXMediaMessage msg = new WXMediaMessage(emojiObject);
                        Bitmap bitmap = ImageUtils2.decodeBytes(rawBytes, Bitmap.Config.RGB_565);
                        byte[] thumb = ImageUtils2.compressToJpegBytes(bitmap, true, 32768);
                        msg.thumbData = thumb;

                        // checkArgs is the SDK's own validation of the emoji object; a failure
                        // here sends nothing and, unlike the local-file branch, logs nothing.
                        if (emojiObject.checkArgs()) {
                            request = new SendMessageToWX.Req();
                            request.scene = SendMessageToWX.Req.WXSceneSession;
                            request.transaction = createTransaction("nice_emoticon");
                            request.message = msg;
                            getWxApi().sendReq(request);
                        }
                    }
                });
            } else {
                emojiObject = new WXEmojiObject();
                emojiObject.setEmojiPath(imagePath);
                msg = new WXMediaMessage(emojiObject);
                File emoticonThumbFile = new File(emoticonThumb);
                // Reads the whole thumbnail file from offset 0 for File.length() bytes;
                // File.length() returns 0 when the file does not exist.
                msg.thumbData = FileUtils.readFromFile(emoticonThumb, 0, (int) emoticonThumbFile.length());
                if (!emojiObject.checkArgs()) {
                    Logger.debug("WXShareHelper", "Emoticon(" + json + ") convert to WXEmojiObject has bad args");
                } else {
                    request = new SendMessageToWX.Req();
                    request.scene = SendMessageToWX.Req.WXSceneSession;
                    request.transaction = createTransaction("nice_emoticon");
                    request.message = msg;
                    getWxApi().sendReq(request);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-empty image and otherwise returns without sending. The thumbnail is either
     * loaded in the background or decoded from a local URI inside a 210 by 168 dp box (a 5:4
     * ratio) converted to pixels, and both routes end in sendMiniProgram.
     */
    public static void shareMiniProgram(ShareRequest shareRequest) {
        if (TextUtils.isEmpty(shareRequest.image)) {
            return;
        }
        if (AsyncImageTask.isSupportedUri(Uri.parse(shareRequest.image))) {
            AsyncImageTask imageTask = new AsyncImageTask(Uri.parse(shareRequest.image));
            imageTask.setListener(new AsyncHttpTaskBitmapListener() {
                @Override
                public void onComplete(String uri, Bitmap bitmap) {
                    sendMiniProgramThumb(bitmap, shareRequest);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            imageTask.execute();
        } else {
            String planPath = ImageUtils2.getRealPath(NiceApplication.getApplication(), Uri.parse(shareRequest.image));
            Bitmap bitmap = ImageUtils2.decodeSampledFile(planPath, DensityUtils.dp2px(210.0F), DensityUtils.dp2px(168.0F));
            sendMiniProgram(bitmap, shareRequest);
        }
    }

    /**
     * Follows the same pattern as shareLinkPhoto but ends in sendVideo: supported URIs load in the
     * background, anything else is decoded locally at 600 by 600, and the hidden transform is not
     * applied.
     */
    public static void shareVideo(final ShareRequest shareRequest, final boolean toContacts) {
        if (!TextUtils.isEmpty(shareRequest.image)
                && AsyncImageTask.isSupportedUri(Uri.parse(shareRequest.image))) {
            AsyncImageTask task = new AsyncImageTask(Uri.parse(shareRequest.image));
            task.setListener(new AsyncHttpTaskBitmapListener() {
                @Override
                public void onComplete(String uri, Bitmap bitmap) {
                    sendVideoThumb(bitmap, shareRequest, toContacts);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            task.execute();
        } else {
            String planPath = ImageUtils2.getRealPath(NiceApplication.getApplication(), Uri.parse(shareRequest.image));
            Bitmap bitmap = ImageUtils2.decodeSampledFile(planPath, 600, 600);
            sendVideo(bitmap, shareRequest, toContacts);
        }
    }

    /**
     * Named target for the mini program listener, forwarding the loaded bitmap unchanged.
     */
    public static void sendMiniProgramThumb(Bitmap bitmap, final ShareRequest shareRequest) {
        sendMiniProgram(bitmap, shareRequest);
    }

    /**
     * Named target for the video listener, forwarding the bitmap and scene choice unchanged.
     */
    public static void sendVideoThumb(Bitmap bitmap, final ShareRequest shareRequest, final boolean toContacts) {
        sendVideo(bitmap, shareRequest, toContacts);
    }

    /**
     * Named target for sharePhoto's listener; sendImage recycles the bitmap it receives.
     */
    public static void sendImageThumb(final Bitmap bitmap, final ShareRequest shareRequest, final boolean toContacts) {
        sendImage(bitmap, shareRequest, toContacts);
    }

    /**
     * Named target for shareLinkPhoto's listener; shareImageByUrl always targets a single chat.
     */
    public static void sendImageByUrlThumb(final Bitmap bitmap, final ShareRequest shareRequest) {
        shareImageByUrl(bitmap, shareRequest);
    }

    /**
     * Returns the last request stored by a send path or by setRequest, or null before any has been
     * stored.
     */
    public static SendMessageToWX.Req getRequest() {
        return request;
    }

    /**
     * Replaces the stored request and returns the same object so the call can be chained.
     */
    public static SendMessageToWX.Req setRequest(SendMessageToWX.Req request1) {
        request = request1;
        return request1;
    }

    /**
     * Same result as buildTransaction; the emoticon paths call it with "nice_emoticon".
     */
    public static String createTransaction(String type) {
        return buildTransaction(type);
    }

    public static boolean isWxAppInstalled() {
        // Goes through the cached API, so the first call also creates and registers it.
        return getWxApi().isWXAppInstalled();
    }

    public static boolean isWxAppInstalledNoToast() {
        // Checks by package name through AppVersionUtils, without touching the cached API or
        // showing a toast.
        return AppVersionUtils.isAppInstalled(NiceApplication.getApplication(), "com.tencent.mm");
    }

    public static void sendWithThumb(Bitmap bitmap, WXMediaMessage msg, boolean toContacts, String transaction) {
        // Listener target for sendWebpage; sendMessageSafely swallows any failure.
        sendMessageSafely(bitmap, msg, toContacts, transaction);
    }

    public static String buildTransaction(final String type) {
        // Example: null gives just the millisecond digits, such as "123456"; "video" gives
        // "video|123456"; the empty string gives "|123456". Two calls in the same millisecond with
        // the same type produce equal tags.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : (type + "|" + System.currentTimeMillis());
    }
}
