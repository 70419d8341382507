/*
 * Guide item view with no bound data. updateViews is empty, so the layout inflated by its subclass
 * is shown unchanged for any item. The three constructors mirror the platform view constructors,
 * so the view can be built in code or from XML.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(2131559028)
public class TagWallTagGuideView extends BaseItemView {
    public TagWallTagGuideView(Context context) {
        super(context);
    }

    public TagWallTagGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagWallTagGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {

    }
}
