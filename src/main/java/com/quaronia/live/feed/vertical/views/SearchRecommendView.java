/*
 * Builds a fixed recommendation tile in code, with no layout file: a 66 dp square holding an icon
 * that fills it, and a one-line caption below it. The one- and two-argument constructors delegate
 * to the three-argument one, which creates and adds the children.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.DensityUtils;
import unnamed.LanguageUtils;

public class SearchRecommendView extends RelativeLayout {
    public SearchRecommendView(Context context) {
        this(context, null);
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //背景
        RelativeLayout bg = new RelativeLayout(context);
        bg.setLayoutParams(new LayoutParams(DensityUtils.dp2px(66), DensityUtils.dp2px(66)));
        addView(bg);
        //图标
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The English drawable is used when "en".endsWith returns true for the current language,
        // as for en; otherwise the default drawable is used.
        icon.setImageResource("en".endsWith(LanguageUtils.getLanguage()) ? R.drawable.discovery_live_all_en : R.drawable.discovery_live_all);
        bg.addView(icon);
        //文字
        TextView txt = new TextView(context);
        // Same 66 dp width as the square, so a longer caption stays on one line and is cut with an
        // ellipsis.
        LayoutParams params = new LayoutParams(DensityUtils.dp2px(66), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both children sit at the top-left with no layout rules, so the 72 dp top margin places
        // the caption 6 dp below the 66 dp square.
        params.setMargins(0, DensityUtils.dp2px(72), 0, 0);
        txt.setLayoutParams(params);
        txt.setMaxLines(1);
        txt.setIncludeFontPadding(false);
        txt.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        txt.setGravity(14);
        txt.setTextColor(getResources().getColor(R.color.secondary_color_01));
        txt.setTextSize(11);
        txt.setEllipsize(TextUtils.TruncateAt.END);
        txt.setText(R.string.recommend_live);
        addView(txt);
    }
}
