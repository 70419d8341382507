/*
 * A full-screen dialog that plays a prop's looping MP4 animation with the alpha player.
 * newInstance stores the PropShopItem under "config_data". onViewCreated reads it, sets
 * tap-to-close, and fetches the prop detail by propId. When the detail arrives, loadVideo builds a
 * player attached to frameLayout. If LiveResourceManager already has the file, it plays right
 * away. If not, the icon and a progress bar show while the file downloads, and downloadListener
 * plays it when done. onDestroyView detaches and releases the player and drops the listener.
 */
package com.quaronia.live.user.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogProfilePropFragmentBinding;
import com.quaronia.live.prop.data.PropShopItem;
import com.ss.ugc.android.alpha_player.controller.PlayerController;

import java.io.File;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;
import unnamed.DownloadListener;
import unnamed.LiveResourceManager;
import unnamed.Logger;
import unnamed.PropRepository;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;
import io.reactivex.disposables.Disposable;
import com.ss.ugc.android.alpha_player.model.ScaleType;

public final class ProfilePropDialogFragment extends KtBaseVBDialogFragment<DialogProfilePropFragmentBinding> {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Built in loadVideo from the context and the view lifecycle owner, and cleared in
     * onDestroyView.
     */
    @Nullable
    public Configuration playerHolder;

    /**
     * Stays null until loadVideo runs, and may stay null if PlayerController.get returns none;
     * every use checks for null.
     */
    @Nullable
    public PlayerController playerController;

    @Nullable
    public IMediaPlayer sourceProvider;

    /**
     * It first comes from the arguments and is then replaced by the fetched detail.
     */
    @Nullable
    public PropShopItem propItem;

    // Hides the progress bar once the download ends and plays the file on success.
    @Nullable
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onFail() {
            // A result may arrive after the view is gone, so it returns when there is no binding.
            if (ProfilePropDialogFragment.this.getBindingOrNull() == null) {
                return;
            }
            View progressBar = ProfilePropDialogFragment.this.getBinding().progressBar;
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(@NotNull File file) {
            if (ProfilePropDialogFragment.this.getBindingOrNull() == null) {
                return;
            }
            View progressBar = ProfilePropDialogFragment.this.getBinding().progressBar;
            progressBar.setVisibility(View.GONE);
            ProfilePropDialogFragment.this.playVideoFile(file);
        }

        @Override
        public void onStart(long contentLength) {
            // Progress and start events fall through to the interface's default methods; no
            // progress value is shown.
            DownloadListener.super.onStart(contentLength);
        }

        @Override
        public void onProgress(long j, long j2) {
            DownloadListener.super.onProgress(j, j2);
        }
    };

