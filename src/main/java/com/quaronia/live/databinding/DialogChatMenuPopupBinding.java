/*
 * Wraps the dialog_chat_menu_popup layout as one object that holds its LinearLayout root, eight
 * Buttons and one divider View. The inflate overloads produce the view tree and pass it to bind.
 * bind finds every child in a fixed order and throws at the first one missing. The first five
 * lookups report through the shared id variable and the labeled break. The four chat_popup lookups
 * each throw on their own with their own resource name.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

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

    /**
     * Typed as plain View, so the layout may place any view type at this ID.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Button chatPopupCopy;

    @NonNull
    public final Button chatPopupReport;

    @NonNull
    public final Button chatPopupRetry;

    @NonNull
    public final Button chatPopupShare;

    /**
     * Stores all ten views without checks. bind passes the tree's top view as rootLayout.
     */
    public DialogChatMenuPopupBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull View divider, @NonNull Button chatPopupCopy, @NonNull Button chatPopupReport, @NonNull Button chatPopupRetry, @NonNull Button chatPopupShare) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.divider = divider;
        this.chatPopupCopy = chatPopupCopy;
        this.chatPopupReport = chatPopupReport;
        this.chatPopupRetry = chatPopupRetry;
        this.chatPopupShare = chatPopupShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogChatMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation rather than inside it. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_chat_menu_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogChatMenuPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each of the first five lookups assigns its ID to id before searching, so a null result
        // followed by the break leaves id naming that view. For example, if the first three
        // Buttons are found but the fourth is not, id holds the fourth ID, and the divider and
        // later lookups are skipped.
        missingId: {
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
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // The four lookups from here on leave id untouched and throw
                                // immediately. If chat_popup_retry is missing, copy and report
                                // have already passed, the message names chat_popup_retry, and
                                // share is never searched.
                                Button chatPopupCopy = ViewBindings.findChildViewById(rootView, R.id.chat_popup_copy);
                                if (chatPopupCopy == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(R.id.chat_popup_copy)));
                                }
                                Button chatPopupReport = ViewBindings.findChildViewById(rootView, R.id.chat_popup_report);
                                if (chatPopupReport == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(R.id.chat_popup_report)));
                                }
                                Button chatPopupRetry = ViewBindings.findChildViewById(rootView, R.id.chat_popup_retry);
                                if (chatPopupRetry == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(R.id.chat_popup_retry)));
                                }
                                Button chatPopupShare = ViewBindings.findChildViewById(rootView, R.id.chat_popup_share);
                                if (chatPopupShare == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(rootView.getResources().getResourceName(R.id.chat_popup_share)));
                                }
                                // Reached only when all nine children exist. The root cast throws
                                // ClassCastException if the top view is not a LinearLayout.
                                return new DialogChatMenuPopupBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, divider, chatPopupCopy, chatPopupReport, chatPopupRetry, chatPopupShare);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
