/*
 * Shows a user's level in an enter banner. initView inflates the LiveUserLevelIncome layout into
 * this LinearLayout and sets the level font on the second text view, and showLevel fills the views
 * for a given level. Every constructor calls initView, so binding is non-null before showLevel
 * runs.
 */
package com.quaronia.live.live.view.task;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.R;
import com.quaronia.live.databinding.LiveUserLevelIncomeBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UserLevelUtils;

public final class LiveUserLevelEnterView extends LinearLayout {
    public LiveUserLevelEnterView(@Nullable Context context) {
        super(context);
        initView();
    }

    public LiveUserLevelEnterView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveUserLevelEnterView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Holds the inflated layout. Because the layout is attached to this view, its views are this
     * view's children.
     */
    public LiveUserLevelIncomeBinding binding;

    public final void initView() {
        LiveUserLevelIncomeBinding inflate = LiveUserLevelIncomeBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        // If the font cannot be loaded, getFont returns null and the level text keeps its default
        // typeface.
        Typeface textFont = ResourcesCompat.getFont(getContext(), R.font.level_font);
        if (textFont != null) {
            binding.secondTextView.setTypeface(textFont);
        }
    }

    /**
     * Puts enterTxt in the first text view, then passes the level text, icon and container to
     * UserLevelUtils.bindLevelViews. Last, it sets this view's background to the resource
     * UserLevelUtils picks for the same level. The Intrinsics checks throw if enterTxt or any
     * bound view is null.
     */
    public final void showLevel(int level, @NotNull String enterTxt) {
        Intrinsics.checkNotNullParameter(enterTxt, "enterTxt");
        binding.firstTextView.setText(enterTxt);
        TextView tvLevel = binding.secondTextView;
        Intrinsics.checkNotNullExpressionValue(tvLevel, "tvLevel");
        ImageView ivLevel = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(ivLevel, "ivLevel");
        LinearLayout llLevel = binding.firstLayout;
        Intrinsics.checkNotNullExpressionValue(llLevel, "llLevel");
        UserLevelUtils.bindLevelViews(level, true, tvLevel, ivLevel, llLevel);
        setBackgroundResource(UserLevelUtils.INSTANCE.getLevelBackgroundRes(level));
    }
}
