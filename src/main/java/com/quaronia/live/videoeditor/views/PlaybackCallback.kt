/*
 * Restarts editor playback each time it ends by posting the replay to the UI thread; the other
 * callbacks do nothing, and onCustomRender hands back the texture id it receives.
 */
package com.quaronia.live.videoeditor.views

import com.aliyun.svideosdk.editor.EditorCallBack
import unnamed.WorkerPool

class PlaybackCallback(private val videoEditView: VideoEditView) : EditorCallBack() {
    override fun onError(i: Int) {
    }

    override fun onDataReady() {}
    override fun onPlayProgress(l: Long, l1: Long) {}

    override fun onEnd(i: Int) {
        WorkerPool.runOnUiThread { replayEditor(videoEditView) }
    }

    override fun onTextureRender(i: Int, i1: Int, i2: Int, l: Long): Int {
        return 0
    }

    override fun onCustomRender(i: Int, i1: Int, i2: Int, l: Long): Int {
        return i
    }

    private fun replayEditor(videoEditView: VideoEditView) {
        // Does nothing while the editor reference is null.
        videoEditView.editor?.replay()
    }
}
