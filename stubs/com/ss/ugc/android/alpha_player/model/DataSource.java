// Stand-in for ByteDance AlphaPlayer (DataSource), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

/** A video to play: its folder, the file for each orientation with its scale mode, and looping. */
public class DataSource {
    public String baseDir;
    public String portraitPath;
    public int portraitScaleType;
    public String landscapePath;
    public int landscapeScaleType;
    public boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        return this;
    }

    public DataSource setPortraitPath(String portraitPath, int scaleType) {
        this.portraitPath = portraitPath;
        this.portraitScaleType = scaleType;
        return this;
    }

    public DataSource setLandscapePath(String landscapePath, int scaleType) {
        this.landscapePath = landscapePath;
        this.landscapeScaleType = scaleType;
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** A folder and both files are set. */
    public boolean isValid() {
        return !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath);
    }
}
