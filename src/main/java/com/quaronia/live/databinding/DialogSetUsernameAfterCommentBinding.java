/*
 * Binds the dialog_set_username_after_comment layout, a LinearLayout root with two required
 * children: the view with id btn_submit and the view with id input_username. Both inflate
 * overloads pass the new tree to bind. bind looks up the two children in order and returns a
 * binding only when both are found, otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogSetUsernameAfterCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the Button with id btn_submit.
     */
    @NonNull
    public final Button submitButton;

    /**
     * Holds the EditText with id input_username.
     */
    @NonNull
    public final EditText usernameInput;

    /**
     * Stores the views as given without checking them, so a direct caller must pass views from one
     * tree.
     */
    public DialogSetUsernameAfterCommentBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button submitButton, @NonNull EditText usernameInput) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.usernameInput = usernameInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogSetUsernameAfterCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetUsernameAfterCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        // Passing the parent to the inflater with attach false still gives the root layout params
        // that suit that parent.
        View root = inflater.inflate(R.layout.dialog_set_username_after_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogSetUsernameAfterCommentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If btn_submit is found but input_username is not, id
        // is R.id.input_username at the throw, and the message names that resource.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = R.id.input_username;
                EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
                if (usernameInput != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new DialogSetUsernameAfterCommentBinding((LinearLayout) rootView, submitButton,
                            usernameInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
