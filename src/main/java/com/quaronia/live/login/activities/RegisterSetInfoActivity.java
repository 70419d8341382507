/*
 * Collects a profile picture and a nickname after registration, uploads the picture, then saves
 * the name and moves on. The picture comes from the camera or the photo picker. Each source goes
 * through a rationale step and a runtime permission. Their results return through onActivityResult
 * into setAvatarUri, which fills avatarPath. submit validates both inputs; uploadAvatar runs first
 * when the current picture isn't uploaded and chains into submitName, whose success calls
 * navigateNext. The avatarUploaded flag links these steps: a retry after a failed name save skips
 * the upload, and a new picture resets it.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChoosePhotoActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityRegisterSetInfoBinding;
import com.quaronia.live.glcamera.CameraActivity_;
import com.quaronia.live.register.activities.RecommendUserActivity_;
import com.quaronia.live.views.dialog.AvatarChangeDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ApiCallback;
import unnamed.AvatarPermissions;
import unnamed.BaseApiObserver;
import unnamed.DiskCache;
import unnamed.LanguageUtils;
import unnamed.LoginManager;
import unnamed.NameValidator;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.RemoteConfigManager;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.UploadRepository;
import unnamed.UserRepository;
import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;

/**
 * @description 注册完善消息
 */
@RuntimePermissions
public final class RegisterSetInfoActivity extends KtBaseVBActivity<ActivityRegisterSetInfoBinding> {
    /**
     * Static entry point that starts this screen with the extras onCreate reads.
     */
    @NotNull
    public static final Launcher Companion = new Launcher();
    /**
     * Read from the launching intent. True leads to the recommended-users page after this screen;
     * false leads to the main page.
     */
    public boolean gotoFollowsPage;
    /**
     * Local path of the chosen picture, set by setAvatarUri. Null or empty means no avatar yet,
     * and submit rejects that.
     */
    @Nullable
    public String avatarPath;
    @Nullable
    public String platform;
    /**
     * True once the picture at avatarPath has been uploaded. A new picture from onActivityResult
     * resets it so the next submit uploads again.
     */
    public boolean avatarUploaded;

    /**
     * Shows the gallery/camera chooser. For each source, the first tap shows a rationale built
     * from the remote-config description. On accept, the matching callback marks that source
     * confirmed, so later taps go straight to the permission request.
     */
    public final void showAvatarChangeDialog() {
        AvatarChangeDialog dialog = AvatarChangeDialog.Companion.newInstance();
        dialog.setListener(new AvatarChangeDialog.Listener() {
            @Override
            public void onGalleryClick() {
                if (RemoteConfigManager.getInstance().isConfirmed("storage", "storage_change_avatar")) {
                    AvatarPermissions.requestStorageWithCheck(RegisterSetInfoActivity.this);
                } else {
                    String[] rationale = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
                    StoragePermissionCallback callback = new StoragePermissionCallback(RegisterSetInfoActivity.this);
                    PermissionHelper.requestWithRationale(RegisterSetInfoActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, rationale, callback);
                }

            }

            @Override
            public void onTakePhotoClick() {
                if (RemoteConfigManager.getInstance().isConfirmed("camera", "camera_change_avatar")) {
                    AvatarPermissions.requestCameraWithCheck(RegisterSetInfoActivity.this);
                } else {
                    String[] rationale = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
                    CameraPermissionCallback callback = new CameraPermissionCallback(RegisterSetInfoActivity.this);
                    PermissionHelper.requestWithRationale(RegisterSetInfoActivity.this, new String[]{"android.permission.CAMERA"}, rationale, callback);
                }

            }
        });
        dialog.show(this.getSupportFragmentManager(), "AvatarChangeDialog");
    }

