/*
 * Gives typed access to the fragment_topic_list layout: a FrameLayout root holding one
 * RecyclerView. The inflate overloads build the tree and hand it to bind, which finds the
 * RecyclerView by id and throws a NullPointerException carrying the resource name when it is not
 * there, so a returned binding always holds both views.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentTopicListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView topicRecyclerView;

    /**
     * Public and unchecked, unlike bind, which verifies the child exists before calling it.
     */
    public FragmentTopicListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView topicRecyclerView) {
        this.rootView = rootView;
        this.topicRecyclerView = topicRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; parent only supplies layout params, and a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentTopicListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131363795;
            // findChildViewById searches only the descendants of rootView, so the root itself is
            // never matched even if it had this id.
            RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentTopicListBinding((FrameLayout) rootView, topicRecyclerView);
        }
        // Reached only through the break, when id still names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
