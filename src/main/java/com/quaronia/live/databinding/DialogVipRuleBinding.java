package com.quaronia.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds three text views and the card root of the dialog layout. When built by bind, rootCard and
 * ruleCard refer to one object.
 */
public final class DialogVipRuleBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final CardView ruleCard;

    public DialogVipRuleBinding(@NonNull CardView rootCard,
                                @NonNull TextView firstText,
                                @NonNull TextView secondText,
                                @NonNull TextView thirdText,
                                @NonNull CardView ruleCard) {
        this.rootCard = rootCard;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.ruleCard = ruleCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    /**
     * Throws NullPointerException naming the first absent id. Once one id is missing, later ids
     * are not checked.
     */
    @NonNull
    public static DialogVipRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = 2131364385;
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

            // The root is cast rather than searched, because findChildViewById looks only below
            // rootView. A root that is not a CardView throws ClassCastException.
            CardView ruleCard = (CardView) rootView;

            return new DialogVipRuleBinding((CardView) rootView, firstText, secondText, thirdText,
                    ruleCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
