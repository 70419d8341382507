/*
 * Inflates R.layout.fragment_cancellation_reason and binds seven views: the RelativeLayout root, a
 * Button, a RecyclerView, a nested TitlebarBinding and three TextViews. bind looks up five
 * numbered ids in a fixed order, wraps the titlebar child in its own binding, then looks up
 * btn_apply. The first child that is missing stops bind with a NullPointerException naming its id,
 * so no partial binding is returned.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentCancellationReasonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds a nested binding rather than a view; bind builds it by passing the child found under
     * the titlebar id to TitlebarBinding.bind.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView btnApply;

    /**
     * Public and unchecked: a caller that constructs the binding here directly gets none of bind's
     * presence checks.
     */
    public FragmentCancellationReasonBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
            @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView btnApply) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        this.textView = textView;
        this.textView2 = textView2;
        this.btnApply = btnApply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentCancellationReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params; addView below
        // needs a non-null parent when attachToParent is true, and runs before bind, so the root
        // stays attached even if bind throws.
        View root = inflater.inflate(R.layout.fragment_cancellation_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentCancellationReasonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each numbered id is stored in id before its lookup, so a break leaves the failing id
            // for the message after the block; if the RecyclerView is missing, for example, the
            // message uses 2131363986.
            id = 2131362048;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and returns null for a root that is not a ViewGroup; a found view of the
            // wrong class fails with ClassCastException at this assignment.
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363986;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364269;
            // Kept as a plain View because it is only handed to TitlebarBinding.bind and is never
            // stored directly.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from the nested bind surfaces
            // before textView, textView2 and btnApply are checked.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = 2131364831;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364837;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // This lookup throws on the spot instead of breaking out, and builds the same message
            // text from R.id.btn_apply.
            TextView btnApply = ViewBindings.findChildViewById(rootView, R.id.btn_apply);
            if (btnApply == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_apply)));
            }
            return new FragmentCancellationReasonBinding((RelativeLayout) rootView, button,
                    recyclerView, binding_titlebar, textView, textView2, btnApply);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException instead
        // of returning a name if the stored id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
