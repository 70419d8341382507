/*
 * Runs a three-step screen for applying to open a shop: upload a license image, pay the amount
 * given in a HonestMoneyConfig, then show the review status. A picked image may be compressed,
 * then it is uploaded, and the returned URL is kept in licenseUrl. onNextClick submits that URL,
 * and a reply that carries a non-empty amount switches the screen to the pay layout. Payment runs
 * through a lazily created PayController, whose listener sets hasPaid and switches to the review
 * layout. The step field, the show…State methods and onBackPressed decide which container is
 * visible, and the "status" intent extra picks the starting layout in onCreate.
 */
package com.quaronia.live.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityApplyOpenStoreBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.shop.data.HonestMoneyConfig;
import com.quaronia.live.shop.data.ShopApply;
import com.quaronia.live.shop.data.ShopManageInfoData;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.AnimationType;
import unnamed.AnimatorBuilder;
import unnamed.BaseApiObserver;
import unnamed.ImageUtils2;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DiskCache;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.FileSizeUtils;
import unnamed.ImageCompressor;
import unnamed.ImagePreviewBuilder;
import unnamed.ImagePreviewHelper;
import unnamed.ImageIntentFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnViewClickListener;
import unnamed.PayListener;
import unnamed.PayController;
import unnamed.PayControllerFactory;
import unnamed.PayType;
import unnamed.PaySource;
import unnamed.PermissionHelper;
import io.reactivex.Single;
import unnamed.RxTransformers;
import io.reactivex.SingleEmitter;
import unnamed.ShopApi2;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UploadRepository;
import unnamed.ViewExtensionsKt;

public final class ApplyOpenStoreActivity extends KtBaseVBActivity<ActivityApplyOpenStoreBinding> {

    @NotNull
    public static final CompanionHelper Companion = new CompanionHelper(null);
    /**
     * Mirrors the agreement checkbox through onAgreeChanged; onNextClick refuses to submit while
     * it is false.
     */
    public boolean agreed;

    /**
     * URL read from the "agreement" intent extra; when it is null or empty, setupAgreementText
     * leaves the agreement row as the layout defines it.
     */
    @Nullable
    public String agreementUrl;
    /**
     * Set only after submitApply gets a config with a non-empty amount; payIfNeeded treats null
     * here as "nothing to pay".
     */
    @Nullable
    public HonestMoneyConfig honestMoneyConfig;
    /**
     * Flipped to true by the pay listener; from then on the pay button calls loadShopInfo instead
     * of starting a new payment.
     */
    public boolean hasPaid;
    /**
     * Local file URI of the image last uploaded; used for the thumbnail and by previewLicense, and
     * cleared together with licenseUrl on delete.
     */
    @Nullable
    public Uri licenseUri;
    /**
     * Server URL returned by the upload. Non-empty is the precondition for both onNextClick and
     * submitApply.
     */
    @Nullable
    public String licenseUrl;
    /**
     * Guards against starting a second pay order while one is in flight; set in createPayOrder and
     * reset in that request's onAfter.
     */
    public boolean paying;
    /**
     * Current screen step: 1 for upload, 2 for pay, and 3 is set on payment success. onBackPressed
     * only treats 2 specially. showReviewState and showFailedState do not touch it.
     */
    public int step = 1;
    /**
     * Value of the "status" intent extra, read once in onCreate to choose the initial layout.
     */
    @Nullable
    public String status;

    /**
     * Launches the image picker intent; its result is delivered to onPickResult.
     */
    @NotNull
    public final ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Cache of pay controllers keyed by pay type, filled by getPayInstance2 and destroyed in
     * onDestroy.
     */
    @NotNull
    public final HashMap<PayType, PayController> payInstances = new HashMap<>();

