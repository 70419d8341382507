/*
 * Screen where the user picks front and back ID photos, ticks the agreement and submits them for
 * real-name verification. Picking an image goes through a storage-permission check and a picker
 * opened by one of two result launchers, and the chosen file and its preview are stored per side.
 * Submit is enabled only when both files are set. Submitting uploads the front image, then the
 * back image from the upload callback, then sends both returned tokens to uploadIdCard. If that
 * call fails with code 1001017, a dialog offers face verification: a certify id is fetched, the
 * face SDK verifies it, and success logs in and restarts at the splash screen.
 */
package com.quaronia.live.user.verifiy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.VerifyCertify;
import com.quaronia.live.databinding.ActivityVerifyRealBinding;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationType;
import unnamed.ApiCallback;
import unnamed.AnimatorBuilder;
import unnamed.BaseApiObserver;
import unnamed.ColorUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.ImagePicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import com.facebook.common.util.UriUtil;
import unnamed.RxTransformers;
import unnamed.StatusBarUtils;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UploadRepository;
import unnamed.ApiClient;
import unnamed.ViewExtensionsKt;

public final class VerifyRealActivity extends KtBaseVBActivity<ActivityVerifyRealBinding> {
    /**
     * Singleton instance; its class here holds only constructors.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Picked front image. It is null until a picker result yields an existing file, and null again
     * after the front delete icon is tapped. Together with backImageFile it drives
     * updateSubmitEnabled and the guard in submit.
     */
    @Nullable
    public File frontImageFile;
    @Nullable
    public File backImageFile;
    /**
     * Set only by the agreement checkbox listener and false at start, so submit shows the
     * agreement tip until the box is ticked.
     */
    public boolean agreementChecked;

    /**
     * Placeholder images that the previews get back when a side is cleared.
     */
    public final Uri frontPlaceholderUri = UriUtil.getUriForResourceId(2131231176);
    public final Uri backPlaceholderUri = UriUtil.getUriForResourceId(2131231175);
    /**
     * Half of 185 dp in pixels, using integer division; at a density of 3 that is 555 / 2 = 277.
     * onAppBarOffsetChanged blends its colours over this many pixels of collapse.
     */
    public final int scrollThreshold = DensityUtils.dp2px(185) / 2;

    /**
     * Kept in a field so that onDestroy removes the same instance onCreate added; a new lambda
     * would not match.
     */
    @NotNull
    public final AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @NotNull
    public final ActivityResultLauncher<Intent> frontImageLauncher;

    @NotNull
    public final ActivityResultLauncher<Intent> backImageLauncher;

    /**
     * Token returned by the front upload and sent to uploadIdCard. It is empty until that upload
     * succeeds and reset to empty when the front image is deleted.
     */
    @NotNull
    public String frontImageToken;
    @NotNull
    public String backImageToken;

