/*
 * ImageView subclass that adds only the XML constructor and has no behavior of its own.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PraiseView extends ImageView {
    public PraiseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
