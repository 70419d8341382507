/*
 * An indicator with two stacked images whose look switches between a selected state and an
 * unselected state, with the second image's drawable chosen by a stored status string. Every
 * constructor inflates the layout through initViews, which fills binding, and all other methods
 * read binding and throw if it is still unset. setStatus stores the status and then applies a look
 * of its own, while setIndicatorSelected only reads the stored status. When both are needed, call
 * setStatus first; whichever call runs last decides the final look.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewFullFireIndicatorBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FullFireIndicatorView extends RelativeLayout {
    /**
     * Set once by initViews. The methods below throw UninitializedPropertyAccessException while it
     * is still null.
     */
    public ViewFullFireIndicatorBinding binding;
    /**
     * Only "not_start" and "doing" change behaviour. Any other value, including the initial empty
     * string or null, counts as neither.
     */
    @Nullable
    public String status = "";

    /**
     * Each constructor ends in initViews, so binding is filled before the view can be used.
     */
    public FullFireIndicatorView(@NotNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Selected means the second image uses FIT_CENTER, the first image is visible, and the
     * top-variant drawable is set. Unselected means CENTER_INSIDE, the first image GONE, and the
     * default-variant drawable. The variant is not_start when status equals "not_start" and gray
     * otherwise. status itself is left unchanged.
     */
    public final void setIndicatorSelected(boolean isSelected) {
        if (isSelected) {
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding = this.binding;
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding2 = null;
            if (viewFullFireIndicatorBinding == null) {
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it is never reached and the next line never sees null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding = null;
            }
            viewFullFireIndicatorBinding.secondImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding3 = this.binding;
            if (viewFullFireIndicatorBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding3 = null;
            }
            viewFullFireIndicatorBinding3.firstImage.setVisibility(View.VISIBLE);
            // Intrinsics.areEqual accepts a null status and simply returns false, so null picks
            // the gray drawable.
            if (Intrinsics.areEqual("not_start", status)) {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding4 = this.binding;
                if (viewFullFireIndicatorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding2 = viewFullFireIndicatorBinding4;
                }
                viewFullFireIndicatorBinding2.secondImage.setImageResource(R.drawable.ic_full_star_not_start_top);
            } else {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding5 = this.binding;
                if (viewFullFireIndicatorBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding2 = viewFullFireIndicatorBinding5;
                }
                viewFullFireIndicatorBinding2.secondImage.setImageResource(R.drawable.ic_full_star_gray_top);
            }
        } else {
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding6 = this.binding;
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding7 = null;
            if (viewFullFireIndicatorBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding6 = null;
            }
            // In the unselected look, CENTER_INSIDE keeps the second image within its bounds
            // without enlarging it. Hiding the first image with GONE also removes it from layout.
            viewFullFireIndicatorBinding6.secondImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding8 = this.binding;
            if (viewFullFireIndicatorBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding8 = null;
            }
            viewFullFireIndicatorBinding8.firstImage.setVisibility(View.GONE);
            if (Intrinsics.areEqual("not_start", status)) {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding9 = this.binding;
                if (viewFullFireIndicatorBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding7 = viewFullFireIndicatorBinding9;
                }
                viewFullFireIndicatorBinding7.secondImage.setImageResource(R.drawable.ic_full_star_not_start_default);
            } else {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding10 = this.binding;
                if (viewFullFireIndicatorBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding7 = viewFullFireIndicatorBinding10;
                }
                viewFullFireIndicatorBinding7.secondImage.setImageResource(R.drawable.ic_full_star_gray_default);
            }
        }
    }

    /**
     * Stores the status, then maps "doing" to the selected look and every other value to the
     * unselected look, using the same steps as setIndicatorSelected. Traces: "doing" gives
     * FIT_CENTER, the first image visible and the gray top drawable. "not_start" gives
     * CENTER_INSIDE, the first image GONE and the not_start default drawable. null or "" gives the
     * gray default drawable.
     */
    public final void setStatus(@Nullable String status) {
        this.status = status;
        // Only the exact, case-sensitive string "doing" counts as selected here.
        if (Intrinsics.areEqual("doing", status)) {
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding = this.binding;
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding2 = null;
            if (viewFullFireIndicatorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding = null;
            }
            viewFullFireIndicatorBinding.secondImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding3 = this.binding;
            if (viewFullFireIndicatorBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding3 = null;
            }
            viewFullFireIndicatorBinding3.firstImage.setVisibility(View.VISIBLE);
            if (Intrinsics.areEqual("not_start", status)) {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding4 = this.binding;
                if (viewFullFireIndicatorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding2 = viewFullFireIndicatorBinding4;
                }
                viewFullFireIndicatorBinding2.secondImage.setImageResource(R.drawable.ic_full_star_not_start_top);
            } else {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding5 = this.binding;
                if (viewFullFireIndicatorBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding2 = viewFullFireIndicatorBinding5;
                }
                viewFullFireIndicatorBinding2.secondImage.setImageResource(R.drawable.ic_full_star_gray_top);
            }
        } else {
            // Any status other than "doing" lands here, including "not_start", which is then the
            // only value that gets the not_start drawable.
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding6 = this.binding;
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding7 = null;
            if (viewFullFireIndicatorBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding6 = null;
            }
            viewFullFireIndicatorBinding6.secondImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewFullFireIndicatorBinding viewFullFireIndicatorBinding8 = this.binding;
            if (viewFullFireIndicatorBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewFullFireIndicatorBinding8 = null;
            }
            viewFullFireIndicatorBinding8.firstImage.setVisibility(View.GONE);
            if (Intrinsics.areEqual("not_start", status)) {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding9 = this.binding;
                if (viewFullFireIndicatorBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding7 = viewFullFireIndicatorBinding9;
                }
                viewFullFireIndicatorBinding7.secondImage.setImageResource(R.drawable.ic_full_star_not_start_default);
            } else {
                ViewFullFireIndicatorBinding viewFullFireIndicatorBinding10 = this.binding;
                if (viewFullFireIndicatorBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewFullFireIndicatorBinding7 = viewFullFireIndicatorBinding10;
                }
                viewFullFireIndicatorBinding7.secondImage.setImageResource(R.drawable.ic_full_star_gray_default);
            }
        }
    }

    public FullFireIndicatorView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public FullFireIndicatorView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    /**
     * Must run before any setter. It inflates the layout with attachToRoot true, so the inflated
     * views become children of this RelativeLayout, and it keeps the binding for later lookups.
     */
    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        ViewFullFireIndicatorBinding inflate = ViewFullFireIndicatorBinding.inflate(layoutInflater, this, true);
        // checkNotNullExpressionValue throws NullPointerException if inflate returned null, so
        // binding is never assigned null here.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

}
