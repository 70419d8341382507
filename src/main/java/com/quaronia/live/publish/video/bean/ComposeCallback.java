/*
 * Finishes the compose step started by composeFile. When the frame engine reports success or
 * failure, it detaches the task from the EventBus and stops the progress timer, then moves the
 * shared request on. On success it points the request at the output file and hands it to the size,
 * gallery copy and upload steps. On failure it records the error phase and reports it to analytics
 * and the crash log.
 */
package com.quaronia.live.publish.video.bean;

import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import com.quaronia.live.NiceApplication;
import com.quaronia.common.analytics.NiceLogAgent;

import unnamed.ClipOutputInfo;
import unnamed.FirstFrameTask;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.PublishPhase;

final class ComposeCallback implements FirstFrameTask.Callback {

    final PublishVideoRequest request;

    final FirstFrameTask firstFrameTask;

    final Timer timer;

    ComposeCallback(PublishVideoRequest request, FirstFrameTask firstFrameTask, Timer timer) {
        this.request = request;
        this.firstFrameTask = firstFrameTask;
        this.timer = timer;
    }

    @Override
    public final void onComplete(ClipOutputInfo outputInfo) {
        EventBus.getDefault().unregister(firstFrameTask);
        // Cancelling the timer stops further ComposeProgressTask ticks, which would otherwise keep
        // setting FILE_COMPOSE_ING and disabling pager scrolling after the final phase.
        timer.cancel();
        // computeFileSize and saveToGallery read localUri, so it is replaced with the composed
        // file before they run.
        request.localUri = Uri.fromFile(outputInfo.outputFile);
        request.setPhase(PublishPhase.FILE_COMPOSE_SUCCESS, null);
        request.computeFileSize();
        request.saveToGallery();
        request.startUpload();
    }

    @Override
    public final void onError(Throwable throwable) {
        EventBus.getDefault().unregister(firstFrameTask);
        timer.cancel();
        request.setPhase(PublishPhase.FILE_COMPOSE_ERROR, null);

        Map<String, String> map = new HashMap<>();
        map.put("reason_type", "process_failed");

        map.put("reason_content", throwable.toString());
        // Uses the same event name and reason_type as the uploader callback's FILE_COMPOSE_ERROR
        // case.
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(),
                "video_post_failed", map);

        CrashReporter.log(Log.ERROR, PublishVideoRequest.TAG, map.get("reason_type") + throwable.getMessage());
        CrashReporter.logException(throwable);
    }
}
