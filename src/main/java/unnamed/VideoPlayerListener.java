/*
 * Callbacks for video playback events: buffering progress, preparation, seeking, completion,
 * errors and info codes, size changes, pause and resume, and leaving fullscreen. None has a
 * default, so implementers must supply all eleven.
 */
package unnamed;

public interface VideoPlayerListener {

    /**
     * 缓冲更新
     */
    void onBufferingUpdate(int percentage);

    /**
     * 自动播放结束
     */
    void onAutoCompletion();

    /**
     * 视频大小改变
     */
    void onVideoSizeChanged();

    /**
     * 错误
     */
    void onError(int what, int extra);

    /**
     * 准备完毕
     */
    void onPrepared();

    /**
     * 调整播放进度OK
     */
    void onSeekComplete();

    /**
     * 播放完毕
     */
    void onCompletion();

    /**
     * 更多信息
     */
    void onInfo(int what, int extra);

    /**
     * Video pause
     */
    void onVideoPause();

    /**
     * Video resume
     */
    void onVideoResume();

    /**
     * 全屏？
     */
    void onBackFullscreen();
}
