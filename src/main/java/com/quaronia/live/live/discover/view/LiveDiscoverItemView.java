/*
 * Base RelativeLayout for discover cells that keeps its Context and its DiscoverLiveViewListener
 * behind weak references, along with a list position, and offers getData and setData hooks that do
 * nothing here.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.DiscoverLiveViewListener;

public class LiveDiscoverItemView extends RelativeLayout {

    private static final String TAG = "LiveDiscoverItemView";

    protected WeakReference<Context> context;
    /**
     * Stays null until setListener is called; callers check both the reference and its referent
     * before use.
     */
    protected WeakReference<DiscoverLiveViewListener> listener;

    /**
     * Holds -1 until setPosition assigns a slot.
     */
    private int                        position       = -1;

    public LiveDiscoverItemView(Context context) {
        this(context, null, 0);
    }

    public LiveDiscoverItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDiscoverItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = new WeakReference<>(context);
    }

    public void setListener(DiscoverLiveViewListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getData() {
        return null;
    }

    public void setData(Object o) {
    }

}
