/*
 * Receives a Surface once one is available, along with the inherited ViewLifecycle callbacks.
 */
package unnamed

import android.view.Surface

public interface SurfaceReceiver: ViewLifecycle {

    public fun onSurfaceAvailable(surface: Surface)
}
