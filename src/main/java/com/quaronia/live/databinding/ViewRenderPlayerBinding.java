/*
 * Binds a layout whose FrameLayout root holds two RemoteDraweeViews and two TextureViews, each
 * looked up by id. inflate creates the tree and passes the root to bind. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewRenderPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView coverImage;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final RemoteDraweeView playHoler;

    @NonNull
    public final TextureView playView;

    /**
     * Stores the root and the four views as given; only bind checks them for null.
     */
    public ViewRenderPlayerBinding(
        @NonNull FrameLayout rootView,
        @NonNull RemoteDraweeView coverImage,
        @NonNull TextureView textureView
    , @NonNull RemoteDraweeView playHoler, @NonNull TextureView playView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.textureView = textureView;
        this.playHoler = playHoler;
        this.playView = playView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRenderPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment, if requested, is a separate addView
        // that needs a non-null parent.
        View root = inflater.inflate(2131559274, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRenderPlayerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first two lookups share the throw below through id. For example, if textureView is
        // missing, id is 2131363677 when the block is left.
        missingId: {
            id = 2131363676;
            // findChildViewById looks only beneath rootView, so the root itself is never matched.
            RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131363677;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // playHoler and playView use R.id constants and throw on their own, naming those
            // constants' resources instead of id.
            RemoteDraweeView playHoler = ViewBindings.findChildViewById(rootView, R.id.play_holer);
            if (playHoler == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.play_holer)));
            }
            TextureView playView = ViewBindings.findChildViewById(rootView, R.id.play_view);
            if (playView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.play_view)));
            }
            // All four views were found; a root that is not a FrameLayout makes this cast throw
            // ClassCastException.
            return new ViewRenderPlayerBinding((FrameLayout) rootView, coverImage, textureView, playHoler, playView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
