/*
 * LinearLayout that shows a tag's brand title and holds the tag, a weak context and a routing
 * switch, which the title's click handler in DiscoverTagView_ reads on each tap.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverTagView extends LinearLayout {
    @ViewById
    protected TextView titleView;
    Tag tag;
    /**
     * Held weakly so the view does not keep its context alive; once the context is cleared, taps
     * do nothing.
     */
    WeakReference<Context> contextRef;
    boolean routerEnabled;

    public DiscoverTagView(Context context) {
        super(context);
        storeContext(context);
    }

    public DiscoverTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        storeContext(context);
    }

    public DiscoverTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        storeContext(context);
    }

    private void storeContext(Context context){
        contextRef = new WeakReference<>(context);
    }

    public void setData(Tag tag) {
        this.tag = tag;
        // The text is set only for a non-empty brand title and is otherwise left as it was;
        // titleView is bound only after inflation, so this must run after that.
        if (this.tag != null && this.tag.brand != null && !TextUtils.isEmpty(this.tag.brand.title)) {
            this.titleView.setText(this.tag.brand.title);
        }
    }

    /**
     * Routing on tap is off by default (false) until this is called with true.
     */
    public void setRouterEnabled(boolean enabled) {
        this.routerEnabled = enabled;
    }
}
