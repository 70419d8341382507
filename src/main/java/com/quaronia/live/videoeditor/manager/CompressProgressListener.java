/*
 * Reports compress progress while also driving frame drawing. For every transcoded frame it draws
 * that timestamp on the shared process surface, then emits a 0 to 100 percentage at most once per
 * 500 ms, keeping the last emit time in a one-element array shared with the subscriber.
 */
package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

import io.reactivex.ObservableEmitter;

final class CompressProgressListener implements ITranscoder.OnTranscodeSurfaceListener {

    final CompressVideoSubscriber subscriber;
    final long[] timestamps;
    final long durationMs;
    final ObservableEmitter<Integer> emitter;

    CompressProgressListener(CompressVideoSubscriber o, long[] timestamps, long durationMs, ObservableEmitter<Integer> emitter) {
        this.subscriber = o;
        this.timestamps = timestamps;
        this.durationMs = durationMs;
        this.emitter = emitter;
    }

    @Override
    public void onTranscode(long timestampNs, int index) {
        subscriber.engine.processSurface.drawImage(timestampNs);

        long now = System.currentTimeMillis();
        if (now - timestamps[0] >= 500) {
            timestamps[0] = System.currentTimeMillis();
            // Nanoseconds become milliseconds and are divided by the duration: 5,000,000,000 ns is
            // 5000 ms, and over 10,000 ms that gives 0.5, emitted as 50.
            float progress = timestampNs / 1000000f / durationMs;
            emitter.onNext((int) (progress * 100));
        }
    }
}
