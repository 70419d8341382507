package unnamed;

import android.view.View;

/**
 * The feed row whose video was last made active, and whether it is still meant to play.
 */
public class ActiveVideoInfo {
    public View view;
    public boolean active;

    public ActiveVideoInfo(View view, boolean active) {
        this.view = view;
        this.active = active;
    }
}
