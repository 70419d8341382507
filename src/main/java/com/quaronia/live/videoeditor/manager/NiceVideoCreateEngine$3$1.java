package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

import io.reactivex.ObservableEmitter;

final class NiceVideoCreateEngine$3$1 implements
        ITranscoder.OnTranscodeListener {
    NiceVideoCreateEngine$3$1(NiceVideoCreateEngine$3 parent,
                                     long[] lastUpdateTimes,
                                     long duration,
                                     ObservableEmitter<Integer> progressEmitter) {
        outer = parent;
        timestamps = lastUpdateTimes;
        durationMs = duration;
        emitter = progressEmitter;
    }

    final NiceVideoCreateEngine$3 outer;
    final long durationMs;
    final long[] timestamps;
    final ObservableEmitter<Integer> emitter;

    /**
     * Progress is throttled to at most one emit per 500 ms. With timeUS 3000000 and durationMs
     * 10000 the percentage is 30. A zero duration gives infinity or NaN, which the int cast turns
     * into Integer.MAX_VALUE or 0.
     */
    @Override
    public final void onTranscode(byte[] bytes, int width,
                            int height, long timeUS) {
        outer.imageEngine.getFilterDataVideoMode(bytes, width, height, timeUS);
        if (System.currentTimeMillis() - this.timestamps[0] >= 500L) {
            this.timestamps[0] = System.currentTimeMillis();
            float f = (float) timeUS / 1000.0F / (float) durationMs;
            int progress = (int) (f * 100.0F);
            emitter.onNext(Integer.valueOf(progress));
        }
    }
}
