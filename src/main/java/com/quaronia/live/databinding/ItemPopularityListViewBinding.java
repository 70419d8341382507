package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.avatars.Avatar40View;

/**
 * A row of seven required children: avatar, two icons, a nested container and three text views.
 */
public final class ItemPopularityListViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Avatar40View avatar;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView valueText;

    /**
     * container is the second-to-last parameter, after secondIcon. The three TextView and two
     * ImageView parameters can be swapped by position and still compile.
     */
    public ItemPopularityListViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar, @NonNull TextView detailText, @NonNull ImageView firstIcon, @NonNull TextView nameText, @NonNull ImageView secondIcon, @NonNull RelativeLayout container, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.detailText = detailText;
        this.firstIcon = firstIcon;
        this.nameText = nameText;
        this.secondIcon = secondIcon;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopularityListViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Checks run from the lowest id up. When several views are missing, only the first is
        // named and the remaining lookups are skipped.
        missingId: {
            id = 2131361956;
            Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131361996;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131362537;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362541;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131362799;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131363771;
            // The search covers only views below rootView. This container must be a descendant,
            // not the root itself.
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131364976;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed. A non-RelativeLayout root
            // then throws ClassCastException.
            return new ItemPopularityListViewBinding((RelativeLayout) rootView, avatar, detailText,
                firstIcon, nameText, secondIcon, container, valueText);
        }
        // If the id is unknown to the resources, Resources.NotFoundException is thrown instead of
        // this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