    /**
     * Checks, in order: avatar present, name not blank, name length, name allowed; then saves the
     * name or uploads the picture first. Example: avatarPath "/photos/1.jpg" and input "  Bob "
     * trimmed to "Bob". If both NameValidator checks pass and avatarUploaded is false,
     * uploadAvatar("Bob", "/photos/1.jpg") runs.
     */
    public final void submit() {
        String avatarPath = this.avatarPath;
        boolean avatarMissing;
        if (avatarPath != null && avatarPath.length() != 0) {
            avatarMissing = false;
        } else {
            avatarMissing = true;
        }
        if (avatarMissing) {
            Toaster.show("请设置个人头像");
        } else {
            ActivityRegisterSetInfoBinding binding = this.getBinding();
            Editable text = binding.nameInput.getText();
            // A null or whitespace-only input counts as missing. The same trimmed text becomes the
            // nickname below.
            if (text != null && (StringsKt.trim(text.toString()).toString().length() != 0) ? false : true) {
                Toaster.show(R.string.setting_name_required);
            } else {
                String nickname = StringsKt.trim(text.toString()).toString();
                if (NameValidator.isInvalidLength(nickname)) {
                    Toaster.show(R.string.setting_name_limited_length);
                } else if (NameValidator.isInvalidName(nickname)) {
                    Toaster.show(R.string.setting_name_limited_length2);
                } else if (this.avatarUploaded) {
                    this.submitName(nickname);
                } else {
                    String path = this.avatarPath;
                    this.uploadAvatar(nickname, path);
                }
            }
        }
    }

    /**
     * The next page depends on gotoFollowsPage. finish removes this screen so the user can't come
     * back to it.
     */
    public final void navigateNext() {
        if (this.gotoFollowsPage) {
            Intent intent = RecommendUserActivity_.intent(this).get();
            this.startActivity(intent);
        } else {
            LoginManager.gotoMainPage(this);
        }

        this.finish();
    }

