package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told by a profile adapter once its header row exists: the container that holds the header and
 * the picture inside it that grows when the list is pulled down.
 */
public interface HeaderZoomCallback {

    void onZoomReady(ViewGroup headerContainer, View zoomView);
}
