/*
 * A feed item that shows a new-user posting guide. setData stores a text that the subclass's click
 * handler parses as a route URI, and logs a "showed" event on every call. getData always returns
 * null, and the listener and type setters ignore their arguments.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

@EViewGroup
public class FeedNewUserPostGuideView extends RelativeLayout implements FeedItemView2<String> {
    /**
     * Weak, so the item does not keep its Context alive; get() can return null once that Context
     * is collected.
     */
    WeakReference<Context> contextRef;
    String text;
    private int position;

    public FeedNewUserPostGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setData(String text) {
        this.text = text;
        logFunctionTapped("showed");
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getData() {
        return null;
    }

    /**
     * Sends a "new_user_post_guide" event keyed by function_tapped; any exception is printed and
     * swallowed, so logging never breaks the view.
     */
    void logFunctionTapped(String functionTapped) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "new_user_post_guide", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {}

    @Override
    public void setType(ItemType type) {}
}
