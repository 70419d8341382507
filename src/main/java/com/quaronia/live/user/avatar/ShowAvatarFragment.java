/*
 * Shows the signed-in user's avatar and lets them either go on to edit it or choose a new one.
 * When the view is created, it wires the title bar and the change-avatar row to click handlers,
 * reveals the image after a fixed delay and requests the user's info. A successful load stores the
 * user in the user field, sets the image and shows the next button; onNextClick later reads that
 * field to post an EditedAvatarEvent. Choosing gallery or camera needs both a remote-config switch
 * and the runtime permission. When either is missing, a rationale dialog and a permission request
 * come first, then SelectAvatarEvent is posted or the camera is launched.
 */
package com.quaronia.live.user.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentShowAvatarBinding;
import com.quaronia.live.glcamera.CameraActivity_;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.views.dialog.AvatarChangeDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DiskCache;
import unnamed.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PermissionHelper;
import unnamed.RemoteConfigManager;
import io.reactivex.Single;
import unnamed.RxTransformers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserInfoProvider;
import unnamed.ViewExtensionsKt;
import unnamed.WorkerPool;

public final class ShowAvatarFragment extends KtBaseVBFragment<FragmentShowAvatarBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Null until loadUserInfo succeeds; onNextClick does nothing while it is still null.
     */
    @Nullable
    public User user;

    public ShowAvatarFragment() {
        super(R.layout.fragment_show_avatar);
    }

    /**
     * Same as Companion.create: a new fragment carrying an empty arguments bundle.
     */
    @JvmStatic
    @NotNull
    public static final ShowAvatarFragment newInstance() {
        return Companion.create();
    }

    /**
     * Wraps the layout that was already inflated from the id given to the base constructor in its
     * generated view binding.
     */
    @Override
    @NotNull
    public FragmentShowAvatarBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final FragmentShowAvatarBinding binding = FragmentShowAvatarBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        requireBinding().titlebar.titleText.setText(R.string.edit_avatar_title);
        View actionView = requireBinding().titlebar.titlebarActionBtn;
        Intrinsics.checkNotNullExpressionValue(actionView, "titlebarActionBtn");
        // The next button stays hidden until UserLoadedHandler receives a user, so it cannot be
        // tapped before there is an avatar to send.
        actionView.setVisibility(View.GONE);
        requireBinding().titlebar.titlebarActionBtn.setText(R.string.camera_next_step);
        Button actionButton = requireBinding().titlebar.titlebarActionBtn;
        Intrinsics.checkNotNullExpressionValue(actionButton, "titlebarActionBtn");
        // mask 1: the second argument falls back to its default value
        ViewExtensionsKt.setOnSingleClick$default(actionButton, 0, new ShowAvatarFragment.NextClickHandler(), 1, null);
        final LinearLayout titlebarReturn = requireBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(titlebarReturn, "titlebarReturn");
        ViewExtensionsKt.setOnSingleClick$default(titlebarReturn, 0, new ShowAvatarFragment.BackClickHandler(), 1, null);
        final LinearLayout llChangeAvatar = requireBinding().llChangeAvatar;
        Intrinsics.checkNotNullExpressionValue(llChangeAvatar, "llChangeAvatar");
        ViewExtensionsKt.setOnSingleClick$default(llChangeAvatar, 0, new ShowAvatarFragment.ChangeAvatarClickHandler(), 1, null);
        // After 400 ms the progress bar is swapped for the image, whether or not the user info has
        // arrived yet; showImageAfterDelay checks isViewCreated because the view may be gone by
        // then.
        WorkerPool.postDelayed(() -> showImageAfterDelay(this), 400);
        this.loadUserInfo();
    }

    /**
     * Static, so the delayed runnable needs only the fragment passed in; it does nothing when the
     * fragment's view is not created.
     */
    public static final void showImageAfterDelay(ShowAvatarFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isViewCreated()) {
            View view = fragment.requireBinding().progressbar;
            Intrinsics.checkNotNullExpressionValue(view, "progressbar");
            view.setVisibility(View.GONE);
            view = fragment.requireBinding().imgPic;
            Intrinsics.checkNotNullExpressionValue(view, "imgPic");
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the camera/camera_change_avatar remote switch is on and CAMERA is granted; if
     * either is false, the dialog goes through checkCameraPermission instead of opening the
     * camera.
     */
    public final boolean isCameraAllowed() {
        boolean configured = RemoteConfigManager.getInstance().isEnabled("camera", "camera_change_avatar");
        boolean granted = XXPermissions.isGranted(NiceApplication.getContext(), "android.permission.CAMERA");
        return configured && granted;
    }

    /**
     * Storage counterpart of isCameraAllowed: the storage/storage_change_avatar switch plus the
     * READ_EXTERNAL_STORAGE permission.
     */
    public final boolean isStorageAllowed() {
        boolean configured = RemoteConfigManager.getInstance().isEnabled("storage", "storage_change_avatar");
        boolean granted = XXPermissions.isGranted(NiceApplication.getContext(), "android.permission.READ_EXTERNAL_STORAGE");
        return configured && granted;
    }

    /**
     * The request is a fresh User that carries only the current user's uid.
     */
    public final void loadUserInfo() {
        User requestUser = new User();
        requestUser.setUid(Me.getCurrentUser().uid);
        // Schedulers are applied and the subscription is bound with
        // RxTransformers.bindLifecycle(this); success goes to UserLoadedHandler and failure to
        // UserInfoErrorHandler, which only logs.
        Single observable = UserInfoProvider.loadUserInfo(requestUser).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this));
        Function1 onUserLoaded = new ShowAvatarFragment.UserLoadedHandler();
        Consumer onSuccess = value -> invokeConsumer(onUserLoaded, value);
        Function1 onError = UserInfoErrorHandler.INSTANCE;
        observable.subscribe(onSuccess, value -> invokeErrorConsumer(onError, value));
    }

    /**
     * Sends a User_Profile_Edit_Tapped analytics event whose Function_Tapped value names the
     * action, for example Edit_Avatar_Change from the change row.
     */
    public final void logEditAction(String functionTapped) {
        Map map = (Map)(new HashMap());

        try {
            map.put("Function_Tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "User_Profile_Edit_Tapped", map);
    }

    /**
     * Skips when there is no activity or it is finishing. Otherwise it builds a unique .jpg path
     * in the photo directory and posts it as a CapturePhotoEvent before the camera starts. It then
     * starts CameraActivity_ with that URI under request code 100 on the activity, so the result
     * is delivered to the activity rather than this fragment.
     */
    public final void openCamera() {
        if (this.getActivity() != null && !requireActivity().isFinishing()) {
            File photoDir = DiskCache.getPhotoDir(this.getActivity());
            Uri uri = Uri.fromFile(new File(photoDir, FileUtils.generateUniqueName(".jpg")));
            EventBus.getDefault().post(new CapturePhotoEvent(uri));
            Intent intent = CameraActivity_.intent(this.getActivity()).setImageUri(uri).get();
            requireActivity().startActivityForResult(intent, 100);
        }
    }

    public final void onChangeAvatarClicked() {
        this.logEditAction("Edit_Avatar_Change");
        this.showAvatarChangeDialog();
    }

    /**
     * Each choice takes the direct path when allowed and otherwise the permission flow, which ends
     * in the same action once the permission is granted.
     */
    public final void showAvatarChangeDialog() {
        final AvatarChangeDialog dialog = AvatarChangeDialog.Companion.newInstance();
        dialog.setListener(new AvatarChangeDialog.Listener() {
            @Override
            public void onGalleryClick() {
                if (ShowAvatarFragment.this.isStorageAllowed()) {
                    ShowAvatarFragment.this.postSelectAvatarEvent();
                } else {
                    ShowAvatarFragment.this.checkStoragePermission();
                }

            }

            @Override
            public void onTakePhotoClick() {
                if (ShowAvatarFragment.this.isCameraAllowed()) {
                    ShowAvatarFragment.this.openCamera();
                } else {
                    ShowAvatarFragment.this.checkCameraPermission();
                }

            }
        });
        dialog.show(this.getChildFragmentManager(), "AvatarChangeDialog");
    }

    /**
     * Shows the remote-config camera rationale text through PermissionHelper; only on confirm is
     * the rationale marked shown and the system request made. Nothing happens while the fragment
     * has no activity.
     */
    public final void checkCameraPermission() {
        if (this.getActivity() != null) {
            String[] messages = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
            PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().markRationaleShown("camera", "camera_change_avatar");
                    ShowAvatarFragment.this.requestCameraPermission();
                }
            };
            PermissionHelper.requestWithRationale(this.requireActivity(), new String[]{"android.permission.CAMERA"}, messages, listener);
        }

    }

    /**
     * Storage counterpart of checkCameraPermission, using the storage_change_avatar key and
     * READ_EXTERNAL_STORAGE.
     */
    public final void checkStoragePermission() {
        if (this.getActivity() != null) {
            String[] messages = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
            PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().markRationaleShown("storage", "storage_change_avatar");
                    ShowAvatarFragment.this.requestStoragePermission();
                }
            };
            PermissionHelper.requestWithRationale(this.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, messages, listener);
        }

    }

    /**
     * On grant it opens the camera. On denial it shows the rationale again through the
     * PermissionHelper overload without a listener, so this code makes no further request after
     * that.
     */
    public final void requestCameraPermission() {
        XXPermissions.with(this).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NotNull List<String> permissions, boolean all) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                ShowAvatarFragment.this.openCamera();
            }

            @Override
            public void onDenied(@NotNull List<String> permissions, boolean never) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                if (ShowAvatarFragment.this.getActivity() != null) {
                    String[] messages = new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_change_avatar")};
                    PermissionHelper.requestWithRationale(ShowAvatarFragment.this.requireActivity(), new String[]{"android.permission.CAMERA"}, messages);
                }

            }
        });
    }

    /**
     * Same flow as requestCameraPermission, but a grant posts SelectAvatarEvent instead of opening
     * the camera.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NotNull List<String> permissions, boolean all) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                ShowAvatarFragment.this.postSelectAvatarEvent();
            }

            @Override
            public void onDenied(@NotNull List<String> permissions, boolean never) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                if (ShowAvatarFragment.this.getActivity() != null) {
                    String[] messages = new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_change_avatar")};
                    PermissionHelper.requestWithRationale(ShowAvatarFragment.this.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, messages);
                }

            }
        });
    }

    /**
     * Logs the tap, then posts EditedAvatarEvent only when a user is loaded and its originAvatar
     * is non-empty. The avatar string is parsed as a URI and sent together with the user's
     * avatarTags.
     */
    public final void onNextClick() {
        this.logEditAction("Edit_Avatar_Edit_Step");
        if (this.user != null) {
            Intrinsics.checkNotNull(this.user);
            String originAvatar = this.user.originAvatar;
            if (originAvatar != null && originAvatar.length() != 0) {
                EventBus eventBus = EventBus.getDefault();
                Intrinsics.checkNotNull(this.user);
                Uri avatarUri = Uri.parse(this.user.originAvatar);
                Intrinsics.checkNotNull(this.user);
                List<Tag> avatarTags = this.user.avatarTags;
                eventBus.post(new EditedAvatarEvent(avatarUri, avatarTags));
            }
        }
    }

    /**
     * Adapts a Function1 to the subscriber callback. Its Unit result is dropped.
     */
    public static final void invokeConsumer(final Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Same adapter for the error path; the Throwable is handed on to UserInfoErrorHandler.
     */
    public static final void invokeErrorConsumer(final Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Announces the gallery choice on the default EventBus; the picking itself is not done in this
     * class.
     */
    public final void postSelectAvatarEvent() {
        EventBus.getDefault().post(new SelectAvatarEvent());
    }

    /**
     * Holds the factory; the constructor taking a marker simply delegates to the empty one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final ShowAvatarFragment create() {
            // The bundle stays empty, but setting it means getArguments returns a bundle rather
            // than null.
            Bundle args = new Bundle();
            ShowAvatarFragment result = new ShowAvatarFragment();
            result.setArguments(args);
            return result;
        }
    }

    /**
     * Success callback for loadUserInfo.
     */
    private final class UserLoadedHandler extends Lambda implements Function1 {
        public UserLoadedHandler() {
            super(1);
        }

        public final void invoke(User loadedUser) {
            // Stored before the next button is made visible below, so onNextClick always finds the
            // user once that button can be tapped.
            ShowAvatarFragment.this.user = loadedUser;
            ShowAvatarFragment.this.requireBinding().imgPic.setImageURI(loadedUser.originAvatar);
            View actionView = ShowAvatarFragment.this.requireBinding().titlebar.titlebarActionBtn;
            Intrinsics.checkNotNullExpressionValue(actionView, "titlebarActionBtn");
            actionView.setVisibility(View.VISIBLE);
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((User) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Title-bar next button handler that forwards to onNextClick.
     */
    private final class NextClickHandler extends Lambda implements Function1 {
        public NextClickHandler() {
            super(1);
        }

        public void invoke(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ShowAvatarFragment.this.onNextClick();
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((View) value);
            return Unit.INSTANCE;
        }
    }

    private final class BackClickHandler extends Lambda implements Function1 {
        public BackClickHandler() {
            super(1);
        }

        public void invoke(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Back delegates to the activity's back handling and does nothing when the fragment is
            // detached.
            final ComponentActivity activity = ShowAvatarFragment.this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((View) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Change-avatar row handler that logs the tap and opens the AvatarChangeDialog through
     * onChangeAvatarClicked.
     */
    private final class ChangeAvatarClickHandler extends Lambda implements Function1 {
        public ChangeAvatarClickHandler() {
            super(1);
        }

        public void invoke(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ShowAvatarFragment.this.onChangeAvatarClicked();
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((View) value);
            return Unit.INSTANCE;
        }
    }
}
