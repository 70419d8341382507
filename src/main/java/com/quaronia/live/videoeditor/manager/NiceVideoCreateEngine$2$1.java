package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

final class NiceVideoCreateEngine$2$1 implements ITranscoder.OnTranscodeListener {
    final NiceVideoCreateEngine$2 outer;

    NiceVideoCreateEngine$2$1(NiceVideoCreateEngine$2 parent) {
        outer = parent;
    }

    /**
     * Hands each decoded frame and its timestamp in microseconds to the image engine for
     * filtering.
     */
    @Override
    public final void onTranscode(byte[] bytes, int width, int height, long timeUS){
        outer.engine.imageEngine.getFilterDataVideoMode(bytes, width, height, timeUS);
    }
}
