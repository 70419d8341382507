/*
 * RelativeLayout whose onTouchEvent always returns true. Its children still get touches first, and
 * only events they leave unhandled end here.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

/**
 * 底部视图，消费所有触摸事件，不向下层视图传递
 */
@EViewGroup
public class VideoBottomView extends RelativeLayout {
    public static String TAG = "VideoBottomView";

    private WeakReference<Context> contextRef;

    public VideoBottomView(Context context) {
        // The shorter constructors pass null attributes and style 0 to the three-argument one, so
        // the context reference is stored whichever constructor is used.
        this(context, null);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
