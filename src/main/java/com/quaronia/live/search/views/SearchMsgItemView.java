/*
 * Shows one plain-text row in the search list: the layout is bound by annotation, and updateViews
 * pulls a String out of the inherited data wrapper, keeps it in message and puts it in textView.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.search_msg_list_item)
public class SearchMsgItemView extends BaseItemView {
    @ViewById(R.id.textView)
    public TextView textView;

    public String message;

    public SearchMsgItemView(Context context) {
        super(context);
    }

    public SearchMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMsgItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {
        // When the wrapper or its payload is null nothing is touched, so the row keeps the text it
        // showed before.
        if (data != null && data.getData() != null) {
            message = (String) data.getData();
            textView.setText(message);
        }
    }
}
