/*
 * Builds a vertical list of tappable rows from ProfitInfo items. setData replaces every child with
 * one inflated row per item, showing its title, subtitle and an optional red dot. A tap on a row
 * hands that item to onItemClick, which opens the item's clickUrl through Router and logs an extra
 * event for prediction links.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.coin.data.ProfitInfo;

import java.util.List;

import unnamed.LiveLogger;
import unnamed.Router;
import unnamed.DensityUtils;

public class ProfitDetailItemLayout extends LinearLayout {

    public ProfitDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A row without a clickUrl does nothing on tap. A URL containing "live/predict" is routed and
     * then also logged with the source "my_live".
     */
    private void onItemClick(ProfitInfo.Item item, View v) {
        if (TextUtils.isEmpty(item.clickUrl)) {
            return;
        }
        Router.routeUriWithContext(Uri.parse(item.clickUrl), getContext());
        if (item.clickUrl.contains("live/predict")) {
            LiveLogger.logIncomePredictTapped(getContext(), "my_live");
        }
    }

    /**
     * The list must be non-null; an empty list just clears the layout.
     */
    public void setData(List<ProfitInfo.Item> list) {
        this.removeAllViews();
        for (ProfitInfo.Item item : list) {
            // The row is inflated without a parent, so its size comes from the LayoutParams passed
            // to addView below: full width and DensityUtils.dp2px(56F) high.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.profit_detail_item, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
            final ImageView ivRedDot = view.findViewById(R.id.ivRedDot);
            tvTitle.setText(item.title);
            tvSubtitle.setText(item.subTitle);

            // The dot shows only for the exact, case-sensitive value "yes"; null, empty or any
            // other string hides it.
            if (!TextUtils.isEmpty(item.showRedDot) && TextUtils.equals(item.showRedDot, "yes")) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }

            view.setOnClickListener(v -> onItemClick(item, v));
            this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(56F)));
        }
    }

}
