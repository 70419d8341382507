/*
 * Nothing here listens to the host on its own: the host must call these three methods itself. Each
 * method walks the current children in index order and makes the same call on those that implement
 * HostLifecycle.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that passes its host's (the fragment's) resume, pause and destroy on to every child
 * that implements HostLifecycle.
 */
public final class LifecycleAwareView extends FrameLayout {

    public interface HostLifecycle {
        void onHostResume();

        void onHostPause();

        void onHostDestroy();
    }

    public LifecycleAwareView(Context context) {
        super(context);
    }

    public LifecycleAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifecycleAwareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onHostResume() {
        // The child count is read again on every pass, so a child added at the end during a
        // callback is reached in the same loop.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct children are checked; a deeper view gets the call only if its parent
            // passes it on.
            if (child instanceof HostLifecycle) {
                ((HostLifecycle) child).onHostResume();
            }
        }
    }

    public void onHostPause() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof HostLifecycle) {
                ((HostLifecycle) child).onHostPause();
            }
        }
    }

    /**
     * Only notifies: the children stay attached after this returns.
     */
    public void onHostDestroy() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof HostLifecycle) {
                ((HostLifecycle) child).onHostDestroy();
            }
        }
    }
}
