/*
 * Wraps the root RelativeLayout of the tag_info_progress_bar layout. inflate inflates the layout,
 * optionally adds it to parent and calls bind, which null-checks and casts the view. getRoot
 * returns the stored root, and no child views are tracked.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class TagInfoProgressBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private TagInfoProgressBarBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagInfoProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagInfoProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tag_info_progress_bar, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, as this step runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagInfoProgressBarBinding bind(@NonNull View rootView) {
        // The cast below would let null through, so null is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TagInfoProgressBarBinding((RelativeLayout) rootView);
    }
}
