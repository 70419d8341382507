/*
 * Stores the root of an inflated layout as a plain View with no child references. The parentless
 * inflate passes null and false on, the full inflate optionally attaches the root to parent, and
 * bind throws NullPointerException for a null root, otherwise it wraps the view.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewTagShowAvatarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewTagShowAvatarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTagShowAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTagShowAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root comes back directly; attaching through addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tag_show_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTagShowAvatarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewTagShowAvatarBinding(rootView);
    }
}
