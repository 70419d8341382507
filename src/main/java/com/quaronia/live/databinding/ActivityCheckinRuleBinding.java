/*
 * Binds a check-in rule screen: a RelativeLayout root holding a SubsamplingScaleImageView for the
 * rule image and an included title bar. The title bar is exposed as its own TitlebarBinding rather
 * than as separate view fields. inflate builds the tree, and bind finds both children in order,
 * failing with a NullPointerException that names the first missing ID.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ActivityCheckinRuleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SubsamplingScaleImageView ruleImage;

    /**
     * A nested binding built from the title bar's container view; reach its children through this
     * object.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    public ActivityCheckinRuleBinding(@NonNull RelativeLayout rootView,
            @NonNull SubsamplingScaleImageView ruleImage, @NonNull TitlebarBinding titlebar) {
        this.rootView = rootView;
        this.ruleImage = ruleImage;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckinRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckinRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558445, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckinRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            id = 2131362625;
            SubsamplingScaleImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
            if (ruleImage == null) {
                break missingId;
            }

            id = 2131364281;
            // Typed as a plain View because only the included container is needed here.
            // TitlebarBinding.bind turns it into the nested binding once it is known to exist.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            // The cast to RelativeLayout happens only after both children were found.
            return new ActivityCheckinRuleBinding((RelativeLayout) rootView, ruleImage, binding_titlebar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