    /**
     * Shared listener passed to every startPay call. Success advances to the review layout, while
     * failure and cancel only toast the message and leave the pay layout in place.
     */
    @NotNull
    public final PayListener payCallback = new PayListener() {
        @Override
        public void onSuccess(@NotNull PayType payMode, @NotNull PaySource payType, @NotNull String payFrom, @NotNull String resultMsg) {
            Intrinsics.checkNotNullParameter(payMode, "payMode");
            Intrinsics.checkNotNullParameter(payType, "payType");
            Intrinsics.checkNotNullParameter(payFrom, "payFrom");
            Intrinsics.checkNotNullParameter(resultMsg, "resultMsg");
            // The base listener is informed before this activity changes its own state.
            super.onSuccess(payMode, payType, payFrom, resultMsg);
            ApplyOpenStoreActivity.this.hasPaid = true;
            Toaster.show("支付成功");
            // step is set to 3 before the layout switch, so a back press afterwards falls through
            // to the default handling.
            ApplyOpenStoreActivity.this.step = 3;
            ApplyOpenStoreActivity.this.showReviewState();
        }

        @Override
        public void onFailure(@NotNull PayType payMode, @NotNull PaySource payType, @NotNull String payFrom, @NotNull String resultMsg) {
            Intrinsics.checkNotNullParameter(payMode, "payMode");
            Intrinsics.checkNotNullParameter(payType, "payType");
            Intrinsics.checkNotNullParameter(payFrom, "payFrom");
            Intrinsics.checkNotNullParameter(resultMsg, "resultMsg");
            Toaster.show(resultMsg);
        }

        @Override
        public void onCancel(@NotNull PayType payMode, @NotNull PaySource payType, @NotNull String payFrom, @NotNull String resultMsg) {
            Intrinsics.checkNotNullParameter(payMode, "payMode");
            Intrinsics.checkNotNullParameter(payType, "payType");
            Intrinsics.checkNotNullParameter(payFrom, "payFrom");
            Intrinsics.checkNotNullParameter(resultMsg, "resultMsg");
            Toaster.show(resultMsg);
        }
    };

    /**
     * Empty holder for the class's static companion instance. The marker constructor ignores its
     * argument and delegates to the no-argument one.
     */
    public static final class CompanionHelper {
        public CompanionHelper() {
        }

