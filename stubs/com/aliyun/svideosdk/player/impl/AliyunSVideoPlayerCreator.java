// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.player.impl), which no registry here serves.
// No decoder here: the player reads the source's size and duration with MediaMetadataRetriever,
// reports them (onDataSize) or an error, keeps its position while "playing" and reports
// onPlayComplete when the duration has passed.
package com.aliyun.svideosdk.player.impl;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.svideosdk.player.AliyunISVideoPlayer;
import com.aliyun.svideosdk.player.PlayerCallback;

import java.io.IOException;

public final class AliyunSVideoPlayerCreator {

    private AliyunSVideoPlayerCreator() {
    }

    public static AliyunISVideoPlayer createPlayer() {
        return new Player();
    }

    static final class Player implements AliyunISVideoPlayer {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final Runnable completion = this::complete;
        private PlayerCallback callback;
        private Surface surface;
        private int displayWidth;
        private int displayHeight;
        private long durationMs;
        private long positionMs;
        private long startedAt;
        private boolean playing;
        private boolean released;

        @Override
        public int init(Context context) {
            // The context is ignored and no decoder is set up; init always reports success.
            return 0;
        }

        @Override
        public void setPlayerCallback(PlayerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setDisplay(Surface surface) {
            // The surface is only kept and no frame is ever drawn on it, unlike the SDK player,
            // which renders the decoded video there.
            this.surface = surface;
        }

        @Override
        public void setDisplaySize(int width, int height) {
            displayWidth = width;
            displayHeight = height;
        }

        @Override
        public int setSource(final String path) {
            new Thread(() -> {
                int w = 0;
                int h = 0;
                long d = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    d = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    if (rotation == 90 || rotation == 270) {
                        int t = w;
                        w = h;
                        h = t;
                    }
                } catch (RuntimeException e) {
                    w = 0;
                    h = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException | RuntimeException ignored) {
                        // nothing more to free
                    }
                }
                final int width = w;
                final int height = h;
                final long duration = d;
                main.post(() -> {
                    if (released || callback == null) {
                        return;
                    }
                    if (width <= 0 || height <= 0) {
                        callback.onError(-1);
                        return;
                    }
                    durationMs = duration;
                    callback.onDataSize(width, height);
                    positionMs = 0;
                    resume();
                });
            }, "svideo-player").start();
            return 0;
        }

        private static int parse(String value) {
            try {
                return value == null ? 0 : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public void pause() {
            positionMs = getCurrentPosition();
            playing = false;
            main.removeCallbacks(completion);
        }

        @Override
        public void resume() {
            if (released || playing) {
                return;
            }
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
            main.removeCallbacks(completion);
            if (durationMs > 0) {
                main.postDelayed(completion, Math.max(0, durationMs - positionMs));
            }
        }

        @Override
        public void seek(long timeMs) {
            boolean wasPlaying = playing;
            pause();
            positionMs = durationMs > 0 ? Math.max(0, Math.min(timeMs, durationMs)) : Math.max(0, timeMs);
            if (wasPlaying) {
                resume();
            }
        }

        @Override
        public void stop() {
            pause();
            positionMs = 0;
        }

        @Override
        public void release() {
            stop();
            released = true;
            callback = null;
            surface = null;
        }

        @Override
        public void draw(long timeMs) {
            // Only a paused player's position moves here and nothing is painted, whereas the SDK
            // renders the frame at the given time.
            if (!playing) {
                positionMs = timeMs;
            }
        }

        @Override
        public long getCurrentPosition() {
            if (!playing) {
                return positionMs;
            }
            long now = positionMs + SystemClock.elapsedRealtime() - startedAt;
            return durationMs > 0 ? Math.min(now, durationMs) : now;
        }

        private void complete() {
            positionMs = durationMs;
            playing = false;
            if (callback != null) {
                callback.onPlayComplete();
            }
        }
    }
}
