/*
 * Shows a treasure-box counter for a PK session: a count text, a box image and a progress bar with
 * a percent label. Call reset to return it to zero, or bind to fill it from a PkTreasureIconData.
 * bind applies the count at once but posts the progress to the progress view's message queue,
 * where updateProgress sets the bar and its label. Taps on the progress bar or on its progress
 * area are passed on as a click on the whole view.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewPkTreasureBoxBinding;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 开宝箱计数
 */
public final class TreasureBoxView extends RelativeLayout {
    public ViewPkTreasureBoxBinding binding;

    public TreasureBoxView(@Nullable Context context) {
        super(context);
        initViews();
    }

    public TreasureBoxView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        binding = ViewPkTreasureBoxBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Forwarding both listeners to performClick means a click listener set on TreasureBoxView
        // itself fires wherever the user taps the bar.
        binding.progressView.setOnClickListener(v -> TreasureBoxView.this.performClick());
        binding.progressView.setOnProgressClickListener(show -> {
            TreasureBoxView.this.performClick();
        });
    }

    /**
     * The two leading spaces in the label match the format that updateProgress builds.
     */
    public final void reset(boolean hideTopText) {
        binding.tvNew.setText("0");
        binding.tvNew.setVisibility(hideTopText ? GONE : VISIBLE);
        binding.progressView.setProgress(0f);
        binding.progressView.setLabelText("  0%");
        binding.imageView.setImageResource(R.drawable.pk_live_treasure_box_close);
    }

    public final void bind(@NotNull PkTreasureIconData data, boolean hideTopText) {
        // An empty num leaves the text, its visibility and the box image exactly as they were.
        if (!TextUtils.isEmpty(data.num)) {
            binding.tvNew.setText(data.num);
            binding.tvNew.setVisibility(hideTopText ? GONE : VISIBLE);
            // A count that does not parse as an integer is treated as 0, so "3" shows the opening
            // box while "0" or "abc" shows the closed one.
            Integer count = StringsKt.toIntOrNull(data.num);
            if ((count != null ? count : 0) > 0) {
                binding.imageView.setImageResource(R.drawable.pk_live_treasure_box_opening);
            } else {
                binding.imageView.setImageResource(R.drawable.pk_live_treasure_box_close);
            }
        }

        if (!TextUtils.isEmpty(data.progress)) {
            // Float.parseFloat throws NumberFormatException for text that is not a number.
            final float progress = Float.parseFloat(data.progress);
            binding.progressView.post(() -> updateProgress(TreasureBoxView.this, progress));
        }
    }

    /**
     * The label drops ".0", so 50f gives "  50.0%", which becomes "  50%", while 12.5f stays "
     * 12.5%".
     */
    public static final void updateProgress(TreasureBoxView view, float progress) {
        view.binding.progressView.setProgress(progress);
        view.binding.progressView.setLabelText(
                StringsKt.replace("  " + progress + "%", ".0", "", false));
    }
}
