/*
 * Binds the views of the activity_account_change_phone layout, rooted at a LinearLayout, into
 * non-null final fields. inflate inflates the layout, optionally attaches it, and passes it to
 * bind. bind looks up each required child in a fixed order and throws NullPointerException with
 * the resource name of the first one missing. Eight views are located by hard-coded integer ids
 * and share one throw after a labeled block; the seven from btnNext on use R.id constants and
 * throw at their own checks.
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

public final class ActivityAccountChangePhoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * submitButton through actionText come from hard-coded id lookups in bind.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final LinearLayout phoneContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    /**
     * btnNext and the fields after it come from R.id lookups, each checked separately in bind.
     */
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvAppeal;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the given views without checking them; only bind guarantees they were actually found.
     */
    public ActivityAccountChangePhoneBinding(@NonNull LinearLayout rootView,
            @NonNull Button submitButton,
            @NonNull EditText phoneInput,
            @NonNull ImageView clearButton,
            @NonNull LinearLayout phoneContainer,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView actionText, @NonNull TextView btnNext, @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull TextView tvAppeal, @NonNull TextView tvSendCode, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.clearButton = clearButton;
        this.phoneContainer = phoneContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.btnNext = btnNext;
        this.etCode = etCode;
        this.ivBack = ivBack;
        this.tvAppeal = tvAppeal;
        this.tvSendCode = tvSendCode;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root that bind already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityAccountChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller is responsible for placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout params from that parent while
        // leaving the add to the explicit step below; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_account_change_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountChangePhoneBinding bind(@NonNull View rootView) {
        int id;
        // A break from any hard-coded lookup skips the rest of this block and lands at the shared
        // throw, with id holding the id that failed.
        missingId: {
            id = 2131362059;
            Button _submitButton = ViewBindings.findChildViewById(rootView, id);
            if (_submitButton == null) {
                break missingId;
            }

            // Example: a layout lacking 2131362405 passes the submitButton check, breaks here, and
            // the thrown message names that id's resource; clearButton and later views are not
            // looked up.
            id = 2131362405;
            EditText _phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (_phoneInput == null) {
                break missingId;
            }

            id = 2131362798;
            ImageView _clearButton = ViewBindings.findChildViewById(rootView, id);
            if (_clearButton == null) {
                break missingId;
            }

            // The generic lookup's result is assigned as LinearLayout, so a view of another type
            // under this id fails with ClassCastException rather than a break.
            id = 2131363376;
            LinearLayout _phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (_phoneContainer == null) {
                break missingId;
            }

            id = 2131364482;
            TextView _titleText = ViewBindings.findChildViewById(rootView, id);
            if (_titleText == null) {
                break missingId;
            }

            id = 2131364584;
            TextView _subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleText == null) {
                break missingId;
            }

            id = 2131364643;
            TextView _hintText = ViewBindings.findChildViewById(rootView, id);
            if (_hintText == null) {
                break missingId;
            }

            id = 2131364745;
            TextView _actionText = ViewBindings.findChildViewById(rootView, id);
            if (_actionText == null) {
                break missingId;
            }

            // R.id lookups start here; a miss throws on the spot, so only hard-coded misses reach
            // the code after the block.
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
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, R.id.tv_send_code);
            if (tvSendCode == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_send_code)));
            }
            TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
            if (tvTip == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_tip)));
            }
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_title)));
            }
            // Arguments go by position in constructor order; swapping two views of the same type
            // would still compile but fill the wrong fields.
            return new ActivityAccountChangePhoneBinding((LinearLayout) rootView, _submitButton,
                    _phoneInput, _clearButton, _phoneContainer, _titleText, _subtitleText, _hintText,
                    _actionText, btnNext, etCode, ivBack, tvAppeal, tvSendCode, tvTip, tvTitle);
        }
        // Runs only after a break, turning the last id tried into a resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
