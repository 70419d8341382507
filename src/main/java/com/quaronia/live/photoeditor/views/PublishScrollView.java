/*
 * A ScrollView that never intercepts its children's touches and scrolls by touch only while
 * unlocked; it starts locked.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PublishScrollView extends ScrollView {

    public boolean locked = true;//锁定时不响应触摸滚动

    public PublishScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PublishScrollView(Context context, AttributeSet attr, int arg) {
        super(context, attr, arg);
    }

    public PublishScrollView(Context context) {
        super(context);
    }

    /**
     * Returning false means the children always receive the whole gesture. This view scrolls only
     * from touches that reach it directly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the event is refused, so dragging does not scroll. The lock only affects
        // touch handling here.
        if(isLocked()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }
}
