/*
 * Shows a line of text taken from a String adapter payload, with two dividers that showTips and
 * hideTips switch on and off together. Every constructor reaches initView, which inflates and
 * stores the binding, so getBinding and the other methods work on any constructed instance.
 */
package com.quaronia.live.medal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import android.view.View;
import androidx.annotation.ColorInt;

import com.quaronia.live.databinding.ViewMedalListTipsBinding;
import com.quaronia.live.discovery.views.BaseItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdapterItem;
import kotlin.jvm.internal.Intrinsics;

public final class MedalListTipsView extends BaseItemView {
    public ViewMedalListTipsBinding binding;

    public MedalListTipsView(@NotNull Context context) {
        this(context, null);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before initView has stored the
     * binding.
     */
    @NotNull
    public final ViewMedalListTipsBinding getBinding() {
        ViewMedalListTipsBinding viewMedalListTipsBinding = this.binding;
        if (viewMedalListTipsBinding != null) {
            return viewMedalListTipsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Only the two dividers are hidden; titleText stays visible.
     */
    public final void hideTips() {
        getBinding().topDivider.setVisibility(View.GONE);
        getBinding().bottomDivider.setVisibility(View.GONE);
    }

    public final void initView() {
        ViewMedalListTipsBinding binding = ViewMedalListTipsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setBinding(binding);
    }

    public final void setBinding(@NotNull ViewMedalListTipsBinding viewMedalListTipsBinding) {
        Intrinsics.checkNotNullParameter(viewMedalListTipsBinding, "<set-?>");
        this.binding = viewMedalListTipsBinding;
    }

    /**
     * Takes a resolved colour value, not a colour resource id.
     */
    public final void setTipsTextColor(@ColorInt int i) {
        getBinding().titleText.setTextColor(i);
    }

    public final void showTips() {
        getBinding().topDivider.setVisibility(View.VISIBLE);
        getBinding().bottomDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateViews() {
        Object obj;
        AdapterItem adapterItem = this.data;
        String str = null;
        if (adapterItem != null) {
            obj = adapterItem.getData();
        } else {
            obj = null;
        }
        // A null item or a payload that is not a String leaves the previous text in place.
        if (obj instanceof String) {
            str = (String) obj;
        }
        if (str != null) {
            getBinding().titleText.setText(str);
        }
    }

    public MedalListTipsView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MedalListTipsView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // initView runs after super so that getContext is available for inflation.
        initView();
    }
}
