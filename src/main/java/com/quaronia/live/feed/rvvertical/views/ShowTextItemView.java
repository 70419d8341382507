/*
 * List item view that shows one TextItemData in a single TextView, applying background, text color
 * and text only when each is set. The title view is bound after inflation by ShowTextItemView_, so
 * setData must not run before that. Position, listener and type are accepted but not stored.
 */
package com.quaronia.live.feed.rvvertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.TextItemData;

@EViewGroup
public class ShowTextItemView extends RVItemView implements FeedItemView2<TextItemData> {
    @ViewById
    protected TextView title;

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    public ShowTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(TextItemData data) {
        // Zero resource, zero color and empty text are skipped rather than cleared, so a reused
        // view keeps whatever the previous item set for them.
        if (data != null) {
            if (data.backgroundRes != 0) {
                title.setBackgroundResource(data.backgroundRes);
            }

            if (data.textColor != 0) {
                title.setTextColor(data.textColor);
            }

            if (!TextUtils.isEmpty(data.text)) {
                title.setText(data.text);
            }
        }
    }

    @Override
    public final void bind(Object d) {
        // The cast comes before the null check: null is ignored, but any object that is not a
        // TextItemData throws ClassCastException.
        TextItemData item = (TextItemData) d;
        if (item != null) {
            setData(item);
        }
    }

    @Override
    public void setListener(ItemListener listener) {
    }

    @Override
    public void setType(ItemType type) {
    }

    /**
     * Routes through getTextData, which here returns null.
     */
    public Object getData() {
        return getTextData();
    }

    public TextItemData getTextData() {
        return null;
    }
}
