/*
 * Holds the views of the dialog_live_session_list layout: a LinearLayout root, one RecyclerView
 * and two TextViews. The inflate overloads pass the new root into bind. bind checks the list, then
 * the first text, then the second, and builds the holder only if all three exist. Any miss stops
 * the chain and throws NullPointerException with the missing view's resource name.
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

public final class DialogLiveSessionListBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final RecyclerView sessionList;

    /**
     * The list comes second among the parameters even though firstText is declared first among the
     * fields; bind follows the parameter order.
     */
    public DialogLiveSessionListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.sessionList = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogLiveSessionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveSessionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_session_list, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogLiveSessionListBinding bind(@NonNull View rootView) {
        // Receives the ID of the first missing view and is read only by the final throw.
        int i;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363796);
        if (recyclerView != null) {
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131364368);
            if (firstText != null) {
                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131364448);
                if (secondText != null) {
                    return new DialogLiveSessionListBinding((LinearLayout) rootView, recyclerView, firstText, secondText);
                }
                // Both the list and firstText were found, so only secondText is missing here.
                i = 2131364448;
            } else {
                i = 2131364368;
            }
        } else {
            i = 2131363796;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
