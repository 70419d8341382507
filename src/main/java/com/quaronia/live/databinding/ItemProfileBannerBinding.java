/*
 * Gives typed access to the FrameLayout root and one RemoteDraweeView child of the
 * item_profile_banner layout. inflate builds the tree, attaches it only on request, and passes the
 * root to bind. bind finds the banner by a literal id and throws a NullPointerException naming
 * that resource entry if the banner is absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemProfileBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView banner;

    /**
     * Checks nothing; only bind ensures banner was found under rootView.
     */
    public ItemProfileBannerBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_profile_banner, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemProfileBannerBinding bind(@NonNull View rootView) {
        // With only one child, no labelled block is used. The same literal is repeated in the
        // error path, so changing one copy without the other would make the message name a
        // different view.
        RemoteDraweeView banner = ViewBindings.findChildViewById(rootView, 2131362801);
        if (banner == null) {
            String missingId = rootView.getResources().getResourceName(2131362801);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a FrameLayout.
        return new ItemProfileBannerBinding((FrameLayout) rootView, banner);
    }
}
