/*
 * Row view for the prompt entry in the drafts list; it binds no data, so updateViews is empty and
 * its content is only the layout that DraftsPromptItemView_ inflates.
 */
package com.quaronia.live.drafts.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class DraftsPromptItemView extends BaseItemView {

    public DraftsPromptItemView(Context context) {

        super(context);
    }

    public DraftsPromptItemView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public DraftsPromptItemView(Context context, AttributeSet attrs,
                                int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public final void updateViews() {

    }

}
