/*
 * Posts a status with an image to the statuses/share endpoint and routes the response to a
 * listener held in static state. share stores the context, scene and shareable in static fields
 * and picks the invite, tell-a-friend or plain-request path. Each path ends in shareToWeibo, which
 * builds form fields with the stored token, turns the image Uri into a bitmap and hands JPEG bytes
 * to MultipartUploader. networkListener parses the reply off the main thread, then reports success
 * or error, opens the binding screen for token errors, or shows a toast. Invites to several
 * friends are chained one post at a time through the static inviteList.
 */
package com.quaronia.live.share.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.ImageUtils2;
import unnamed.IoUtils;
import unnamed.ImageLoader;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.MultipartUploader;
import unnamed.TextLengthUtils;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ShareBitmapLoader;
import unnamed.VideoUrlHelper.Scheme;
import unnamed.ShareChannel;
import unnamed.ShareScene;
import io.reactivex.SingleEmitter;
import unnamed.PreferenceUtils;
import unnamed.AppVersionUtils;
import unnamed.WorkerPool;

public class WeiboShareHelper extends ShareHelper {

    /**
     * Read by networkListener and inviteFriend for resources and for starting activities. share
     * stores the application context here, while retryShareToWeibo stores the context it is given.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Passed as the shareAction extra to the binding screen when the token is rejected.
     */
    public static ShareScene shareAction;
    /**
     * Kept from the last share call; only its default branch reads it.
     */
    public static Shareable shareBase;
    /**
     * One static listener serves every upload, so whichever listener is set when a response
     * arrives is the one that receives it.
     */
    public static ShareHelper.ShareListener shareListener;

