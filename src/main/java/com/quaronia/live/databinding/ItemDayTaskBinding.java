package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;

/**
 * Binds a daily task row: icon, title, subtitle and status text under a RelativeLayout root.
 */
public final class ItemDayTaskBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView icon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;

    public ItemDayTaskBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView icon,
            @NonNull TextView statusText, @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.statusText = statusText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDayTaskBinding bind(@NonNull View rootView) {
        // The icon id comes from com.alipay.sdk.R, unlike the numeric ids below, so the layout's
        // icon view must carry that id. Views are checked in this order, and the first missing one
        // throws.
        final RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final TextView statusText = ViewBindings.findChildViewById(rootView, 2131364454);
        if (statusText == null) {
            final String missingId = rootView.getResources().getResourceName(2131364454);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final TextView subTitleText = ViewBindings.findChildViewById(rootView, 2131364629);
        if (subTitleText == null) {
            final String missingId = rootView.getResources().getResourceName(2131364629);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final TextView titleText = ViewBindings.findChildViewById(rootView, 2131364821);
        if (titleText == null) {
            final String missingId = rootView.getResources().getResourceName(2131364821);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all four lookups succeed, so a missing child is reported
        // before a wrong root type.
        return new ItemDayTaskBinding((RelativeLayout) rootView, icon, statusText, subTitleText, titleText);
    }
}
