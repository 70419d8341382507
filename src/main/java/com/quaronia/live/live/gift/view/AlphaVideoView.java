/*
 * Plays a gift animation video that carries its own transparency through the alpha_player library,
 * inside a layout that can also show the sender's name and avatar. initPlayer builds the
 * controller from the top Activity. attachPlayerView and detachPlayerView hand the overlay layout
 * to the controller and take it back, and playVideo turns a file into a data source and starts it.
 * The controller's start and end callbacks drive the playing flag. The end callback tells the
 * listener that playback is over, and so do playVideo's early exits for an invalid source or a
 * missing controller.
 */
package com.quaronia.live.live.gift.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.quaronia.live.databinding.ViewAlphaVideoBinding;
import com.ss.ugc.android.alpha_player.controller.PlayerController;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.controller.IPlayerController;

public final class AlphaVideoView extends FrameLayout {
    public static final Companion companion = new Companion();

    /**
     * Every constructor assigns this through inflateBinding; if it is null, the methods below
     * throw through Intrinsics as for an uninitialised property.
     */
    public ViewAlphaVideoBinding binding;
    /**
     * Stays null until initPlayer succeeds, and each method that uses it checks for null first.
     */
    public IPlayerController playerController;
    /**
     * The player's start callback sets this to true and its end callback sets it back to false.
     */
    public boolean playing;
    /**
     * Told when playback ends, or at once when playVideo cannot start a valid source.
     */
    public PlaybackListener listener;

    public AlphaVideoView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateBinding(context);
    }

    public final void inflateBinding(Context context) {
        // Attaching to this view makes the inflated layout its child, so no addView call is
        // needed.
        ViewAlphaVideoBinding inflate = ViewAlphaVideoBinding.inflate(LayoutInflater.from(context), this, true);

        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
    }

    public final void attachPlayerView() {
        ViewAlphaVideoBinding boundBinding;
        IPlayerController controller = this.playerController;
        if (controller != null) {
            ViewAlphaVideoBinding currentBinding = this.binding;
            if (currentBinding == null) {
                // This call always throws, so the assignment after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                boundBinding = null;
            } else {
                boundBinding = currentBinding;
            }
            RelativeLayout videoView = boundBinding.overlayLayout;
            Intrinsics.checkNotNullExpressionValue(videoView, "videoView");
            // The controller renders into the overlay layout, and detachPlayerView removes it from
            // the same container.
            controller.attachAlphaView(videoView);
        }
        // This is logged even when no controller exists and nothing was attached.
        Logger.i("LiveGiftDisplay-AlphaVideoView", "mPlayerController:" + this.playerController + " attach view");
    }

    public final void detachPlayerView() {
        ViewAlphaVideoBinding boundBinding;
        IPlayerController controller = this.playerController;
        if (controller != null) {
            ViewAlphaVideoBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                boundBinding = null;
            } else {
                boundBinding = currentBinding;
            }
            RelativeLayout videoView = boundBinding.overlayLayout;
            Intrinsics.checkNotNullExpressionValue(videoView, "videoView");
            controller.detachAlphaView(videoView);
        }
        Logger.i("LiveGiftDisplay-AlphaVideoView", "mPlayerController:" + this.playerController + " detach view");
    }

    public AlphaVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateBinding(context);
    }

    public AlphaVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateBinding(context);
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void reset() {

    }

    /**
     * A controller is built only when the Activity from the call below is a LifecycleOwner, which
     * Configuration takes. Otherwise this returns false and any earlier controller is kept.
     */
    public final boolean initPlayer() {
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // A null top activity also fails this test, so false is returned.
        if (topActivity instanceof LifecycleOwner) {
            LifecycleOwner activity = (LifecycleOwner) topActivity;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Configuration rendererConfig = new Configuration(context, activity);
            // Each successful call builds a new controller and replaces the stored one.
            this.playerController = PlayerController.Companion.get(rendererConfig, new DefaultSystemPlayer());
            IPlayerController controller = this.playerController;
            if (controller != null) {
                controller.setPlayerAction(new IPlayerAction() {
                    @Override
                    public void startAction() {
                        Logger.i("LiveGiftDisplay-AlphaVideoView", "start action");
                        AlphaVideoView.this.setPlaying(true);
                    }

                    @Override
                    public void endAction() {
                        // The flag is cleared before the listener runs, so a listener that checks
                        // isPlaying or queues the next video sees this view as idle.
                        AlphaVideoView.this.setPlaying(false);
                        AlphaVideoView.PlaybackListener playbackListener = AlphaVideoView.this.listener;
                        if (playbackListener != null) {
                            playbackListener.onPlaybackEnd();
                        }
                        Logger.i("LiveGiftDisplay-AlphaVideoView", "end action");
                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height, @NotNull ScaleType scaleType) {
                        // Size changes are accepted and ignored, and the scale type set in
                        // playVideo stays in effect.
                        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
                    }
                });
            }
        } else {
            return false;
        }

        // A true result only means a controller was requested; get may still have returned null,
        // which the check above allows.
        return true;
    }

    public final void showUser(@NotNull String userName, @NotNull String userAvatar) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userAvatar, "userAvatar");
        ViewAlphaVideoBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        View llUser = currentBinding.llUser;
        Intrinsics.checkNotNullExpressionValue(llUser, "llUser");
        // Nothing in this class hides the row again, so the name and avatar stay shown for later
        // videos.
        llUser.setVisibility(View.VISIBLE);
        currentBinding.titleText.setText(userName);
        currentBinding.avatarView.setUri(userAvatar);
    }

    public final void playVideo(@NotNull File file) {
        String absolutePath;
        Intrinsics.checkNotNullParameter(file, "file");
        Logger.e("video path:" + file.getAbsolutePath());
        File parentFile = file.getParentFile();
        // A file without a parent directory is dropped: nothing plays and the listener is not
        // called.
        if (parentFile != null) {
            absolutePath = parentFile.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        if (absolutePath != null) {
            String name = file.getName();
            // Portrait and landscape both use the same file with aspect-fill scaling. For example,
            // /data/gift/rose.mp4 gives the base dir /data/gift and the path rose.mp4 for each.
            ScaleType scaleType = ScaleType.ScaleAspectFill;
            String alphaName = file.getName();
            DataSource playParams = new DataSource()
                    .setBaseDir(absolutePath);
            Intrinsics.checkNotNull(name);
            DataSource loop = playParams.setPortraitPath(name, scaleType.ordinal());
            Intrinsics.checkNotNull(alphaName);
            // The video plays once rather than looping.
            DataSource configured = loop.setLandscapePath(alphaName, scaleType.ordinal())
                    .setLooping(false);
            // If the library rejects the source, the listener learns of the end at once instead of
            // waiting for a callback.
            if (configured.isValid()) {
                IPlayerController controller = this.playerController;
                if (controller != null) {
                    controller.startWithDataSource(configured);
                } else {
                    // Without a controller the request counts as finished straight away, so the
                    // listener is called here.
                    PlaybackListener playbackListener = this.listener;
                    if (playbackListener != null) {
                        playbackListener.onPlaybackEnd();
                    }
                }
                // This is logged whether or not a controller took the source.
                Logger.log("LiveGiftDisplay-AlphaVideoView",
                        "mController:" + this.playerController + " start play video:" + file.getAbsolutePath());
            } else {
                PlaybackListener playbackListener = this.listener;
                if (playbackListener != null) {
                    playbackListener.onPlaybackEnd();
                }
            }
        }
    }

    public interface PlaybackListener {
        void onPlaybackEnd();
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public final void setListener(@NotNull PlaybackListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
