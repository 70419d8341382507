/*
 * Player contract covering source, volume, muting, clip start, prepare, start, pause, seek, frame
 * fetch by presentation time, decoder creation, reset, release and quit.
 */
package unnamed;

public interface MediaPlayer2 {
  void setSource(PlaybackSource source);

  void setVolume(int level);

  void setMuted(boolean approx);

  VideoFrame getFrame(long targetPresentationTime);

  void pause();

  MediaDecoder.Handle createDecoder(MediaFormatInfo format);

  void release();

  void setListener(PlaybackObserver listener);

  void setClipStart(long referenceTime);

  void reset();

  void prepare();

  void quit();

  void requestRender();

  void seek(long presentationTime);

  void start();

  /**
   * Playback event callbacks; onFrameAvailable and onError receive the PlaybackSource involved.
   */
  interface Listener {
    void onFrameAvailable(PlaybackSource source);

    void onStart();

    void onStop();

    void onError(PlaybackSource source);

    void onRelease();
  }
}
