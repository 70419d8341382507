/*
 * Binds search_common_item_view by its LinearLayout root with no child fields. inflate builds the
 * layout, attaches it on request, and calls bind, which null-checks and casts the root.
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

public final class SearchCommonItemViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private SearchCommonItemViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCommonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCommonItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_common_item_view, parent, false);
        // parent is used for layout params during inflation, but attaching waits for this check;
        // with a null parent and true, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCommonItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails with ClassCastException here.
        return new SearchCommonItemViewBinding((LinearLayout) rootView);
    }
}
