/*
 * Binds the fragment_lottery_rule layout, whose FrameLayout root carries one RemoteDraweeView with
 * id rule_image. inflate creates the tree and passes it to bind. bind checks that the image exists
 * and stores it alongside the root in final fields.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.quaronia.common.image.RemoteDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class FragmentLotteryRuleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView ruleImage;

    private FragmentLotteryRuleBinding(@NonNull FrameLayout rootView, @NonNull RemoteDraweeView ruleImage) {
        this.rootView = rootView;
        this.ruleImage = ruleImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLotteryRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLotteryRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater only borrows parent's layout params. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_lottery_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLotteryRuleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // rootView.findViewById checks rootView itself as well as its descendants. A null result
        // raises NullPointerException carrying the resource name of rule_image, and the root must
        // be a FrameLayout for the cast below.
        RemoteDraweeView ruleImage = rootView.findViewById(R.id.rule_image);
        if (ruleImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rule_image));
        }
        return new FragmentLotteryRuleBinding((FrameLayout) rootView, ruleImage);
    }
}
