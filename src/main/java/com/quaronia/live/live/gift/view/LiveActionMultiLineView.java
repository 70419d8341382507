package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.gift.data.LiveActionInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;

/**
 * Item view with an icon above any number of detail lines, each line a text on its own coloured
 * background. A single line gets soloBackground (all corners rounded); with several lines the
 * first gets startBackground (top corners) and the others middleBackground.
 * LiveActionMultiLineView_ binds the views and builds the backgrounds and itemLayoutParams.
 */
@EViewGroup
public class LiveActionMultiLineView extends LiveActionItemView {
    protected RemoteDraweeView imageView;
    protected LinearLayout container;
    protected ShapeDrawable startBackground;
    protected ShapeDrawable soloBackground;
    protected ShapeDrawable middleBackground;
    protected LinearLayout.LayoutParams itemLayoutParams;

    public LiveActionMultiLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(final LiveActionInfo info) {
        // Passing the same instance again is skipped, even if its fields have changed since.
        if (info == null || info == this.info)
            return;
        this.info = info;
        // A null URL or null details shows no picture or no lines; other exceptions are only printed.
        try {
            if (info.pic == null) {
                imageView.clearUri();
                imageView.setUri("");
            } else {
                imageView.setUri(Uri.parse(info.pic));
            }
            setLineText(info.details == null ? new ArrayList<LiveActionInfo.ActionDetails>() : info.details);
        } catch (Exception e) {
            this.info = null;
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the lines: details that are null or without content are left out.
     */
    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        List<LiveActionInfo.ActionDetails> lines = new ArrayList<>();
        for (LiveActionInfo.ActionDetails detail : details) {
            if (detail != null && !TextUtils.isEmpty(detail.content)) {
                lines.add(detail);
            }
        }
        container.removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            LiveActionInfo.ActionDetails detail = lines.get(i);
            ShapeDrawable shape = lines.size() == 1 ? soloBackground : i == 0 ? startBackground : middleBackground;
            TextView lineView = new TextView(getContext());
            lineView.setText(detail.content);
            lineView.setTextSize(detail.fontSize);
            lineView.setTextColor(detail.textColor);
            lineView.setTypeface(null, detail.fontStyle);
            lineView.setBackground(coloredCopy(shape, detail.backgroundColor));
            container.addView(lineView, new LinearLayout.LayoutParams(itemLayoutParams));
        }
    }

    /**
     * The shapes are shared by all lines, so each line gets its own copy painted in its colour.
     */
    private static Drawable coloredCopy(ShapeDrawable shape, int color) {
        ShapeDrawable copy = new ShapeDrawable(shape.getShape());
        copy.getPaint().setColor(color);
        return copy;
    }

    @Override
    public int getType() {
        // Type 1: any number of lines, each on its own background.
        return 1;
    }
}
