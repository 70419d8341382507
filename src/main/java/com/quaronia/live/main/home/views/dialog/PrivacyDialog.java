/*
 * Builds the first-run consent dialog. It fills three text views, and two of them get clickable
 * links made by PrivacyManager.privacyClickSpan. Agreeing stores consent through
 * PrivacyManager.setWelcomeAgreed. Both buttons then log an event, notify the optional Listener
 * and dismiss. Every setup method reads requireBinding(), so the text is filled in onViewCreated,
 * after the binding exists.
 */
package com.quaronia.live.main.home.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPrivacyBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveFeedLogger;
import unnamed.OnViewClickListener;
import unnamed.PrivacyManager;
import kotlin.text.StringsKt;

public final class PrivacyDialog extends KtBaseVBDialogFragment<DialogPrivacyBinding> {

    /**
     * Optional callback set through setListener. Each button checks it for null, so a dialog shown
     * without one still logs and dismisses.
     */
    @Nullable
    public Listener listener;

    /**
     * Builds a fresh span on each call, pairing the agreement title with its URL string resource
     * and a white color. requireContext() throws if the fragment is detached, so this only works
     * while it is attached.
     */
    public final ClickableSpan userAgreementSpan() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        String string = getString(R.string.auth_user_agreement);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.url_user_agreement);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return PrivacyManager.privacyClickSpan(requireContext, string, string2, ContextCompat.getColor(requireContext(), R.color.white));
    }

    /**
     * Same as userAgreementSpan, but for the privacy-policy title and URL resources.
     */
    public final ClickableSpan privacyPolicySpan() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        String string = getString(R.string.auth_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.url_privacy);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return PrivacyManager.privacyClickSpan(requireContext, string, string2, ContextCompat.getColor(requireContext(), R.color.white));
    }

    public final void setupAgreementText() {
        // The spannable and both helpers use the same literal, so indices found in the plain
        // string line up with the spannable. Example: the agreement marker starts at index 15 and
        // covers 15..21, and the policy marker starts at 22 and covers 22..28.
        SpannableString spannableString = new SpannableString("请您在使用我们的服务前仔细阅读《用户协议》和《隐私政策》。");
        setAgreementSpan("请您在使用我们的服务前仔细阅读《用户协议》和《隐私政策》。", "《用户协议》", spannableString);
        setPolicySpan("请您在使用我们的服务前仔细阅读《用户协议》和《隐私政策》。", "《隐私政策》", spannableString);
        requireBinding().tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        requireBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setupPrivacyPolicyText() {
        SpannableString spannableString = new SpannableString("示例App是一款由示例科技有限公司（以下简称为“我们”或“示例App平台”）研发和经营的互联网潮流社区移动应用产品。我们作为示例App的运营者，深知个人信息对您的重要性，我们将按照《网络安全法》、《个人信息安全规范》（GB/T 35273）以及其他相关法律法规和技术规范特制定《示例App用户隐私政策》，并将根据相关规定进行实时更新。");
        // Only the bracketed policy title near the end of this paragraph becomes a link; the other
        // bracketed names stay plain text.
        setPolicySpan("示例App是一款由示例科技有限公司（以下简称为“我们”或“示例App平台”）研发和经营的互联网潮流社区移动应用产品。我们作为示例App的运营者，深知个人信息对您的重要性，我们将按照《网络安全法》、《个人信息安全规范》（GB/T 35273）以及其他相关法律法规和技术规范特制定《示例App用户隐私政策》，并将根据相关规定进行实时更新。", "《示例App用户隐私政策》", spannableString);
        requireBinding().tvPolicy.setText(spannableString);
        requireBinding().tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks the first occurrence of str2 in str as a privacy-policy link. str must be the same
     * text the spannable was built from.
     */
    public final void setPolicySpan(String str, String str2, SpannableString spannableString) {
        // Case-sensitive search from index 0. If str2 is absent this yields -1, and setSpan
        // rejects a negative start.
        int indexOf$default = StringsKt.indexOf(str, str2, 0, false);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not extend
        // the link.
        spannableString.setSpan(privacyPolicySpan(), indexOf$default, str2.length() + indexOf$default, 33);
    }

    /**
     * Same search and span flags as setPolicySpan, but attaches the user-agreement span instead.
     */
    public final void setAgreementSpan(String str, String str2, SpannableString spannableString) {
        int indexOf$default = StringsKt.indexOf(str, str2, 0, false);
        spannableString.setSpan(userAgreementSpan(), indexOf$default, str2.length() + indexOf$default, 33);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Chained setters give 40dp side margins, turn outside-cancel off and set a 0.6 dim, all
        // before the view is created.
        setMarginLeft(DensityUtils.dpToPx(40)).setMarginRight(DensityUtils.dpToPx(40)).setOutCancel(false).setDimAmount(0.6f);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        requireBinding().btnAgree.setText(R.string.agree_and_use);
        setupPrivacyPolicyText();
        setupAgreementText();
        requireBinding().tvContent.setText("a.根据《常见类型移动互联网应用程序必要个人信息范围规定》本APP属于短视频类，基本功能服务为“不超过一定时长的视频搜索、播放”，无须个人信息，即可使用基本功能服务。\n\nb.请你知悉，你同意隐私政策仅代表你已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表你已同意我们可以收集非必要个人信息，非必要个人信息会根据你使用过程中的授权情况单独征求你的同意。\n\nc.相应权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在你使用到相应业务功能时，另行弹窗再次征得你的同意后开启；权限开启后，你还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得你的同意后进行处理。\n\nd.为了基于您所在位置在同城页等页面向您推荐内容、在您的个人主页显示位置，或经您选择在您发布的视频/图片中显示位置信息，我们会申请位置权限。");
        // Logs the impression once per view creation, before any button can be pressed.
        LiveFeedLogger.onEvent(getContext(), "agree_show");
        requireBinding().btnAgree.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveFeedLogger.onEvent(PrivacyDialog.this.getContext(), "agree_click");
                // Consent is stored before onAgree runs and before dismissal, so it is recorded
                // even when no listener is set.
                PrivacyManager.setWelcomeAgreed();
                PrivacyDialog.Listener listener = PrivacyDialog.this.listener;
                if (listener != null) {
                    listener.onAgree();
                }
                // dismissAllowingStateLoss does not throw if the host has already saved its state,
                // for example when the tap arrives while the activity is stopping.
                PrivacyDialog.this.dismissAllowingStateLoss();
            }
        });
        requireBinding().btnDisagree.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Disagree logs and notifies but stores nothing through PrivacyManager.
                LiveFeedLogger.onEvent(PrivacyDialog.this.getContext(), "not_agree_click");
                PrivacyDialog.Listener listener = PrivacyDialog.this.listener;
                if (listener != null) {
                    listener.onDisagree();
                }
                PrivacyDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    @NotNull
    @Override
    public DialogPrivacyBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogPrivacyBinding bind = DialogPrivacyBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    /**
     * Must be called before a button is tapped, or onAgree and onDisagree are not delivered.
     */
    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons. A tap runs only the matching one, just before the dialog
     * dismisses.
     */
    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
