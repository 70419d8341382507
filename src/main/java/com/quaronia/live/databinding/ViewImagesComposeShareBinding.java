/*
 * Holds only the ScrollView root of the view_images_compose_share layout, with no descendants
 * looked up. inflate builds the tree, attaches it to parent on request, then calls bind. bind
 * rejects null and casts the root to ScrollView.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewImagesComposeShareBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    private ViewImagesComposeShareBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImagesComposeShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImagesComposeShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies root's layout params while false defers attaching to the addView below.
        View root = inflater.inflate(R.layout.view_images_compose_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImagesComposeShareBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a ScrollView or this cast throws ClassCastException; a null root threw
        // with the message rootView first.
        return new ViewImagesComposeShareBinding((ScrollView) rootView);
    }
}
