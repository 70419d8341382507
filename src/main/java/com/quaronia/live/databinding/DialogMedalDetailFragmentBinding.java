/*
 * Holds the seven required views of the dialog_medal_detail_fragment layout next to its
 * FrameLayout root. The two inflate methods build the view tree and delegate to bind, which is
 * also the entry point for an already inflated root. bind looks each view up by id in field order
 * and creates the instance only if all are present. Otherwise it raises a NullPointerException
 * naming the first missing id. Two of the views use RemoteDraweeView and one is held only as a
 * plain View, so the lookup type differs per field.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class DialogMedalDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RemoteDraweeView ivMedalIcon;

    /**
     * Typed as View, so any kind of view carrying title_bar satisfies the lookup, and callers get
     * only View methods without casting.
     */
    @NonNull
    public final View titleBar;

    @NonNull
    public final TextView tvMedalDesc;

    @NonNull
    public final TextView tvMedalName;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Private, and called only from bind once every lookup has succeeded, so no instance has a
     * null field.
     */
    private DialogMedalDetailFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnClose,
            @NonNull LinearLayout contentLayout,
            @NonNull RemoteDraweeView ivMedalIcon,
            @NonNull View titleBar,
            @NonNull TextView tvMedalDesc,
            @NonNull TextView tvMedalName,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.contentLayout = contentLayout;
        this.ivMedalIcon = ivMedalIcon;
        this.titleBar = titleBar;
        this.tvMedalDesc = tvMedalDesc;
        this.tvMedalName = tvMedalName;
        this.tvSubTitle = tvSubTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMedalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMedalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because a true value would make inflate return the parent instead
        // of this layout's root. When attaching, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_medal_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMedalDetailFragmentBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // The lookups run in field order: btn_close, content_layout, iv_medal_icon, title_bar,
        // then the three text views. The first null result breaks out with id still naming that
        // view.
        missingId: {
            id = R.id.btn_close;
            TextView _btnClose = ViewBindings.findChildViewById(rootView, id);
            if (_btnClose == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout _contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (_contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_medal_icon;
            // The lookup casts to RemoteDraweeView on assignment, so the view with iv_medal_icon
            // must be that class or a subclass, or a ClassCastException is thrown.
            RemoteDraweeView _ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
            if (_ivMedalIcon == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View _titleBar = ViewBindings.findChildViewById(rootView, id);
            if (_titleBar == null) {
                break missingId;
            }

            id = R.id.tv_medal_desc;
            TextView _tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
            if (_tvMedalDesc == null) {
                break missingId;
            }

            id = R.id.tv_medal_name;
            TextView _tvMedalName = ViewBindings.findChildViewById(rootView, id);
            if (_tvMedalName == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView _tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvSubTitle == null) {
                break missingId;
            }

            // The instance is built only when all seven views were found. The root's FrameLayout
            // cast is the last check.
            return new DialogMedalDetailFragmentBinding((FrameLayout) rootView, _btnClose, _contentLayout, _ivMedalIcon, _titleBar, _tvMedalDesc, _tvMedalName, _tvSubTitle);
        }
        // For example, if tv_medal_name is missing, the first five views were found, tv_sub_title
        // was never searched, and the message ends in the package:id/tv_medal_name name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
