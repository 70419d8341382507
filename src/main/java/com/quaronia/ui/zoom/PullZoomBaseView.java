package com.quaronia.ui.zoom;

import android.view.View;
import android.view.ViewGroup;

/**
 * A scrolling view whose header picture grows while the list is pulled down past its top and
 * springs back on release.
 */
public interface PullZoomBaseView {

    /** The header picture follows the pull. */
    int MODEL_ZOOM = 0;
    /** Pulling does not change the header. */
    int MODEL_NONE = 1;

    void setHeaderContainer(ViewGroup headerContainer);

    void setZoomView(View zoomView);

    void setModel(int model);

    void setOnPullZoomListener(OnPullZoomListener listener);

    interface OnPullZoomListener {
        /** Called on every move of a pull that grows the header. */
        void onPullZooming();

        /** The finger left after a pull; the header is going back to its size. */
        void onPullZoomEnd();
    }
}
