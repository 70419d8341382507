// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry here serves.
// Only the option types the app passes to its player view.
package com.aliyun.player;

public interface IPlayer {

    /** How the picture fits the view. */
    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    /** How exactly a seek lands. */
    enum SeekMode {
        Accurate
    }
}