        public CompanionHelper(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity reaches the STARTED state.
     */
    public ApplyOpenStoreActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPickResult(this, result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.pickImageLauncher = registerForActivityResult;
    }

    /**
     * Calls destroy on each cached controller. Entries stay in the map, so this is only meant for
     * the end of the activity's life.
     */
    public final void releasePayInstances() {
        if (this.payInstances.isEmpty()) {
            return;
        }
        for (Map.Entry<PayType, PayController> entry : this.payInstances.entrySet()) {
            entry.getValue().destroy();
        }
    }

    /**
     * Builds the agreement sentence with a clickable, coloured title and shows its row; it returns
     * early and leaves the row untouched when agreementUrl is null or empty.
     */
    public final void setupAgreementText() {
        CharSequence charSequence = this.agreementUrl;
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        String str = "我已阅读并同意" + "《商家协议》";
        final String str2 = this.agreementUrl;
        Intrinsics.checkNotNull(str2);
        ClickableSpan clickableSpan = createAgreementSpan(str2);
        // The title follows a 7-character prefix, so d0 is 7 and the span covers characters 7 to
        // 13. The end offset of d0 + 6 matches the 6-character title.
        int d0 = StringsKt.indexOf(str, "《商家协议》", 0, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // absorbed into the span.
        spannableStringBuilder.setSpan(clickableSpan, d0, d0 + 6, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131099936)), d0, d0 + 6, 33);
        getBinding().textOne.setText(spannableStringBuilder);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        getBinding().textOne.setMovementMethod(LinkMovementMethod.getInstance());
        View llAgree = getBinding().containerOne;
        Intrinsics.checkNotNullExpressionValue(llAgree, "llAgree");
        llAgree.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a toast and prepares a shake animation on the agreement row, to point the user at the
     * unchecked agreement.
     */
    public final void shakeAgreeHint() {
        Toaster.show(2131821949);
        AnimatorBuilder.newBuilder(AnimationType.SHAKE).setDuration(1000L).target(getBinding().containerOne);
    }

    /**
     * Requests shop-manage info tied to this activity's lifecycle. A successful reply is only
     * null-checked, and failures go to showError.
     */
    public final void loadShopInfo() {
        ApiCallback<ShopManageInfoData> apiCallback2 = new ApiCallback<ShopManageInfoData>() {
            @Override
            public void onSuccess(@NotNull ShopManageInfoData data) {
                Intrinsics.checkNotNullParameter(data, "data");
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ApplyOpenStoreActivity.this.showError(e);
            }
        };
        ShopApi2.getInstance().getShopManageInfo().as(RxTransformers.bindLifecycle(this)).subscribe(apiCallback2);
    }

    public final void showError(ApiException apiException) {
        ErrorHandler2.handle(apiException);
    }

    /**
     * Creates a server pay order and hands it to the WEIXIN controller. paying stays true from
     * here until the request's onAfter runs, which blocks repeat taps through payIfNeeded.
     */
    public final void createPayOrder() {
        PayType payMode = PayType.WEIXIN;
        this.paying = true;
        final PayController payInstance2 = getPayInstance2(payMode);
        ApiCallback<PayOrder> apiCallback2 = new ApiCallback<PayOrder>() {
            @Override
            public void onSuccess(@NotNull PayOrder data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // startPay runs only on success; the order object is passed unchanged to the
                // controller.
                ApplyOpenStoreActivity.this.startPay(payInstance2, data);
            }

            @Override
            public void onAfter() {
                ApplyOpenStoreActivity.this.paying = false;
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ApplyOpenStoreActivity.this.showError(e);
            }
        };
        ShopApi2.getInstance().getPayOrder("2").as(RxTransformers.bindLifecycle(this)).subscribe(apiCallback2);
    }

    public final PayController getPayInstance2(PayType payMode) {
        // One controller per PayType is created lazily and reused on later payments. They are
        // destroyed in onDestroy through releasePayInstances.
        if (!this.payInstances.containsKey(payMode) || this.payInstances.get(payMode) == null) {
            Map<PayType, PayController> map = this.payInstances;
            PayController create = PayControllerFactory.create(payMode, PaySource.NICECOIN, "apply_open_store");
            Intrinsics.checkNotNullExpressionValue(create, "getPayInstance(...)");
            map.put(payMode, create);
        }
        return this.payInstances.get(payMode);
    }

    /**
     * Starts the payment with the shared listener and this activity as host. A null controller
     * makes this a silent no-op.
     */
    public final void startPay(PayController payController, PayOrder payOrder) {
        if (payController != null) {
            payController.startPay(payOrder, this.payCallback, this);
        }
    }

    /**
     * Sends the uploaded license URL to the shop-apply endpoint. It returns without a request when
     * licenseUrl is null or empty.
     */
    public final void submitApply() {
        CharSequence charSequence = this.licenseUrl;
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        ApiCallback<ShopApply> apiCallback2 = new ApiCallback<ShopApply>() {
            @Override
            public void onSuccess(@NotNull ShopApply data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Only a config whose amount is non-empty moves the flow on; the config is stored
                // first so that payIfNeeded can read it later.
                HonestMoneyConfig honestMoneyConfig = data.honestMoneyConfig;
                if (honestMoneyConfig != null) {
                    CharSequence charSequence2 = honestMoneyConfig.amount;
                    if (charSequence2 != null && charSequence2.length() != 0) {
                        ApplyOpenStoreActivity.this.honestMoneyConfig = data.honestMoneyConfig;
                        ApplyOpenStoreActivity applyOpenStoreActivity = ApplyOpenStoreActivity.this;
                        HonestMoneyConfig honestMoneyConfig2 = data.honestMoneyConfig;
                        Intrinsics.checkNotNullExpressionValue(honestMoneyConfig2, "config");
                        applyOpenStoreActivity.showPayState(honestMoneyConfig2);
                        return;
                    }
                }
                // A missing config or empty amount is reported as an ApiException with code -4
                // through the same onFailed path, so the user sees one error style.
                onFailed(new ApiException(-4, new Exception("config is null or amount isNullOrEmpty")));
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ApplyOpenStoreActivity.this.showError(e);
            }
        };
        ShopApi2.getInstance().applyShop(this.licenseUrl).as(RxTransformers.bindLifecycle(this)).subscribe(apiCallback2);
    }

    /**
     * Resets the screen to step 1: only the upload container is visible and both progress
     * indicators are at their lowest values.
     */
    public final void showUploadState() {
        this.step = 1;
        View llUpload = getBinding().containerFour;
        Intrinsics.checkNotNullExpressionValue(llUpload, "llUpload");
        llUpload.setVisibility(View.VISIBLE);
        View llPay = getBinding().containerTwo;
        Intrinsics.checkNotNullExpressionValue(llPay, "llPay");
        llPay.setVisibility(View.GONE);
        View llStatus = getBinding().containerThree;
        Intrinsics.checkNotNullExpressionValue(llStatus, "llStatus");
        llStatus.setVisibility(View.GONE);
        // The two bars encode progress: upload is 50/0, pay is 100/50, and review or failed is
        // 100/100 (progressBarTwo/progressBarOne).
        getBinding().progressBarTwo.setProgress(50);
        getBinding().progressBarOne.setProgress(0);
        getBinding().textSix.setBackgroundResource(2131230863);
        getBinding().textSeven.setBackgroundResource(2131230863);
        getBinding().textNine.setTextColor(ContextCompat.getColor(this, 2131099946));
        getBinding().textTen.setTextColor(ContextCompat.getColor(this, 2131099946));
    }

    /**
     * Switches to step 2, marks the second indicator as reached, and shows the amount to pay from
     * the given config.
     */
    public final void showPayState(HonestMoneyConfig honestMoneyConfig) {
        this.step = 2;
        View llUpload = getBinding().containerFour;
        Intrinsics.checkNotNullExpressionValue(llUpload, "llUpload");
        llUpload.setVisibility(View.GONE);
        View llPay = getBinding().containerTwo;
        Intrinsics.checkNotNullExpressionValue(llPay, "llPay");
        llPay.setVisibility(View.VISIBLE);
        View llStatus = getBinding().containerThree;
        Intrinsics.checkNotNullExpressionValue(llStatus, "llStatus");
        llStatus.setVisibility(View.GONE);
        getBinding().progressBarTwo.setProgress(100);
        getBinding().progressBarOne.setProgress(50);
        getBinding().textSix.setBackgroundResource(2131230949);
        getBinding().textSeven.setBackgroundResource(2131230863);
        getBinding().textNine.setTextColor(ContextCompat.getColor(this, 2131100065));
        getBinding().textTen.setTextColor(ContextCompat.getColor(this, 2131099946));
        showAmount(honestMoneyConfig);
    }

    /**
     * Expects a config whose amount was already checked as non-empty by submitApply.
     */
    public final void showAmount(HonestMoneyConfig honestMoneyConfig) {
        getBinding().textTwo.setText(honestMoneyConfig.amount.toString());
    }

    /**
     * Shows the status container with both indicators completed and hides the re-upload button,
     * since a pending review cannot be resubmitted.
     */
    public final void showReviewState() {
        View llUpload = getBinding().containerFour;
        Intrinsics.checkNotNullExpressionValue(llUpload, "llUpload");
        llUpload.setVisibility(View.GONE);
        View llPay = getBinding().containerTwo;
        Intrinsics.checkNotNullExpressionValue(llPay, "llPay");
        llPay.setVisibility(View.GONE);
        View llStatus = getBinding().containerThree;
        Intrinsics.checkNotNullExpressionValue(llStatus, "llStatus");
        llStatus.setVisibility(View.VISIBLE);
        getBinding().progressBarTwo.setProgress(100);
        getBinding().progressBarOne.setProgress(100);
        getBinding().textSix.setBackgroundResource(2131230949);
        getBinding().textSeven.setBackgroundResource(2131230949);
        getBinding().textNine.setTextColor(ContextCompat.getColor(this, 2131100065));
        getBinding().textTen.setTextColor(ContextCompat.getColor(this, 2131100065));
        Button btnToUpload = getBinding().thirdButton;
        Intrinsics.checkNotNullExpressionValue(btnToUpload, "btnToUpload");
        btnToUpload.setVisibility(View.GONE);
        getBinding().textThree.setText(getString(2131822442));
        getBinding().textFour.setText(getString(2131822545));
    }

    /**
     * Same layout as showReviewState, except that the re-upload button stays visible (it leads
     * back to showUploadState) and the status texts use the failure strings.
     */
    public final void showFailedState() {
        View llUpload = getBinding().containerFour;
        Intrinsics.checkNotNullExpressionValue(llUpload, "llUpload");
        llUpload.setVisibility(View.GONE);
        View llPay = getBinding().containerTwo;
        Intrinsics.checkNotNullExpressionValue(llPay, "llPay");
        llPay.setVisibility(View.GONE);
        View llStatus = getBinding().containerThree;
        Intrinsics.checkNotNullExpressionValue(llStatus, "llStatus");
        llStatus.setVisibility(View.VISIBLE);
        getBinding().progressBarTwo.setProgress(100);
        getBinding().progressBarOne.setProgress(100);
        getBinding().textSix.setBackgroundResource(2131230949);
        getBinding().textSeven.setBackgroundResource(2131230949);
        getBinding().textNine.setTextColor(ContextCompat.getColor(this, 2131100065));
        getBinding().textTen.setTextColor(ContextCompat.getColor(this, 2131100065));
        Button btnToUpload = getBinding().thirdButton;
        Intrinsics.checkNotNullExpressionValue(btnToUpload, "btnToUpload");
        btnToUpload.setVisibility(View.VISIBLE);
        getBinding().textThree.setText(getString(2131820800));
        getBinding().textFour.setText(getString(2131822392));
    }

    /**
     * Receives the activity explicitly because it is called from the launcher lambda.
     */
    public static final void onPickResult(ApplyOpenStoreActivity applyOpenStoreActivity, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(applyOpenStoreActivity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled picker or one that returns no data is ignored.
        if (activityResult.getResultCode() == -1) {
            applyOpenStoreActivity.handleImageResult(activityResult.getData());
        }
    }

    /**
     * Resolves the picked URI to a file and passes it on only when it is a non-animated type the
     * code accepts.
     */
    public final void handleImageResult(Intent intent) {
        Uri data;
        if (intent != null && (data = intent.getData()) != null) {
            File file = UriUtils.getFile(data);
            if (file == null) {
                return;
            }
            ImageUtils2.ImageType type = ImageUtils2.getImageType(file);
            // GIF, WEBP and unrecognised images are dropped without feedback; any other detected
            // type continues to compression or upload.
            if (type == ImageUtils2.ImageType.TYPE_GIF || type == ImageUtils2.ImageType.TYPE_WEBP || type == ImageUtils2.ImageType.TYPE_UNKNOWN) {
                return;
            }
            compressAndUpload(file);
        }
    }

    /**
     * Shows a progress dialog, then either uploads the file directly or compresses it on an IO
     * thread first. In every path the dialog is hidden by uploadLicense's onRequestEnd.
     */
    public final void compressAndUpload(final File file) {
        showProgressDialog(getString(2131822458));
        // The photo directory is resolved before the size check, although only the compression
        // path uses it.
        final File photoDir = DiskCache.getPhotoDir(this);
        // Small files are uploaded as they are; larger ones are compressed first
        if (FileSizeUtils.getFileSize(file) < 1024000) {
            // For example, a file that FileSizeUtils reports as 500000 is uploaded as is, while
            // one at 3000000 goes through the compressor.
            uploadLicense(file);
            return;
        }
        // Work runs on the IO scheduler, results arrive on the main thread, and the subscription
        // is bound to this activity's lifecycle.
        Single proxy = Single.create(emitter -> compressImage(this, photoDir, file, emitter))
                .compose(RxTransformers.ioToMainSingle()).as(RxTransformers.bindLifecycle(this));
        final Function1 uploadCompressed = new Function1() {
            @Override
            public Object invoke(Object obj) {
                onFile((File) obj);
                return Unit.INSTANCE;
            }

            public void onFile(@Nullable File file2) {
                ApplyOpenStoreActivity applyOpenStoreActivity = ApplyOpenStoreActivity.this;
                Intrinsics.checkNotNull(file2);
                applyOpenStoreActivity.uploadLicense(file2);
            }
        };
        // On success the compressed file from the emitter is uploaded.
        Consumer consumer = obj -> ApplyOpenStoreActivity.invokeSuccess(uploadCompressed, obj);
        final Function1 uploadOriginal = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable th) {
                // On compression failure, upload the original file
                ApplyOpenStoreActivity.this.uploadLicense(file);
            }
        };
        // Any error from compression, including an exception thrown inside Single.create, falls
        // back to uploading the original file, so the user still gets an upload.
        proxy.subscribe(consumer, obj -> ApplyOpenStoreActivity.dispatchError(uploadOriginal, obj));
    }