    /**
     * Shared by every upload. onComplete reads the response stream into a JSONObject on an io
     * thread, then handles the result on the main thread.
     */
    public static final AsyncNetworkListener networkListener = new AsyncNetworkListener() {

        @Override
        public void onComplete(ApiRequest request, ApiResponse2 response) {
            Single.<JSONObject>create(emitter -> emitJson(response, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<JSONObject>() {
                @Override
                public void onSuccess(@NonNull JSONObject jSONObject) {
                    Logger.debug("WeiboShareHelper", "json " + jSONObject);
                    try {
                        // The success and error checks are independent, so a body with both
                        // created_at and error would trigger both.
                        if (jSONObject.has("created_at") && WeiboShareHelper.getShareListener() != null) {
                            WeiboShareHelper.getShareListener().onSuccess();
                        }
                        if (jSONObject.has("error")) {
                            if ("expired_token".equals(jSONObject.getString("error")) || "invalid_access_token".equals(jSONObject.getString("error"))) {
                                Intent intent = new Intent((Context) WeiboShareHelper.getContextRef().get(), BindWeiboAccountActivity.class);
                                // This flag is needed because the stored context may be the
                                // application context set by share rather than an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("shareAction", WeiboShareHelper.getShareAction());
                                ((Context) WeiboShareHelper.getContextRef().get()).startActivity(intent);
                            } else if (WeiboShareHelper.getShareListener() != null) {
                                WeiboShareHelper.getShareListener().onError(new Exception(jSONObject.toString()));
                            } else {
                                Toaster.show(((Context) WeiboShareHelper.getContextRef().get()).getString(R.string.weibo_share_failure));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reacting to the response goes to the listener if one
                        // is set; otherwise it is only printed.
                        e.printStackTrace();
                        if (WeiboShareHelper.getShareListener() != null) {
                            WeiboShareHelper.getShareListener().onError(e);
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    // Reached when reading the stream or parsing the body fails.
                    if (WeiboShareHelper.getShareListener() != null) {
                        WeiboShareHelper.getShareListener().onError(th);
                    }
                }
            });
        }

        @Override
        public void onError(Throwable th) {
            // Called for network-level failures before any body is read.
            if (WeiboShareHelper.getShareListener() != null) {
                WeiboShareHelper.getShareListener().onError(th);
            }
        }

        private void emitJson(final ApiResponse2 response, final SingleEmitter emitter) throws Exception {
            // Reads the whole stream as a string and emits it parsed; a parse failure thrown
            // inside the create lambda reaches the observer's onError.
            emitter.onSuccess(new JSONObject(unnamed.IoUtils.readString(response.getStream())));
        }
    };
    /**
     * Queue of friend names to invite. The head is the one being posted, a successful post removes
     * it, and inviteFriend does not add a name twice.
     */
    public static final List<String> inviteList = new ArrayList();


    /**
     * Joins the request's text and url into one status. When text plus url measures more than 140
     * by TextLengthUtils, the text is cut as noted. A [url] placeholder is then replaced by the
     * url, or else the url is appended after a space. For example, "Look #tag [url]" becomes "Look
     * #tag " + url, or "#tag " + url when too long.
     */
    public static String buildShareText(ShareRequest shareRequest) {
        StringBuilder sb = new StringBuilder();
        try {
            // Too long for a status: keep only the part starting at the first '#'
            if (WeiboShareHelper.getWeiboTextLength(shareRequest.text + shareRequest.url) > 140) {
                // Char 35 is '#'; Math.max turns the -1 returned when there is no '#' into 0,
                // keeping the whole text.
                String substring = shareRequest.text.substring(Math.max(0, shareRequest.text.indexOf(35)));
                if (substring.contains("[url]")) {
                    sb.append(substring.replace("[url]", shareRequest.url));
                } else {
                    sb.append(substring);
                    sb.append(' ');
                    sb.append(shareRequest.url);
                }
            } else if (shareRequest.text.contains("[url]")) {
                sb.append(shareRequest.text.replace("[url]", shareRequest.url));
            } else {
                sb.append(shareRequest.text);
                sb.append(' ');
                sb.append(shareRequest.url);
            }
        } catch (Exception e) {
            // On failure, such as a null text, the error is reported and whatever was appended so
            // far is returned.
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return sb.toString();
    }

    public static void inviteFriend(JSONObject jSONObject) {
        String name;
        String mention;
        StringBuilder sb = new StringBuilder();
        String img = "";
        try {
            name = jSONObject.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
            // A missing name becomes the empty string, which is still queued.
            name = img;
        }
        if (!inviteList.contains(name)) {
            inviteList.add(name);
        }
        if (name.equals(inviteList.get(0))) {
            // Chooses the cn or en key inside the weibo object.
            String lang = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
            try {
                JSONObject jSONObject2 = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
                sb.append(jSONObject2.getJSONObject("weibo").getString(lang));
                sb.append(jSONObject2.getJSONObject("weibo").getString("url"));
                sb.append("&uid=");
                sb.append(Me.getCurrentUser().uid);
                img = jSONObject2.getJSONObject("weibo").getString("img");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String inviteText = sb.toString();
            String shareText = TextUtils.isEmpty(inviteText) ? contextRef.get().getResources().getString(R.string.share_text_weibo_invite) + contextRef.get().getResources().getString(R.string.host_area) + "&uid=" + Me.getCurrentUser().uid : inviteText;
            String imageUri = TextUtils.isEmpty(img) ? contextRef.get().getResources().getString(R.string.share_avatar_weibo_invite) : img;
            mention = "@" + inviteList.get(0) + ", ";
            WeiboShareHelper.setListener(new ShareHelper.ShareListener() {

                @Override
                public void onWarning(Throwable th) {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onSuccess() {
                    // Removes the friend just posted; the chain stops when the list is empty or
                    // the next name is empty.
                    WeiboShareHelper.getInviteList().remove(0);
                    if (WeiboShareHelper.getInviteList().size() > 0 && !TextUtils.isEmpty((CharSequence) WeiboShareHelper.getInviteList().get(0))) {
                        WorkerPool.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // The next name is wrapped in a JSONObject because
                                    // inviteFriend reads it from the name key. Being the head
                                    // already, it is posted at once.
                                    JSONObject jSONObject = new JSONObject();
                                    jSONObject.put("name", WeiboShareHelper.getInviteList().get(0));
                                    WeiboShareHelper.inviteNextFriend(jSONObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.log("WeiboShareHelper", "get inviteList is: " + WeiboShareHelper.getInviteList().size());
                            }
                        }, 2000);
                    }
                }
            });
            shareToWeibo(mention + shareText, imageUri, false);
        }
    }

    public static void inviteNextFriend(JSONObject jSONObject) {
        inviteFriend(jSONObject);
    }

    /**
     * Reposts the status and image uri cached by the last shareToWeibo call, with local processing
     * off. scene only gates the call and is not otherwise used, and the listener is left as it
     * was.
     */
    public static void retryShareToWeibo(Context context, ShareScene scene) {
        if (scene == null) {
            return;
        }
        try {
            contextRef = new WeakReference<>(context);
            String a = PreferenceUtils.getString("cache_uri");
            shareToWeibo(PreferenceUtils.getString("cache_status"), a, false);
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    public static void shareRequest(ShareRequest shareRequest) {
        if (shareRequest == null) {
            return;
        }
        // hidden is passed as the processLocal flag of shareToWeibo.
        shareToWeibo(buildShareText(shareRequest), shareRequest.image, shareRequest.hidden);
    }

    /**
     * Receives the loaded bitmap for images that are not files. A null bitmap reports an error to
     * the listener if one is set and sends nothing. Otherwise the bitmap is compressed to JPEG
     * bytes and sent as the pic part along with the status and token fields.
     */
    public static void uploadPicture(final Map<String, String> map, Bitmap bitmap) {
        if (bitmap == null) {
            ShareHelper.ShareListener shareListener = WeiboShareHelper.shareListener;
            if (shareListener != null) {
                shareListener.onError(new Exception("bitmap is null"));
                return;
            }
            return;
        }
        byte[] c = ImageUtils2.compressToJpegBytes(bitmap, true, 518400);
        MultipartUploader multipartUploader = new MultipartUploader("https://api.weibo.com/2/statuses/share.json", map, "pic", c);
        multipartUploader.setListener(networkListener);
        multipartUploader.start();
    }

    /**
     * status is the status text, imageUri the image uri, and processLocal routes a local image through
     * ShareBitmapLoader.process. Local files are decoded synchronously on the calling thread;
     * other uris load asynchronously at 720x720.
     */
    public static void shareToWeibo(String status, String imageUri, boolean processLocal) {
        if (imageUri.endsWith("webp")) {
            // Drops the last five characters, so a.jpg.webp becomes a.jpg.
            imageUri = imageUri.substring(0, imageUri.length() - 5);
        }
        // Sent as access_token; if the server rejects it as expired or invalid, networkListener
        // opens the binding screen.
        String a = PreferenceUtils.getString("weibo_token");
        Logger.log("WeiboShareHelper", "title is: " + status + " url is: " + imageUri);
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("status", status);
        arrayMap.put("access_token", a);
        Logger.debug("WeiboShareHelper", "get url " + Uri.parse(imageUri));
        // File uris are decoded at full size on the calling thread.
        if (Scheme.ofUri(imageUri) == Scheme.FILE) {
            Bitmap decodeFile = BitmapFactory.decodeFile(Uri.parse(imageUri).getPath());
            if (decodeFile == null) {
                ShareHelper.ShareListener shareListener = WeiboShareHelper.shareListener;
                if (shareListener != null) {
                    shareListener.onError(new Exception("bitmap is null"));
                    return;
                }
                return;
            }
            // With processLocal set, a mutable ARGB_8888 copy is passed through
            // ShareBitmapLoader.transform before compression.
            byte[] c = ImageUtils2.compressToJpegBytes(processLocal ? ShareBitmapLoader.transform(decodeFile.copy(Bitmap.Config.ARGB_8888, true)) : decodeFile, true, 518400);
            MultipartUploader multipartUploader = new MultipartUploader("https://api.weibo.com/2/statuses/share.json", arrayMap, "pic", c);
            multipartUploader.setListener(networkListener);
            multipartUploader.start();
        } else {
            // Other schemes load asynchronously at 720x720 and continue in uploadPicture.
            ImageLoader.load(NiceApplication.getContext(), Uri.parse(imageUri), 720, 720, bitmap -> uploadPicture(arrayMap, bitmap));
        }
        // Written for every call that gets past decoding, before any upload result, so
        // retryShareToWeibo reposts the latest attempt whether it succeeded or not.
        PreferenceUtils.putString("cache_uri", imageUri);
        PreferenceUtils.putString("cache_status", status);
    }

    /**
     * Posts a status with a picture chosen by gender, which defaults to male when missing. The
     * text is the chinese or english slogan from tell_nice in the slogan preference, with
     * [user_name] replaced by the current user's name. A space and the share url, with
     * &nfrom=weibo and tracking parameters added, follow it. If the preference cannot be read, the
     * empty status is posted anyway.
     */
    public static void tellNiceToFriend(JSONObject jSONObject) {
        String gender;
        String slogan;
        String status = "";
        try {
            gender = jSONObject.getString("gender");
        } catch (Exception e) {
            e.printStackTrace();
            gender = "male";
        }
        String shareInterestPicUrl = ShareHelper.getShareInterestPicUrl(gender);
        try {
            JSONObject jSONObject2 = new JSONObject(PreferenceUtils.getString("slogan")).getJSONObject("tell_nice");
            String shareUrl = getShareUrl(jSONObject2.getString("url") + "&nfrom=weibo");
            if (AppVersionUtils.isChinese(NiceApplication.getApplication())) {
                slogan = jSONObject2.getString("chinese");
            } else {
                slogan = jSONObject2.getString("english");
            }
            status = slogan;
            status = slogan.replace("[user_name]", String.valueOf(Me.getCurrentUser().name)) + " " + shareUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareToWeibo(status, shareInterestPicUrl, false);
    }



    public static ShareScene getShareAction() {
        return shareAction;
    }

    public static List getInviteList() {
        return inviteList;
    }

    public static int getWeiboTextLength(String str) {
        // Length as counted by TextLengthUtils; buildShareText compares it with 140.
        return TextLengthUtils.getLength(str);
    }

    public static void setListener(ShareHelper.ShareListener shareListener2) {
        shareListener = shareListener2;
    }

    public static ShareHelper.ShareListener getShareListener() {
        return shareListener;
    }

    public static WeakReference getContextRef() {
        return contextRef;
    }


    /**
     * Stores the application context, scene and shareable before branching, because the invite and
     * response paths read them later. The default branch takes the shareable's WEIBO request,
     * replaces its url with json's url field, and posts it. Any failure, such as json without a
     * url, is only printed.
     */
    public static void share(Context context, ShareScene action, Shareable shareable, JSONObject json) {
        contextRef = new WeakReference<>(NiceApplication.getApplication());
        shareAction = action;
        shareBase = shareable;
        switch (shareAction) {
            case INVITE_FRIEND:
                inviteFriend(json);
                break;
            case TELL_NICE_TO_FRIEND:
                tellNiceToFriend(json);
                break;
            default:
                try {
                    ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannel.WEIBO);

                    ShareRequest newRequest = ShareRequest.toBuilder(shareRequest)
                            .setUrl(Uri.parse(json.getString("url")).toString())
                            .build();

                    shareRequest(newRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public static void share(ShareRequest request) {
        // Posts a ready request directly, leaving the static context, scene and shareable
        // unchanged.
        shareRequest(request);
    }
}
