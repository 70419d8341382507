/*
 * Inflates the activity_young_appeal layout, or wraps a tree inflated from it, and holds its root
 * FrameLayout, the back ImageView and a RelativeLayout. inflate always routes through bind, which
 * checks both ids in order and either returns a complete binding or throws naming the first absent
 * id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * The private constructor means every instance has passed the checks in bind.
 */
public final class ActivityYoungAppealBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlManualAppeal;

    /**
     * Assigns the views unchanged; non-null arguments are guaranteed by bind.
     */
    private ActivityYoungAppealBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlManualAppeal) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlManualAppeal = rlManualAppeal;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungAppealBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungAppealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the returned view, even when it will be attached
        // below.
        View root = inflater.inflate(R.layout.activity_young_appeal, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout holding both ids, or this throws NullPointerException for a
     * missing id or ClassCastException at the cast.
     */
    @NonNull
    public static ActivityYoungAppealBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // The return is inside the block, so any break skips it and lands on the exception.
        missingId: {
            id = R.id.iv_back;
            ImageView _ivBack = ViewBindings.findChildViewById(rootView, id);
            if (_ivBack == null) {
                break missingId;
            }

            id = R.id.rl_manual_appeal;
            RelativeLayout _rlManualAppeal = ViewBindings.findChildViewById(rootView, id);
            if (_rlManualAppeal == null) {
                break missingId;
            }

            return new ActivityYoungAppealBinding((FrameLayout) rootView, _ivBack, _rlManualAppeal);
        }
        // If iv_back is absent, the loop-free sequence stops at the first check and the message
        // names iv_back, even when rl_manual_appeal is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
