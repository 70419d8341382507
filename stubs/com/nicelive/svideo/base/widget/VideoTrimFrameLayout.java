// Stand-in for a module of the Aliyun short-video demo (com.nicelive.svideo.base.widget) that the app was built with; it was
// never published, so it is written here from this app's callers.
// A frame around the video being trimmed that reports drags (scroll distances, as Android's
// GestureDetector gives them) and single taps to its callback.
package com.nicelive.svideo.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class VideoTrimFrameLayout extends FrameLayout {

    public interface OnScrollCallBack {
        void onScroll(float distanceX, float distanceY);

        void onSingleTap();
    }

    private final GestureDetector detector;
    private OnScrollCallBack callBack;

    public VideoTrimFrameLayout(Context context) {
        this(context, null);
    }

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTrimFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (callBack != null) {
                    callBack.onScroll(distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callBack != null) {
                    callBack.onSingleTap();
                }
                return true;
            }
        });
    }

    public void setOnScrollCallBack(OnScrollCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
