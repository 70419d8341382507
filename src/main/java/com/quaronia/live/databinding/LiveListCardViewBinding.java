/*
 * Gives typed access to the live_list_card_view layout, whose root is a SquareRelativeLayout
 * holding images and text views. Inflating ends in bind, which resolves six child IDs in a fixed
 * order and stops at the first one missing with a NullPointerException naming it. Several field
 * names differ from the IDs they hold: coverImage comes from avatar_image and priceText from
 * nick_text, so go by ID, not by field name, when editing the layout.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.SquareRelativeLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LiveListCardViewBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled from the view with ID avatar_image.
     */
    @NonNull
    public final RemoteDraweeView coverImage;

    /**
     * Filled from the view with ID nick_text.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final SquareDraweeView thumbnail;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final NiceEmojiTextView titleText;


    @NonNull
    public static LiveListCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveListCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the root is returned; the flag then adds it to the parent,
        // which must be non-null in that case.
        View root = inflater.inflate(R.layout.live_list_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LiveListCardViewBinding bind(@NonNull View view) {
        // The order is avatar_image, badge_image, thumbnail, title_text, nick_text, subtitle_text.
        // For example, with thumbnail and subtitle_text both missing, the exception names only
        // thumbnail, since the check stops there.
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.avatar_image);
        if (remoteDraweeView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.badge_image);
            if (imageView != null) {
                SquareDraweeView squareDraweeView = (SquareDraweeView) ViewBindings.findChildViewById(view, R.id.thumbnail);
                if (squareDraweeView != null) {
                    // The cast requires a NiceEmojiTextView, not just any TextView, under
                    // title_text; otherwise ClassCastException.
                    NiceEmojiTextView niceEmojiTextView = (NiceEmojiTextView) ViewBindings.findChildViewById(view, R.id.title_text);
                    if (niceEmojiTextView != null) {
                        TextView priceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.nick_text);
                        if (priceTextView != null) {
                            TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
                            if (subtitleTextView != null) {
                                // Arguments follow the constructor order, which differs from the
                                // field declaration order: root, coverImage, badgeImage,
                                // thumbnail, titleText, priceText, subtitleText.
                                return new LiveListCardViewBinding((SquareRelativeLayout) view, remoteDraweeView, imageView, squareDraweeView, niceEmojiTextView, priceTextView, subtitleTextView);
                            }
                            String message = "Missing required view with ID: ";
                            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.subtitle_text)));
                        }
                        String message = "Missing required view with ID: ";
                        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.nick_text)));
                    }
                    String message = "Missing required view with ID: ";
                    throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.title_text)));
                }
                String message = "Missing required view with ID: ";
                throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.thumbnail)));
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.badge_image)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.avatar_image)));
    }

    /**
     * Public, so a binding can be made from views already at hand, without the lookups and checks
     * in bind.
     */
    public LiveListCardViewBinding(@NonNull SquareRelativeLayout rootLayout, @NonNull RemoteDraweeView coverImage, @NonNull ImageView badgeImage, @NonNull SquareDraweeView thumbnail, @NonNull NiceEmojiTextView titleText, @NonNull TextView priceText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the SquareRelativeLayout type, not plain View, so callers get its type without a
     * cast.
     */
    @NonNull
    @Override
    public SquareRelativeLayout getRoot() {
        return this.rootLayout;
    }
}
