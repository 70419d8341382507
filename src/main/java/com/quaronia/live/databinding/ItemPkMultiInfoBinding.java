package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.AnchorFollowView;

/**
 * Five required children, including a nested container that is a separate view from rootView.
 */
public final class ItemPkMultiInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AnchorFollowView followView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView text;

    /**
     * firstIcon and secondIcon share a type, so swapping them still compiles and binds the wrong
     * view. container is passed after both icons.
     */
    public ItemPkMultiInfoBinding(@NonNull RelativeLayout rootView, @NonNull AnchorFollowView followView, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull RelativeLayout container, @NonNull TextView text) {
        this.rootView = rootView;
        this.followView = followView;
        this.container = container;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.text = text;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPkMultiInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Views are checked in ascending id order. The lowest missing id is the one reported.
        missingId: {
            id = 2131361908;
            // This matches only if the view under this id is an AnchorFollowView. Any other type
            // throws ClassCastException at assignment.
            AnchorFollowView followView = ViewBindings.findChildViewById(rootView, id);
            if (followView == null) {
                break missingId;
            }

            id = 2131362913;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362958;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131363940;
            // findChildViewById searches beneath the root, not the root itself. The root's own id
            // could therefore never satisfy this lookup.
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131364661;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemPkMultiInfoBinding((RelativeLayout) rootView, followView, firstIcon,
                secondIcon, container, text);
        }
        // id always holds the last id tried, because each break directly follows its assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
