package unnamed;

import android.view.KeyEvent;

/**
 * A guide shown over a screen. Its host activity registers it while it is shown, offers it the
 * key events first and destroys it with the screen.
 */
public interface GuideView {
    boolean handleKeyEvent(KeyEvent keyEvent);

    void destroy();

    boolean shouldIntercept();
}
