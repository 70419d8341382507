/*
 * Draws each transcoded frame's timestamp onto the shared engine's process surface during a crop
 * transcode, without reporting progress.
 */
package com.quaronia.live.videoeditor.manager;

import com.quaronia.media.ffmpeg.ITranscoder;

final class CropTranscodeListener implements ITranscoder.OnTranscodeSurfaceListener {

    final HwCropSubscriber subscriber;

    CropTranscodeListener(HwCropSubscriber o) {
        this.subscriber = o;
    }

    @Override
    public void onTranscode(long timestampNs, int index) {
        subscriber.engine.processSurface.drawImage(timestampNs);
    }
}
