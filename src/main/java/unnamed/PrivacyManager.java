/*
 * Keeps a device identifier and the user's privacy consents, and builds the spannable privacy
 * notices shown to the user. The identifier lives in the static deviceId cache backed by the
 * "key_device_id" preference, and consents are boolean preference keys read and written through
 * PreferenceUtils. Four per-feature consent flags (publish, live, chat, pay) feed a single welcome
 * flag, which each agree method sets once all four are true, and which gates Android ID
 * collection. The notice builders wrap a fixed text in a SpannableString, add style spans and one
 * link span from privacyClickSpan, and return it for a TextView. resetPrivacyAgreements clears the
 * consent keys but not the stored device id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.SpannableString;
import androidx.core.content.ContextCompat;

import com.quaronia.live.NiceApplication;

import java.util.UUID;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.ColorInt;
import com.quaronia.live.activities.WebViewActivityV2;

public final class PrivacyManager {
    /**
     * Singleton instance; it is the way to reach resetPrivacyAgreements, the only non-static
     * method here.
     */
    @NotNull
    public static final PrivacyManager instance = new PrivacyManager();
    /**
     * In-memory cache of the device id for this process, null until saveDeviceId or getDeviceId
     * fills it; a null or empty value makes getDeviceId fall back to preferences.
     */
    @Nullable
    public static String deviceId;

    /**
     * Replaces both the cache and the stored id with the value from DeviceIdUtil, so a later
     * getDeviceId returns it from the cache without touching preferences.
     */
    @JvmStatic
    public static final void saveDeviceId() {
        Context context = NiceApplication.getContext();
        deviceId = DeviceIdUtil.getDeviceId(context);
        PreferenceUtils.putString("key_device_id", deviceId);
    }

    // Cached id, then the stored one, else a new hashed random id that is stored.
    @JvmStatic
    @NotNull
    public static final String getDeviceId() {
        String phoneId;
        String saved = deviceId;
        // Empty is treated like null, so an empty cached value never short-circuits the lookup.
        if (saved == null || saved.length() == 0) {
            phoneId = PreferenceUtils.getString("key_device_id");
            // No stored id yet: a fresh one is made and persisted so later runs read the same
            // value from preferences.
            if (phoneId.length() == 0) {
                String uuid = UUID.randomUUID().toString();
                // The random UUID string (36 characters) has "android" appended before hashing, so
                // the 43-character input is hashed rather than stored raw.
                phoneId = HashUtils.md5(uuid + "android");
                // Throws a NullPointerException right away if the hash helper returns null, rather
                // than storing and caching null.
                Intrinsics.checkNotNullExpressionValue(phoneId, "calc(...)");
                PreferenceUtils.putString("key_device_id", phoneId);
            }
            // Caching here means later calls in this process take the else branch and skip
            // preferences.
            deviceId = phoneId;
        } else {
            phoneId = deviceId;
            // Kotlin's non-null assertion on the cached value, which the if condition found
            // non-empty.
            Intrinsics.checkNotNull(phoneId);
        }
        return phoneId;
    }

    /**
     * Each agree method writes its own flag before checking the other three, so whichever of the
     * four calls comes last sets the welcome flag, in any order.
     */
    @JvmStatic
    public static final void agreePublishPrivacy() {
        PreferenceUtils.putBoolean("key_privacy_publish_info_agree", true);
        // Example: publish agreed first with the others false leaves the welcome flag unset; a
        // later agreePayPrivacy with publish, live and chat all true sets it.
        if (isLiveInfoAgreed() && isChatInfoAgreed() && isPayAgreed()) {
            setWelcomeAgreed();
        }
    }

    /**
     * Same pattern as agreePublishPrivacy with the live flag as its own and the other three
     * checked.
     */
    @JvmStatic
    public static final void agreeLivePrivacy() {
        PreferenceUtils.putBoolean("key_privacy_live_info_agree", true);
        if (isPublishInfoAgreed() && isChatInfoAgreed() && isPayAgreed()) {
            setWelcomeAgreed();
        }
    }

    /**
     * Same pattern with the chat flag as its own.
     */
    @JvmStatic
    public static final void agreeChatPrivacy() {
        PreferenceUtils.putBoolean("key_privacy_chat_info_agree", true);
        if (isPublishInfoAgreed() && isLiveInfoAgreed() && isPayAgreed()) {
            setWelcomeAgreed();
        }
    }

    /**
     * Same pattern with the pay flag as its own.
     */
    @JvmStatic
    public static final void agreePayPrivacy() {
        PreferenceUtils.putBoolean("key_privacy_pay_agree", true);
        if (isPublishInfoAgreed() && isLiveInfoAgreed() && isChatInfoAgreed()) {
            setWelcomeAgreed();
        }
    }

    /**
     * Builds a notice of the same shape as buildFunctionPolicyText but with a longer fixed body,
     * so its phrases are literals rather than composed pieces.
     */
    @JvmStatic
    @NotNull
    public static final CharSequence buildPrivacyText(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String fullText = "\u6839\u636e\u300a\u5e38\u89c1\u7c7b\u578b\u79fb\u52a8\u4e92\u8054\u7f51\u5e94\u7528\u7a0b\u5e8f\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\u8303\u56f4\u89c4\u5b9a\u300b\u672cAPP\u5c5e\u4e8e\u77ed\u89c6\u9891\u7c7b\uff0c\u57fa\u672c\u529f\u80fd\u670d\u52a1\u4e3a\u201c\u4e0d\u8d85\u8fc7\u4e00\u5b9a\u65f6\u957f\u7684\u89c6\u9891\u641c\u7d22\u3001\u64ad\u653e\u201d\uff0c\u65e0\u987b\u4e2a\u4eba\u4fe1\u606f\uff0c\u5373\u53ef\u4f7f\u7528\u57fa\u672c\u529f\u80fd\u670d\u52a1\u3002\n\n\u8bf7\u5145\u5206\u9605\u8bfb\u5e76\u7406\u89e3\u6211\u4eec\u7684\u300a\u9690\u79c1\u653f\u7b56-\u79c1\u804a\u529f\u80fd\u300b\uff0c\u8fd9\u5c06\u5e2e\u52a9\u4f60\u4e86\u89e3\u6211\u4eec\u5982\u4f55\u6536\u96c6\u3001\u5904\u7406\u4f60\u7684\u4e2a\u4eba\u4fe1\u606f\uff1a\n\n1.\u5f53\u4f60\u4e0e\u4f60\u7684\u5173\u6ce8\u597d\u53cb\u8fdb\u884c\u79c1\u804a\u65f6\uff0c\u4e3a\u4fdd\u6301\u670d\u52a1\u7684\u7a33\u5b9a\u6027\uff0c\u6211\u4eec\u4f1a\u6536\u96c6\u4f60\u7684\u4e92\u52a8\u4fe1\u606f\uff0c\u5305\u62ec\u4f60\u7684\u804a\u5929\u5217\u8868\u3002\n\n\u4f60\u77e5\u6089\u5e76\u540c\u610f\uff0c\u6211\u4eec\u5728\u8fd0\u8425\u4e2d\u53ef\u80fd\u4f1a\u901a\u8fc7\u4f60\u5728\u4f7f\u7528\u4ea7\u54c1\u7684\u8fc7\u7a0b\u4e2d\u6ce8\u518c\u7684\u8d26\u53f7\uff0c\u901a\u8fc7\u79c1\u804a\u529f\u80fd\u5411\u4f60\u53d1\u9001\u4fe1\u606f\uff0c\u4f8b\u5982\u5b89\u5168\u9a8c\u8bc1\u3001\u6d3b\u52a8\u516c\u544a\u3001\u8fdd\u89c4\u63d0\u793a\u3001\u7528\u6237\u4f53\u9a8c\u8c03\u7814\u7b49\n\n2.\u5f53\u60a8\u4f7f\u7528\u79c1\u4fe1\u529f\u80fd\u4e0e\u597d\u53cb\u6c9f\u901a\u5e76\u9700\u8981\u53d1\u9001\u8bbe\u5907\u5185\u5df2\u6709\u7684\u7167\u7247\u65f6\uff0c\u9700\u8981\u8c03\u7528\u60a8\u8bbe\u5907\u7684\u5b58\u50a8\u6743\u9650\uff08Android\u7cfb\u7edf\uff09/\u76f8\u518c\u6743\u9650\uff08iOS\u7cfb\u7edf\uff09\u3002\u82e5\u60a8\u62d2\u7edd\u76f8\u5173\u7cfb\u7edf\u6743\u9650\uff0c\u60a8\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u53d1\u9001\u7167\u7247\u3002\u5f53\u60a8\u4f7f\u7528\u79c1\u4fe1\u529f\u80fd\u4e0e\u597d\u53cb\u6c9f\u901a\uff0c\u9700\u8981\u76f4\u63a5\u62cd\u6444\u5e76\u53d1\u9001\u7167\u7247\u65f6\uff0c\u9700\u8981\u8c03\u7528\u60a8\u8bbe\u5907\u7684\u76f8\u673a\u6743\u9650\u3002\u82e5\u60a8\u62d2\u7edd\u76f8\u5173\u7cfb\u7edf\u6743\u9650\uff0c\u60a8\u5c06\u65e0\u6cd5\u6b63\u5e38\u62cd\u6444\u5e76\u53d1\u9001\u7167\u7247\u3002\n\n3.\u6211\u4eec\u5c0a\u91cd\u4f60\u7684\u9009\u62e9\u6743\uff0c\u4f60\u53ef\u4ee5\u8bbf\u95ee\u3001\u66f4\u6b63\u3001\u5220\u9664\u4f60\u7684\u4e2a\u4eba\u4fe1\u606f\u5e76\u7ba1\u7406\u4f60\u7684\u6388\u6743\uff0c\u6211\u4eec\u4e5f\u4e3a\u4f60\u63d0\u4f9b\u6ce8\u9500\u3001\u8054\u7cfb\u6211\u4eec\u7684\u6e20\u9053\u3002\n\n\u8bf7\u4f60\u77e5\u6089\uff0c\u4f60\u540c\u610f\u9690\u79c1\u653f\u7b56\u4ec5\u4ee3\u8868\u4f60\u5df2\u4e86\u89e3\u5e94\u7528\u63d0\u4f9b\u7684\u529f\u80fd\uff0c\u4ee5\u53ca\u529f\u80fd\u8fd0\u884c\u6240\u9700\u8981\u7684\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u5e76\u4e0d\u4ee3\u8868\u4f60\u5df2\u540c\u610f\u6211\u4eec\u53ef\u4ee5\u6536\u96c6\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\u4f1a\u6839\u636e\u4f60\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u7684\u6388\u6743\u60c5\u51b5\u5355\u72ec\u5f81\u6c42\u4f60\u7684\u540c\u610f\u3002";
        // Spans are attached to this wrapper in place; the plain fullText string goes to each
        // helper alongside it.
        SpannableString text = new SpannableString(fullText);
        // baseContent repeats fullText's opening paragraph, up to the first blank line, character
        // for character.
        String baseContent = "\u6839\u636e\u300a\u5e38\u89c1\u7c7b\u578b\u79fb\u52a8\u4e92\u8054\u7f51\u5e94\u7528\u7a0b\u5e8f\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\u8303\u56f4\u89c4\u5b9a\u300b\u672cAPP\u5c5e\u4e8e\u77ed\u89c6\u9891\u7c7b\uff0c\u57fa\u672c\u529f\u80fd\u670d\u52a1\u4e3a\u201c\u4e0d\u8d85\u8fc7\u4e00\u5b9a\u65f6\u957f\u7684\u89c6\u9891\u641c\u7d22\u3001\u64ad\u653e\u201d\uff0c\u65e0\u987b\u4e2a\u4eba\u4fe1\u606f\uff0c\u5373\u53ef\u4f7f\u7528\u57fa\u672c\u529f\u80fd\u670d\u52a1\u3002";
        // Style code 1 is passed through to PrivacyDialogBuilder unchanged, as in every styling
        // call in this class.
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, baseContent, 1);
        // The link colour is resolved from a colour resource once, at build time, and the span
        // keeps only the int.
        PrivacyDialogBuilder.applyClickableSpan(fullText, "\u300a\u9690\u79c1\u653f\u7b56-\u79c1\u804a\u529f\u80fd\u300b", text,
                privacyClickSpan(context, "\u9690\u79c1\u653f\u7b56-\u79c1\u804a\u529f\u80fd",
                "https://app.example/userprivacy/chatPolicy", ContextCompat.getColor(context, 2131099926)));
        // Each following call styles one more phrase taken from the body of fullText, ending with
        // its last paragraph.
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, "\u4e92\u52a8\u4fe1\u606f", 1);
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, "\u5b58\u50a8\u6743\u9650\uff08Android\u7cfb\u7edf\uff09/\u76f8\u518c\u6743\u9650\uff08iOS\u7cfb\u7edf\uff09", 1);
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, "\u76f8\u673a\u6743\u9650", 1);
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, "\u8bf7\u4f60\u77e5\u6089\uff0c\u4f60\u540c\u610f\u9690\u79c1\u653f\u7b56\u4ec5\u4ee3\u8868\u4f60\u5df2\u4e86\u89e3\u5e94\u7528\u63d0\u4f9b\u7684\u529f\u80fd\uff0c\u4ee5\u53ca\u529f\u80fd\u8fd0\u884c\u6240\u9700\u8981\u7684\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u5e76\u4e0d\u4ee3\u8868\u4f60\u5df2\u540c\u610f\u6211\u4eec\u53ef\u4ee5\u6536\u96c6\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\u4f1a\u6839\u636e\u4f60\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u7684\u6388\u6743\u60c5\u51b5\u5355\u72ec\u5f81\u6c42\u4f60\u7684\u540c\u610f\u3002", 1);
        return text;
    }

    /** Builds the publish-info privacy notice with its highlighted parts and policy link. */
    @JvmStatic
    @NotNull
    public static final CharSequence getMesPolicyContent(@NotNull Context context) {
        // The same notice literal is written out four times in this method; an edit to the text
        // must be made in every copy so the wrapped text and the strings handed to the helpers
        // stay identical.
        SpannableString spannableString = new SpannableString("根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。");
        // Styles the opening paragraph, the same one used as baseContent in the other builders.
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。", 1);
        // The link text passed here keeps the surrounding brackets, while the title given to
        // privacyClickSpan has none; the title becomes the web view's "title" extra.
        PrivacyDialogBuilder.applyClickableSpan("根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "《隐私政策-信息发布功能》", spannableString, privacyClickSpan(context, "隐私政策-信息发布功能", "https://policy.example/userprivacy/mesPolicy", ContextCompat.getColor(context, 2131099926)));
        // Styles the permissions phrase from point 2 of the notice.
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "照片、相机、麦克风权限", 1);
        // Styles the closing paragraph, the same text as notice in buildFunctionPolicyText.
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", 1);
        return spannableString;
    }

    /**
     * The live-streaming privacy notice: the basic-service paragraph, then the link to the live
     * policy, built like buildPrivacyText. Each phrase must occur in fullText as it is.
     */
    @JvmStatic
    @NotNull
    public static final CharSequence buildPrivacyNotice(@NotNull Context context) {
        // Only the policy title and address vary; layout and spans come from
        // buildFunctionPolicyText.
        return buildFunctionPolicyText(context, "隐私政策-直播功能", "https://app.example/userprivacy/livePolicy");
    }

    /**
     * The online-purchase privacy notice, built like buildPrivacyNotice; the policy address is the
     * string the pay dialog links to as well.
     */
    @JvmStatic
    @NotNull
    public static final CharSequence buildPrivacyPolicyText(@NotNull Context context) {
        // The address is read from a string resource, so it follows the app's resources rather
        // than a literal.
        return buildFunctionPolicyText(context, "隐私政策-在线购买服务功能", context.getString(2131821760));
    }

    /**
     * Composes fullText from baseContent, the bracketed link and notice, so every styled or linked
     * phrase is a substring by construction; for example policyTitle "隐私政策-直播功能" gives policyLink
     * "《隐私政策-直播功能》" inside the second paragraph.
     */
    private static CharSequence buildFunctionPolicyText(Context context, String policyTitle, String policyUrl) {
        String baseContent = "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。";
        String policyLink = "《" + policyTitle + "》";
        String notice = "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。";
        // The blank lines between parts match the spacing of the longer notices built by the other
        // methods.
        String fullText = baseContent + "\n\n请充分阅读并理解我们的" + policyLink + "，这将帮助你了解我们如何收集、处理你的个人信息。\n\n" + notice;
        SpannableString text = new SpannableString(fullText);
        // Spans are applied in text order: opening paragraph, link, closing notice.
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, baseContent, 1);
        // The bracketed form is what the user taps, while the bare policyTitle is what the web
        // view receives as its title.
        PrivacyDialogBuilder.applyClickableSpan(fullText, policyLink, text,
                privacyClickSpan(context, policyTitle, policyUrl, ContextCompat.getColor(context, 2131099926)));
        PrivacyDialogBuilder.applyStyleSpan(text, fullText, notice, 1);
        return text;
    }

    /** Clears every stored privacy consent and privacy-related switch. */
    public final void resetPrivacyAgreements() {
        // Clearing the welcome flag also makes isAndroidIdCollectAllowed return false until
        // consent is given again.
        PreferenceUtils.putBoolean("key_show_welcome_dialog", false);
        PreferenceUtils.putBoolean("key_welcome_to_nice_live", false);
        // All four per-feature flags go false, so each agree method must run again before the
        // welcome flag is set by that path.
        PreferenceUtils.putBoolean("key_privacy_publish_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_live_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_chat_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_pay_agree", false);
        // The two general privacy switches and the one-click notice switch are cleared together
        // with the consents; the device id and its cache are left in place.
        PreferenceUtils.putBoolean("key_general_privacy_switch_personalized_push", false);
        PreferenceUtils.putBoolean("key_general_privacy_switch_data_statistics", false);
        PreferenceUtils.putBoolean("key_enable_one_click_notice_witch", false);
    }

    /**
     * Each of these readers passes false as the fallback, so a missing key counts as not agreed.
     */
    @JvmStatic
    public static final boolean isPublishInfoAgreed() {
        return PreferenceUtils.getBoolean("key_privacy_publish_info_agree", false);
    }

    @JvmStatic
    public static final boolean isLiveInfoAgreed() {
        return PreferenceUtils.getBoolean("key_privacy_live_info_agree", false);
    }

    @JvmStatic
    public static final boolean isChatInfoAgreed() {
        return PreferenceUtils.getBoolean("key_privacy_chat_info_agree", false);
    }

    @JvmStatic
    public static final boolean isPayAgreed() {
        return PreferenceUtils.getBoolean("key_privacy_pay_agree", false);
    }

    /**
     * Reads the key resetPrivacyAgreements clears; no method in this class sets it to true.
     */
    @JvmStatic
    public static final boolean isWelcomeDialogShown() {
        return PreferenceUtils.getBoolean("key_show_welcome_dialog", false);
    }

    @JvmStatic
    public static final boolean isWelcomeAgreed() {
        // The key written by setWelcomeAgreed and by the agree methods once all four flags are
        // true.
        return PreferenceUtils.getBoolean("key_welcome_to_nice_live", false);
    }

    /** The Android ID may be collected only once the user has accepted the privacy welcome. */
    @JvmStatic
    public static final boolean isAndroidIdCollectAllowed() {
        return isWelcomeAgreed();
    }

    /**
     * Callable directly, so the welcome flag can be set without the four per-feature flags; the
     * agree methods call it only once all four are true.
     */
    @JvmStatic
    public static final void setWelcomeAgreed() {
        PreferenceUtils.putBoolean("key_welcome_to_nice_live", true);
    }

    /** A non-underlined link span that opens the given URL in the in-app web view. */
    @JvmStatic
    @NotNull
    public static final ClickableSpan privacyClickSpan(@NotNull final Context context, @NotNull final String title, @NotNull final String url, @ColorInt final int color) {
        // Anonymous span capturing context, title, url and color; it holds the context for as long
        // as the returned text keeps the span.
        return new ClickableSpan() {
            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // The superclass call comes first because it sets its own link colour and
                // underline; the two lines after it then override both.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NotNull View widget) {
                // Setting highlight colour 0 on the host TextView removes the tinted background
                // the tap would otherwise leave behind.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                // Opens the in-app web view with the captured title and address; the "share" extra
                // is always false for these links.
                Intent intent = new Intent(context, WebViewActivityV2.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("share", false);
                // Starts the activity from the context given when the span was built, not from the
                // clicked view.
                context.startActivity(intent);
            }
        };
    }
}