    public VerifyRealActivity() {
        final VerifyRealActivity activity = this;
        // Forwards each offset change, with this activity, to the static handler.
        this.offsetChangedListener = (layout, offset) -> {
            VerifyRealActivity.onAppBarOffsetChanged(activity, layout, offset);
        };
        // Launchers are registered in the constructor because AndroidX requires registration
        // before the activity reaches STARTED. Each one routes its result to the handler of its
        // own side.
        ActivityResultLauncher frontLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    VerifyRealActivity.onFrontImageResult(activity, result);
                });
        Intrinsics.checkNotNullExpressionValue(frontLauncher, "registerForActivityResult(...)");
        this.frontImageLauncher = frontLauncher;
        ActivityResultLauncher backLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    VerifyRealActivity.onBackImageResult(activity, result);
                });
        Intrinsics.checkNotNullExpressionValue(backLauncher, "registerForActivityResult(...)");
        this.backImageLauncher = backLauncher;
        // Both tokens start empty; the upload callbacks fill them before submitVerify reads them.
        this.frontImageToken = "";
        this.backImageToken = "";
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Kotlin Function1 adapter for setOnSingleClick. invoke casts its argument to View, runs
        // onClick and returns Unit, and the other local listener classes below follow the same
        // shape.
        final class FinishClickListener extends Lambda implements Function1 {
            public FinishClickListener() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                VerifyRealActivity.this.finish();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }

        super.onCreate(bundle);
        // With the status bar transparent, the overlay view is given the status bar height so it
        // covers the area behind the bar.
        StatusBarUtils.setTransparent(this);
        ViewGroup.LayoutParams layoutParams = getBinding().overlay.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        getBinding().overlay.setLayoutParams(layoutParams);
        ImageView backButton = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "ivBack");
        ViewExtensionsKt.setOnSingleClick$default(backButton, 0, new FinishClickListener(), 1, null);

        // Each scroll of the app bar now runs onAppBarOffsetChanged.
        getBinding().appBar.addOnOffsetChangedListener(this.offsetChangedListener);

        RemoteDraweeView frontImage = getBinding().frontImage;
        Intrinsics.checkNotNullExpressionValue(frontImage, "frontImage");
        final class FrontImageClickListener extends Lambda implements Function1 {
            public FrontImageClickListener() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // If the permission is already granted, the picker opens at once. Otherwise the
                // rationale dialog comes first; its confirm listener calls
                // requestStoragePermission, and the flow ends in StoragePermissionCallback.
                if (XXPermissions.isGranted(VerifyRealActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Intent intent = ImagePicker.createIntent();
                    VerifyRealActivity.this.frontImageLauncher.launch(intent);
                } else {
                    VerifyRealActivity activity = VerifyRealActivity.this;
                    PermissionHelper.requestWithRationale(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                            new String[]{"用于上传身份证照片"}, new VerifyRealActivity$FrontPermissionRationale(activity));
                }
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(frontImage, 0, new FrontImageClickListener(), 1, null);

        RemoteDraweeView backImage = getBinding().backImage;
        Intrinsics.checkNotNullExpressionValue(backImage, "backImage");
        final class BackImageClickListener extends Lambda implements Function1 {
            public BackImageClickListener() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same flow as the front image, using the back launcher and the back rationale
                // listener.
                if (XXPermissions.isGranted(VerifyRealActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Intent intent = ImagePicker.createIntent();
                    VerifyRealActivity.this.backImageLauncher.launch(intent);
                } else {
                    VerifyRealActivity activity = VerifyRealActivity.this;
                    PermissionHelper.requestWithRationale(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                            new String[]{"用于上传身份证照片"}, new VerifyRealActivity$BackPermissionRationale(activity));
                }
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(backImage, 0, new BackImageClickListener(), 1, null);

        ImageView frontDeleteIcon = getBinding().ivDeleteFront;
        Intrinsics.checkNotNullExpressionValue(frontDeleteIcon, "ivDeleteFront");
        final class ClearFrontImageClickListener extends Lambda implements Function1 {
            public ClearFrontImageClickListener() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Clearing a side resets its token, file, preview and delete icon, then re-checks
                // the submit button, which becomes disabled because this file is now null.
                VerifyRealActivity.this.frontImageToken = "";
                VerifyRealActivity.this.frontImageFile = null;
                getBinding().frontImage.setImageURI(VerifyRealActivity.this.frontPlaceholderUri);
                View frontDeleteIcon = getBinding().ivDeleteFront;
                Intrinsics.checkNotNullExpressionValue(frontDeleteIcon, "ivDeleteFront");
                frontDeleteIcon.setVisibility(View.GONE);
                VerifyRealActivity.this.updateSubmitEnabled();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(frontDeleteIcon, 0, new ClearFrontImageClickListener(), 1, null);

        ImageView backDeleteIcon = getBinding().ivDeleteBack;
        Intrinsics.checkNotNullExpressionValue(backDeleteIcon, "ivDeleteBack");
        final class ClearBackImageClickListener extends Lambda implements Function1 {
            public ClearBackImageClickListener() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Mirrors the front clear for the back side.
                VerifyRealActivity.this.backImageToken = "";
                VerifyRealActivity.this.backImageFile = null;
                getBinding().backImage.setImageURI(VerifyRealActivity.this.backPlaceholderUri);
                View backDeleteIcon = getBinding().ivDeleteBack;
                Intrinsics.checkNotNullExpressionValue(backDeleteIcon, "ivDeleteBack");
                backDeleteIcon.setVisibility(View.GONE);
                VerifyRealActivity.this.updateSubmitEnabled();
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(backDeleteIcon, 0, new ClearBackImageClickListener(), 1, null);
        final VerifyRealActivity activity = this;
        // The checkbox only records its state here; submit reads it later.
        getBinding().agreeCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            VerifyRealActivity.onAgreeCheckedChanged(activity, button, isChecked);
        });

        final class SubmitClickListener extends Lambda implements Function1 {
            public SubmitClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // submit checks the agreement and both files again, so a click with a file missing
                // ends there.
                VerifyRealActivity.this.submit();
            }
        }
        TextView submitText = getBinding().tvSubmit;
        Intrinsics.checkNotNullExpressionValue(submitText, "tvSubmit");
        ViewExtensionsKt.setOnSingleClick$default(submitText, 0, new SubmitClickListener(), 1, null);

        // Builds the agreement line with its two clickable links after the views are bound.
        setupAgreementText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate, using the stored instance.
        getBinding().appBar.removeOnOffsetChangedListener(this.offsetChangedListener);
    }

    public static final void onAgreeCheckedChanged(VerifyRealActivity activity, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.agreementChecked = checked;
    }

    public static final void onBackImageResult(VerifyRealActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only RESULT_OK (-1) passes the data on; a cancelled picker leaves the current back image
        // as it was.
        if (result.getResultCode() == -1) {
            activity.onBackImagePicked(result.getData());
        }
    }

    public static final void onFrontImageResult(VerifyRealActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Same RESULT_OK filter for the front side.
        if (result.getResultCode() == -1) {
            activity.onFrontImagePicked(result.getData());
        }
    }

    // Fades the title bar in while the app bar collapses and swaps the back icon and title colour
    public static final void onAppBarOffsetChanged(VerifyRealActivity activity, AppBarLayout layout, int offset) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // AppBarLayout reports collapse as a negative offset (0 when fully expanded), so the
        // absolute value is the collapsed distance in pixels.
        int abs = Math.abs(offset);
        Logger.log("VerifyRealActivity", "scrollOffset : " + abs);
        if (abs < activity.scrollThreshold) {
            float offsetFloat = abs;
            // Below the threshold, the bar colour gets the fraction abs / threshold, which runs
            // from 0 to 1; with a threshold of 277 and abs = 100 that is about 0.36.
            int color = ColorUtils.evaluate(-1, 1.0f * offsetFloat / ((float) activity.scrollThreshold));
            activity.getBinding().bottomBar.setBackgroundColor(color);
            // The first half of the range, below integer threshold / 2 = 138, keeps one back icon
            // and title colour. The second half switches the icon and blends the title colour with
            // abs / (threshold / 2) - 1, which also runs from 0 to 1; for example abs = 207 gives
            // 207 / 138.5 - 1 ≈ 0.49.
            if (abs < (activity.scrollThreshold / 2)) {
                activity.getBinding().ivBack.setImageResource(2131232009);
                activity.getBinding().noticeText.setTextColor(activity.getColor(2131100065));
            } else {
                int textColor = ColorUtils.evaluate(activity.getColor(2131099834), offsetFloat / (((float) activity.scrollThreshold) / 2.0f) - 1);
                activity.getBinding().noticeText.setTextColor(textColor);
                activity.getBinding().ivBack.setImageResource(2131231292);
            }
        } else {
            // At or past the threshold the bar is set to -1, opaque white, with the final icon and
            // title colour. Offsets that jump past the range still end in the collapsed look.
            activity.getBinding().noticeText.setTextColor(activity.getColor(2131099834));
            activity.getBinding().bottomBar.setBackgroundColor(-1);
            activity.getBinding().ivBack.setImageResource(2131231292);
        }
    }

    public final void setupAgreementText() {
        // With the fixed text, "我已阅读并同意" is 7 chars plus a space, so the first title starts at 8
        // and ends at 16; "和" sits at 16, and the second title spans 17 to 23.
        String s = new StringBuilder().append("我已阅读并同意").append(" ")
                .append("《用户服务协议》").append("和")
                .append("《隐私政策》").toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        ClickableSpan agreementSpan = userAgreementSpan();
        ClickableSpan privacySpan = privacyPolicySpan();
        int agreementStart = StringsKt.indexOf(s, "《用户服务协议》", 0, false);
        int privacyStart = StringsKt.indexOf(s, "《隐私政策》", 0, false);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // 8 and 6 are the lengths of the two bracketed titles, so each span covers its title
        // including the brackets; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        int agreementEnd = agreementStart + 8;
        builder.setSpan(agreementSpan, agreementStart, agreementEnd, 33);
        builder.setSpan(new ForegroundColorSpan(getColor(2131099936)), agreementStart, agreementEnd, 33);
        int privacyEnd = privacyStart + 6;
        builder.setSpan(privacySpan, privacyStart, privacyEnd, 33);
        builder.setSpan(new ForegroundColorSpan(getColor(2131099936)), privacyStart, privacyEnd, 33);
        getBinding().titleText.setText(builder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps in this TextView.
        getBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final ClickableSpan userAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // Highlight colour 0 is transparent, so no highlight box stays behind the tapped
                // link.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                // Opens the agreement page from a string resource in WebViewActivityV2, with
                // sharing turned off.
                Intent intent = new Intent(VerifyRealActivity.this, WebViewActivityV2.class);
                intent.putExtra("url", VerifyRealActivity.this.getString(2131821762));
                intent.putExtra("share", false);
                VerifyRealActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // super applies the default link colour and underline first; the override then
                // sets its own colour and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(VerifyRealActivity.this.getColor(2131099834));
                ds.setUnderlineText(false);
            }
        };
    }

    public final ClickableSpan privacyPolicySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                Intent intent = new Intent(VerifyRealActivity.this, WebViewActivityV2.class);
                // Same as the agreement span, but loads the privacy policy URL resource.
                intent.putExtra("url", VerifyRealActivity.this.getString(2131821760));
                intent.putExtra("share", false);
                VerifyRealActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(VerifyRealActivity.this.getColor(2131099834));
                ds.setUnderlineText(false);
            }
        };
    }

    public final void updateSubmitEnabled() {
        // Only the two files count here; tokens and the agreement checkbox are not considered.
        getBinding().tvSubmit.setEnabled(this.frontImageFile != null && this.backImageFile != null);
    }

    public final void startZimVerify() {
        // The ZIM facade is installed before its meta info string is read and sent to
        // getCertifyId. The returned certify id goes to startFaceVerify, and failures go to
        // ErrorHandler2.
        ZIMFacade.install(this);
        String metaInfos = ZIMFacade.getMetaInfos(this);
        ApiClient.getService().getCertifyId(metaInfos).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<VerifyCertify>() {
            @Override
            public void onSuccess(@NotNull VerifyCertify data) {
                Intrinsics.checkNotNullParameter(data, "data");
                VerifyRealActivity activity = VerifyRealActivity.this;
                String certifyId = data.certifyId;
                Intrinsics.checkNotNullExpressionValue(certifyId, "certifyId");
                activity.startFaceVerify(certifyId);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handleError(e);
            }
        });
    }

    public final void startFaceVerify(final String str) {
        // The certify id is captured so that a successful result can be exchanged through
        // describeFaceVerify.
        ZIMFacadeBuilder.create(this).verify(str, true, zimResponse ->
                VerifyRealActivity.onFaceVerifyResult(VerifyRealActivity.this, str, zimResponse));
    }

    public static final boolean onFaceVerifyResult(VerifyRealActivity activity, String certifyId, ZIMResponse response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(certifyId, "$certifyId");
        // Only a non-null response with code 1000 proceeds. Any other case logs and toasts the
        // code and reason, printing null for both when the response itself is null. The method
        // returns true every time.
        if (response != null && 1000 == response.code) {
            activity.describeFaceVerify(certifyId);
        } else {
            String s = "认证失败\ncode: " + (response != null ? response.code : null)
                    + "\nreason: " + (response != null ? response.reason : null);
            Logger.log("VerifyRealActivity", s);
            Toaster.show(s);
        }
        return true;
    }

    public final void describeFaceVerify(String str) {
        // The certify id is sent to login. On success every activity is finished and the splash
        // screen is launched with the "describeFaceVerify" tag.
        ApiClient.getService().login(str).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LoginData>() {
            @Override
            public void onSuccess(@NotNull LoginData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                SplashActivity.Companion.launch(VerifyRealActivity.this, "describeFaceVerify");
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handleError(e);
            }
        });
    }

    @Override
    @NotNull
    public ActivityVerifyRealBinding getViewBinding() {
        ActivityVerifyRealBinding binding = ActivityVerifyRealBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    public final void showAlreadyBindDialog(String s) {
        // A null or empty message shows no dialog, so the face verification path is not offered.
        if (s == null || s.length() == 0) {
            return;
        }
        // The OK button starts the face verification chain through startZimVerify.
        NiceAlertDialog.Builder dialogBuilder = new NiceAlertDialog.Builder().setTitle(s).setOkClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                VerifyRealActivity.this.startZimVerify();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialogBuilder.show(supportFragmentManager, "already_bind");
    }

    public final void requestStoragePermission(boolean z) {
        // Called from the rationale listeners; z picks which side the granted callback opens.
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(new VerifyRealActivity$StoragePermissionCallback(z, this));
    }

    public final void uploadImage(File file, boolean isFront) {
        // The callback is told the side, so a front success starts the back upload and a back
        // success calls submitVerify.
        UploadRepository.getInstance().uploadPictureDirect(file).compose(RxTransformers.ioMain()).as(RxTransformers.bindToLifecycle(this)).subscribe(new VerifyRealActivity$ImageUploadCallback(isFront, this));
    }

    public final void submitVerify() {
        // Reached only from a successful back upload, after the front token was stored, so both
        // tokens are set here.
        LiveRepository.getInstance().uploadIdCard(this.frontImageToken, this.backImageToken).as(RxTransformers.bindToLifecycle(this)).subscribe(new BaseApiObserver() {
            @Override
            public void onSuccess(@NotNull String resultObject) {
                Intrinsics.checkNotNullParameter(resultObject, "resultObject");
                // Closes the progress dialog opened by submit, reports RESULT_OK to the caller and
                // finishes.
                hideProgressDialog();
                Toaster.show("认证成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                hideProgressDialog();
                // Only code 1001017 opens the already-bind dialog, using the server message; every
                // other error goes to ErrorHandler2.
                if (e.getCode() == 1001017) {
                    showAlreadyBindDialog(e.getMsg());
                } else {
                    ErrorHandler2.handleError(e);
                }
            }
        });
    }

    public final void onBackImagePicked(Intent intent) {
        Uri data;
        // A null intent or a null data URI is ignored.
        if (intent == null || (data = intent.getData()) == null) {
            return;
        }
        // The URI is turned into a File. A null or missing file leaves the previous back image and
        // the button state unchanged.
        File file = UriUtils.getFile(data);
        if (file != null && file.exists()) {
            this.backImageFile = file;
            SimpleDraweeView backImage = getBinding().backImage;
            Uri uri = Uri.fromFile(file);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            backImage.setImageURI(uri);
            View backDeleteIcon = getBinding().ivDeleteBack;
            Intrinsics.checkNotNullExpressionValue(backDeleteIcon, "ivDeleteBack");
            // The delete icon shows only while a file is set for this side.
            backDeleteIcon.setVisibility(View.VISIBLE);
            updateSubmitEnabled();
        }
    }

    public final void onFrontImagePicked(Intent intent) {
        Uri data;
        // Same null checks as the back handler.
        if (intent == null || (data = intent.getData()) == null) {
            return;
        }
        File file = UriUtils.getFile(data);
        // An accepted file updates the front preview, shows its delete icon and re-checks the
        // submit button.
        if (file != null && file.exists()) {
            this.frontImageFile = file;
            SimpleDraweeView frontImage = getBinding().frontImage;
            Uri uri = Uri.fromFile(file);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            frontImage.setImageURI(uri);
            View frontDeleteIcon = getBinding().ivDeleteFront;
            Intrinsics.checkNotNullExpressionValue(frontDeleteIcon, "ivDeleteFront");
            frontDeleteIcon.setVisibility(View.VISIBLE);
            updateSubmitEnabled();
        }
    }

    // Uploads the front image first; the back image follows once the front one is done
    public final void submit() {
        // The agreement check runs before the file check, so the tip appears even when images are
        // missing.
        if (!this.agreementChecked) {
            showAgreementTip();
            return;
        }
        // Same condition as updateSubmitEnabled; returns without any message.
        if (this.frontImageFile == null || this.backImageFile == null) {
            return;
        }
        // The dialog stays up until the upload chain or the final call reports back and hides it.
        showProgressDialog("认证中...", false);
        File frontFile = this.frontImageFile;
        Intrinsics.checkNotNull(frontFile);
        uploadImage(frontFile, true);
    }

    public final void showAgreementTip() {
        Toaster.show(2131821949);
        // Alongside the tip toast from a string resource, builds a 1000 ms shake aimed at the form
        // layout.
        AnimatorBuilder.newBuilder(AnimationType.SHAKE).setDuration(1000).target(getBinding().formLayout);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
