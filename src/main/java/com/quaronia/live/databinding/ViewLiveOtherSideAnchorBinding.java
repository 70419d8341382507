/*
 * Gives typed access to three children of the view_live_other_side_anchor layout: an Avatar20View
 * and two TextViews, all under a FrameLayout root. inflate builds the tree and passes it to bind,
 * which looks up img_avatar, tv_follow and tv_name in that order. The binding is created only if
 * all three are found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar20View;

public final class ViewLiveOtherSideAnchorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The field type is Avatar20View, so bind requires the view at img_avatar to be that class or
     * a subclass; another class fails with a ClassCastException.
     */
    @NonNull
    public final Avatar20View imgAvatar;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    private ViewLiveOtherSideAnchorBinding(@NonNull FrameLayout rootView,
            @NonNull Avatar20View imgAvatar,
            @NonNull TextView tvFollow,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveOtherSideAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveOtherSideAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root instead of the parent; the parent, if
        // given, only provides LayoutParams.
        View root = inflater.inflate(R.layout.view_live_other_side_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveOtherSideAnchorBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            id = R.id.img_avatar;
            Avatar20View _imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (_imgAvatar == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView _tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (_tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView _tvName = ViewBindings.findChildViewById(rootView, id);
            if (_tvName == null) {
                break missingId;
            }

            // Reached once all three lookups succeed; the cast needs the layout's root to be a
            // FrameLayout.
            return new ViewLiveOtherSideAnchorBinding((FrameLayout) rootView, _imgAvatar, _tvFollow, _tvName);
        }
        // With img_avatar found and tv_follow missing, the break leaves id at R.id.tv_follow, and
        // tv_name is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
