/*
 * Callback contract for controlling media playback, muting, fullscreen, navigation and teardown.
 */
package unnamed;

public interface MediaControlListener {
    void onPlay();

    void onPause();

    void onResume();

    void setMute(boolean isMute);

    void onStop();

    void onBack();

    void setFullscreen(boolean isFullscreen);

    void onReset();

    void onRelease();

    void onExit();
}
