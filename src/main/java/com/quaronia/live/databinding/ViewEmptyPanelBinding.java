/*
 * Wraps the empty panel layout, whose root is a FrameLayout with no child fields. inflate builds
 * the view, and bind checks for null and casts it before constructing the binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewEmptyPanelBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public ViewEmptyPanelBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @NonNull
    public static ViewEmptyPanelBinding bind(@NonNull View view) {
        if (view != null) {
            // The cast requires a FrameLayout root; another type raises ClassCastException.
            return new ViewEmptyPanelBinding((FrameLayout) view);
        }
        // A null view reaches here and raises a NullPointerException whose message is rootView.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewEmptyPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params. With z true the root is added by hand, so
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_empty_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
