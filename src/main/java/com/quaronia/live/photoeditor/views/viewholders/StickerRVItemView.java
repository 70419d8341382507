/*
 * Base layout for sticker list cells: a relative layout that also serves as a list-item binder,
 * leaving bind to subclasses.
 */
package com.quaronia.live.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.views.ViewWrapper;

import unnamed.ListItem;

public abstract class StickerRVItemView extends RelativeLayout implements ViewWrapper.ViewBinder<ListItem> {

    public StickerRVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
