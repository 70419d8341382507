/*
 * Base tag view that keeps the Tag passed to setData and returns it through getData for
 * TagDataSource. Subclasses override setData to lay themselves out. setOnTagClickListener stores a
 * listener and makes a click anywhere on the view report this view to it.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;

import unnamed.TagDataSource;

public class TagShowView extends RelativeLayout implements TagDataSource {
    public Tag data;
    public TagView.TagClickListener onTagClickListener;

    public void setOnTagClickListener(final TagView.TagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is read at click time, so the most recently set listener receives the
                // click.
                TagShowView.this.onTagClickListener.onClick(TagShowView.this);
            }
        });
    }

    public TagShowView(Context context) {
        this(context, null);
    }

    public TagShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(Tag tag) {
        this.data = tag;
    }

    @Override
    public Tag getData() {
        return data;
    }

}
