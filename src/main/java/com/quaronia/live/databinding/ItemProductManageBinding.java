/*
 * Gives typed access to the RelativeLayout root and nine children of the item_product_manage
 * layout: a RemoteDraweeView, a plain View and seven TextViews. inflate builds the tree, attaches
 * it only on request, and passes the root to bind. bind finds every child by hard-coded id inside
 * one labelled block, setting id before each lookup. The first missing child ends in a
 * NullPointerException naming its resource entry, and the binding is built only when all nine are
 * found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemProductManageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RemoteDraweeView image;

    /**
     * Fields are not declared in lookup order. bind finds the texts in the order firstText through
     * seventhText.
     */
    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The parameter order (image, divider, firstText to seventhText) follows lookup order, not
     * field order. Swapping two of the seven TextView arguments compiles but binds the wrong
     * views.
     */
    public ItemProductManageBinding(@NonNull RelativeLayout rootView,
            @NonNull RemoteDraweeView image, @NonNull View divider, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText) {
        this.rootView = rootView;
        this.divider = divider;
        this.image = image;
        this.seventhText = seventhText;
        this.sixthText = sixthText;
        this.fifthText = fifthText;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemProductManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than the parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.item_product_manage, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemProductManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Unlike some sibling bindings, every lookup here uses the break path, so all nine
        // failures share the one throw below.
        missingId: {
            id = 2131362707;
            RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363126;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131364444;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364587;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364673;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131364779;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131364790;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131364837;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = 2131364847;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemProductManageBinding((RelativeLayout) rootView, image, divider,
                firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
        }
        // Example: if image, divider and firstText are found but secondText is not, id holds
        // secondText's value, so the message names it and the five later texts are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
