/*
 * Inflates or binds a layout whose root is a RelativeLayout and keeps ten descendant views, each
 * found by id, so callers reach them through public final fields instead of repeated lookups. The
 * static inflate method builds the view tree and passes its root to bind. bind looks the views up
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * view it could not find. Each field is set once in the constructor, and instances hold no other
 * state.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

public final class ViewPropShopItemBinding implements ViewBinding {
    /**
     * Holds the same object bind received, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView image;

    @NonNull
    public final SquareDraweeView squareImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RemoteDraweeView ivLabel;

    /**
     * Stores the views exactly as passed, with no checks of its own, so a caller that skips bind
     * must supply non-null views itself.
     */
    public ViewPropShopItemBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RemoteDraweeView image,
        @NonNull SquareDraweeView squareImage,
        @NonNull LinearLayout infoLayout,
        @NonNull RelativeLayout contentLayout,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView priceText,
        @NonNull TextView oldPriceText,
        @NonNull TextView countText
    , @NonNull RemoteDraweeView ivLabel) {
        this.rootView = rootView;
        this.image = image;
        this.squareImage = squareImage;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.countText = countText;
        this.ivLabel = ivLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPropShopItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent lets the inflater build the root's layout params from it. Passing
        // false keeps the root unattached, so the call returns the inflated root rather than the
        // parent.
        View root = inflater.inflate(2131559256, parent, false);
        // Attachment is done here instead of inside inflate, so a true flag needs a non-null
        // parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound the same way whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ViewPropShopItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the throw below while id still holds that
        // lookup's id. For example, if image and squareImage are found but infoLayout is not, id
        // is 2131363319 at the break, and that resource is named in the message.
        missingId: {
            id = 2131362887;
            // findChildViewById searches the views under rootView, not rootView itself.
            RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362935;
            SquareDraweeView squareImage = ViewBindings.findChildViewById(rootView, id);
            if (squareImage == null) {
                break missingId;
            }

            id = 2131363319;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131363926;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364595;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364670;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364672;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131364829;
            TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = 2131364854;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // This last lookup uses an R.id constant and throws on its own without going through
            // id, so its message names the R.id.iv_label resource directly.
            RemoteDraweeView ivLabel = ViewBindings.findChildViewById(rootView, R.id.iv_label);
            if (ivLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_label)));
            }
            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ViewPropShopItemBinding((RelativeLayout) rootView, image, squareImage,
                    infoLayout, contentLayout, titleText, subtitleText, priceText, oldPriceText,
                    countText, ivLabel);
        }
        // getResourceName turns the failing id into its package-qualified resource name for the
        // message; it throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
