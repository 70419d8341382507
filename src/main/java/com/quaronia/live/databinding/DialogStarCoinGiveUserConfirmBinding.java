/*
 * Binds the dialog_star_coin_give_user_confirm layout, whose root is a CardView holding two
 * buttons, a title, a message text, a RelevanceUserInfoView and a LinearLayout of buttons. bind
 * looks up each child by id in order and keeps the current id in one variable, so a single throw
 * names the first one missing. The root is stored twice, as rootView and as cardView, so both
 * fields refer to the same object. Both inflate overloads end in bind, so the checks are the same
 * on every path.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.prop.view.RelevanceUserInfoView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogStarCoinGiveUserConfirmBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Holds the Button with id cancel.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * Holds the Button with id confirm.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * Holds the TextView with id title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the TextView with id txt_msg.
     */
    @NonNull
    public final TextView messageText;

    /**
     * Same object as rootView: bind casts the root itself rather than looking up a child.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Holds the RelevanceUserInfoView with id user_info_view.
     */
    @NonNull
    public final RelevanceUserInfoView userInfoView;

    /**
     * Holds the LinearLayout with id button_layout.
     */
    @NonNull
    public final LinearLayout buttonLayout;

    public DialogStarCoinGiveUserConfirmBinding(@NonNull CardView rootView,
                                                @NonNull Button cancelButton, @NonNull Button confirmButton,
                                                @NonNull TextView titleText, @NonNull TextView messageText,
                                                @NonNull CardView cardView,
                                                @NonNull RelevanceUserInfoView userInfoView,
                                                @NonNull LinearLayout buttonLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.cardView = cardView;
        this.userInfoView = userInfoView;
        this.buttonLayout = buttonLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogStarCoinGiveUserConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStarCoinGiveUserConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it. The
        // inflater never attaches, so the root is added only once.
        View root = inflater.inflate(R.layout.dialog_star_coin_give_user_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogStarCoinGiveUserConfirmBinding bind(@NonNull View rootView) {
        // id follows the lookups in order: cancel, confirm, title, txt_msg, user_info_view,
        // button_layout. If the title is absent, id is R.id.title when its check fails, and the
        // throw names that resource.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.confirm;
                Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                if (confirmButton != null) {
                    id = R.id.title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.txt_msg;
                        TextView messageText = ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            // The cast runs before the last two lookups. A root that is not a
                            // CardView therefore fails with ClassCastException even if
                            // user_info_view or button_layout would also be missing.
                            CardView cardView = (CardView) rootView;

                            id = R.id.user_info_view;
                            RelevanceUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
                            if (userInfoView != null) {
                                id = R.id.button_layout;
                                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                                if (buttonLayout != null) {
                                    return new DialogStarCoinGiveUserConfirmBinding(cardView, cancelButton,
                                            confirmButton, titleText, messageText, cardView, userInfoView, buttonLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
