/*
 * Cycles avatars on the main thread. setAvatars resets the list and calls resume. resume starts or
 * resumes the wave and, with two or more avatars, posts the swap runnable, which reposts itself
 * while running is true. pause stops the posting and pauses the wave. release also empties the
 * list and cancels the wave, so it takes a new setAvatars before anything runs again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quaronia.live.feed.views.CircleWaveView;
import com.quaronia.live.feed.views.RoundAnimImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns through the avatars of a live entry: every few seconds the next avatar is loaded into
 * the hidden one of two stacked avatar views, which then fades in while the shown one fades out.
 * The wave around them runs while the animation runs. getCurrentIndex is the avatar shown now.
 */
public class LiveAvatarAnimator {
    private static final long INTERVAL_MS = 3000L;
    private static final long FADE_MS = 300L;

    private final RoundAnimImageView first;
    private final RoundAnimImageView second;
    private final CircleWaveView waveView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> avatars = new ArrayList<>();
    private int currentIndex = -1;
    private boolean running;

    /**
     * One swap per INTERVAL_MS. The running check lets pause end the chain even though this
     * runnable reposts itself.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LiveAvatarAnimator(RoundAnimImageView first, RoundAnimImageView second, CircleWaveView waveView) {
        this.first = first;
        this.second = second;
        this.waveView = waveView;
    }

    /**
     * Starts over with these avatars; the first one is taken as already shown.
     */
    public void setAvatars(List<String> list) {
        // A pending swap is dropped first. running is cleared so that resume below does not return
        // early and restarts the wave and the timer.
        handler.removeCallbacks(next);
        avatars.clear();
        if (list != null) {
            avatars.addAll(list);
        }
        // -1 marks an empty list. Otherwise index 0 is taken as already on screen, so the first
        // swap moves to index 1.
        currentIndex = avatars.isEmpty() ? -1 : 0;
        running = false;
        resume();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(next);
        ValueAnimator wave = waveView == null ? null : waveView.animator;
        if (wave != null && wave.isRunning()) {
            wave.pause();
        }
    }

    public void resume() {
        if (running || avatars.isEmpty()) {
            return;
        }
        running = true;
        ValueAnimator wave = waveView == null ? null : waveView.animator;
        if (wave != null) {
            if (wave.isPaused()) {
                wave.resume();
            } else if (!wave.isStarted()) {
                wave.start();
            }
        }
        // A single avatar has nothing to swap to, so only the wave runs.
        if (avatars.size() > 1) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public void release() {
        pause();
        avatars.clear();
        currentIndex = -1;
        ValueAnimator wave = waveView == null ? null : waveView.animator;
        if (wave != null) {
            wave.cancel();
        }
    }

    private void showNext() {
        if (avatars.size() < 2) {
            return;
        }
        // Wraps around: with three avatars the index goes 1, 2, 0, 1.
        currentIndex = (currentIndex + 1) % avatars.size();
        // The visible view is the one shown. The other is reset, loaded with the next uri at alpha
        // 0 and faded in over it.
        final RoundAnimImageView shown = first.getVisibility() == View.VISIBLE ? first : second;
        final RoundAnimImageView hidden = shown == first ? second : first;
        hidden.reset();
        hidden.setUri(Uri.parse(avatars.get(currentIndex)));
        hidden.setAlpha(0f);
        hidden.setVisibility(View.VISIBLE);
        hidden.animate().alpha(1f).setDuration(FADE_MS).start();
        // After the fade the old view is set GONE and its alpha back to 1. The next swap, 3000 ms
        // later, finds it hidden and uses it as the incoming view, so the two views trade roles
        // each time.
        shown.animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                shown.setVisibility(View.GONE);
                shown.setAlpha(1f);
            }
        }).start();
    }
}
