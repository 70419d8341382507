/*
 * Gives typed access to a ConstraintLayout-rooted item made of a remote image, a progress bar,
 * three text views and a card container. inflate builds the tree from its layout resource and
 * hands it to bind; bind can also be called on a tree built elsewhere. bind checks the six
 * children one after another in nested order and constructs the binding only when all are found,
 * so a partly matching layout never yields a binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

public final class ViewLiveWishIconItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RemoteDraweeView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final CardView cardContainer;

    public ViewLiveWishIconItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RemoteDraweeView iconImage, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView countText, @NonNull CardView cardContainer) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.cardContainer = cardContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewLiveWishIconItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can create parent-specific layout params, but attaches
        // nothing; the later addView does that and fails with NullPointerException when parent is
        // null.
        View root = layoutInflater.inflate(2131559226, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveWishIconItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress; because the checks are nested, the
        // first null stops the chain and leaves id pointing at that view, e.g. a missing progress
        // bar leaves id at the second value.
        int id = 2131362868;
        RemoteDraweeView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = 2131363738;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = 2131364423;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131364837;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = 2131364847;
                        TextView countText = ViewBindings.findChildViewById(rootView, id);
                        if (countText != null) {
                            id = 2131364988;
                            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
                            if (cardContainer != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException after all six lookups succeeded.
                                return new ViewLiveWishIconItemBinding((ConstraintLayout) rootView,
                                        iconImage, progressBar, titleText, subtitleText, countText,
                                        cardContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null; getResourceName turns the numeric id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
