package com.quaronia.nicevideo.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Playback settings handed to a player when it is created. The player engine is a user setting
 * kept in preferences; the play range and accurate seek belong to one playback and are set by the
 * editor before it loads a path.
 */
public class Settings {
    public static final int PV_PLAYER__AUTO = 0;
    public static final int PV_PLAYER__ANDROID_MEDIA_PLAYER = 1;
    public static final int PV_PLAYER__IJK_MEDIA_PLAYER = 2;

    private static final String PREFS_NAME = "nice_video_player";
    private static final String KEY_PLAYER = "player";

    private final SharedPreferences sharedPreferences;
    private boolean accurateSeek;
    /** Milliseconds into the source where playback starts. */
    private long startTime;
    /** Milliseconds of the source played from startTime; 0 plays to the end. */
    private long duration;

    public Settings(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The engine chosen in preferences, one of the PV_PLAYER__ values; automatic choice when
     * nothing was chosen.
     */
    public int getPlayer() {
        return sharedPreferences.getInt(KEY_PLAYER, PV_PLAYER__AUTO);
    }

    public void setPlayer(int player) {
        sharedPreferences.edit().putInt(KEY_PLAYER, player).apply();
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public void setAccurateSeek(boolean accurateSeek) {
        this.accurateSeek = accurateSeek;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = Math.max(0, startTime);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }
}
