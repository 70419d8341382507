/*
 * Makes a RecyclerView jump to its last item when a layout pass puts its bottom edge above the
 * lowest bottom it has had. It remembers that lowest bottom and the previous one across layout
 * passes. It posts the scroll only when the bottom has just changed.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatRecyclerView extends RecyclerView {
    public boolean hasInitialLayout = false;
    public boolean scrollPending = false;
    public int maxBottom = 0;
    public int lastBottom = 0;

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Needs a LinearLayoutManager set before the first layout, or the cast throws. The
        // position is read before super.onLayout, so it reflects the previous layout.
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int lastVisibleItem = lm.findLastVisibleItemPosition();

        super.onLayout(changed, l, t, r, b);

        // b is the bottom edge in the parent's coordinates, not the height. For example, a first
        // pass with b=1800 sets maxBottom to 1800. A pass with b=1100 then posts the scroll, since
        // 1800 > 1100 and lastBottom is 1800. Another pass at 1100 does not post again. A pass at
        // 1800 clears scrollPending.
        int h = b;
        if (!hasInitialLayout) {
            hasInitialLayout = true;
            maxBottom = h;
        } else {
            maxBottom = Math.max(maxBottom, h);
        }

        // The view got shorter than its tallest layout: scroll to the last item
        if (hasInitialLayout && maxBottom > h && h != lastBottom) {
            scrollPending = true;
            if (lastVisibleItem <= getAdapter().getItemCount() - 1) {
                Handler scrollHandler = getHandler();
                // Posting with a 1 ms delay runs the scroll after this layout pass instead of
                // inside it.
                scrollHandler.postDelayed(scrollToBottomTask, 1L);
            }
        }
        if (hasInitialLayout && scrollPending && maxBottom == h) {
            scrollPending = false;
        }

        lastBottom = h;
    }

    /**
     * The item count is read when the task runs, so items added after the post are included.
     */
    public Runnable scrollToBottomTask = new Runnable() {

        @Override
        public void run() {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    };
}
