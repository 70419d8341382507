/*
 * Binds the login phone-binding layout: a FrameLayout root with back, bind, skip and
 * choose-country buttons, phone and code inputs, and texts for the area code, feedback, send-code
 * action and title. inflate creates the view tree, and bind checks the ten views in field order.
 * bind then returns a binding that holds them all, or throws naming the first id that is absent.
 * Callers reach the views only through the final fields, which never change after construction.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ActivityLoginBindPhoneBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnBind;

    @NonNull
    public final TextView btnChooseCountry;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has returned a non-null view, so each field holds a
     * real view.
     */
    private ActivityLoginBindPhoneBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnBack,
            @NonNull TextView btnBind,
            @NonNull TextView btnChooseCountry,
            @NonNull TextView btnSkip,
            @NonNull EditText etCode,
            @NonNull EditText etPhone,
            @NonNull TextView tvAreaCode,
            @NonNull TextView tvFeedback,
            @NonNull TextView tvSendCode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBind = btnBind;
        this.btnChooseCountry = btnChooseCountry;
        this.btnSkip = btnSkip;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.tvAreaCode = tvAreaCode;
        this.tvFeedback = tvFeedback;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the layout read its params from parent.
        // Adding the root is left to the explicit addView below, which throws if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Leaving this block by break means a lookup failed; on the normal path the block ends
        // only through the return at its end.
        missingId: {
            id = R.id.btn_back;
            TextView _btnBack = ViewBindings.findChildViewById(rootView, id);
            if (_btnBack == null) {
                break missingId;
            }

            id = R.id.btn_bind;
            TextView _btnBind = ViewBindings.findChildViewById(rootView, id);
            if (_btnBind == null) {
                break missingId;
            }

            id = R.id.btn_choose_country;
            TextView _btnChooseCountry = ViewBindings.findChildViewById(rootView, id);
            if (_btnChooseCountry == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            TextView _btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (_btnSkip == null) {
                break missingId;
            }

            // Both inputs are typed EditText, so the layout must declare et_code and et_phone as
            // EditText or a subclass, or the assignment throws ClassCastException.
            id = R.id.et_code;
            EditText _etCode = ViewBindings.findChildViewById(rootView, id);
            if (_etCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText _etPhone = ViewBindings.findChildViewById(rootView, id);
            if (_etPhone == null) {
                break missingId;
            }

            id = R.id.tv_area_code;
            TextView _tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (_tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView _tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (_tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView _tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (_tvSendCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView _tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order; the root cast throws
            // ClassCastException when the layout's top view is not a FrameLayout.
            return new ActivityLoginBindPhoneBinding((FrameLayout) rootView, _btnBack, _btnBind, _btnChooseCountry, _btnSkip, _etCode, _etPhone, _tvAreaCode, _tvFeedback, _tvSendCode, _tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with a message such as Missing required view with ID:
        // com.quaronia.live:id/tv_title when the layout lacks that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
