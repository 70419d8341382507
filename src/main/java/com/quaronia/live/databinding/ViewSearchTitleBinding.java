/*
 * Wraps the LinearLayout root of R.layout.view_search_title and nothing beneath it. inflate passes
 * the new root to bind, which null-checks and casts it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewSearchTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ViewSearchTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params here; attachment is a separate step
        // below that needs a non-null parent.
        View root = inflater.inflate(R.layout.view_search_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewSearchTitleBinding((LinearLayout) rootView);
    }
}
