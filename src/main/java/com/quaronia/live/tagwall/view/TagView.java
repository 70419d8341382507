/*
 * Tag chip view that shows a Tag's name in a single text label. setData stores the tag and
 * refreshes the label; the subclass inflates the layout and binds label.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.live.tagwall.bean.Tag;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131559103)
public class TagView extends RelativeLayout {
    @ViewById(R.id.text)
    public TextView label;

    public Tag tag;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null tag leaves the label unchanged. label must already be bound, so call this only after
     * inflation.
     */
    public final void updateText() {
        if (tag != null) {
            label.setText(tag.name);
        }
    }

    public void setData(Tag tag) {
        this.tag = tag;
        updateText();
    }
}
