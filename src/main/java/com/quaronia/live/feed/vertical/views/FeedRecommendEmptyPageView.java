/*
 * A white feed item that binds no data: setData and setType do nothing and getData returns null,
 * so it keeps only its position and weak references to its context and listener. contextRef is
 * package-private so the subclass's button handler can start an activity from it.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

@EViewGroup
public class FeedRecommendEmptyPageView extends RelativeLayout implements FeedItemView2 {
    /**
     * A weak reference, so get() returns null once the context has been collected.
     */
    WeakReference<Context> contextRef;
    private int position;
    private WeakReference<ItemListener> listenerRef;

    public FeedRecommendEmptyPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
        setBackgroundResource(R.color.white);
    }


    @Override
    public void setData(Object o) {

    }

    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<ItemListener>(listener);
    }

    @Override
    public void setType(ItemType type) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Object getData() {
        return null;
    }
}
