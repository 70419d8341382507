/*
 * Lifts inputView clear of whatever covers the lower part of the window by setting its bottom
 * margin each time this view is measured. The view's height is compared with the height of the
 * visible window frame. When the hidden remainder is more than a quarter of keyboardHeight, that
 * remainder minus the status bar height becomes the margin. Otherwise the margin goes back to 0.
 * Nothing happens until setInputView is called, and inputView's layout params must be
 * RelativeLayout.LayoutParams.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.Logger;

public class ChatInputView extends RelativeLayout {
    /**
     * Starts at the screen height and only grows, to the largest visible-frame bottom seen; a
     * quarter of it is the threshold in onMeasure.
     */
    public int keyboardHeight;
    public static final String TAG = ChatInputView.class.getSimpleName();
    public final Rect windowRect;
    public View inputView;
    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChatInputView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.windowRect = new Rect();
        this.keyboardHeight = DensityUtils.getScreenHeight(this.getContext());
    }


    public void setInputView(View view) {
        this.inputView = view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (this.inputView != null) {
                this.getWindowVisibleDisplayFrame(this.windowRect);
                int bottom = this.windowRect.bottom;
                if (bottom > this.keyboardHeight) {
                    this.keyboardHeight = bottom;
                }
                int height = this.getHeight();
                // getHeight is the size from the last layout, not this measure. At 0, before the
                // first layout, it stays 0, the remainder comes out negative and the margin is set
                // to 0.
                if (height > 0 && this.keyboardHeight > height) {
                    height = this.keyboardHeight;
                }

                // part of the view hidden below the visible window frame
                int remaining = height - (this.windowRect.bottom - this.windowRect.top);
                LayoutParams layoutParams = (LayoutParams) this.inputView.getLayoutParams();
                // Example: keyboardHeight 2000, frame top 0, frame bottom 1200, height 2000. The
                // remainder is 800, above 500. With a 60 px status bar, scrollHeight is 740, also
                // above 500, so the margin becomes 739.
                if (remaining > this.keyboardHeight / 4) {
                    int scrollHeight = remaining - DensityUtils.getStatusBarHeight();
                    Logger.debug(TAG, "scrollHeight : " + scrollHeight);
                    // If the remainder passes the first check but scrollHeight does not pass this
                    // one, the margin keeps whatever value it had.
                    if (scrollHeight > this.keyboardHeight / 4) {
                        scrollHeight--;
                        layoutParams.bottomMargin = scrollHeight;
                    }
                } else {
                    layoutParams.bottomMargin = 0;
                }

            }
        } catch (Exception e) {
            // Any exception, such as a ClassCastException from other LayoutParams, is printed, and
            // the size measured by super stays as it is.
            e.printStackTrace();
        }

    }

}
