/*
 * Callbacks reporting frame-loading progress, page readiness with a FrameLayout, and load success
 * or failure.
 */
package unnamed;

import android.widget.FrameLayout;

public interface FrameLoadListener {
    void onFailed(int content);

    void onLoaded(int content);

    void onPageReady(int nLastStopFrame, FrameLayout fl);

    void onProgress(int index, int total);
}
