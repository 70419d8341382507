/*
 * Gives typed access to the live_class_icon layout: a RelativeLayout root, two RemoteDraweeViews
 * and two TextViews. The single inflate method inflates the layout and hands its root to bind,
 * which resolves title, class_icon, iv_icon and tv_title in that order and throws a
 * NullPointerException naming the first ID not found.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class LiveClassIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Holds the view with ID class_icon; the field name and the ID differ.
     */
    @NonNull
    public final RemoteDraweeView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final RemoteDraweeView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only this three-argument form exists here, so callers must pass a parent argument, which may
     * be null when attachToParent is false.
     */
    @NonNull
    public static LiveClassIconBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.live_class_icon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveClassIconBinding bind(@NonNull View view) {
        // Lookups run title, class_icon, iv_icon, tv_title; with both title and iv_icon missing,
        // for example, only title appears in the message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.class_icon);
            if (remoteDraweeView != null) {
                RemoteDraweeView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
                if (ivIcon == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.iv_icon)));
                }
                TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.tv_title)));
                }
                // The argument order follows the constructor: root, title, then the class_icon
                // view, then iv_icon and tv_title.
                return new LiveClassIconBinding((RelativeLayout) view, textView, remoteDraweeView, ivIcon, tvTitle);
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.class_icon)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.title)));
    }

    /**
     * Public, so a binding can also be built from views already at hand; the parameter order puts
     * title before icon.
     */
    public LiveClassIconBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView title, @NonNull RemoteDraweeView icon, @NonNull RemoteDraweeView ivIcon, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.icon = icon;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
