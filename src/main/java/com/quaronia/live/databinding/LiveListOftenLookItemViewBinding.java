/*
 * Gives typed access to the live_list_often_look_item_view layout: a RelativeLayout root with a
 * FrameLayout, a RemoteDraweeView, two AppCompatImageViews and an AppCompatTextView. Inflating
 * ends in bind, which resolves icon_layout, cover_image, left_image, right_image and name_text in
 * that order and throws a NullPointerException naming the first one missing. The constructor takes
 * the views in that lookup order, while the fields are declared in another order.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LiveListOftenLookItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RemoteDraweeView coverImage;

    @NonNull
    public final FrameLayout iconLayout;

    /**
     * leftImage and rightImage share a type, so swapping their IDs in the layout would not be
     * caught by any cast.
     */
    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatImageView rightImage;


    @NonNull
    public static LiveListOftenLookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays unattached and its layout parameters from the
        // layout are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveListOftenLookItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the flag is applied below so the root, not the parent, is
        // returned.
        View root = inflater.inflate(R.layout.live_list_often_look_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LiveListOftenLookItemViewBinding bind(@NonNull View view) {
        // For example, if cover_image and name_text are both missing, the message names
        // cover_image, because checking stops at the first gap.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_layout);
        if (frameLayout != null) {
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.cover_image);
            if (remoteDraweeView != null) {
                AppCompatImageView leftImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.left_image);
                if (leftImageView != null) {
                    AppCompatImageView rightImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.right_image);
                    if (rightImageView != null) {
                        // The cast needs an AppCompatTextView under name_text; a TextView of
                        // another class throws ClassCastException.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name_text);
                        if (appCompatTextView != null) {
                            // The root is cast to RelativeLayout; arguments follow the constructor
                            // order root, iconLayout, coverImage, leftImage, rightImage, nameText.
                            return new LiveListOftenLookItemViewBinding((RelativeLayout) view, frameLayout, remoteDraweeView, leftImageView, rightImageView, appCompatTextView);
                        }
                        String message = "Missing required view with ID: ";
                        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.name_text)));
                    }
                    String message = "Missing required view with ID: ";
                    throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.right_image)));
                }
                String message = "Missing required view with ID: ";
                throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.left_image)));
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.cover_image)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.icon_layout)));
    }

    /**
     * Public, so callers may assemble a binding from views already found, skipping bind's lookups.
     */
    public LiveListOftenLookItemViewBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout iconLayout, @NonNull RemoteDraweeView coverImage, @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.iconLayout = iconLayout;
        this.coverImage = coverImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
