package unnamed;

import android.view.View;

/**
 * The feed card whose player the last ActiveViewEvent named, and whether that event marked it
 * active (on screen and playing) or not.
 */
public class PlaybackHolder {
    public View view;
    public boolean active;

    public PlaybackHolder(View view, boolean active) {
        this.view = view;
        this.active = active;
    }
}
