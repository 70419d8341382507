/*
 * Gives typed access to the live_list_banner_item layout: a LinearLayout root and two
 * RemoteDraweeViews, with IDs imageView and banner_image. Inflating ends in bind, which checks the
 * two children one after the other and throws a NullPointerException naming the missing ID,
 * imageView first.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LiveListBannerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public final RemoteDraweeView bannerImage;


    @NonNull
    public static LiveListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is a separate step, so the
        // returned view is the root, not the parent.
        View root = inflater.inflate(R.layout.live_list_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LiveListBannerItemBinding bind(@NonNull View view) {
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (remoteDraweeView == null) {
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.imageView)));
        }
        // Reached only once imageView was found; if both are missing, the message names imageView
        // alone.
        RemoteDraweeView bannerImage = ViewBindings.findChildViewById(view, R.id.banner_image);
        if (bannerImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.banner_image)));
        }
        // The cast assumes the layout's top element is a LinearLayout; anything else throws
        // ClassCastException.
        return new LiveListBannerItemBinding((LinearLayout) view, remoteDraweeView, bannerImage);
    }

    /**
     * Public, so a binding can be built from views already at hand without bind's checks.
     */
    public LiveListBannerItemBinding(@NonNull LinearLayout rootLayout, @NonNull RemoteDraweeView imageView, @NonNull RemoteDraweeView bannerImage) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.bannerImage = bannerImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