    /**
     * Opens the image picker when read-storage permission is already granted. Otherwise it shows a
     * rationale dialog, whose confirm starts the actual request.
     */
    public final void checkStoragePermission() {
        if (!XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionHelper.requestWithRationale(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new String[]{"用于上传营业执照"}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    ApplyOpenStoreActivity.this.requestStoragePermission();
                }
            });
            return;
        }
        Intent intentCreate = ImageIntentFactory.create();
        this.pickImageLauncher.launch(intentCreate);
    }

    /**
     * Requests read-storage permission; a grant opens the picker right away, and a denial is
     * handed to PermissionHelper.requestPermissions.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                PermissionHelper.requestPermissions(ApplyOpenStoreActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }

            @Override
            public void onGranted(@NotNull List<String> permissions, boolean allGranted) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intent intentCreate = ImageIntentFactory.create();
                ApplyOpenStoreActivity.this.pickImageLauncher.launch(intentCreate);
            }
        });
    }

    /**
     * Opens a full-screen preview of the uploaded image, animated from the thumbnail view. It
     * relies on licenseUri pointing to a local file; the thumbnail that triggers it is only
     * visible after an upload.
     */
    public final void previewLicense() {
        final File file = UriUtils.getFile(this.licenseUri);
        ImagePreviewHelper.INSTANCE.start(this, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((ImagePreviewBuilder) obj);
                return Unit.INSTANCE;
            }

            public void invoke(@NotNull ImagePreviewBuilder start) {
                Intrinsics.checkNotNullParameter(start, "$this$start");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                start.setImagePath(absolutePath);
                start.setTargetView(ApplyOpenStoreActivity.this.getBinding().storeImage);
            }
        });
    }

    /**
     * Asks for confirmation before it forgets the uploaded image; nothing is sent to the server
     * when deleting.
     */
    public final void showDeleteConfirm() {
        NiceAlertDialog.Builder builderSetOkClickListener = new NiceAlertDialog.Builder().setTitle(getString(2131822405)).setMessage("确定删除吗？").setOkClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Clearing both fields makes onNextClick reject the next tap until a new image has
                // been uploaded.
                ApplyOpenStoreActivity.this.licenseUri = null;
                ApplyOpenStoreActivity.this.licenseUrl = null;
                RemoteDraweeView imgBusinessLicense = ApplyOpenStoreActivity.this.getBinding().storeImage;
                Intrinsics.checkNotNullExpressionValue(imgBusinessLicense, "imgBusinessLicense");
                imgBusinessLicense.setVisibility(View.GONE);
                ImageView ivDelete = ApplyOpenStoreActivity.this.getBinding().rightImage;
                Intrinsics.checkNotNullExpressionValue(ivDelete, "ivDelete");
                ivDelete.setVisibility(View.GONE);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        builderSetOkClickListener.showWithDefaultTag(supportFragmentManager);
    }

    /**
     * Checks run in order: a missing upload shows a toast, and then a missing agreement triggers
     * the shake hint. submitApply is reached only when both checks pass.
     */
    public final void onNextClick() {
        CharSequence charSequence = this.licenseUrl;
        if (charSequence == null || charSequence.length() == 0) {
            Toaster.show(2131821954);
            return;
        }
        if (!this.agreed) {
            shakeAgreeHint();
        } else {
            submitApply();
        }
    }

    /**
     * Receives the activity explicitly because it is called from the checkbox listener lambda.
     */
    public static final void onAgreeChanged(ApplyOpenStoreActivity applyOpenStoreActivity, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(applyOpenStoreActivity, "this$0");
        applyOpenStoreActivity.agreed = z;
    }

    /**
     * Applies one font resource to four text views. A failure to load it is only logged, and the
     * views keep their default typeface.
     */
    public final void applyFonts() {
        try {
            Typeface typefaceFont = ResourcesCompat.getFont(this, 2131296258);
            getBinding().textFive.setTypeface(typefaceFont);
            getBinding().textSix.setTypeface(typefaceFont);
            getBinding().textSeven.setTypeface(typefaceFont);
            getBinding().textTwo.setTypeface(typefaceFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a pay order only when a config with a non-empty amount has been stored and no order
     * is already in flight; otherwise the tap does nothing.
     */
    public final void payIfNeeded() {
        HonestMoneyConfig config = this.honestMoneyConfig;
        if (config != null) {
            CharSequence charSequence = config.amount;
            if (charSequence != null && charSequence.length() != 0) {
                if (this.paying) {
                    return;
                }
                createPayOrder();
            }
        }
    }

    /**
     * Returns a span that opens the given URL in WebViewActivityV2 with sharing disabled, and
     * draws the text in its own colour without an underline.
     */
    public final ClickableSpan createAgreementSpan(final String str) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                Intent intent = new Intent(ApplyOpenStoreActivity.this, WebViewActivityV2.class);
                intent.putExtra("title", "商家协议");
                intent.putExtra("url", str);
                intent.putExtra("share", false);
                ApplyOpenStoreActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(ApplyOpenStoreActivity.this, 2131099834));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Uploads the file and, on success, stores the returned URL and a URI of this exact file
     * (compressed or original) for preview and display. onRequestEnd hides the progress dialog on
     * both success and failure.
     */
    public final void uploadLicense(final File file) {
        UploadRepository.getInstance().uploadPictureDirect(file).compose(RxTransformers.ioToMain()).as(RxTransformers.bindLifecycle(this)).subscribe(
                new BaseApiObserver() {
                    @Override
                    public void onSuccess(@NotNull String url) {
                        Intrinsics.checkNotNullParameter(url, "url");
                        Toaster.show("上传成功");
                        ApplyOpenStoreActivity.this.licenseUrl = url;
                        ApplyOpenStoreActivity.this.licenseUri = Uri.fromFile(file);
                        RemoteDraweeView imgBusinessLicense = ApplyOpenStoreActivity.this.getBinding().storeImage;
                        Intrinsics.checkNotNullExpressionValue(imgBusinessLicense, "imgBusinessLicense");
                        imgBusinessLicense.setVisibility(View.VISIBLE);
                        ApplyOpenStoreActivity.this.getBinding().storeImage.setUri(ApplyOpenStoreActivity.this.licenseUri);
                        ImageView ivDelete = ApplyOpenStoreActivity.this.getBinding().rightImage;
                        Intrinsics.checkNotNullExpressionValue(ivDelete, "ivDelete");
                        ivDelete.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRequestEnd() {
                        ApplyOpenStoreActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(@NotNull ApiException e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        ApplyOpenStoreActivity.this.showError(e);
                    }
                }
        );
    }

    /**
     * Supplies the binding that getBinding returns throughout this class.
     */
    @Override
    @NotNull
    public ActivityApplyOpenStoreBinding getViewBinding() {
        ActivityApplyOpenStoreBinding activityApplyOpenStoreBindingInflate = ActivityApplyOpenStoreBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityApplyOpenStoreBindingInflate, "inflate(...)");
        return activityApplyOpenStoreBindingInflate;
    }

    /**
     * Reads the intent extras, sets up the status bar, wires every click listener, and then picks
     * the starting layout from status. The agreement text and fonts are applied last, after the
     * views are in place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.status = getIntent().getStringExtra("status");
        this.agreementUrl = getIntent().getStringExtra("agreement");
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(2131099938).titleBar(getBinding().layoutOne).init();
        ImageView ivBack = getBinding().leftImage;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // All buttons use the single-click helper, which is given the same arguments each time;
        // its defaults are left as they are.
        ViewExtensionsKt.setOnSingleClick$default(ivBack, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.onBackPressed();
            }
        }, 1, null);
        RelativeLayout rlUpload = getBinding().layoutTwo;
        Intrinsics.checkNotNullExpressionValue(rlUpload, "rlUpload");
        ViewExtensionsKt.setOnSingleClick$default(rlUpload, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.checkStoragePermission();
            }
        }, 1, null);
        ImageView ivDelete = getBinding().rightImage;
        Intrinsics.checkNotNullExpressionValue(ivDelete, "ivDelete");
        ViewExtensionsKt.setOnSingleClick$default(ivDelete, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.showDeleteConfirm();
            }
        }, 1, null);
        Button btnNext = getBinding().firstButton;
        Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
        ViewExtensionsKt.setOnSingleClick$default(btnNext, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.onNextClick();
            }
        }, 1, null);
        Button btnToUpload = getBinding().thirdButton;
        Intrinsics.checkNotNullExpressionValue(btnToUpload, "btnToUpload");
        ViewExtensionsKt.setOnSingleClick$default(btnToUpload, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.showUploadState();
            }
        }, 1, null);
        RemoteDraweeView imgBusinessLicense = getBinding().storeImage;
        Intrinsics.checkNotNullExpressionValue(imgBusinessLicense, "imgBusinessLicense");
        ViewExtensionsKt.setOnSingleClick$default(imgBusinessLicense, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApplyOpenStoreActivity.this.previewLicense();
            }
        }, 1, null);
        getBinding().agreeCheckBox.setOnCheckedChangeListener((compoundButton, z) -> onAgreeChanged(this, compoundButton, z));
        Button btnPay = getBinding().secondButton;
        Intrinsics.checkNotNullExpressionValue(btnPay, "btnPay");
        ViewExtensionsKt.setOnSingleClick$default(btnPay, 0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            // After a successful payment this button no longer pays again; it loads the shop info
            // instead.
            public void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (ApplyOpenStoreActivity.this.hasPaid) {
                    ApplyOpenStoreActivity.this.loadShopInfo();
                } else {
                    ApplyOpenStoreActivity.this.payIfNeeded();
                }
            }
        }, 1, null);
        setupAgreementText();
        String str = this.status;
        // Each case checks the hash first and then equals, so a string with a colliding hash does
        // not match. A null or unknown status leaves the layout as inflated.
        if (str != null) {
            switch (str.hashCode()) {
                case -1281977283:
                    if (str.equals("failed")) {
                        showFailedState();
                        break;
                    }
                    break;
                case 371871391:
                    if (str.equals("under_review")) {
                        showReviewState();
                        break;
                    }
                    break;
                case 1919352593:
                    if (str.equals("not_applied")) {
                        showUploadState();
                        break;
                    }
                    break;
            }
        }
        applyFonts();
    }

    /**
     * During the pay step, back returns to the upload step instead of closing the screen; any
     * other step uses the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (this.step == 2) {
            showUploadState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pay controllers are destroyed after the base teardown, so none outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePayInstances();
    }

    /**
     * Builds a compressor limited to 1080×1920 with RGB_565 bitmaps and emits its compress result
     * as the Single's value. A thrown exception reaches the error consumer instead.
     */
    public static final void compressImage(ApplyOpenStoreActivity applyOpenStoreActivity, File file, File file2, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(applyOpenStoreActivity, "this$0");
        Intrinsics.checkNotNullParameter(file2, "$file");
        Intrinsics.checkNotNullParameter(emitter, "it");
        emitter.onSuccess(new ImageCompressor.Builder(applyOpenStoreActivity.getApplicationContext()).maxWidth(1080.0f).maxHeight(1920.0f).config(Bitmap.Config.RGB_565).sourcePath(file.getAbsolutePath()).build().compress(file2));
    }

    /**
     * Adapts the success Consumer to the Function1 that uploads the compressed file.
     */
    public static final void invokeSuccess(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Adapts the error Consumer to the Function1 that uploads the original file.
     */
    public static final void dispatchError(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
