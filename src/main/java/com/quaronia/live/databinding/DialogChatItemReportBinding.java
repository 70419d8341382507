/*
 * Wraps the dialog_chat_item_report layout as one object that holds its RelativeLayout root, a
 * RecyclerView and two TextViews. The inflate overloads create the tree and call bind. bind
 * searches for each child in order and stops at the first one missing. The first two lookups
 * report a missing view through the shared id variable; the tv_cancel lookup throws on its own.
 */
package com.quaronia.live.databinding;

import android.view.View;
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

public final class DialogChatItemReportBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Stores the views unchanged. bind passes the tree's top view as rootLayout.
     */
    public DialogChatItemReportBinding(@NonNull RelativeLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView tvCancel) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogChatItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatItemReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then calls addView only when asked. This requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogChatItemReportBinding bind(@NonNull View rootView) {
        int id;
        // The RecyclerView and first TextView lookups record their ID in id before searching, so
        // after the break id names whichever of the two was missing first.
        missingId: {
            id = 2131363795;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131364368;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // This lookup does not update id. Its failure is reported right here with
                    // tv_cancel's own resource name, so the shared path below never sees it.
                    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                    if (tvCancel == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(rootView.getResources().getResourceName(R.id.tv_cancel)));
                    }
                    // The cast throws ClassCastException if the layout's root is not a
                    // RelativeLayout.
                    return new DialogChatItemReportBinding((RelativeLayout) rootView, recyclerView, textView, tvCancel);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
