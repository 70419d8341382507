/*
 * Inflates R.layout.dialog_vip_rule and wraps its views in one binding. inflate builds the view
 * tree and hands it to bind, which looks up each required child in a fixed order and only then
 * calls the constructor. The first child that cannot be found ends bind with a
 * NullPointerException that names its id, so a partly filled binding is never returned. The root
 * must be a CardView, and both rootCard and ruleCard end up holding it.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogVipRuleBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Holds the same CardView as rootCard, because bind fills both from the root view, so a change
     * made through either field affects one view.
     */
    @NonNull
    public final CardView ruleCard;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView titleView;

    /**
     * Public and unchecked: a caller that builds the binding here directly skips the presence
     * checks that bind performs.
     */
    public DialogVipRuleBinding(@NonNull CardView rootCard,
                                @NonNull TextView firstText,
                                @NonNull TextView secondText,
                                @NonNull TextView thirdText,
                                @NonNull CardView ruleCard, @NonNull ImageView closeView, @NonNull TextView contentView, @NonNull TextView titleView) {
        this.rootCard = rootCard;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.ruleCard = ruleCard;
        this.closeView = closeView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }


    @NonNull
    public static DialogVipRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout params are not resolved against any parent
        // and the view is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout params;
        // attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_vip_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding, so if bind throws, the root has already been added to
        // the parent.
        return bind(root);
    }
    @NonNull
    public static DialogVipRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The three numbered ids are checked first, each assigned to id before its lookup; a
            // null result breaks to the shared throw after the block with id still holding that
            // value, so a missing second view produces a message built from 2131364437.
            id = 2131364385;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and returns null when rootView is not a ViewGroup, so such a root fails at
            // this first lookup.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364437;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364837;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // No lookup is done here: the root itself is cast, so a root of another class fails
            // with ClassCastException rather than a NullPointerException.
            CardView ruleCard = (CardView) rootView;

            // The R.id lookups throw on the spot instead of breaking out, but build the same
            // message text.
            ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.close_view);
            if (closeView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.close_view)));
            }
            TextView contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
            if (contentView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.content_view)));
            }
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.title_view)));
            }
            return new DialogVipRuleBinding((CardView) rootView, firstText, secondText, thirdText,
                    ruleCard, closeView, contentView, titleView);
        }
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // and throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
