/*
 * Wraps the dialog_function_privacy layout as one object that holds its RelativeLayout root, four
 * Buttons, six TextViews and one LinearLayout. The inflate overloads produce the tree and call
 * bind. bind searches for all eleven children in a fixed order and throws, naming the first one
 * missing. The first six lookups report through the shared id variable and the labeled break. The
 * last five, from btn_cancel to tv_title, each throw on their own.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogFunctionPrivacyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * An inner LinearLayout inside the RelativeLayout root, found by its own ID.
     */
    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the twelve views unchanged, in the order bind finds them. bind passes the tree's top
     * view as rootLayout.
     */
    public DialogFunctionPrivacyBinding(@NonNull RelativeLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull LinearLayout buttonLayout, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvMessage, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.buttonLayout = buttonLayout;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvMessage = tvMessage;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFunctionPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_function_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogFunctionPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Each of the first six lookups sets id before searching, so after the break id names the
        // first of them that came back null. For example, if both Buttons are found but the first
        // TextView is missing, id holds that third ID, and the remaining lookups, including all
        // the named ones, never run.
        missingId: {
            id = 2131362053;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = 2131362085;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = 2131364905;
                    TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                    if (firstTextView != null) {
                        id = 2131364906;
                        TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                        if (secondTextView != null) {
                            id = 2131364956;
                            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                            if (thirdTextView != null) {
                                id = 2131365098;
                                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                                if (buttonLayout != null) {
                                    // These five lookups leave id alone and throw at once with
                                    // their own resource name. If tv_tips is missing, btn_cancel,
                                    // btn_ok and tv_message have already passed, and tv_title is
                                    // never searched.
                                    Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
                                    if (btnCancel == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
                                    }
                                    Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
                                    if (btnOk == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(rootView.getResources().getResourceName(R.id.btn_ok)));
                                    }
                                    TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
                                    if (tvMessage == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(rootView.getResources().getResourceName(R.id.tv_message)));
                                    }
                                    TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
                                    if (tvTips == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(rootView.getResources().getResourceName(R.id.tv_tips)));
                                    }
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (tvTitle == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(rootView.getResources().getResourceName(R.id.tv_title)));
                                    }
                                    // Reached only after all eleven children are found. The root
                                    // cast throws ClassCastException if the top view is not a
                                    // RelativeLayout.
                                    return new DialogFunctionPrivacyBinding((RelativeLayout) rootView, firstButton, secondButton, firstTextView, secondTextView, thirdTextView, buttonLayout, btnCancel, btnOk, tvMessage, tvTips, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the number in id to a resource name through the root's Resources, for use in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
