/*
 * Holds the thumbnail, name text, description text, checkbox and layout of one draggable filter
 * row. Each is looked up once from the row view when the holder is built, so later binding reuses
 * these references.
 */
package com.quaronia.live.photoeditor.views.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public class FilterManageViewHolder extends AbstractDraggableItemViewHolder{
    public RemoteDraweeView thumbnail;
    public TextView nameText;
    public TextView descriptionText;
    public CheckBox checkBox;
    public RelativeLayout itemLayout;

    public FilterManageViewHolder(View v) {
        super(v);
        thumbnail = v.findViewById(R.id.filter_thumb);
        nameText = v.findViewById(R.id.filter_name);
        // The description field is bound to the view whose id is selected_name.
        descriptionText = v.findViewById(R.id.selected_name);
        checkBox = v.findViewById(R.id.drag_checkbox);
        itemLayout = v.findViewById(R.id.drag_item_layout);
    }
}
