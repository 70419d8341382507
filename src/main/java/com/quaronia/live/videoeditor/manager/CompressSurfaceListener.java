/*
 * Handles the per-frame callback during transcoding: every frame is drawn through the engine's
 * process surface, and a percentage goes to the Rx emitter at most once per 500 ms, timed with the
 * array shared with CompressSubscriber.
 */
package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

import io.reactivex.ObservableEmitter;

final class CompressSurfaceListener implements ITranscoder.OnTranscodeSurfaceListener {
    final CompressSubscriber subscriber;
    final long[] lastProgressTime;
    final long durationMs;
    final ObservableEmitter emitter;

    CompressSurfaceListener(CompressSubscriber subscriber, long[] lastProgressTime, long durationMs, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.lastProgressTime = lastProgressTime;
        this.durationMs = durationMs;
        this.emitter = emitter;
    }

    @Override
    public final void onTranscode(long timeUs, int videoFrameIndex) {
        int progress;
        subscriber.engine.processSurface.drawImage(timeUs);
        long currTime = System.currentTimeMillis();
        if (currTime - lastProgressTime[0] >= 500) {
            lastProgressTime[0] = System.currentTimeMillis();
            // Seconds of stream time divided by durationMs, scaled by 100 and truncated; a
            // durationMs of 0 makes the float Infinity, which the cast turns into
            // Integer.MAX_VALUE.
            float progressTime = timeUs / 1000000f;
            progress = (int) ((progressTime / durationMs) * 100);
            emitter.onNext(progress);
        }
    }
}
