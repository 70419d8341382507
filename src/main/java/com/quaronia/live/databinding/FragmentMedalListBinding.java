package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views under a RelativeLayout root. bind sets both or throws.
 */
public final class FragmentMedalListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView medalList;

    @NonNull
    public final TextView medalTitle;

    public FragmentMedalListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView medalList,
            @NonNull TextView medalTitle) {
        this.rootView = rootView;
        this.medalList = medalList;
        this.medalTitle = medalTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Both views are required. If both are missing, only the list's id is named, because it is
     * looked up first. A root that is not a RelativeLayout throws ClassCastException only after
     * both lookups succeed.
     */
    @NonNull
    public static FragmentMedalListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = 2131363983;
            RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
            if (medalList == null) {
                break missingId;
            }

            id = 2131364448;
            TextView medalTitle = ViewBindings.findChildViewById(rootView, id);
            if (medalTitle == null) {
                break missingId;
            }

            return new FragmentMedalListBinding((RelativeLayout) rootView, medalList, medalTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
