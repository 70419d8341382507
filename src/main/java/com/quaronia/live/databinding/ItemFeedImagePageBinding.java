package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.main.home.views.FeedImageItemView;

/**
 * Binds a feed image page holding a single FeedImageItemView under a RelativeLayout root.
 */
public final class ItemFeedImagePageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FeedImageItemView imageItemView;

    public ItemFeedImagePageBinding(@NonNull RelativeLayout rootView,
            @NonNull FeedImageItemView imageItemView) {
        this.rootView = rootView;
        this.imageItemView = imageItemView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedImagePageBinding bind(@NonNull View rootView) {
        // The binding cannot be built without this child. The exception names the missing resource
        // rather than letting a null reach the constructor.
        final FeedImageItemView imageItemView = ViewBindings.findChildViewById(rootView, 2131362424);
        if (imageItemView == null) {
            final String missingId = rootView.getResources().getResourceName(2131362424);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemFeedImagePageBinding((RelativeLayout) rootView, imageItemView);
    }
}
