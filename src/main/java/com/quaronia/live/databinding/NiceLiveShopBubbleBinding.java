/*
 * Wraps the RelativeLayout root of the nice_live_shop_bubble layout without child fields. The
 * inflate methods create the root and call bind, which checks it for null and casts it.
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

public final class NiceLiveShopBubbleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private NiceLiveShopBubbleBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NiceLiveShopBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no parent-generated layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NiceLiveShopBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so the inflated root is what bind receives; addView
        // runs only on request and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.nice_live_shop_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NiceLiveShopBubbleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a RelativeLayout.
        return new NiceLiveShopBubbleBinding((RelativeLayout) rootView);
    }
}
