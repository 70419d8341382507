/*
 * Plays one audio file at a time through a single shared static MediaPlayer and tells the native
 * layer through ChatJni.OnPlayCompletion when playback ends or fails to start. playSound reuses
 * the player and resets it, so a new call cuts off any sound still playing. stop halts current
 * playback, and realese frees the player so the next playSound builds a fresh one.
 */
package com.bribetix.expansion.api;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bribetix.jni.ChatJni;

import java.io.IOException;

public class MediaPlayerHelper {

    private static MediaPlayer mMediaPlayer;//音效播放器

    /**
     * @param filePath 播放的音频绝对路径
     * @description 播放音频
     */
    public static void playSound(final String filePath) {

        // The player is created lazily on first use or after realese, and the error listener is
        // attached only then.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer then call the completion listener, so
                    // native code still gets OnPlayCompletion after an error.
                    mMediaPlayer.reset();
                    return false;
                }
            });

        } else
            mMediaPlayer.reset();

        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The listener is replaced on each call, so completion always reports the path of the
            // latest file.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ChatJni.getInstance().OnPlayCompletion(filePath);
                }
            });

            mMediaPlayer.setDataSource(filePath);// 指定音频文件的路径
            // prepare is synchronous and blocks the calling thread until the file is ready or
            // fails.
            mMediaPlayer.prepare();// 让MediaPlayer进入到准备状态
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onPlayFailed(filePath);
        } catch (SecurityException e) {
            e.printStackTrace();
            onPlayFailed(filePath);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onPlayFailed(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            onPlayFailed(filePath);
        }
    }

    /**
     * A failed start is reported as a completion, so the native side receives the same callback
     * for a failure as for a finished sound.
     */
    private static void onPlayFailed(String filePath) {
        mMediaPlayer.reset();
        ChatJni.getInstance().OnPlayCompletion(filePath);
    }

    /**
     * 停止播放
     */
    public static void stop() {
        // It does nothing unless a sound is currently playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    /**
     * 释放资源
     */
    public static void realese() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
