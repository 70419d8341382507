/*
 * Inflates the activity_young_pwd_again layout, or wraps a tree inflated from it, and keeps its
 * root FrameLayout, a back ImageView and a SplitEditText. inflate always ends in bind, which
 * checks both ids in order and either returns a complete binding or throws naming the first
 * missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.splitedittext.SplitEditText;
import com.quaronia.live.R;

/**
 * The private constructor means each instance has passed the lookups in bind.
 */
public final class ActivityYoungPwdAgainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SplitEditText splitEditText;

    /**
     * Assigns the views as given; bind has already ensured they are non-null.
     */
    private ActivityYoungPwdAgainBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull SplitEditText splitEditText) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.splitEditText = splitEditText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungPwdAgainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungPwdAgainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the result, even when it is attached right after.
        View root = inflater.inflate(R.layout.activity_young_pwd_again, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout that holds both ids, or this throws NullPointerException for
     * a missing id or ClassCastException at the cast.
     */
    @NonNull
    public static ActivityYoungPwdAgainBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Any break skips the return inside this block and falls through to the exception.
        missingId: {
            id = R.id.iv_back;
            ImageView _ivBack = ViewBindings.findChildViewById(rootView, id);
            if (_ivBack == null) {
                break missingId;
            }

            id = R.id.split_edit_text;
            SplitEditText _splitEditText = ViewBindings.findChildViewById(rootView, id);
            if (_splitEditText == null) {
                break missingId;
            }

            return new ActivityYoungPwdAgainBinding((FrameLayout) rootView, _ivBack, _splitEditText);
        }
        // When both views are absent, the message names iv_back, because its lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
