package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds four buttons and a divider. bind requires all five under the root.
 */
public final class DialogChatMenuPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final View divider;

    public DialogChatMenuPopupBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogChatMenuPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The four button IDs are consecutive literals but are looked up one by one. Their
            // order decides which missing one is reported.
            id = 2131362171;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = 2131362172;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = 2131362173;
                    Button thirdButton = ViewBindings.findChildViewById(rootView, id);
                    if (thirdButton != null) {
                        id = 2131362174;
                        Button fourthButton = ViewBindings.findChildViewById(rootView, id);
                        if (fourthButton != null) {
                            id = 2131363119;
                            // The divider is typed as plain View, so a view of any class with this
                            // ID satisfies it.
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                return new DialogChatMenuPopupBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, divider);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only the first missing ID is named. Once that one is supplied, binding again may report
        // the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
