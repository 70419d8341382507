/*
 * Binds the activity_privacy_collection_list layout: a list, a title bar, a footer text and an
 * apply text. bind looks up each child under the root in order and wraps the title bar view in
 * TitlebarBinding. A missing view stops bind with a NullPointerException naming its id. Only after
 * every lookup succeeds is the root cast to RelativeLayout and passed with the children to the
 * constructor, which just stores them. The inflate methods inflate the layout, attach it when
 * asked, and delegate to bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

public final class ActivityPrivacyCollectionListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wrapper for the included title bar; its views are reached through this binding rather than
     * as fields here.
     */
    @NonNull
    public final TitlebarBinding titleBarBinding;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView tvApply;

    public ActivityPrivacyCollectionListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titleBarBinding,
            @NonNull TextView footerText, @NonNull TextView tvApply) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBarBinding = titleBarBinding;
        this.footerText = footerText;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyCollectionListBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so bind receives the layout's own root;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_privacy_collection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyCollectionListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The view under titleBar is wrapped right after it is found, so a failure inside
            // TitlebarBinding.bind occurs before footerText and tv_apply are checked.
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitlebarBinding titleBarBinding = TitlebarBinding.bind(titleBar);

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Checked inline instead of breaking out, with the same message; id still holds
            // R.id.footerText and is not used on this path.
            TextView tvApply = ViewBindings.findChildViewById(rootView, R.id.tv_apply);
            if (tvApply == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_apply)));
            }
            // The root cast follows all lookups, so missing children are reported before a wrong
            // root type.
            return new ActivityPrivacyCollectionListBinding((RelativeLayout) rootView, recyclerView,
                    titleBarBinding, footerText, tvApply);
        }
        // Only breaks land here, with id naming the first missing view among recycler_view,
        // titleBar and footerText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
