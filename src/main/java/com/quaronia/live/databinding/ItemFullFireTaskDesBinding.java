/*
 * Binds the item_full_fire_task_des layout, whose LinearLayout root holds fourteen required
 * children. These are two RemoteDraweeViews, five ImageViews, two TextViews and five children
 * typed only as View. Either inflate overload produces the root and passes it to bind. bind finds
 * the first eight children inside a labeled block whose shared exit reports the last ID tried. The
 * remaining six throw directly with their own resource names. The root is cast when the object is
 * built, so every lookup must pass before the root's type is checked.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemFullFireTaskDesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RemoteDraweeView icon;
    @NonNull
    public final ImageView fireIcon;
    @NonNull
    public final ImageView fireIcon2;
    @NonNull
    public final ImageView fireIcon3;
    @NonNull
    public final ImageView fireIcon4;
    @NonNull
    public final ImageView fireIcon5;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View fireIconFive;

    @NonNull
    public final View fireIconFour;

    @NonNull
    public final View fireIconOne;

    @NonNull
    public final View fireIconThree;

    @NonNull
    public final View fireIconTwo;

    @NonNull
    public final RemoteDraweeView iconView;

    /**
     * All fifteen arguments are stored as given, with no checks. bind is the path that ensures
     * each one exists and has its declared type.
     */
    public ItemFullFireTaskDesBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView icon,
            @NonNull ImageView fireIcon, @NonNull ImageView fireIcon2, @NonNull ImageView fireIcon3,
            @NonNull ImageView fireIcon4, @NonNull ImageView fireIcon5, @NonNull TextView descriptionText,
            @NonNull TextView titleText, @NonNull View fireIconFive, @NonNull View fireIconFour, @NonNull View fireIconOne, @NonNull View fireIconThree, @NonNull View fireIconTwo, @NonNull RemoteDraweeView iconView) {
        this.rootView = rootView;
        this.icon = icon;
        this.fireIcon = fireIcon;
        this.fireIcon2 = fireIcon2;
        this.fireIcon3 = fireIcon3;
        this.fireIcon4 = fireIcon4;
        this.fireIcon5 = fireIcon5;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.fireIconFive = fireIconFive;
        this.fireIconFour = fireIconFour;
        this.fireIconOne = fireIconOne;
        this.fireIconThree = fireIconThree;
        this.fireIconTwo = fireIconTwo;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemFullFireTaskDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFullFireTaskDesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but not attached. addView attaches it only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_full_fire_task_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemFullFireTaskDesBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress across the eight lookups in the labeled block.
        // Whichever one breaks leaves its own ID behind for the shared error message.
        int id;
        missingId: {
            // Even the named icon constant goes through id, so it is reported by the same shared
            // exit as the numeric IDs that follow.
            id = R.id.icon;
            RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The five ImageView lookups use consecutive numeric IDs and run in order. If the
            // first two are found and the third is missing, the break leaves id at the third's
            // value, and the message names that resource.
            id = 2131362858;
            ImageView fireIcon = ViewBindings.findChildViewById(rootView, id);
            if (fireIcon == null) {
                break missingId;
            }

            id = 2131362859;
            ImageView fireIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (fireIcon2 == null) {
                break missingId;
            }

            id = 2131362860;
            ImageView fireIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (fireIcon3 == null) {
                break missingId;
            }

            id = 2131362861;
            ImageView fireIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (fireIcon4 == null) {
                break missingId;
            }

            id = 2131362862;
            ImageView fireIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (fireIcon5 == null) {
                break missingId;
            }

            // The description and title text views finish the labeled part. A miss on either is
            // reported through the same exit after the block.
            id = 2131364725;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131364846;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The five children below are typed as plain View, so any view class with a matching
            // ID is accepted and no narrower type is checked. They are looked up by name constants
            // outside id and throw directly.
            View fireIconFive = ViewBindings.findChildViewById(rootView, R.id.fire_icon_five);
            if (fireIconFive == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fire_icon_five)));
            }
            View fireIconFour = ViewBindings.findChildViewById(rootView, R.id.fire_icon_four);
            if (fireIconFour == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fire_icon_four)));
            }
            View fireIconOne = ViewBindings.findChildViewById(rootView, R.id.fire_icon_one);
            if (fireIconOne == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fire_icon_one)));
            }
            View fireIconThree = ViewBindings.findChildViewById(rootView, R.id.fire_icon_three);
            if (fireIconThree == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fire_icon_three)));
            }
            View fireIconTwo = ViewBindings.findChildViewById(rootView, R.id.fire_icon_two);
            if (fireIconTwo == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fire_icon_two)));
            }
            // iconView is the last lookup. It must be a RemoteDraweeView like icon, yet it is
            // found under a different ID and stored in a separate field.
            RemoteDraweeView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
            if (iconView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.icon_view)));
            }
            // The LinearLayout cast runs only after all fourteen children are found. A root of
            // another type throws ClassCastException here.
            return new ItemFullFireTaskDesBinding((LinearLayout) rootView, icon, fireIcon, fireIcon2,
                    fireIcon3, fireIcon4, fireIcon5, descriptionText, titleText, fireIconFive, fireIconFour, fireIconOne, fireIconThree, fireIconTwo, iconView);
        }
        // Only a break reaches this exit, so id holds one of the eight IDs from the labeled block
        // when the resources turn it into a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
