/*
 * Binds the fragment_live_wish_status layout to an object holding its FrameLayout root and
 * nineteen required child views. These are header texts, an empty-state avatar, a helpers row with
 * three container and avatar pairs, a help count, three LiveWishItemView rows, a tips text and a
 * create area. The inflate methods create the tree and delegate to bind, which looks the views up
 * by id in that order. It constructs the instance only when all nineteen exist, and otherwise
 * throws a NullPointerException naming the first id it could not find.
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
import com.quaronia.live.live.wish.LiveWishItemView;

public final class FragmentLiveWishStatusBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * tv_title is a common id constant that other layouts in the app also use. Only the copy
     * inside this root is bound here.
     */
    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final RemoteDraweeView ivEmptyAvatar;

    @NonNull
    public final LinearLayout helpersLayout;

    /**
     * Each avatar container is looked up just before its avatar image, so for each of the three
     * pairs the container is found first and the image second.
     */
    @NonNull
    public final FrameLayout avatarContainer1;

    @NonNull
    public final RemoteDraweeView ivAvatar1;

    @NonNull
    public final FrameLayout avatarContainer2;

    @NonNull
    public final RemoteDraweeView ivAvatar2;

    @NonNull
    public final FrameLayout avatarContainer3;

    @NonNull
    public final RemoteDraweeView ivAvatar3;

    @NonNull
    public final TextView tvHelpCount;

    /**
     * The three wish rows use LiveWishItemView, so the views with ids wish_item1 to wish_item3
     * must be of that class or a subclass for the lookups' casts to succeed.
     */
    @NonNull
    public final LiveWishItemView wishItem1;

    @NonNull
    public final LiveWishItemView wishItem2;

    @NonNull
    public final LiveWishItemView wishItem3;

    @NonNull
    public final TextView tvTips;

    /**
     * create_container and btn_create are the last two lookups, so they are searched only once
     * every other view has been found.
     */
    @NonNull
    public final LinearLayout createContainer;

    @NonNull
    public final TextView btnCreate;

    /**
     * Private, reached only from bind after every lookup returned a view. This is what backs the
     * NonNull marks on all nineteen fields.
     */
    private FragmentLiveWishStatusBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvAnchorName,
            @NonNull TextView tvTitle,
            @NonNull TextView tvDesc,
            @NonNull RemoteDraweeView ivEmptyAvatar,
            @NonNull LinearLayout helpersLayout,
            @NonNull FrameLayout avatarContainer1,
            @NonNull RemoteDraweeView ivAvatar1,
            @NonNull FrameLayout avatarContainer2,
            @NonNull RemoteDraweeView ivAvatar2,
            @NonNull FrameLayout avatarContainer3,
            @NonNull RemoteDraweeView ivAvatar3,
            @NonNull TextView tvHelpCount,
            @NonNull LiveWishItemView wishItem1,
            @NonNull LiveWishItemView wishItem2,
            @NonNull LiveWishItemView wishItem3,
            @NonNull TextView tvTips,
            @NonNull LinearLayout createContainer,
            @NonNull TextView btnCreate) {
        this.rootView = rootView;
        this.tvAnchorName = tvAnchorName;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.ivEmptyAvatar = ivEmptyAvatar;
        this.helpersLayout = helpersLayout;
        this.avatarContainer1 = avatarContainer1;
        this.ivAvatar1 = ivAvatar1;
        this.avatarContainer2 = avatarContainer2;
        this.ivAvatar2 = ivAvatar2;
        this.avatarContainer3 = avatarContainer3;
        this.ivAvatar3 = ivAvatar3;
        this.tvHelpCount = tvHelpCount;
        this.wishItem1 = wishItem1;
        this.wishItem2 = wishItem2;
        this.wishItem3 = wishItem3;
        this.tvTips = tvTips;
        this.createContainer = createContainer;
        this.btnCreate = btnCreate;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind received, typed narrower than the View that
        // ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static FragmentLiveWishStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it has no container layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveWishStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's root, not the parent. The
        // optional addView below then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_wish_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveWishStatusBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // A break from any check jumps past the return to the throw, with id set to the view that
        // was absent. findChildViewById searches below the root, not the root itself, and takes
        // the first match in child order if an id repeats.
        missingId: {
            id = R.id.tv_anchor_name;
            TextView _tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (_tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView _tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView _tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (_tvDesc == null) {
                break missingId;
            }

            id = R.id.iv_empty_avatar;
            RemoteDraweeView _ivEmptyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (_ivEmptyAvatar == null) {
                break missingId;
            }

            id = R.id.helpers_layout;
            LinearLayout _helpersLayout = ViewBindings.findChildViewById(rootView, id);
            if (_helpersLayout == null) {
                break missingId;
            }

            // The three containers and three avatars are separate lookups. A layout where
            // avatar_container2 exists but iv_avatar2 does not still fails, at iv_avatar2.
            id = R.id.avatar_container1;
            FrameLayout _avatarContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (_avatarContainer1 == null) {
                break missingId;
            }

            id = R.id.iv_avatar1;
            RemoteDraweeView _ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (_ivAvatar1 == null) {
                break missingId;
            }

            id = R.id.avatar_container2;
            FrameLayout _avatarContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (_avatarContainer2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar2;
            RemoteDraweeView _ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (_ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_container3;
            FrameLayout _avatarContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (_avatarContainer3 == null) {
                break missingId;
            }

            id = R.id.iv_avatar3;
            RemoteDraweeView _ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (_ivAvatar3 == null) {
                break missingId;
            }

            id = R.id.tv_help_count;
            TextView _tvHelpCount = ViewBindings.findChildViewById(rootView, id);
            if (_tvHelpCount == null) {
                break missingId;
            }

            // Example: if wish_item2 is missing, thirteen views were already found, from
            // tv_anchor_name through wish_item1. wish_item3, tv_tips, create_container and
            // btn_create are never searched, and id is left at R.id.wish_item2.
            id = R.id.wish_item1;
            LiveWishItemView _wishItem1 = ViewBindings.findChildViewById(rootView, id);
            if (_wishItem1 == null) {
                break missingId;
            }

            id = R.id.wish_item2;
            LiveWishItemView _wishItem2 = ViewBindings.findChildViewById(rootView, id);
            if (_wishItem2 == null) {
                break missingId;
            }

            id = R.id.wish_item3;
            LiveWishItemView _wishItem3 = ViewBindings.findChildViewById(rootView, id);
            if (_wishItem3 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView _tvTips = ViewBindings.findChildViewById(rootView, id);
            if (_tvTips == null) {
                break missingId;
            }

            id = R.id.create_container;
            LinearLayout _createContainer = ViewBindings.findChildViewById(rootView, id);
            if (_createContainer == null) {
                break missingId;
            }

            id = R.id.btn_create;
            TextView _btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (_btnCreate == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            // The root is cast to FrameLayout only here, after all children were checked.
            return new FragmentLiveWishStatusBinding((FrameLayout) rootView, _tvAnchorName, _tvTitle, _tvDesc, _ivEmptyAvatar, _helpersLayout, _avatarContainer1, _ivAvatar1, _avatarContainer2, _ivAvatar2, _avatarContainer3, _ivAvatar3, _tvHelpCount, _wishItem1, _wishItem2, _wishItem3, _tvTips, _createContainer, _btnCreate);
        }
        // The numeric id becomes its package:id/name form, so the message for the example above
        // ends in id/wish_item2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