    /**
     * Uses getViewLifecycleOwner and getBinding, so it must run while the view exists; it returns
     * early if the fragment has no context.
     */
    public final void loadVideo() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The configuration is tied to the view's lifecycle, not the fragment's.
        this.playerHolder = new Configuration(context, viewLifecycleOwner);
        this.sourceProvider = new DefaultSystemPlayer();
        PlayerController controller = PlayerController.Companion
                .get(this.playerHolder, this.sourceProvider);
        this.playerController = controller;
        // When a controller exists, its alpha view is placed inside frameLayout.
        if (controller != null) {
            FrameLayout frameLayout = getBinding().frameLayout;
            controller.attachAlphaView(frameLayout);
        }
        PropShopItem propShopItem = this.propItem;
        // A missing item, key or resource becomes "", so buildGiftFile and replaceDownload always
        // get non-null strings.
        String resourceKey = propShopItem != null ? propShopItem.getResourceKey() : null;
        if (resourceKey == null) {
            resourceKey = "";
        }
        PropShopItem propShopItem2 = this.propItem;
        String resource = propShopItem2 != null ? propShopItem2.resource : null;
        File giftFile = LiveResourceManager.getInstance().buildGiftFile(resourceKey, resource != null ? resource : "", "MP4");
        // A cached file is played at once and no download starts.
        if (giftFile.exists()) {
            View progressBar = getBinding().progressBar;
            progressBar.setVisibility(View.GONE);
            playVideoFile(giftFile);
            return;
        }
        // On a cache miss, the prop icon stands in as a placeholder and the progress bar shows
        // until downloadListener reports.
        SimpleDraweeView simpleDraweeView = getBinding().pictureView;
        simpleDraweeView.setVisibility(View.VISIBLE);
        SimpleDraweeView simpleDraweeView2 = getBinding().pictureView;
        PropShopItem propShopItem3 = this.propItem;
        simpleDraweeView2.setImageURI(propShopItem3 != null ? propShopItem3.icon : null);
        View progressBar2 = getBinding().progressBar;
        progressBar2.setVisibility(View.VISIBLE);
        // The same key, resource and "MP4" type are passed here, so the download can match the
        // file that buildGiftFile looked for.
        LiveResourceManager.getInstance().
                replaceDownload(resourceKey, resource != null ? resource : "", "MP4",
                        new WeakReference<>(this.downloadListener));
    }

    /**
     * Swaps the placeholder for the video area, then points the player at the file. The folder is
     * the base directory and the file name serves both portrait and landscape. Nothing plays if
     * the file has no parent, the source is invalid or there is no controller; the views are
     * switched anyway.
     */
    public final void playVideoFile(File file) {
        String parentPath;
        Logger.e("video path:" + file.getAbsolutePath());
        SimpleDraweeView simpleDraweeView = getBinding().pictureView;
        simpleDraweeView.setVisibility(View.GONE);
        FrameLayout frameLayout = getBinding().frameLayout;
        frameLayout.setVisibility(View.VISIBLE);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentPath = parentFile.getAbsolutePath();
        } else {
            parentPath = null;
        }
        if (parentPath != null) {
            String fileName = file.getName();
            // The player takes the scale type as its ordinal number, and both orientations get
            // aspect-fill.
            ScaleType scaleType = ScaleType.ScaleAspectFill;
            DataSource dataSource = new DataSource()
                    .setBaseDir(parentPath)
                    .setPortraitPath(fileName, scaleType.ordinal())
                    .setLandscapePath(file.getName(), scaleType.ordinal())
                    .setLooping(true);
            if (dataSource.isValid()) {
                PlayerController playerController = this.playerController;
                if (playerController != null) {
                    playerController.startWithDataSource(dataSource);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both sizes are -1, the value of MATCH_PARENT.
        setSize(-1, -1);
        setAnimStyle(2131886882);
        setOutCancel(true);
        setDimAmount(0.0f);
    }

    @Override
    public void onDestroyView() {
        // Dropping the field leaves only the weak reference, so the pending download no longer
        // keeps the listener reachable.
        this.downloadListener = null;
        PlayerController playerController = this.playerController;
        if (playerController != null) {
            // The alpha view is detached from frameLayout before release, while the binding still
            // exists.
            FrameLayout frameLayout = getBinding().frameLayout;
            playerController.detachAlphaView(frameLayout);
        }
        PlayerController playerController2 = this.playerController;
        if (playerController2 != null) {
            playerController2.release();
        }
        this.playerController = null;
        this.sourceProvider = null;
        this.playerHolder = null;
        // super runs last, so getBinding above still has a view.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        PropShopItem propShopItem;
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            propShopItem = (PropShopItem) arguments.getParcelable("config_data");
        } else {
            propShopItem = null;
        }
        this.propItem = propShopItem;
        // Without an item the dialog closes; propItem stays null, so the fetch below is skipped.
        if (propShopItem == null) {
            dismissAllowingStateLoss();
        }
        // Tapping the close image or the video area closes the dialog.
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ProfilePropDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        getBinding().frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ProfilePropDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        PropShopItem propShopItem2 = this.propItem;
        if (propShopItem2 != null) {
            // The id is held in a final local so the callback can restore it after propItem is
            // replaced.
            final String str = propShopItem2.propId;
            if (str != null) {
                // The disposable goes to addDisposable as soon as the request starts.
                PropRepository.getInstance().getPropDetail(str).subscribe(new ApiCallback<PropShopItem>() {
                    @Override
                    public void onStart(@NotNull Disposable disposable) {
                        ProfilePropDialogFragment.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@Nullable PropShopItem propShopItem3) {
                        // The fetched detail replaces the argument item, and its propId is set to
                        // the requested id.
                        ProfilePropDialogFragment.this.propItem = propShopItem3;
                        PropShopItem propShopItem4 = ProfilePropDialogFragment.this.propItem;
                        if (propShopItem4 != null) {
                            propShopItem4.propId = str;
                        }
                        // The video loads only after the detail arrives, so resourceKey, resource
                        // and icon come from the fetched item.
                        ProfilePropDialogFragment.this.loadVideo();
                    }
                });
            }
        }
    }

    @Override
    @NotNull
    public DialogProfilePropFragmentBinding initBinding(@NotNull View view) {
        return DialogProfilePropFragmentBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_profile_prop_fragment;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ProfilePropDialogFragment newInstance(@NotNull PropShopItem data) {
            ProfilePropDialogFragment profilePropDialogFragment = new ProfilePropDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("config_data", data);
            profilePropDialogFragment.setArguments(bundle);
            return profilePropDialogFragment;
        }
    }
}
