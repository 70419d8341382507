/*
 * Shows the current user's avatar full size. Its title-bar action posts EditedAvatarEvent with the
 * avatar URI and tags, or loads the profile first if none is held. The change dialog offers
 * gallery or camera, each behind a runtime permission. RemoteConfigManager records per permission
 * whether a rationale was already shown, and the rationale appears before the first request only.
 * Once a permission is granted, the storage path posts SelectAvatarEvent; the camera path posts
 * the target URI as CapturePhotoEvent and starts CameraActivity_.
 * ShowAvatarFragmentPermissionsDispatcher runs the permission-annotated methods.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.glcamera.CameraActivity_;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.dialog.AvatarChangeDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ShowAvatarFragmentPermissionsDispatcher;
import unnamed.DiskCache;
import unnamed.PermissionHelper;
import io.reactivex.observers.DisposableSingleObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.RxTransformers;
import unnamed.WorkerPool;
import unnamed.RemoteConfigManager;
import unnamed.FollowPresenter;

@EFragment
@RuntimePermissions
public class ShowAvatarFragment extends TitledFragment {
    /**
     * Bound by id in onCreateView; null before that.
     */
    public RemoteDraweeView avatarView;
    public RelativeLayout avatarContainer;
    public TagContainerLayout tagContainer;
    public ProgressBar progressBar;

    /**
     * Null until loadCurrentUser succeeds; each successful load replaces it.
     */
    public User user;

    private void showAvatar() {
        avatarView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public final void scheduleShowAvatar() {
        // Fires after a fixed 400 ms whether or not the profile has loaded, so the avatar view can
        // become visible before a URI is set.
        WorkerPool.postDelayed(() -> showAvatar(), 400);
    }

    @Override
    public void onTitleBarBtnClick() {
        super.onTitleBarBtnClick();

        logUserProfileEditTapped("Edit_Avatar_Edit_Step");

        // With no usable profile yet, this tap only starts a load and posts nothing; a later tap
        // is needed.
        if (user == null || TextUtils.isEmpty(user.originAvatar)) {
            loadCurrentUser();
            return;
        }

        final Uri uri = Uri.parse(user.originAvatar);
        // Called before avatarTags is read; its return value is ignored.
        user.getUserAvatarTagInfo();

        EventBus.getDefault().post(new EditedAvatarEvent(uri, user.avatarTags));
    }

    public final void loadCurrentUser() {
        try {
            // Only the uid of the signed-in user is set; the full profile comes back in onSuccess.
            final User proxy = new User();
            proxy.setUid(Me.getCurrentUser().uid);
            // bindLifecycle ties the subscription to this fragment's lifecycle.
            FollowPresenter.loadUserProfile(proxy).compose(RxTransformers.applySchedulers())
                    .as(RxTransformers.bindLifecycle(this)).subscribe(new DisposableSingleObserver<User>() {
                        @Override
                        public void onSuccess(User user) {
                            // Errors below leave user and the shown avatar unchanged.
                            ShowAvatarFragment.this.user = user;
                            setAvatarUri(ShowAvatarFragment.this.user);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request is printed; no load happens.
            e.printStackTrace();
        }
    }

    public void reloadAvatar() {
        // Hidden as INVISIBLE rather than GONE, so it keeps its layout space until showAvatar
        // runs.
        avatarView.setVisibility(View.INVISIBLE);
        scheduleShowAvatar();

        loadCurrentUser();
        // Only a hint to the VM, which may ignore it.
        System.gc();
    }

    @Click
    public void showChangeAvatarDialog() {
        logUserProfileEditTapped("Edit_Avatar_Change");
        final AvatarChangeDialog dialog = AvatarChangeDialog.Companion.newInstance();
        dialog.setListener(new AvatarChangeDialog.Listener() {
            @Override
            public void onGalleryClick() {
                // After the rationale has been shown once, the permission is requested directly;
                // before that, the request happens only if the user confirms the rationale, which
                // also marks it shown.
                if (RemoteConfigManager.getInstance().isRationaleShown("storage", "storage_change_avatar")) {
                    ShowAvatarFragmentPermissionsDispatcher.requestWriteExternalPermissionWithPermissionCheck(ShowAvatarFragment.this);
                } else {
                    // One description paired with the single permission requested below.
                    String[] permission1s = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
                    PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        @Override
                        public void onConfirm() {
                            RemoteConfigManager.getInstance().markRationaleShown("storage", "storage_change_avatar");
                            ShowAvatarFragmentPermissionsDispatcher.requestWriteExternalPermissionWithPermissionCheck(ShowAvatarFragment.this);
                        }
                    };

                    // Without an activity, neither the rationale nor the request happens.
                    if (getActivity() != null) {
                        PermissionHelper.requestWithRationale(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permission1s, listener);
                    }
                }
            }

            @Override
            public void onTakePhotoClick() {
                // Same flow as the gallery path, keyed on camera instead of storage.
                if (RemoteConfigManager.getInstance().isRationaleShown("camera", "camera_change_avatar")) {
                    ShowAvatarFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(ShowAvatarFragment.this);
                } else {
                    String[] permission1s = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
                    PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        @Override
                        public void onConfirm() {
                            RemoteConfigManager.getInstance().markRationaleShown("camera", "camera_change_avatar");
                            ShowAvatarFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(ShowAvatarFragment.this);
                        }
                    };
                    if (getActivity() != null) {
                        PermissionHelper.requestWithRationale(getActivity(), new String[]{Manifest.permission.CAMERA},
                                permission1s, listener);
                    }
                }
            }
        });
        // The child fragment manager ties the dialog to this fragment.
        dialog.show(getChildFragmentManager(), "AvatarChangeDialog");
    }

    @AfterViews
    public void initViews() {
        // The title bar is set up before its title and button text are applied.
        super.initTitleBar();

        setTitle(
                getResources().getString(R.string.show_avatar_title));

        setBtnActionText(getString(R.string.send));
    }

    public final void setAvatarUri(User user) {
        // Does nothing for a missing user or empty originAvatar, leaving the current image.
        if (user == null || TextUtils.isEmpty(user.originAvatar)) {
            return;
        }
        avatarView.setUri(Uri.parse(user.originAvatar));
    }

    public void logUserProfileEditTapped(String clickName) {
        // One parameter, Function_Tapped, carries which control was tapped.
        Map paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("Function_Tapped", clickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "User_Profile_Edit_Tapped", paramsMap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(R.layout.show_avatar_layout, inflater, container, savedInstanceState);
        avatarContainer = (RelativeLayout) view.findViewById(R.id.avatar_container);
        avatarView = (RemoteDraweeView) view.findViewById(R.id.avatar_view);
        tagContainer = (TagContainerLayout) view.findViewById(R.id.tag_container);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Called here, before onViewCreated, so the profile load starts as soon as the views are
        // bound.
        reloadAvatar();
        return view;
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onWriteCameraNeverAsk() {
        if (getActivity() != null) {
            String[] permission1s = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
            PermissionHelper.showDeniedDialog(getActivity(), new String[]{Manifest.permission
                    .CAMERA}, permission1s);
        }
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onWriteExternalNeverAsk() {
        if (getActivity() != null) {
            String[] permission1s = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
            PermissionHelper.showDeniedDialog(getActivity(), new String[]{Manifest
                    .permission.WRITE_EXTERNAL_STORAGE}, permission1s);
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void requestWriteExternalPermission() {
        EventBus.getDefault().post(new SelectAvatarEvent());
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermission() {
        // A finishing or missing activity cannot start the camera.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        File photoDirectory = DiskCache.getPhotoDir(getActivity());
        // The file name comes from System.nanoTime(), giving each capture a new name inside the
        // photo directory.
        Uri capturedUri = Uri.fromFile(new File(photoDirectory, System
                .nanoTime() + ".jpg"));

        // The target URI is posted before the camera starts; the result returns to the activity
        // with request code 100, since the activity, not the fragment, starts it.
        EventBus.getDefault().post(new CapturePhotoEvent(capturedUri));

        Intent intent = CameraActivity_.intent(getActivity()).setImageUri
                (capturedUri).get();

        getActivity().startActivityForResult(intent, 100);
    }
}
