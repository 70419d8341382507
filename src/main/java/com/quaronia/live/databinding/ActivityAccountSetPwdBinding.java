/*
 * Binds the twelve child views of the activity_account_set_pwd layout, rooted at a LinearLayout,
 * into non-null final fields. inflate inflates the layout and hands it to bind, which looks up
 * every child by a hard-coded integer id in a fixed order. The first miss breaks out of a labeled
 * block to one shared throw whose NullPointerException message names that id's resource. No lookup
 * here uses an R.id constant.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivityAccountSetPwdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Inputs, toggle images and containers come in pairs of the same type, so fields of one type
     * are told apart only by their position in the constructor call at the end of bind.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final ImageView togglePasswordButton;

    @NonNull
    public final ImageView toggleConfirmButton;

    @NonNull
    public final LinearLayout passwordContainer;

    @NonNull
    public final LinearLayout confirmContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView actionText;

    /**
     * Stores the views without checking them; bind is the path that guarantees each one was found.
     */
    public ActivityAccountSetPwdBinding(@NonNull LinearLayout rootView,
            @NonNull Button submitButton,
            @NonNull EditText passwordInput,
            @NonNull EditText confirmInput,
            @NonNull ImageView togglePasswordButton,
            @NonNull ImageView toggleConfirmButton,
            @NonNull LinearLayout passwordContainer,
            @NonNull LinearLayout confirmContainer,
            @NonNull TextView titleText,
            @NonNull TextView tipText,
            @NonNull TextView hintText,
            @NonNull TextView labelText,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.togglePasswordButton = togglePasswordButton;
        this.toggleConfirmButton = toggleConfirmButton;
        this.passwordContainer = passwordContainer;
        this.confirmContainer = confirmContainer;
        this.titleText = titleText;
        this.tipText = tipText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root stored at construction, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityAccountSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the root itself and
        // the optional add happens below; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSetPwdBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it still holds the id that was
        // not found.
        missingId: {
            id = 2131362059;
            Button _submitButton = ViewBindings.findChildViewById(rootView, id);
            if (_submitButton == null) {
                break missingId;
            }

            id = 2131362395;
            EditText _passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (_passwordInput == null) {
                break missingId;
            }

            id = 2131362405;
            EditText _confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (_confirmInput == null) {
                break missingId;
            }

            // Example: if the first three views exist but 2131362709 does not, control breaks here
            // with id = 2131362709, and the remaining eight lookups are skipped.
            id = 2131362709;
            ImageView _togglePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (_togglePasswordButton == null) {
                break missingId;
            }

            id = 2131362798;
            ImageView _toggleConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (_toggleConfirmButton == null) {
                break missingId;
            }

            // Containers are looked up after all inputs and toggles, so a missing input is
            // reported even when a container is also missing.
            id = 2131363326;
            LinearLayout _passwordContainer = ViewBindings.findChildViewById(rootView, id);
            if (_passwordContainer == null) {
                break missingId;
            }

            id = 2131363376;
            LinearLayout _confirmContainer = ViewBindings.findChildViewById(rootView, id);
            if (_confirmContainer == null) {
                break missingId;
            }

            id = 2131364482;
            TextView _titleText = ViewBindings.findChildViewById(rootView, id);
            if (_titleText == null) {
                break missingId;
            }

            id = 2131364506;
            TextView _tipText = ViewBindings.findChildViewById(rootView, id);
            if (_tipText == null) {
                break missingId;
            }

            id = 2131364584;
            TextView _hintText = ViewBindings.findChildViewById(rootView, id);
            if (_hintText == null) {
                break missingId;
            }

            id = 2131364643;
            TextView _labelText = ViewBindings.findChildViewById(rootView, id);
            if (_labelText == null) {
                break missingId;
            }

            id = 2131364745;
            TextView _actionText = ViewBindings.findChildViewById(rootView, id);
            if (_actionText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ActivityAccountSetPwdBinding((LinearLayout) rootView, _submitButton, _passwordInput,
                    _confirmInput, _togglePasswordButton, _toggleConfirmButton, _passwordContainer,
                    _confirmContainer, _titleText, _tipText, _hintText, _labelText, _actionText);
        }
        // Every failure in this binding ends here, since all lookups break rather than throwing
        // inline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
