/*
 * Friend-finding screen with a back button, a QR-scan button and a list fragment placed into the
 * container on create. Tapping scan opens the QR scanner only when a remote-config flag is on and
 * the camera permission is already granted. Otherwise it shows a rationale dialog whose confirm
 * marks the rationale shown and then asks for the permission; a denial shows the rationale again.
 * Separately, onEvent listens for a Facebook-bind success event and, the first time one arrives,
 * opens SearchFriendsDetailActivity with the FACEBOOK type. The handledFacebookBind flag is the
 * only state carried between calls.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivitySearchMyFriendsBinding;
import com.quaronia.live.fragments.SearchMyFriendsFragment_;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.settings.activities.QrcodeScanActivity_;
import com.quaronia.live.utils.eventbus.BindEventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.RemoteConfigManager;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

@BindEventBus
public final class SearchMyFriendsActivity extends KtBaseVBActivity<ActivitySearchMyFriendsBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String TAG = "SearchMyFriendsActivityV1";

    /**
     * Set on the first bind-success event and never reset, so later events of that type during
     * this activity's life launch nothing.
     */
    public boolean handledFacebookBind;

    /**
     * Both the remote flag for the camera QR feature and a granted CAMERA permission must hold; a
     * false result from either one sends startQrScan down the rationale path.
     */
    public final boolean isCameraScanEnabled() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        boolean configEnabled = config.isEnabled("camera", "camera_scan_qr_code");
        boolean permissionGranted = XXPermissions.isGranted(this, "android.permission.CAMERA");
        return configEnabled && permissionGranted;
    }

    /**
     * Opens the scanner with no further checks; it is reached from startQrScan once
     * isCameraScanEnabled is true, and from the permission-granted callback.
     */
    public final void openQrScanner() {
        Logger.debug(TAG, "onCameraPermissionGranted");
        this.startActivity(QrcodeScanActivity_.intent(this).get());
    }

    public final void startQrScan() {
        if (isCameraScanEnabled()) {
            openQrScanner();
        } else {
            requestCameraPermissionWithRationale();
        }
    }

    /**
     * Takes the rationale text from remote config and hands it to PermissionHelper together with a
     * listener; the actual CAMERA request is made only from that listener's onConfirm.
     */
    public final void requestCameraPermissionWithRationale() {
        String rationaleMessage = RemoteConfigManager.getInstance().getDescription("camera", "camera_scan_qr_code");

        PermissionHelper.requestWithRationale(
            this,
            new String[]{"android.permission.CAMERA"},
            new String[]{rationaleMessage},
            new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().markRationaleShown("camera", "camera_scan_qr_code");
                    SearchMyFriendsActivity.this.requestCameraPermission();
                }
            }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkNotNullExpressionValue throws a NullPointerException naming the binding view if it
        // is null.
        ImageView ivReturn = this.getBinding().ivReturn;
        Intrinsics.checkNotNullExpressionValue(ivReturn, "ivReturn");
        // The click action is a Kotlin Function1: invoke casts its argument to View, runs the
        // handler and returns Unit.INSTANCE as the Kotlin function contract requires.
        final class ReturnClickAction extends Lambda implements Function1 {
            public ReturnClickAction() {
                super(1);
            }

            public final void onReturnClicked(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                SearchMyFriendsActivity.this.finish();
            }

            @Override
            public Object invoke(Object view) {
                onReturnClicked((View) view);
                return Unit.INSTANCE;
            }
        }
        // The action is attached through the setOnSingleClick helper rather than
        // setOnClickListener; the extra arguments belong to that helper's default-parameter form.
        ViewExtensionsKt.setOnSingleClick$default(ivReturn, 0, new ReturnClickAction(), 1, null);

        ImageView ivScan = this.getBinding().ivScan;
        Intrinsics.checkNotNullExpressionValue(ivScan, "ivScan");
        // Same shape as the back action, but routes the tap to startQrScan.
        final class ScanClickAction extends Lambda implements Function1 {
            public ScanClickAction() {
                super(1);
            }

            public final void onScanClicked(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                SearchMyFriendsActivity.this.startQrScan();
            }

            @Override
            public Object invoke(Object view) {
                onScanClicked((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(ivScan, 0, new ScanClickAction(), 1, null);

        try {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "beginTransaction(...)");
            fragmentTransaction.replace(2131362502, SearchMyFriendsFragment_.builder().build());
            // commitAllowingStateLoss does not throw if the activity state was already saved, at
            // the cost that this replacement may be lost on restore; any other exception is caught
            // and printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivered on the main thread, so it can start an activity directly. Every event type is
     * logged, but only the Facebook-bind success type acts, and only once.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull NotificationCenter event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String type = event.getType();
        Logger.debug(TAG, "type is: " + type);
        if (!this.handledFacebookBind) {
            // areEqual compares with equals and accepts a null type, which simply does not match.
            if (Intrinsics.areEqual("TYPE_BIND_FACEBOOK_ACCOUNT_SUC", type)) {
                this.handledFacebookBind = true;
                Intent i = new Intent(this, SearchFriendsDetailActivity.class);
                i.putExtra("searchType", SearchFriendsDetailActivity.SearchType.FACEBOOK);
                this.startActivity(i);
            }

        }
    }

    /**
     * Asks for CAMERA through XXPermissions and is reached from the rationale dialog's confirm. On
     * grant the scanner opens. On denial the rationale is requested again, this time with no
     * listener, so that second round has no onConfirm step.
     */
    public final void requestCameraPermission() {
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NotNull List<String> permissions, boolean all) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    openQrScanner();
                }

                @Override
                public void onDenied(@NotNull List<String> permissions, boolean never) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    String rationaleMessage = RemoteConfigManager.getInstance().getDescription("camera", "camera_scan_qr_code");
                    PermissionHelper.requestWithRationale(
                        SearchMyFriendsActivity.this,
                        new String[]{"android.permission.CAMERA"},
                        new String[]{rationaleMessage}
                    );
                }
            });
    }

    @Override
    @NotNull
    public ActivitySearchMyFriendsBinding getViewBinding() {
        ActivitySearchMyFriendsBinding binding = ActivitySearchMyFriendsBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Empty holder; the second constructor takes a marker argument only to differ in signature
     * from the no-argument one, and delegates to it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
