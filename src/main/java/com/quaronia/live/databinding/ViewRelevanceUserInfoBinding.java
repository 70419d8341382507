/*
 * Binds a layout whose root is a ConstraintLayout and keeps thirteen descendant views, each looked
 * up by id: image views, RemoteDraweeViews, linear layouts and text views. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and passes the root to bind. bind checks
 * ten ids through a shared failure exit, then three more ids referenced by R.id constants, each
 * with its own throw. The first missing view ends the call with a NullPointerException naming its
 * resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewRelevanceUserInfoBinding implements ViewBinding {
    /**
     * Holds the view handed to bind, kept with its ConstraintLayout type and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView verifiedImage;

    @NonNull
    public final RemoteDraweeView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RemoteDraweeView photoImage;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView genderImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final LinearLayout llLevel;

    @NonNull
    public final TextView tvLevel;

    /**
     * Public and unchecked: the arguments are stored as passed, so a caller that skips bind must
     * supply non-null views itself.
     */
    public ViewRelevanceUserInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView avatarImage,
        @NonNull ImageView verifiedImage,
        @NonNull RemoteDraweeView coverImage,
        @NonNull ImageView badgeImage,
        @NonNull RemoteDraweeView photoImage,
        @NonNull LinearLayout nameLayout,
        @NonNull LinearLayout infoLayout,
        @NonNull ImageView genderImage,
        @NonNull TextView nameText,
        @NonNull TextView descText
    , @NonNull ImageView ivLevel, @NonNull LinearLayout llLevel, @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.verifiedImage = verifiedImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.photoImage = photoImage;
        this.nameLayout = nameLayout;
        this.infoLayout = infoLayout;
        this.genderImage = genderImage;
        this.nameText = nameText;
        this.descText = descText;
        this.ivLevel = ivLevel;
        this.llLevel = llLevel;
        this.tvLevel = tvLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRelevanceUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; false makes inflate return the new root
        // rather than the parent.
        View root = inflater.inflate(2131559273, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRelevanceUserInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out skips the constructor call and lands on the shared throw, with id holding
        // the failed lookup. For example, if avatarImage through nameLayout are found but
        // infoLayout is missing, id is 2131363276 there.
        missingId: {
            id = 2131362799;
            // Searches below rootView, so a view with this id on rootView itself would not be
            // found.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362890;
            ImageView verifiedImage = ViewBindings.findChildViewById(rootView, id);
            if (verifiedImage == null) {
                break missingId;
            }

            id = 2131362902;
            RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131362957;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131363019;
            RemoteDraweeView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = 2131363267;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = 2131363276;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131363541;
            ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
            if (genderImage == null) {
                break missingId;
            }

            id = 2131364535;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364861;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The three level views are checked after the ten above. Each throws directly with the
            // resource name of its own R.id constant, so id plays no part in their messages.
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, R.id.iv_level);
            if (ivLevel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_level)));
            }
            LinearLayout llLevel = ViewBindings.findChildViewById(rootView, R.id.ll_level);
            if (llLevel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_level)));
            }
            TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tv_level);
            if (tvLevel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_level)));
            }
            // Reached only after all thirteen lookups succeed; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ViewRelevanceUserInfoBinding((ConstraintLayout) rootView, avatarImage,
                    verifiedImage, coverImage, badgeImage, photoImage, nameLayout, infoLayout,
                    genderImage, nameText, descText, ivLevel, llLevel, tvLevel);
        }
        // Only the ten id-based lookups reach this point; getResourceName gives the
        // package-qualified name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
