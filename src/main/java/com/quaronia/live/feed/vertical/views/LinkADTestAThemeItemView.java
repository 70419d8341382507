/*
 * Feed row for a promoted topic that shows the tip text of a Show. It holds the bound show, its
 * list position and a weak reference to the item listener; the generated subclass binds tipsView
 * and wires the more button, which reads show.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

/**
 * Feed流里的LinkADTest话题推广位
 */
@EViewGroup
public class LinkADTestAThemeItemView
        extends RelativeLayout
        implements FeedItemView2<Show> {
    /**
     * Package-private so the generated subclass's more-button handler can read it.
     */
    Show show;
    /**
     * Held weakly, so this row does not keep the listener alive.
     */
    private WeakReference<ItemListener> listenerRef;
    @ViewById protected TextView tipsView;
    private int position;

    public LinkADTestAThemeItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, before the generated subclass inflates the layout into this
        // view.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void setType(final ItemType type) {

    }

    @Override
    public void setData(final Show show) {
        this.show = show;
        // The tips text is set when the new tips are non-empty. Otherwise it is cleared, so a
        // rebound row does not keep the text from its previous item.
        if (this.show != null && !TextUtils.isEmpty(this.show.adTip)) {
            // Requires tipsView to be bound, so onFinishInflate must already have run.
            tipsView.setText(this.show.adTip);
        } else {
            tipsView.setText("");
        }
    }

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public void setListener(final ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

}
