/*
 * Abstract RelativeLayout base that keeps the constructing Context in a field for subclasses and
 * requires each subclass to supply its hosting Activity and a stream JSON string.
 */
package com.quaronia.live.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class StreamingLifeCycleView extends RelativeLayout{

    protected Context context;

    public StreamingLifeCycleView(Context context) {
        super(context);
        this.context = context;
    }

    public StreamingLifeCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StreamingLifeCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public abstract Activity getActivity();
    public abstract String getStreamJsonStrFromServer();
}
