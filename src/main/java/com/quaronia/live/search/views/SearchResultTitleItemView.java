/*
 * Shows a section heading in the search list from a TitleData payload, setting the title text and
 * a top padding chosen by the payload's type.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.TitleData;

@EViewGroup(R.layout.search_result_title_list_item)
public class SearchResultTitleItemView extends BaseItemView {
    @ViewById(R.id.title_textView)
    public TextView titleView;

    /**
     * Payload of the last bound heading; it is left unchanged when a row arrives without data.
     */
    public TitleData data3;

    public SearchResultTitleItemView(Context context) {
        super(context);
    }

    public SearchResultTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultTitleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {
        if (data != null && data.getData() != null) {
            data3 = (TitleData) data.getData();
            titleView.setText(data3.title);

            int topPadding = 0;
            // Type 0 gives 16 dp of top padding and type 1 gives 24 dp; any other type gets no top
            // padding.
            switch (data3.type) {
                case 0:
                    topPadding = DensityUtils.dpToPx(16.0f);
                    break;
                case 1:
                    topPadding = DensityUtils.dpToPx(24.0f);
                    break;
            }

            // Left padding is 16 dp in every case, and right and bottom are zero, replacing any
            // padding set in the layout.
            titleView.setPadding(DensityUtils.dpToPx(16.0f), topPadding, 0, 0);
        }
    }
}