    public final void setAvatarUri(String uri) {
        boolean empty;
        if (uri != null && uri.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }
        if (!empty) {
            try {
                this.avatarPath = Uri.parse(uri).getPath();
                this.getBinding().avatar.setUri(Uri.parse(uri));
                this.getBinding().avatar.setVisibility(View.VISIBLE);
                this.getBinding().avatarPlaceholder.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the nickname with source "register" through the user settings API. Work runs on the IO
     * thread, results arrive on the main thread, and the call is tied to this activity's
     * lifecycle. onAfter hides the progress dialog that uploadAvatar showed.
     */
    public final void submitName(String name) {
        Map map = new HashMap();
        map.put("name", name);
        map.put("source", "register");
        Observable
                observable = (Observable) UserRepository.getInstance().updateSettingsMap(map).compose(RxTransformers.ioToMain()).as(RxTransformers.bindToLifecycle(this));
        observable.subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                // Clears any earlier inline error before handling this code. 201208 writes the
                // name-taken message inline and 201205 shows a toast. Other codes toast a network
                // error only when the exception reports itself recoverable.
                RegisterSetInfoActivity.this.getBinding().nameError.setText("");
                switch (e.getCode()) {
                    case 201205:
                        Toaster.show(R.string.error_name_sha);
                        break;
                    case 201208:
                        RegisterSetInfoActivity.this.getBinding().nameError.setText(RegisterSetInfoActivity.this.getString(R.string.setting_name_has_taken));
                        break;
                    default:
                        if (e.isRecoverable()) {
                            Toaster.show(R.string.info_network_error);
                        }
                }

            }

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                // Clears a name-taken message left from an earlier attempt before leaving the
                // screen.
                RegisterSetInfoActivity.this.getBinding().nameError.setText("");
                RegisterSetInfoActivity.this.navigateNext();
            }

            @Override
            public void onAfter() {
                RegisterSetInfoActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Uploads the picture file and, on success, chains into submitName; the returned string is not
     * used. The progress dialog appears when the subscription attaches and stays up through the
     * name save. On failure it is hidden here, and avatarUploaded stays false so the next submit
     * uploads again.
     */
    public final void uploadAvatar(String name, String path) {
        File file = new File(path);
        UploadRepository.getInstance().uploadPicture(file).compose(RxTransformers.ioToMain()).as(RxTransformers.bindToLifecycle(this)).subscribe(new BaseApiObserver() {
            @Override
            public void onFailure(@NotNull ApiException e) {
                RegisterSetInfoActivity.this.hideProgressDialog();
                RegisterSetInfoActivity.this.avatarUploaded = false;
                Toaster.show(R.string.info_network_error);
            }

            @Override
            public void onSuccess(@NotNull String result) {
                RegisterSetInfoActivity.this.avatarUploaded = true;
                RegisterSetInfoActivity.this.submitName(name);
            }

            @Override
            public void attachDisposable(@NotNull Disposable d) {
                RegisterSetInfoActivity.this.showProgressDialog();
            }
        });
    }

    public final void initViews() {
        // Chinese locales get a larger title: 28sp instead of 24sp.
        if (LanguageUtils.isChinese()) {
            this.getBinding().titleText.setTextSize(28.0F);
        } else {
            this.getBinding().titleText.setTextSize(24.0F);
        }

        this.getBinding().avatarLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                RegisterSetInfoActivity.this.showAvatarChangeDialog();
            }
        });
        this.getBinding().skipButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                RegisterSetInfoActivity.this.navigateNext();
            }
        });
        this.getBinding().submitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                RegisterSetInfoActivity.this.submit();
            }
        });
        // Finishes the app's other activities, leaving this screen alone on the stack. Together
        // with the empty onBackPressed, skip or submit are the ways forward.
        com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(RegisterSetInfoActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous avatar stays.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                // The camera result (request code 100 from requestCameraPermission) arrives as the
                // intent's data URI. The upload flag is reset first so the new picture gets
                // uploaded.
                case 100:
                    this.avatarUploaded = false;
                    if (data != null) {
                        uri = data.getData();
                        if (uri != null) {
                            this.setAvatarUri(uri.toString());
                        }
                    }
                    break;
                // The picker result (request code 300 from requestWriteExternalPermission) arrives
                // as a "uri" string extra. A missing intent or extra passes null, which
                // setAvatarUri ignores.
                case 300:
                    this.avatarUploaded = false;
                    String uriStr = null;
                    Bundle extras;
                    if (data != null) {
                        extras = data.getExtras();
                    } else {
                        extras = null;
                    }

                    if (extras != null) {
                        uriStr = extras.getString("uri");
                    }

                    this.setAvatarUri(uriStr);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras written by Launcher.start. A missing gotoFollowsPage defaults to false, which
        // leads to the main page.
        this.gotoFollowsPage = this.getIntent().getBooleanExtra("gotoFollowsPage", false);
        this.platform = this.getIntent().getStringExtra("platform");
        this.initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to AvatarPermissions after the default handling.
        AvatarPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * When camera access is denied permanently, shows the denied dialog with the same
     * remote-config description used for the rationale.
     */
    @OnNeverAskAgain("android.permission.CAMERA")
    public final void onWriteCameraNeverAsk() {
        String[] rationale = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
        PermissionHelper.showDeniedDialog(this, new String[]{"android.permission.CAMERA"}, rationale);
    }

    /**
     * The storage counterpart of the camera handler: it uses the storage description for the
     * denied dialog.
     */
    @OnNeverAskAgain("android.permission.READ_EXTERNAL_STORAGE")
    public final void onWriteExternalNeverAsk() {
        String[] imgControlData = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
        PermissionHelper.showDeniedDialog(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, imgControlData);
    }

    /**
     * Runs once CAMERA is granted, per the PermissionsDispatcher annotation. The output file is
     * named by nanoTime, e.g. "<photoDir>/123456789.jpg". Request code 100 matches the camera case
     * in onActivityResult.
     */
    @NeedsPermission({"android.permission.CAMERA"})
    public final void requestCameraPermission() {
        File photoDir = DiskCache.getPhotoDir(this);
        Uri imageUri = Uri.fromFile(new File(photoDir, System.nanoTime() + ".jpg"));
        Intent intent = CameraActivity_.intent(this).setImageUri(imageUri).get();
        this.startActivityForResult(intent, 100);
    }

    /**
     * Runs once READ_EXTERNAL_STORAGE is granted. Opens the photo picker without its camera
     * option, answering with request code 300.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE"})
    public final void requestWriteExternalPermission() {
        ChoosePhotoActivity_.intent(this).setNeedCamera(false).startForResult(300);
    }

    @Override
    @NotNull
    public ActivityRegisterSetInfoBinding getViewBinding() {
        // Supplies the generated view binding for this screen's layout to the base activity.
        return ActivityRegisterSetInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty so the back button doesn't close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    public static final class Launcher {
        /**
         * Writes the two extras under the same keys onCreate reads. The platform value is
         * annotated non-null.
         */
        public final void start(@NotNull Context context, @NotNull String platform, boolean gotoFollowsPage) {
            Intent intent = new Intent(context, RegisterSetInfoActivity.class);
            intent.putExtra("gotoFollowsPage", gotoFollowsPage);
            intent.putExtra("platform", platform);
            context.startActivity(intent);

        }

        public Launcher() {
        }
    }
}
