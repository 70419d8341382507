/*
 * A plain TextView feed item with 16dp padding on the left, top and right, and 11sp
 * secondary-colour text by default, which setData can restyle from TextItemData.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.DensityUtils;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.TextItemData;

public class FeedTextItemView extends TextView implements FeedItemView2<TextItemData> {
    private TextItemData data;
    private int position;

    public FeedTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dp2px(16f);
        // The bottom padding is 0, so the text sits on the next item's edge.
        setPadding(padding, padding, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(getResources().getColor(R.color.secondary_color_01));
    }

    @Override
    public void setData(TextItemData data) {
        this.data = data;
        if (this.data != null) {
            if (this.data.backgroundRes != 0) {
                setBackgroundResource(this.data.backgroundRes);
            }
            if (this.data.textColor != 0) {
                setTextColor(this.data.textColor);
            }
            if (!TextUtils.isEmpty(this.data.text)) {
                setText(this.data.text);
            }
            if (this.data.textRes != 0) {
                setText(this.data.textRes);
            }
        }
    }

    @Override
    public TextItemData getData() {
        return null;
    }

    @Override
    public void setListener(ItemListener itemListener) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(ItemType itemType) {

    }
}
