/*
 * A list row for a Brand in search history that shows its title, shows a badge when the brand is
 * selected, and shows a formatted show count for brands that are not of type USER. create builds
 * and binds in one step; bind stores the brand and position and then calls refresh, which repaints
 * from the stored brand.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.DensityUtils;

public class SearchBrandHistoryItemView extends RelativeLayout {
    public int position;
    public Brand data;
    public WeakReference<Context> contextRef;

    public NiceEmojiTextView titleView;
    public NiceEmojiTextView badgeView;
    public NiceEmojiTextView countView;
    public NiceEmojiTextView extraView;

    public SearchBrandHistoryItemView(Context context) {
        this(context, null);
    }

    public static SearchBrandHistoryItemView create(Context context, Brand data, int position) {
        SearchBrandHistoryItemView view = new SearchBrandHistoryItemView(context);
        view.bind(data, position);
        return view;
    }

    /**
     * Does nothing until bind has supplied a Brand. Each visibility is set both ways, so a reused
     * row keeps no badge or count from its previous brand.
     */
    public final void refresh() {
        if (data == null) {
            return;
        }

        Logger.log("SearchBrandItemView", "type is:" + data.type);
        titleView.setText(data.title);

        if (data.selected) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // showCount 12 is put into brand_show_count as the text "12"; a count of 0, or a USER
        // brand, hides the view.
        if (data.type != Brand.PoiType.USER && data.showCount > 0) {
            String template = getContext().getString(R.string.brand_show_count);
            String countStr = String.format(template, String.valueOf(data.showCount));
            countView.setText(countStr);
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    public void bind(Brand data, int position) {
        this.position = position;
        this.data = data;
        refresh();
    }

    /**
     * Sets AbsListView layout params 72 dp tall and centres children vertically; extraView is
     * found here but refresh never fills it.
     */
    public SearchBrandHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_brand_history_item, this);
        titleView = findViewById(R.id.text1);

        badgeView = findViewById(R.id.badge);

        countView = findViewById(R.id.text2);

        extraView = findViewById(R.id.extra);

        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72f)));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Brand getData() {
        return data;
    }
}
