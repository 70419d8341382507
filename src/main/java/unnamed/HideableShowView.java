package unnamed;

import android.widget.TextView;

import com.quaronia.live.data.enumerable.Show;

/**
 * A show item whose picture can be revealed to offer a "hide this show" button: it hands out its
 * show and that button, and closes the revealed layer again.
 */
public interface HideableShowView {
    Show getData();

    TextView getTvHide();

    void closeReveal();
}
