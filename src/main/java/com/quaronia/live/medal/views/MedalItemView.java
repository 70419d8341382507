/*
 * Renders one medal cell from a MedalItemInfoData payload and reports taps to an optional
 * OnMedalClickListener. updateViews picks images, texts, colours and backgrounds from three flags
 * on the payload: have, showBtn and using. The two click areas each re-read the bound payload at
 * tap time, so a reused view reports its current item. With no listener set, taps are ignored.
 * Every constructor reaches initView, which stores the binding before attaching the listeners.
 */
package com.quaronia.live.medal.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.databinding.ViewMedalItemBinding;
import com.quaronia.live.discovery.views.BaseItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdapterItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public final class MedalItemView extends BaseItemView {
    @Nullable
    public OnMedalClickListener clickListener;
    public ViewMedalItemBinding binding;

    public MedalItemView(@NotNull Context context) {
        this(context, null);
    }

    @Nullable
    public final OnMedalClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Returns the binding. It throws Kotlin's uninitialized-property exception if called before
     * initView has stored one.
     */
    @NotNull
    public final ViewMedalItemBinding getBinding() {
        ViewMedalItemBinding viewMedalItemBinding = this.binding;
        if (viewMedalItemBinding != null) {
            return viewMedalItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void initView() {
        ViewMedalItemBinding binding = ViewMedalItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setBinding(binding);
        setClickListeners();
    }

    public final void setBinding(@NotNull ViewMedalItemBinding viewMedalItemBinding) {
        Intrinsics.checkNotNullParameter(viewMedalItemBinding, "<set-?>");
        this.binding = viewMedalItemBinding;
    }

    public final void setClickListener(@Nullable OnMedalClickListener onMedalClickListener) {
        this.clickListener = onMedalClickListener;
    }

    @Override
    public void updateViews() {
        Object obj = this.data.getData();
        MedalItemInfoData medalItemInfoData = obj instanceof MedalItemInfoData ? (MedalItemInfoData) obj : null;
        if (medalItemInfoData != null) {
            MedalItemInfoData.MedalInfo medalInfo = medalItemInfoData.medalInfo;
            // Without medalInfo, the subtitle and icon keep their previous content, while the
            // flag-driven views below are still updated.
            if (medalInfo != null) {
                Intrinsics.checkNotNull(medalInfo);
                getBinding().subtitleText.setText(medalInfo.name);
                RemoteDraweeView remoteDraweeView = getBinding().iconImage;
                Uri uri = null;
                // When have is true the cell uses icon, otherwise iconNoGet. A null URL for the
                // chosen field passes null to setUri.
                if (medalItemInfoData.have) {
                    String str = medalInfo.icon;
                    if (str != null) {
                        Intrinsics.checkNotNull(str);
                        uri = Uri.parse(str);
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    }
                } else {
                    String str2 = medalInfo.iconNoGet;
                    if (str2 != null) {
                        Intrinsics.checkNotNull(str2);
                        uri = Uri.parse(str2);
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    }
                }
                remoteDraweeView.setUri(uri);
            }
            // showBtn swaps two views: true hides titleText and shows iconFrame, and false does
            // the reverse.
            getBinding().titleText.setVisibility(medalItemInfoData.showBtn ? View.GONE : View.VISIBLE);
            getBinding().iconFrame.setVisibility(medalItemInfoData.showBtn ? View.VISIBLE : View.GONE);
            // using picks one of two string resources here, and on the next line a green or
            // theme-coloured background.
            getBinding().nameText.setText(medalItemInfoData.using ? 2131822040 : 2131822037);
            getBinding().nameText.setBackground(createBackground(medalItemInfoData.using));
            // have picks one of two row drawables here, and on the next line a normal or disabled
            // subtitle colour.
            getBinding().rowLayout.setBackground(ContextCompat.getDrawable(getContext(), medalItemInfoData.have ? 2131231873 : 2131231874));
            getBinding().subtitleText.setTextColor(ContextCompat.getColor(getContext(), medalItemInfoData.have ? R.color.normalText : R.color.disableText));
        }
    }

    /**
     * Builds a new drawable on each call, with a corner radius of DensityUtils.dp2px(2). It is
     * green when z is true and the theme colour otherwise.
     */
    public final GradientDrawable createBackground(boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(2.0f));
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), z ? R.color.greenColor : R.color.themeColor));
        return gradientDrawable;
    }

    public final void setClickListeners() {
        // A tap on iconFrame goes to onItemClick, which a listener may leave as the default no-op.
        getBinding().iconFrame.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "v");
                AdapterItem adapterItem = MedalItemView.this.data;
                MedalItemInfoData medalItemInfoData = null;
                Object obj;
                // A null item, or a payload of another type, drops the tap.
                if (adapterItem != null) {
                    obj = adapterItem.getData();
                } else {
                    obj = null;
                }
                if (obj instanceof MedalItemInfoData) {
                    medalItemInfoData = (MedalItemInfoData) obj;
                }
                if (medalItemInfoData != null) {
                    MedalItemView.OnMedalClickListener clickListener = MedalItemView.this.getClickListener();
                    if (clickListener != null) {
                        clickListener.onItemClick(medalItemInfoData);
                    }
                }
            }
        });
        // A tap on rowLayout goes to onButtonClick, which every listener must implement.
        getBinding().rowLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "v");
                AdapterItem adapterItem = MedalItemView.this.data;
                MedalItemInfoData medalItemInfoData = null;
                Object obj;
                if (adapterItem != null) {
                    obj = adapterItem.getData();
                } else {
                    obj = null;
                }
                if (obj instanceof MedalItemInfoData) {
                    medalItemInfoData = (MedalItemInfoData) obj;
                }
                if (medalItemInfoData != null) {
                    MedalItemView.OnMedalClickListener clickListener = MedalItemView.this.getClickListener();
                    if (clickListener != null) {
                        clickListener.onButtonClick(medalItemInfoData);
                    }
                }
            }
        });
    }

    public MedalItemView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MedalItemView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    /**
     * Receives taps from the two click areas. Both methods get the payload that was bound at the
     * moment of the tap.
     */
    public interface OnMedalClickListener {
        void onButtonClick(@Nullable MedalItemInfoData medalItemInfoData);

        /** A tap on the medal body; listeners that do not override it leave the tap unanswered. */
        default void onItemClick(@Nullable MedalItemInfoData medalItemInfoData) {
        }
    }
}
