/*
 * An ImageView that remembers the last image resource set through setRes and skips reloading when
 * the same id is set again.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SpecialTargetPoint extends ImageView{

    /**
     * Starts at 0, so a first setRes(0) does nothing.
     */
    public int resId = 0;
    
    public SpecialTargetPoint(Context context) {
        this(context, null);
    }
    
    public void setRes(int resId) {
        // Only ids passed through setRes are tracked; a direct setImageResource call bypasses this
        // check.
        if (this.resId == resId) {
            return;
        }
        
        this.resId = resId;
        this.setImageResource(resId);
    }

    public SpecialTargetPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SpecialTargetPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
