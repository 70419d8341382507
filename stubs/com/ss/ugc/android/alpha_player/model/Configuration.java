// Stand-in for ByteDance AlphaPlayer (Configuration), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/** Where a player controller lives: its context and the lifecycle it follows. */
public class Configuration {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;

    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }
}
