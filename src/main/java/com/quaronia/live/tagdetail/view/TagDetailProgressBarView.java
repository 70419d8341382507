/*
 * Sets its container's height from the bound item, whose payload is an Integer height in pixels.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_progress_cell_view)
public class TagDetailProgressBarView extends BaseItemView {
    @ViewById(R.id.container)
    public RelativeLayout container;

    public TagDetailProgressBarView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        int height = (Integer) data.getData();
        // Reuses the existing layout params and assigns them back so that the new height is
        // applied on the next layout.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
}
