package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

final class NiceVideoCreateEngine$11$1
        implements ITranscoder.OnTranscodeSurfaceListener {
    final NiceVideoCreateEngine$11 task;

    NiceVideoCreateEngine$11$1(NiceVideoCreateEngine$11 task) {
        this.task = task;
    }

    @Override
    public void onTranscode(long ptsUs, int frameIndex) {
        // Draws each decoded frame onto the process surface at its presentation timestamp in
        // microseconds.
        task.engine.processSurface.drawImage(ptsUs);
    }
}
