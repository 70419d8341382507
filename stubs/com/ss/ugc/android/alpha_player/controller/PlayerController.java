// Stand-in for ByteDance AlphaPlayer (PlayerController), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

/**
 * Keeps its action and its view. A started valid source reports start and then end on the main
 * thread; an invalid one reports nothing.
 */
public class PlayerController implements IPlayerController {
    public static final Companion Companion = new Companion();

    public final Configuration configuration;
    public final IMediaPlayer mediaPlayer;
    public final View alphaView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerAction playerAction;

    public PlayerController(Configuration configuration, IMediaPlayer mediaPlayer) {
        this.configuration = configuration;
        this.mediaPlayer = mediaPlayer;
        this.alphaView = new View(configuration.context);
    }

    @Override
    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void attachAlphaView(ViewGroup parentView) {
        if (alphaView.getParent() == null) {
            parentView.addView(alphaView);
        }
    }

    @Override
    public void detachAlphaView(ViewGroup parentView) {
        parentView.removeView(alphaView);
    }

    @Override
    public void startWithDataSource(DataSource dataSource) {
        if (dataSource == null || !dataSource.isValid()) {
            return;
        }
        mainHandler.post(() -> {
            if (playerAction != null) {
                playerAction.startAction();
                playerAction.endAction();
            }
        });
    }

    @Override
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        playerAction = null;
        if (alphaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) alphaView.getParent()).removeView(alphaView);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
            return new PlayerController(configuration, mediaPlayer);
        }
    }
}
