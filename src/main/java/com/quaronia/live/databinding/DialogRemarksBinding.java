/*
 * Binds the dialog_remarks layout. bind looks up three children, with ids cancel, confirm and
 * remark_input, and stores them together with the LinearLayout root. The inflate overloads create
 * the tree and hand it to bind, so every path goes through the same checks, and a binding built
 * this way never holds a null view.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogRemarksBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the TextView with id cancel.
     */
    @NonNull
    public final TextView firstText;

    /**
     * Holds the TextView with id confirm.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Holds the EditText with id remark_input.
     */
    @NonNull
    public final EditText inputText;

    /**
     * Performs no null checks, so a direct caller must supply all three views from the same tree.
     */
    public DialogRemarksBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
                                @NonNull TextView secondText, @NonNull EditText inputText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. If attachToParent is true, the root is attached
        // once by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_remarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogRemarksBinding bind(@NonNull View rootView) {
        // Lookups run in the order cancel, confirm, remark_input, and id is set before each one.
        // The throw therefore reports the first view that is absent; for example, if only
        // remark_input is absent, the message names remark_input.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.confirm;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = R.id.remark_input;
                    EditText inputText = ViewBindings.findChildViewById(rootView, id);
                    if (inputText != null) {
                        // Throws ClassCastException if the layout root is not a LinearLayout.
                        return new DialogRemarksBinding((LinearLayout) rootView, firstText, secondText,
                                inputText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
