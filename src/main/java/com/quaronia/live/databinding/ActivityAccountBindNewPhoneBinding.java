/*
 * Binds the views of the activity_account_bind_new_phone layout, whose root is a LinearLayout,
 * into final fields so an activity can reach them without repeated lookups. inflate builds the
 * view tree and delegates to bind, which finds each required child in a fixed order. It stops at
 * the first absent one by throwing NullPointerException naming that view's resource. Eleven views
 * are found by hard-coded integer ids and share one throw at the end; the eight found by R.id
 * constants throw at their own checks. Once bind returns, every field is non-null.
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

public final class ActivityAccountBindNewPhoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This field and the ten after it, up to actionText, are filled from lookups by hard-coded
     * integer ids in bind.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final LinearLayout phoneContainer;

    @NonNull
    public final LinearLayout codeContainer;

    @NonNull
    public final LinearLayout tipContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    /**
     * Fields from here on are filled from lookups by R.id constants, each with its own
     * missing-view throw in bind.
     */
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvAppeal;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Public and unchecked: it stores whatever views it is given, so a caller building a binding
     * by hand bypasses the null checks that bind performs.
     */
    public ActivityAccountBindNewPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull Button submitButton,
            @NonNull EditText phoneInput,
            @NonNull EditText codeInput,
            @NonNull ImageView clearButton,
            @NonNull LinearLayout phoneContainer,
            @NonNull LinearLayout codeContainer,
            @NonNull LinearLayout tipContainer,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView actionText, @NonNull TextView btnNext, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull TextView tvAppeal, @NonNull TextView tvAreaCode, @NonNull TextView tvSendCode, @NonNull TextView tvTitle) {
        // Field order matches the parameter order, which bind's final call relies on because it
        // passes the found views by position.
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.clearButton = clearButton;
        this.phoneContainer = phoneContainer;
        this.codeContainer = codeContainer;
        this.tipContainer = tipContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.btnNext = btnNext;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.tvAppeal = tvAppeal;
        this.tvAreaCode = tvAreaCode;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the stored root, typed as LinearLayout rather than View.
        return rootView;
    }

    @NonNull
    public static ActivityAccountBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater derive layout params from
        // it without adding the view, so bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_account_bind_new_phone, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBindNewPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup below breaks out of this labeled block with id still holding the
        // number just tried, so the code after the block can name exactly which view was missing.
        missingId: {
            // Lookups run in this order and stop at the first miss; views after it are never
            // searched.
            id = 2131362059;
            Button _submitButton = ViewBindings.findChildViewById(rootView, id);
            if (_submitButton == null) {
                break missingId;
            }

            id = 2131362396;
            EditText _phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (_phoneInput == null) {
                break missingId;
            }

            // Example: if submitButton and phoneInput are found but nothing carries 2131362405,
            // the break leaves id at 2131362405 and the message ends with that id's resource name.
            id = 2131362405;
            EditText _codeInput = ViewBindings.findChildViewById(rootView, id);
            if (_codeInput == null) {
                break missingId;
            }

            id = 2131362798;
            ImageView _clearButton = ViewBindings.findChildViewById(rootView, id);
            if (_clearButton == null) {
                break missingId;
            }

            id = 2131363216;
            LinearLayout _phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (_phoneContainer == null) {
                break missingId;
            }

            id = 2131363304;
            LinearLayout _codeContainer = ViewBindings.findChildViewById(rootView, id);
            if (_codeContainer == null) {
                break missingId;
            }

            id = 2131363376;
            LinearLayout _tipContainer = ViewBindings.findChildViewById(rootView, id);
            if (_tipContainer == null) {
                break missingId;
            }

            id = 2131364347;
            TextView _titleText = ViewBindings.findChildViewById(rootView, id);
            if (_titleText == null) {
                break missingId;
            }

            id = 2131364482;
            TextView _subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleText == null) {
                break missingId;
            }

            id = 2131364584;
            TextView _hintText = ViewBindings.findChildViewById(rootView, id);
            if (_hintText == null) {
                break missingId;
            }

            id = 2131364643;
            TextView _actionText = ViewBindings.findChildViewById(rootView, id);
            if (_actionText == null) {
                break missingId;
            }

            // From here the lookups use R.id constants and throw directly instead of breaking, so
            // a miss here never reaches the shared throw after the block.
            TextView btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
            if (btnNext == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_next)));
            }
            EditText etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
            if (etCode == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.et_code)));
            }
            EditText etPhone = ViewBindings.findChildViewById(rootView, R.id.et_phone);
            if (etPhone == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.et_phone)));
            }
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_back)));
            }
            TextView tvAppeal = ViewBindings.findChildViewById(rootView, R.id.tv_appeal);
            if (tvAppeal == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_appeal)));
            }
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, R.id.tv_area_code);
            if (tvAreaCode == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_area_code)));
            }
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, R.id.tv_send_code);
            if (tvSendCode == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_send_code)));
            }
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_title)));
            }
            // The cast assumes the layout root is a LinearLayout; any other root type fails with
            // ClassCastException here, after all children were found.
            return new ActivityAccountBindNewPhoneBinding((LinearLayout) rootView, _submitButton,
                    _phoneInput, _codeInput, _clearButton, _phoneContainer, _codeContainer,
                    _tipContainer, _titleText, _subtitleText, _hintText, _actionText, btnNext, etCode, etPhone, ivBack, tvAppeal, tvAreaCode, tvSendCode, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id left in id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
