/*
 * Simulates compose progress on a timer: each tick adds 0.02 to the request's composeProgress and
 * republishes FILE_COMPOSE_ING, and once the value reaches 1.0 the task cancels its own timer.
 */
package com.quaronia.live.publish.video.bean;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.PublishPhase;

final class ComposeProgressTask extends TimerTask {

    final PublishVideoRequest request;

    final Timer timer;

    ComposeProgressTask(PublishVideoRequest request, Timer timer) {
        super();
        this.request = request;
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (request.composeProgress >= 1.0f) {
            timer.cancel();
            return;
        }
        // composeFile schedules this every 500 ms starting from 0, so about 50 ticks (roughly 25
        // seconds) bring the value to 1.0, whatever the engine's real progress is.
        request.composeProgress += 0.02d;
        request.setPhase(PublishPhase.FILE_COMPOSE_ING, null);
    }
}
