/*
 * Wraps the LinearLayout root of the history_list_header_view layout, which is the only view this
 * binding exposes, and obtains it through inflate or bind.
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

public final class HistoryListHeaderViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Private, leaving bind as the single way to construct an instance.
     */
    private HistoryListHeaderViewBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HistoryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root instead of the parent, while a non-null
        // parent still supplies layout params. addView adds the root as the last child only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.history_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListHeaderViewBinding bind(@NonNull View rootView) {
        // Rejects null with NullPointerException. A root that is not a LinearLayout fails the cast
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HistoryListHeaderViewBinding((LinearLayout) rootView);
    }
}
