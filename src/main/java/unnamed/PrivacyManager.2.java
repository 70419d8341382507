package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import com.quaronia.live.activities.WebViewActivityV2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers around the stored privacy consent flags, plus the spans used in privacy notices.
 * Every flag defaults to false, so a key that was never written reads as not agreed.
 */
public final class PrivacyManager {

    /** Builds the publish-info privacy notice with its highlighted parts and policy link. */
    @JvmStatic
    @NotNull
    public static final CharSequence getMesPolicyContent(@NotNull Context context) {
        SpannableString spannableString = new SpannableString("根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。");
        // Each span call repeats the full notice text and then names a substring of it. If the
        // notice wording changes, every copy of the text and every substring must be edited
        // together and kept character-for-character identical.
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。", 1);
        // Unlike applyStyleSpan, this takes the full text first and the SpannableString third. The
        // matched substring includes the 《》 brackets, but the page title passed to the link drops
        // them. The colour argument is a colour resource id resolved against this context.
        PrivacyDialogBuilder.applyClickSpan("根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "《隐私政策-信息发布功能》", spannableString, privacyClickSpan(context, "隐私政策-信息发布功能", "https://policy.example/userprivacy/mesPolicy", ContextCompat.getColor(context, 2131099926)));
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "照片、相机、麦克风权限", 1);
        PrivacyDialogBuilder.applyStyleSpan(spannableString, "根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\n请充分阅读并理解我们的《隐私政策-信息发布功能》，这将帮助你了解我们如何收集、处理你的个人信息：\n\n1.你可通过我们为你提供的评论、个人主页分享、直播及其他信息发布功能公开发布信息，包括可发布图文/视频/直播内容、发表评论内容。\n\n2.当你使用发布图片、短视频功能、头像上传/更换功能、扫一扫时，我们会请求你授权照片、相机、麦克风权限。你如果拒绝授权提供，将无法使用相应功能，但不影响你正常使用好赞的其他功能。\n\n3.请注意，你公开发布的信息中可能会涉及你或他人的个人信息甚至个人敏感信息，如你在发布时选择上传包含个人信息的图片。请你更加谨慎地考虑，是否在使用我们的服务时共享甚至公开分享相关信息。若你公开发布的信息中涉及他人个人信息的，你需在发布前征得他人的同意。\n\n4.当你使用发布、评论、点赞、分享、关注、头像上传/更换功能时， 你发布的文字、照片、视频、音频、评论、点赞、关注、分享记录信息会存储在我们的服务器中 ，此类信息为使用分享功能的必需信息。我们会以加密的方式存储，你也可以随时删除这些信息。\n\n5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。\n\n请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", "请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。", 1);
        return spannableString;
    }

    /** Clears every stored privacy consent and privacy-related switch. */
    public final void resetPrivacyAgreements() {
        // These are the same keys the getters below read. Writing false gives the same result as a
        // key that was never set.
        PreferenceUtils.putBoolean("key_show_welcome_dialog", false);
        PreferenceUtils.putBoolean("key_welcome_to_nice_live", false);
        PreferenceUtils.putBoolean("key_privacy_publish_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_live_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_chat_info_agree", false);
        PreferenceUtils.putBoolean("key_privacy_pay_agree", false);
        PreferenceUtils.putBoolean("key_general_privacy_switch_personalized_push", false);
        PreferenceUtils.putBoolean("key_general_privacy_switch_data_statistics", false);
        PreferenceUtils.putBoolean("key_enable_one_click_notice_witch", false);
    }

    @JvmStatic
    public static final boolean isPublishInfoAgreed() {
        // Returns false until consent has been stored, including on a fresh install.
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

    @JvmStatic
    public static final boolean isWelcomeDialogShown() {
        return PreferenceUtils.getBoolean("key_show_welcome_dialog", false);
    }

    @JvmStatic
    public static final boolean isWelcomeAgreed() {
        return PreferenceUtils.getBoolean("key_welcome_to_nice_live", false);
    }

    @JvmStatic
    public static final void setWelcomeAgreed() {
        PreferenceUtils.putBoolean("key_welcome_to_nice_live", true);
    }

    /** A non-underlined link span that opens the given URL in the in-app web view. */
    @JvmStatic
    @NotNull
    public static final ClickableSpan privacyClickSpan(@NotNull final Context context, @NotNull final String title, @NotNull final String url, @ColorInt final int color) {
        // The span keeps a reference to the context for as long as the text holding the span is
        // alive.
        return new ClickableSpan() {
            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // The super call runs first so that the colour and underline settings below
                // override the default link styling.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NotNull View widget) {
                // Setting the highlight colour to 0 makes it fully transparent, which hides the
                // pressed-state background on the TextView.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                // No new-task flag is added to this intent, so the context must be an Activity for
                // startActivity to succeed.
                Intent intent = new Intent(context, WebViewActivityV2.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("share", false);
                context.startActivity(intent);
            }
        };
    }
}
