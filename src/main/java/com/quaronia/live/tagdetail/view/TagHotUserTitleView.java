/*
 * Shows a section title whose text is the item's String payload.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EViewGroup(R.layout.tag_daren_item_view)
public class TagHotUserTitleView extends BaseItemView {

    @ViewById(R.id.tv_title)
    public TextView titleView;

    public String title;

    public TagHotUserTitleView(Context context) {
        super(context);
    }

    public TagHotUserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHotUserTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {

        // A missing payload leaves the previous title and padding untouched.
        if (data == null || data.getData() == null) {
            return;
        }

        title = (String) data.getData();
        titleView.setText(title);
        // Padding is set again on every bind: 16dp, as converted by DensityUtils.dp2px, on the
        // left and top, with the right and bottom reset to 0.
        int p = DensityUtils.dp2px(16);
        titleView.setPadding(p, p, 0, 0);
    }
}
