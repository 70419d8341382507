/*
 * List item view that shows a topic's name as its title and its description as its content; bind
 * expects a TopicItemData and fills the two text views.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.TopicItemData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.live.views.ViewWrapper;

@EViewGroup
public class TopicSelectItemView extends RelativeLayout implements ViewWrapper.ViewBinder {
    @ViewById protected TextView titleView;
    @ViewById protected TextView contentView;

    public TopicSelectItemView(Context context) {
        super(context);
    }

    public TopicSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicSelectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public final void bind(Object data) {
        // Any other data type throws ClassCastException, and null data throws on the field access.
        final TopicItemData topicItemData = (TopicItemData) data;
        titleView.setText(topicItemData.name);
        contentView.setText(topicItemData.desc);
    }
}
