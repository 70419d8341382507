/*
 * Keeps the root of notice_show_related as a plain View and exposes no children. inflate produces
 * the tree and delegates to bind, the single point where a binding is constructed.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class NoticeShowRelatedBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private NoticeShowRelatedBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeShowRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeShowRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_show_related, parent, false);
        // Attaching is done by hand after inflation; with a null parent and attachToParent true,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeShowRelatedBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at run time, so this check gives a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NoticeShowRelatedBinding(rootView);
    }
}
