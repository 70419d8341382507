/*
 * Makes a ListView jump to its last row when a layout pass puts its bottom edge above the lowest
 * bottom it has had. It tracks that lowest bottom and the previous one across layout passes, and
 * posts the scroll only when the bottom has just changed.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

public class NiceChatListview extends ListView {
    public boolean hasInitialLayout = false;
    public boolean scrollPending = false;
    public int maxBottom = 0;
    public int lastBottom = 0;

    public NiceChatListview(Context context) {
        super(context);
    }

    public NiceChatListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceChatListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Read before super.onLayout, so this is the position from the previous layout.
        int lastVisibleItem = getLastVisiblePosition();

        super.onLayout(changed, l, t, r, b);

        // b is the bottom edge in parent coordinates. With a first bottom of 1600 and then 1000,
        // the scroll is posted once. It is not posted again until the bottom changes, and
        // scrollPending is cleared when the bottom returns to 1600.
        int h = b;
        if (!hasInitialLayout) {
            hasInitialLayout = true;
            maxBottom = h;
        } else {
            maxBottom = maxBottom < h ? h : maxBottom;
        }

        // The view got shorter than its tallest layout: scroll to the last item
        if (hasInitialLayout && maxBottom > h && h != lastBottom) {
            scrollPending = true;
            if (lastVisibleItem <= getCount() - 1) {
                Handler scrollHandler = getHandler();
                // The 1 ms delay makes the selection change run after the current layout pass
                // finishes.
                scrollHandler.postDelayed(scrollToBottomTask, 1L);
            }
        }
        if (hasInitialLayout && scrollPending && maxBottom == h) {
            scrollPending = false;
        }

        lastBottom = h;
    }

    public Runnable scrollToBottomTask = new Runnable() {

        @Override
        public void run() {
            // The count is read when the task runs, not when it was posted.
            setSelection(getCount() - 1);
        }
    };
}
