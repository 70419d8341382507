/*
 * A frame layout that measures itself to the largest ratioWidth:ratioHeight rectangle, 3:4 by
 * default, that fits in the size it is offered. Its children are measured to exactly that size.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VideoRecordFrameLayout extends FrameLayout {
    protected int ratioWidth = 3;
    protected int ratioHeight = 4;

    public VideoRecordFrameLayout(Context context) {
        super(context);
    }

    public VideoRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRecordFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 按 ratioWidth:ratioHeight 的比例缩小到可用区域内
        if (ratioWidth != 0 && ratioHeight != 0) {
            // For a 600x1000 offer, 1000*3/4=750 exceeds 600, so height becomes 4*600/3=800. For a
            // 900x1000 offer, width becomes 3*1000/4=750. Integer division truncates, and a zero
            // ratio term leaves the offered size unchanged.
            if (width < height * ratioWidth / ratioHeight) {
                height = ratioHeight * width / ratioWidth;
            } else {
                width = ratioWidth * height / ratioHeight;
            }
        }

        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }
}
