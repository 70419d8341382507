/*
 * Binds the fragment_medal_list layout to a RelativeLayout root, two RecyclerViews, a TextView and
 * a SimpleNoResultView. inflate creates the tree and calls bind. bind finds medalList and
 * medalTitle through literal ids in a labeled block, then emptyView and recyclerView through R.id
 * constants. It throws a NullPointerException naming the first view it cannot find.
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
import com.quaronia.live.views.SimpleNoResultView;

public final class FragmentMedalListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * medalList and recyclerView share the RecyclerView type but come from different ids; the
     * field name, not the type, decides which list a caller gets.
     */
    @NonNull
    public final RecyclerView medalList;

    @NonNull
    public final TextView medalTitle;

    @NonNull
    public final SimpleNoResultView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The two RecyclerView parameters sit in different positions, so swapping them in a call still
     * compiles but exchanges the lists.
     */
    public FragmentMedalListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView medalList,
            @NonNull TextView medalTitle, @NonNull SimpleNoResultView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.medalList = medalList;
        this.medalTitle = medalTitle;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentMedalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMedalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching is done separately below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_medal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentMedalListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before the lookup so that a break leaves it pointing at the view that
            // was not found, which the message after the block reports.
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

            // These two lookups throw directly with their own names, leaving id at the value set
            // for medalTitle.
            SimpleNoResultView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.empty_view)));
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
            }
            return new FragmentMedalListBinding((RelativeLayout) rootView, medalList, medalTitle, emptyView, recyclerView);
        }
        // Reached only by a break, as the block otherwise returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
