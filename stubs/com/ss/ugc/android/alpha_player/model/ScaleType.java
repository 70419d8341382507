// Stand-in for ByteDance AlphaPlayer (ScaleType), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.model;

/** How the video is fitted into its view. */
public enum ScaleType {
    ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill,
    TopFit, BottomFit, LeftFit, RightFit
}
