package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

/**
 * Holds a single RemoteDraweeView, found by ID imageView, under a LinearLayout root.
 */
public final class LiveListBannerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public static LiveListBannerItemBinding bind(@NonNull View view) {
        // Without that child, bind throws NullPointerException naming the ID; the root is cast
        // only after the check passes.
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (remoteDraweeView == null) {
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.imageView)));
        }
        return new LiveListBannerItemBinding((LinearLayout) view, remoteDraweeView);
    }

    public LiveListBannerItemBinding(@NonNull LinearLayout rootLayout, @NonNull RemoteDraweeView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
