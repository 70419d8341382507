/*
 * Android orientation listener that stores the last reported angle and notifies an optional
 * callback on each change.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationMonitor extends OrientationEventListener {
    public OrientationListener listener;

    public interface OrientationListener {
        void onChanged();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Stored before notifying so onChanged can read the new angle via getOrientation.
        this.orientation = orientation;
        // Local copy so the null check and the call use the same reference.
        OrientationListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Returns 0 until the first callback, and may return
     * OrientationEventListener.ORIENTATION_UNKNOWN (-1) when the device lies flat.
     */
    public int getOrientation() {
        return orientation;
    }

    public int orientation;

    public OrientationMonitor(Context context) {
        super(context);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }
}
