/*
 * Builds a horizontal row of single-line TextView chips, one per non-null Brand, from whatever
 * list setData receives. Each chip's click handler reads the listener field at click time. As a
 * result, setListener may be called before or after setData, and a later setListener also
 * redirects chips that already exist.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;

import java.util.List;

import unnamed.DensityUtils;

/**
 * The row of recently used tags in the tag search: one chip per tag, in the order given. Tapping
 * a chip reports its tag.
 */
public class HistTagListView extends LinearLayout {

    /**
     * Receives the Brand object behind the tapped chip, not a copy of its title.
     */
    public interface HistTagListener {
        void onTagSelected(Brand tag);
    }

    /**
     * May stay null; chips are still created, and taps on them then do nothing.
     */
    private HistTagListener listener;

    public HistTagListView(Context context) {
        this(context, null);
    }

    public HistTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setListener(HistTagListener listener) {
        this.listener = listener;
    }

    /** Replaces the chips with one per tag; null or empty leaves the row empty. */
    public void setData(List<Brand> tags) {
        // Clearing first makes each call replace the row instead of appending to it.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // The paddings are converted once, outside the loop, and are shared by every chip.
        int padH = DensityUtils.dp2px(10);
        int padV = DensityUtils.dp2px(4);
        for (final Brand tag : tags) {
            // Null entries are skipped, so the number of chips can be smaller than tags.size().
            if (tag == null) {
                continue;
            }
            TextView chip = new TextView(getContext());
            chip.setText(tag.title);
            chip.setSingleLine(true);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(padH, padV, padH, padV);
            // The lambda captures this iteration's tag, so each chip reports its own Brand.
            chip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagSelected(tag);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every chip, the last one included, gets an 8dp right margin.
            params.rightMargin = DensityUtils.dp2px(8);
            addView(chip, params);
        }
    }

    /**
     * True only after a setData call produced at least one chip; a list of nulls leaves this
     * false.
     */
    public boolean hasItems() {
        return getChildCount() > 0;
    }
}
