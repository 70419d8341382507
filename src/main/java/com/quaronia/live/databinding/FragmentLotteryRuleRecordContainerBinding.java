/*
 * Binds the fragment_lottery_rule_record_container layout, a FrameLayout root with one ImageView
 * whose id is iv_back. inflate creates the tree and delegates to bind. bind verifies that the
 * image view is present and keeps it with the root in final fields.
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

import com.quaronia.live.R;

public final class FragmentLotteryRuleRecordContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    private FragmentLotteryRuleRecordContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLotteryRuleRecordContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLotteryRuleRecordContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. Attaching happens afterwards,
        // and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lottery_rule_record_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLotteryRuleRecordContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // findViewById here also matches rootView itself. If iv_back is absent the exception names
        // its resource, and a root that is not a FrameLayout fails at the cast.
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_back));
        }
        return new FragmentLotteryRuleRecordContainerBinding((FrameLayout) rootView, ivBack);
    }
}
