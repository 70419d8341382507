package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

/**
 * One draggable row of the video filter manager: thumbnail, name, description and the check box
 * with the area around it that toggles it.
 */
public class ManageViewHolder extends AbstractDraggableItemViewHolder {
    public RemoteDraweeView picView;
    public TextView nameView;
    public TextView descriptionView;
    public CheckBox checkBox;
    public View checkArea;

    public ManageViewHolder(View v) {
        super(v);
        picView = v.findViewById(R.id.filter_thumb);
        nameView = v.findViewById(R.id.filter_name);
        descriptionView = v.findViewById(R.id.selected_name);
        checkBox = v.findViewById(R.id.drag_checkbox);
        checkArea = v.findViewById(R.id.check_area);
    }
}
