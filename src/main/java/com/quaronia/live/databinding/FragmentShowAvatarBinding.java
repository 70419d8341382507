/*
 * Binds the fragment_show_avatar layout. inflate builds it and passes the root RelativeLayout to
 * bind, which looks up ten descendants by id and stops with a NullPointerException at the first
 * missing one. Two fields differ from plain lookups. secondContainer is the root view itself,
 * taken by cast instead of searched for. titlebar holds a TitlebarBinding built over the view
 * found under id titlebar, so the title bar's own views are reached through that nested binding.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;

public final class FragmentShowAvatarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * firstContainer, frameLayout and linearLayout are found under avatar_-prefixed ids, unlike
     * their field names.
     */
    @NonNull
    public final RelativeLayout firstContainer;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * avatarView and imgPic are both RemoteDraweeView but come from ids avatar_view and img_pic,
     * so they are separate views.
     */
    @NonNull
    public final RemoteDraweeView avatarView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Same object as rootView, because bind assigns the cast root here without a lookup; no
     * missing-id error can come from this field.
     */
    @NonNull
    public final RelativeLayout secondContainer;

    @NonNull
    public final RelativeLayout thirdContainer;

    @NonNull
    public final RelativeLayout fourthContainer;

    /**
     * A nested binding, not a View; its own root is the view found under id titlebar.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final RemoteDraweeView imgPic;

    @NonNull
    public final LinearLayout llChangeAvatar;

    @NonNull
    public final ProgressBar progressbar;

    /**
     * Stores the twelve arguments without checks. rootView and three container fields are
     * RelativeLayout, and secondContainer is expected to be the root itself, so a misordered
     * direct call would compile and bind the wrong view.
     */
    public FragmentShowAvatarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout firstContainer,
            @NonNull FrameLayout frameLayout, @NonNull RemoteDraweeView avatarView, @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout secondContainer, @NonNull RelativeLayout thirdContainer,
            @NonNull RelativeLayout fourthContainer, @NonNull TitlebarBinding titlebar, @NonNull RemoteDraweeView imgPic, @NonNull LinearLayout llChangeAvatar, @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.linearLayout = linearLayout;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.titlebar = titlebar;
        this.imgPic = imgPic;
        this.llChangeAvatar = llChangeAvatar;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentShowAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only gives the root its layout params;
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_show_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentShowAvatarBinding bind(@NonNull View view) {
        int id;
        // Trace: if avatar_first_container and avatar_frame_layout are found but avatar_view is
        // not, id is R.id.avatar_view at the break, and the shared throw names that entry.
        missingId: {
            id = R.id.avatar_first_container;
            RelativeLayout firstContainer = ViewBindings.findChildViewById(view, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.avatar_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            RemoteDraweeView avatarView = ViewBindings.findChildViewById(view, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.avatar_linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The root is taken by cast instead of by a lookup, and id keeps
            // R.id.avatar_linear_layout, which is harmless because a cast cannot break to the
            // throw. A root that is not a RelativeLayout throws ClassCastException here, before
            // the remaining lookups run.
            RelativeLayout secondContainer = (RelativeLayout) view;

            id = R.id.third_container;
            RelativeLayout thirdContainer = ViewBindings.findChildViewById(view, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.fourth_container;
            RelativeLayout fourthContainer = ViewBindings.findChildViewById(view, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(view, id);
            if (titlebar == null) {
                break missingId;
            }
            // TitlebarBinding.bind runs on the found view, and any exception it raises propagates
            // out of this bind unchanged.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            // The last three lookups throw directly with their own id constants, so id is no
            // longer read after this point.
            RemoteDraweeView imgPic = ViewBindings.findChildViewById(view, R.id.img_pic);
            if (imgPic == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.img_pic)));
            }
            LinearLayout llChangeAvatar = ViewBindings.findChildViewById(view, R.id.ll_change_avatar);
            if (llChangeAvatar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.ll_change_avatar)));
            }
            ProgressBar progressbar = ViewBindings.findChildViewById(view, R.id.progressbar);
            if (progressbar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.progressbar)));
            }
            // The root appears twice in the arguments, once as rootView and once as
            // secondContainer.
            return new FragmentShowAvatarBinding((RelativeLayout) view, firstContainer, frameLayout, avatarView,
                    linearLayout, secondContainer, thirdContainer, fourthContainer, binding_titlebar, imgPic, llChangeAvatar, progressbar);
        }
        // The id of whichever lookup failed, e.g. "com.quaronia.live:id/titlebar" when the title bar
        // is absent.
        String missingId = view.getResources().getResourceName(id);
        // Reached only by a break, so the named id belongs to one of the seven lookups inside the
        // labeled block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
