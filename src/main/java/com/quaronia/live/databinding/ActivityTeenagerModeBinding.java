/*
 * Inflates the activity_teenager_mode layout, or wraps a view tree already inflated from it, and
 * keeps typed references to its root FrameLayout and nine child views. Both inflate overloads end
 * in bind, which looks up every child by id in a fixed order and then either builds the binding or
 * throws on the first id it cannot find. The fields are final and set once in the private
 * constructor, so a binding always refers to the views from that one lookup.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance, and each
 * instance has passed the full id check.
 */
public final class ActivityTeenagerModeBinding implements ViewBinding {
    /**
     * The same object bind received, after its cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final LinearLayout llForgetPwd;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CheckBox switchAgree;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAppealRecovery;

    @NonNull
    public final TextView tvModeSwitch;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views exactly as bind found them and checks nothing itself, so every argument
     * must already be non-null.
     */
    private ActivityTeenagerModeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout llAgree,
            @NonNull LinearLayout llForgetPwd,
            @NonNull RecyclerView recyclerView,
            @NonNull CheckBox switchAgree,
            @NonNull TextView tvAgreement,
            @NonNull TextView tvAppealRecovery,
            @NonNull TextView tvModeSwitch,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAgree = llAgree;
        this.llForgetPwd = llForgetPwd;
        this.recyclerView = recyclerView;
        this.switchAgree = switchAgree;
        this.tvAgreement = tvAgreement;
        this.tvAppealRecovery = tvAppealRecovery;
        this.tvModeSwitch = tvModeSwitch;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, because
        // there is no container to build them from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // the parent, while a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_teenager_mode, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path: attachToParent true with a null parent throws
            // NullPointerException from addView.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree that holds all nine ids below rootView; rootView itself must be a
     * FrameLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ActivityTeenagerModeBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // A break out of this labelled block skips the return and falls through to the exception,
        // so the block finishes normally only when every lookup succeeded.
        missingId: {
            id = R.id.iv_back;
            ImageView _ivBack = ViewBindings.findChildViewById(rootView, id);
            if (_ivBack == null) {
                break missingId;
            }

            id = R.id.ll_agree;
            LinearLayout _llAgree = ViewBindings.findChildViewById(rootView, id);
            if (_llAgree == null) {
                break missingId;
            }

            id = R.id.ll_forget_pwd;
            LinearLayout _llForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (_llForgetPwd == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (_recyclerView == null) {
                break missingId;
            }

            id = R.id.switch_agree;
            CheckBox _switchAgree = ViewBindings.findChildViewById(rootView, id);
            if (_switchAgree == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView _tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (_tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_appeal_recovery;
            TextView _tvAppealRecovery = ViewBindings.findChildViewById(rootView, id);
            if (_tvAppealRecovery == null) {
                break missingId;
            }

            id = R.id.tv_mode_switch;
            TextView _tvModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (_tvModeSwitch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView _tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            // Several arguments share the TextView type, so swapping their order would still
            // compile but would bind the wrong views.
            return new ActivityTeenagerModeBinding((FrameLayout) rootView, _ivBack, _llAgree, _llForgetPwd, _recyclerView, _switchAgree, _tvAgreement, _tvAppealRecovery, _tvModeSwitch, _tvTitle);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing tv_title
        // yields a message that ends in :id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, not as a resource error, so code
        // catching it sees a null-view failure naming the first absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
