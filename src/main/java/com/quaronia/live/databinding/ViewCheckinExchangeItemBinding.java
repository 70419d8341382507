/*
 * Binds the check-in exchange item layout. inflate creates the RelativeLayout root, and bind looks
 * up the icon, container and two text children by numeric ID before building the binding, with the
 * root also serving as contentLayout. Lookup stops at the first missing child and reports its
 * resource name in a NullPointerException, so a layout that lacks any of the four views never
 * yields a partial binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewCheckinExchangeItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public ViewCheckinExchangeItemBinding(@NonNull RelativeLayout relativeLayout,
                                          @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
                                          @NonNull TextView textView, @NonNull TextView textView2,
                                          @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.icon = imageView;
        this.container = linearLayout;
        this.titleText = textView;
        this.valueText = textView2;
        this.contentLayout = relativeLayout2;
    }

    @NonNull
    public static ViewCheckinExchangeItemBinding bind(@NonNull View view) {
        int id;
        // Children are checked in a fixed order: icon, container, title, then value. Each else
        // branch records the ID of the first lookup that came back null.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362830);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363037);
            if (linearLayout != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364388);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364520);
                    if (textView2 != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        // The same RelativeLayout goes in as both rootView, the first argument,
                        // and contentLayout, the last.
                        return new ViewCheckinExchangeItemBinding(relativeLayout, imageView, linearLayout, textView, textView2, relativeLayout);
                    }
                    id = 2131364520;
                } else {
                    id = 2131364388;
                }
            } else {
                id = 2131363037;
            }
        } else {
            id = 2131362830;
        }
        // getResourceName turns the recorded ID into its resource name for the message, so the ID
        // must exist in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewCheckinExchangeItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                         @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false, so the parent only supplies layout params. With z true the root is
        // added afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_checkin_exchange_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
