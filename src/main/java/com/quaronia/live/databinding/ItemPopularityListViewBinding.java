/*
 * Gives typed access to the RelativeLayout root and ten children of the item_popularity_list_view
 * layout: an Avatar40View, a nested RelativeLayout container, four ImageViews and four TextViews.
 * inflate builds the tree, attaches it only on request, and passes the root to bind. bind checks
 * the children in a fixed order. Seven are found by hard-coded id inside a labelled block with one
 * shared throw. Three are found by R.id constants, each throwing where it fails. A binding is
 * returned only if all ten are present.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.avatars.Avatar40View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPopularityListViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * An Avatar40View found by hard-coded id; its behaviour is defined in its own class.
     */
    @NonNull
    public final Avatar40View avatar;

    /**
     * A RelativeLayout separate from rootView, looked up among rootView's descendants.
     */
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

    @NonNull
    public final ImageView giftMedal;

    @NonNull
    public final TextView giftRanking;

    @NonNull
    public final ImageView ivBadge;

    /**
     * The parameter order (avatar, detailText, firstIcon, nameText, secondIcon, container,
     * valueText, giftMedal, giftRanking, ivBadge) differs from the field order. Swapped arguments
     * of the same type, such as nameText and valueText, compile but bind the wrong views.
     */
    public ItemPopularityListViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar, @NonNull TextView detailText, @NonNull ImageView firstIcon, @NonNull TextView nameText, @NonNull ImageView secondIcon, @NonNull RelativeLayout container, @NonNull TextView valueText, @NonNull ImageView giftMedal, @NonNull TextView giftRanking, @NonNull ImageView ivBadge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.detailText = detailText;
        this.firstIcon = firstIcon;
        this.nameText = nameText;
        this.secondIcon = secondIcon;
        this.valueText = valueText;
        this.giftMedal = giftMedal;
        this.giftRanking = giftRanking;
        this.ivBadge = ivBadge;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPopularityListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopularityListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, so it returns the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_popularity_list_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPopularityListViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Every lookup inside this block sets id first, so after a break the shared throw can name
        // the failing view.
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
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131364976;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // These three lookups leave id unchanged. They therefore throw directly, using the
            // same message format built from their own R.id constants.
            ImageView giftMedal = ViewBindings.findChildViewById(rootView, R.id.gift_medal);
            if (giftMedal == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.gift_medal)));
            }
            TextView giftRanking = ViewBindings.findChildViewById(rootView, R.id.gift_ranking);
            if (giftRanking == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.gift_ranking)));
            }
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, R.id.iv_badge);
            if (ivBadge == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_badge)));
            }
            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPopularityListViewBinding((RelativeLayout) rootView, avatar, detailText,
                firstIcon, nameText, secondIcon, container, valueText, giftMedal, giftRanking, ivBadge);
        }
        // Example: if avatar, detailText and firstIcon are found but nameText is not, id holds
        // nameText's value, so the message names it and the six later lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
