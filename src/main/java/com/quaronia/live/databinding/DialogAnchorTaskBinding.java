/*
 * Wraps the dialog_anchor_task layout as one object that holds its LinearLayout root, a
 * RecyclerView and two TextViews. The inflate overloads build the view tree and pass it to bind.
 * bind looks up each child under the root and creates the instance only when every lookup finds a
 * view. Callers that inflated the tree themselves can call bind directly.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogAnchorTaskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the views exactly as passed. bind supplies the root view itself as rootLayout, so
     * getRoot returns the tree's top view.
     */
    public DialogAnchorTaskBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters and addView below does the attaching. If attachToParent is
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_anchor_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogAnchorTaskBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. When a search returns null, control
        // falls to the break, and id still names the first missing view. For example, if the
        // RecyclerView is found but the next TextView is not, id holds the second ID and the
        // exception message names that resource.
        missingId: {
            id = 2131363795;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131364436;
                TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                if (firstTextView != null) {
                    id = 2131364837;
                    TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                    if (secondTextView != null) {
                        // Reached only after all three lookups succeed. The cast throws
                        // ClassCastException if the layout's root is not a LinearLayout.
                        return new DialogAnchorTaskBinding((LinearLayout) rootView, recyclerView, firstTextView, secondTextView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
