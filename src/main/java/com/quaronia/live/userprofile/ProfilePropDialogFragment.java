/*
 * Shows a screen-sized dialog that previews a shop prop and then plays its looping video. The prop
 * comes in as the parcelable argument set by Companion.newInstance, and initContent asks for its
 * details again by id. On success the icon is shown and startPlayback builds the player on the
 * main thread, handing the result on 400 ms later. prepareVideo then plays the cached MP4 at once,
 * or downloads it first; in that case loadCallback hides the progress bar and calls playVideo.
 * onDestroyView detaches and clears the shared player fields, and a tap on the close button or on
 * the surface dismisses the dialog.
 */
package com.quaronia.live.userprofile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.base.dialog.KtBaseDialogFragment;
import com.quaronia.live.databinding.DialogProfilePropFragmentBinding;
import com.quaronia.live.prop.data.PropShopItem;
import com.ss.ugc.android.alpha_player.controller.PlayerController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger;
import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;
import unnamed.DensityUtils;
import unnamed.DownloadListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;
import kotlin.jvm.functions.Function1;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.Configuration;
import unnamed.LiveResourceManager;
import unnamed.PropRepository;
import io.reactivex.disposables.Disposable;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import kotlin.Unit;

/**
 * Lifecycle order matters: createBinding must run before initContent, onDestroyView or any
 * callback that reads binding, because each of them throws if binding is still unset.
 */
public final class ProfilePropDialogFragment extends KtBaseDialogFragment {

    /**
     * Single shared Companion instance through which callers reach newInstance.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by createBinding. Every later read checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public DialogProfilePropFragmentBinding binding;

    /**
     * Holds the argument copy first, then the detail response from initContent. showPreviewImage
     * and prepareVideo read their icon and resource values from whichever copy is current.
     */
    @Nullable
    public PropShopItem propItem;

    /**
     * This field, playerSource and mediaSource are built together in initPlayer and cleared
     * together in onDestroyView. OnPlayerReady goes on only when mediaSource and playerSource are
     * both non-null.
     */
    @Nullable
    public PlayerController playerController;

    @Nullable
    public Configuration playerSource;

    @Nullable
    public IMediaPlayer mediaSource;


