/*
 * List row shown while a search runs; the layout is bound by annotation, and updateViews only
 * stores the String payload in text without putting it in any child view.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.searching_list_item)
public class SearchingItemView extends BaseItemView {
    public String text;

    public SearchingItemView(Context context) {
        super(context);
    }

    public SearchingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {
        // A null wrapper or payload leaves text at its previous value.
        if(data != null && data.getData() != null) {
            text = (String)data.getData();
        }
    }
}
