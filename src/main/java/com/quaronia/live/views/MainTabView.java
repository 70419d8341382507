package com.quaronia.live.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewMainTabV1Binding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tab item whose badge text, colour and size come from the MainTabView styleable attributes;
 * tipNumber keeps the raw count last passed to setTipNumber.
 */
public final class MainTabView extends RelativeLayout {
    public ViewMainTabV1Binding binding;
    public final int normalTextColorRes = 2131100055;
    public final int activeTextColorRes = 2131100056;
    public int tipNumber;

    public MainTabView(@NotNull Context context) {
        super(context);
        init(context, null);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // attachToParent is true, so the layout becomes this view's child; this must run before
        // badgeText is touched below.
        this.binding = ViewMainTabV1Binding.inflate(LayoutInflater.from(context), this, true);

        // attributeSet is null from the one-argument constructor, so every read below falls back
        // to its default: size 16, colour and text null.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.MainTabView);
        // Indices are positions in the MainTabView styleable array; reordering its attributes
        // changes which value lands where.
        final int size = ta.getDimensionPixelSize(1, 16);
        final ColorStateList color = ta.getColorStateList(0);
        final String text = ta.getString(2);
        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        ta.recycle();

        this.binding.badgeText.setText(text);
        this.binding.badgeText.setTextColor(color);
        this.binding.badgeText.setTextSize(size);
    }

    public final void applyNormalTextColor() {
        ColorStateList colors = ContextCompat.getColorStateList(this.getContext(), this.normalTextColorRes);
        this.binding.badgeText.setTextColor(colors);
    }

    public final void applyActiveTextColor() {
        ColorStateList colors = ContextCompat.getColorStateList(this.getContext(), this.activeTextColorRes);
        this.binding.badgeText.setTextColor(colors);
    }

    /**
     * Zero or negative hides the badge; above 99 shows "99+". The text is set even while hidden,
     * and the stored count stays unclamped, so 150 reads back as 150.
     */
    public final void setTipNumber(int number) {
        this.tipNumber = number;

        View tabTipView = this.binding.tabRed;
        boolean flag = number > 0;
        tabTipView.setVisibility(flag ? View.VISIBLE : View.GONE);
        this.binding.tabRed.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    public final int getUnreadNotice() {
        return this.tipNumber;
    }

    public final void showNewNotice() {
        View newNotice = this.binding.newNotice;
        newNotice.setVisibility(View.VISIBLE);
    }

    public final void hideNewNotice() {
        View newNotice = this.binding.newNotice;
        newNotice.setVisibility(View.GONE);
    }

    /**
     * Hides the badge without resetting tipNumber, so getUnreadNotice still returns the old count.
     */
    public final void hideTabRed() {
        View tabRed = this.binding.tabRed;
        tabRed.setVisibility(View.GONE);
    }

    /**
     * Every constructor goes through init, so binding is never null after construction.
     */
    public MainTabView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public MainTabView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }
}