    /**
     * Body of the Single created in startPlayback, so it runs at subscription on the main thread.
     * With a context it builds a Configuration from that context and this fragment, plus a
     * DefaultSystemPlayer, and asks PlayerController.Companion.get for a controller over both.
     * Without a context nothing is built and the emitter is given false first.
     */
    public static final void initPlayer(final ProfilePropDialogFragment profilePropDialogFragment, SingleEmitter singleEmitter) {
        Unit unit;
        Intrinsics.checkNotNullParameter(profilePropDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        Context context = profilePropDialogFragment.getContext();
        if (context != null) {
            profilePropDialogFragment.playerSource = new Configuration(context, profilePropDialogFragment);
            profilePropDialogFragment.mediaSource = new DefaultSystemPlayer();
            PlayerController.Companion factory = PlayerController.Companion;
            Configuration playerSource = profilePropDialogFragment.playerSource;
            Intrinsics.checkNotNull(playerSource);
            profilePropDialogFragment.playerController = factory.get(playerSource, profilePropDialogFragment.mediaSource);
            unit = Unit.INSTANCE;

        } else {
            unit = null;
        }
        if (unit == null) {
            singleEmitter.onSuccess(Boolean.FALSE);
        }
        singleEmitter.onSuccess(true);
    }

    /**
     * Reads the prop from the "config_data" argument, wires both dismiss taps, and starts the
     * detail request for the prop's id.
     */
    @Override
    public void initContent() {
        Bundle arguments = getArguments();
        this.propItem = arguments != null ? (PropShopItem) arguments.getParcelable("config_data") : null;
        // A missing argument dismisses the dialog. The later steps still run, but with propItem
        // null no request is started.
        if (this.propItem == null) {
            dismissAllowingStateLoss();
        }
        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = this.binding;
        // throwUninitializedPropertyAccessException does not return, so the null assignment after
        // it is never reached.
        if (dialogProfilePropFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogProfilePropFragmentBinding = null;
        }
        // A tap on the close button and a tap on surfaceContainer both dismiss through the static
        // handlers at the end of the class.
        dialogProfilePropFragmentBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePropDialogFragment.onCloseClick(ProfilePropDialogFragment.this, view);
            }
        });
        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding2 = this.binding;
        if (dialogProfilePropFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogProfilePropFragmentBinding2 = null;
        }
        dialogProfilePropFragmentBinding2.surfaceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfilePropDialogFragment.onMaskClick(ProfilePropDialogFragment.this, view);
            }
        });
        PropShopItem propShopItem = this.propItem;
        if (propShopItem != null) {
            final String id = propShopItem.id;
            if (id != null) {
                // Re-fetches the prop by id; the request is registered with this fragment through
                // addDisposable, so it ends with the fragment. Preview and
                // playback start only from onSuccess, so the dialog shows neither until the
                // request succeeds.
                PropRepository.getInstance().getPropDetail(id).subscribe(new ApiCallback<PropShopItem>() {
                    @Override
                    public void onStart(@NotNull Disposable disposable) {
                        ProfilePropDialogFragment.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@Nullable PropShopItem data) {
                        // The response replaces the argument copy even when it is null. When it is
                        // null, showPreviewImage finds no icon and prepareVideo falls back to
                        // empty strings.
                        ProfilePropDialogFragment.this.propItem = data;
                        if (data != null) {
                            // The requested id is written back, so the replaced item keeps the id
                            // it was fetched by.
                            data.id = id;
                        }
                        ProfilePropDialogFragment.this.showPreviewImage();
                        ProfilePropDialogFragment.this.startPlayback();
                    }
                });
            }
        }
    }

    /**
     * Inflates the layout without a parent and keeps the binding in the field for later view
     * access. checkNotNullExpressionValue has already thrown on null, so the branch after the
     * return is never reached.
     */
    @Override
    @NotNull
    public ViewBinding createBinding(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogProfilePropFragmentBinding inflated = DialogProfilePropFragmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        if (inflated != null) {
            return inflated;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Sizes the window to the screen width by the screen height minus the status bar, for example
     * 1080 by 2400 - 80 = 2320 pixels. It also applies a window animation style resource, keeps
     * the dialog cancelable and turns the background dim off.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(getContext()));
        setWindowAnimations(2131886873);
        setDialogCancelable(true);
        setDimAmount(0.0f);
    }

    /**
     * Order matters here. The alpha view is detached from surfaceContainer while the binding still
     * exists, then the controller is released, and all three player fields are nulled. A later
     * OnPlayerReady call therefore finds them null and does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayerController playerController = this.playerController;
        if (playerController != null) {

            DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = this.binding;
            if (dialogProfilePropFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogProfilePropFragmentBinding = null;
            }

            FrameLayout frameLayout = dialogProfilePropFragmentBinding.surfaceContainer;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "surfaceContainer");
            playerController.detachAlphaView(frameLayout);
        }
        PlayerController playerController2 = this.playerController;
        if (playerController2 != null) {
            playerController2.release();
        }
        this.playerController = null;
        this.mediaSource = null;
        this.playerSource = null;
    }

    /**
     * Loads the prop's icon URL into previewImage; with no prop or no icon the view is left
     * unchanged. playVideo later hides this view once a video starts.
     */
    public final void showPreviewImage() {
        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = this.binding;
        if (dialogProfilePropFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogProfilePropFragmentBinding = null;
        }
        RemoteDraweeView remoteDraweeView = dialogProfilePropFragmentBinding.previewImage;
        PropShopItem propShopItem = this.propItem;
        String icon = propShopItem != null ? propShopItem.icon : null;
        if (icon != null) {
            remoteDraweeView.setUri(Uri.parse(icon));
        }
    }

    /**
     * The subscription is registered with addDisposable, so it ends with the fragment. Errors go
     * to PropErrorHandler, which only logs them.
     */
    @SuppressLint("AutoDispose")
    public final void startPlayback() {
        ProfilePropDialogFragment fragment = ProfilePropDialogFragment.this;
        // subscribeOn makes initPlayer run on the main thread. delay postpones only the emitted
        // result, not the creation of the player.
        Single single = Single.create(singleEmitter -> {
            initPlayer(fragment, singleEmitter);
        }).delay(400, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

        // Attaches the player view and starts loading the video once the player is ready
        final class OnPlayerReady extends Lambda implements Function1 {
            OnPlayerReady() {
                super(1);
            }

            /**
             * Goes on only when the result is not false and both player parts still exist.
             * Otherwise the dialog keeps showing the preview image.
             */
            public final void handle(Boolean bool) {
                if (!Intrinsics.areEqual(bool, Boolean.FALSE) && ProfilePropDialogFragment.this.mediaSource != null && ProfilePropDialogFragment.this.playerSource != null) {
                    PlayerController playerController = ProfilePropDialogFragment.this.playerController;
                    // With a null controller the view is not attached, but prepareVideo still
                    // runs.
                    if (playerController != null) {
                        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = ProfilePropDialogFragment.this.binding;
                        if (dialogProfilePropFragmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            dialogProfilePropFragmentBinding = null;
                        }
                        FrameLayout frameLayout = dialogProfilePropFragmentBinding.surfaceContainer;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "surfaceContainer");
                        playerController.attachAlphaView(frameLayout);
                    }
                    ProfilePropDialogFragment.this.prepareVideo();
                }
            }

            /**
             * Function1 entry point reached through forwardNext. It casts the emitted value to
             * Boolean and returns Unit.
             */
            @Override
            public Object invoke(Object obj) {
                handle((Boolean) obj);
                return Unit.INSTANCE;
            }
        }

        OnPlayerReady onReady = new OnPlayerReady();
        // These Consumer lambdas adapt the Function1 handlers to RxJava's callbacks through
        // forwardNext and forwardError.
        Consumer onNext = o -> forwardNext(onReady, o);
        Function1 onError = PropErrorHandler.INSTANCE;
        Disposable disposable = single.subscribe(onNext, o -> forwardError(onError, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        addDisposable(disposable);
    }

    /**
     * Resolves the local MP4 for the prop's resource key and resource, using empty strings for
     * missing values. An existing file plays at once. Otherwise the progress bar is shown and the
     * download is requested.
     */
    public final void prepareVideo() {
        File file;
        PropShopItem propShopItem = this.propItem;
        String str = "";
        String resourceKey = propShopItem != null ? propShopItem.getResourceKey() : null;
        if (resourceKey == null) {
            resourceKey = "";
        }
        PropShopItem propShopItem2 = this.propItem;
        String str2 = propShopItem2 != null ? propShopItem2.resource : null;
        if (str2 != null) {
            str = str2;
        }
        file = LiveResourceManager.getInstance().buildGiftFile(resourceKey, str, "MP4");
        Intrinsics.checkNotNullExpressionValue(file, "buildGiftFile(...)");
        if (file.exists()) {
            playVideo(file);
        } else {
            DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = this.binding;
            if (dialogProfilePropFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogProfilePropFragmentBinding = null;
            }

            View view = dialogProfilePropFragmentBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(view, "progressBar");
            view.setVisibility(View.VISIBLE);
            // Only a WeakReference to the listener is passed on. loadCallback is also held as a
            // field of this fragment, so it stays reachable for as long as the fragment does.
            LiveResourceManager.getInstance().replaceDownload(resourceKey, str, "MP4", new WeakReference(loadCallback));
        }
    }

    /**
     * Swaps the preview image for the surface, then starts the controller on the file. DataSource
     * takes a base directory plus a file name, so for /data/x/gift.mp4 the base dir is /data/x and
     * both portrait and landscape paths are gift.mp4. A file with no parent, an invalid source or
     * a null controller starts nothing.
     */
    public final void playVideo(File file) {
        Logger.log("video path:" + file.getAbsolutePath());
        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = this.binding;
        if (dialogProfilePropFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogProfilePropFragmentBinding = null;
        }
        dialogProfilePropFragmentBinding.previewImage.setVisibility(View.INVISIBLE);
        DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding2 = this.binding;
        if (dialogProfilePropFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogProfilePropFragmentBinding2 = null;
        }
        FrameLayout frameLayout = dialogProfilePropFragmentBinding2.surfaceContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "surfaceContainer");
        frameLayout.setVisibility(View.VISIBLE);
        File parentFile = file.getParentFile();
        String absolutePath = parentFile != null ? parentFile.getAbsolutePath() : null;
        if (absolutePath != null) {
            String name = file.getName();
            ScaleType scaleMode = ScaleType.ScaleAspectFill;
            String name2 = file.getName();
            // The scale mode is passed as its ordinal, so reordering ScaleType changes what the
            // player receives.
            DataSource g = new DataSource().setBaseDir(absolutePath).setPortraitPath(name, scaleMode.ordinal()).setLandscapePath(name2, scaleMode.ordinal()).setLooping(true);
            if (g.isValid()) {
                PlayerController playerController = this.playerController;
                if (playerController != null) {
                    playerController.startWithDataSource(g);
                }
            }
        }
    }

    /**
     * onStart and onProgress only defer to the interface defaults. onSuccess and onFail both hide
     * the progress bar, and only a non-null file on success goes on to playVideo.
     */
    @NotNull
    public DownloadListener loadCallback = new DownloadListener() {
        @Override
        public void onStart(long j) {
            DownloadListener.super.onStart(j);
        }


        @Override
        public void onProgress(long j, long j2) {
            DownloadListener.super.onProgress(j, j2);
        }

        @Override
        public void onSuccess(@Nullable File file) {
            DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = ProfilePropDialogFragment.this.binding;
            if (dialogProfilePropFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogProfilePropFragmentBinding = null;
            }

            View view = dialogProfilePropFragmentBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(view, "progressBar");
            view.setVisibility(View.GONE);
            if (file != null) {
                ProfilePropDialogFragment.this.playVideo(file);
            }
        }

        @Override
        public void onFail() {
            DialogProfilePropFragmentBinding dialogProfilePropFragmentBinding = ProfilePropDialogFragment.this.binding;
            if (dialogProfilePropFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogProfilePropFragmentBinding = null;
            }
            View view = dialogProfilePropFragmentBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(view, "progressBar");
            view.setVisibility(View.GONE);
        }
    };

    public static final class Companion {
        @NotNull
        public final ProfilePropDialogFragment newInstance(@NotNull PropShopItem propShopItem) {
            Intrinsics.checkNotNullParameter(propShopItem, "data");
            ProfilePropDialogFragment profilePropDialogFragment = new ProfilePropDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("config_data", propShopItem);
            profilePropDialogFragment.setArguments(bundle);
            return profilePropDialogFragment;
        }

        public Companion() {}

        /**
         * Takes an unused marker argument and delegates to the no-argument constructor; the static
         * Companion field is built through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * dismissAllowingStateLoss lets a tap dismiss the dialog even after the host's state has been
     * saved.
     */
    public static final void onCloseClick(ProfilePropDialogFragment profilePropDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(profilePropDialogFragment, "this$0");
        profilePropDialogFragment.dismissAllowingStateLoss();
    }

    public static final void onMaskClick(ProfilePropDialogFragment profilePropDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(profilePropDialogFragment, "this$0");
        profilePropDialogFragment.dismissAllowingStateLoss();
    }

    /**
     * Passes an RxJava callback value on to a Function1 and drops its Unit result; forwardError
     * does the same for errors.
     */
    public static final void forwardNext(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    public static final void forwardError(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }
}
