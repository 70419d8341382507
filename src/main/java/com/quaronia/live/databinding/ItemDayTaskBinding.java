/*
 * Binds the item_day_task layout, whose RelativeLayout root holds two RemoteDraweeView images and
 * four TextViews, to final fields. Either inflate overload produces the root and hands it to bind.
 * bind looks up the six children one after another, and each lookup throws its own
 * NullPointerException on a miss. The root is cast only after every child has been found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    @NonNull
    public final RemoteDraweeView iconView;

    @NonNull
    public final TextView subtitleText;

    /**
     * The public constructor stores the views as given and checks nothing. bind is the path that
     * proves each view exists before it calls this.
     */
    public ItemDayTaskBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView icon,
            @NonNull TextView statusText, @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull RemoteDraweeView iconView, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.statusText = statusText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but not attached. Attaching happens only
        // through addView, and only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_day_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemDayTaskBinding bind(@NonNull View rootView) {
        // Lookups run in field order and each one throws at once. When several views are missing,
        // only the first is reported.
        final RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The status, subtitle and title views are found by numeric IDs. On failure the message
        // carries the name that the resources resolve for that number.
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

        // The last two views use named R.id constants instead of literals, but they fail the same
        // way, with the resource name in the message.
        RemoteDraweeView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.icon_view)));
        }
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
        }
        // The root is cast to RelativeLayout here. A layout with a different root type throws
        // ClassCastException only after all six lookups have passed.
        return new ItemDayTaskBinding((RelativeLayout) rootView, icon, statusText, subTitleText, titleText, iconView, subtitleText);
    }
}
