/*
 * Gives typed access to a FrameLayout-rooted card holding two remote images, an image view, two
 * relative layouts and five text views. inflate builds the tree from its layout resource and
 * passes it to bind, which can also be called on an existing tree. bind casts the root first, then
 * looks up ten children in a fixed nested order and builds the binding only when all are present.
 * The first missing child ends the chain and its resource name goes into the thrown exception.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

public final class ViewMedalHeaderCardViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RemoteDraweeView medalImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RemoteDraweeView backgroundImage;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView footerText;

    /**
     * Only stores its arguments; bind is the path that checks every view exists before calling it.
     */
    public ViewMedalHeaderCardViewBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout contentFrame, @NonNull RemoteDraweeView medalImage,
            @NonNull ImageView badgeImage, @NonNull RemoteDraweeView backgroundImage,
            @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView labelText,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.medalImage = medalImage;
        this.badgeImage = badgeImage;
        this.backgroundImage = backgroundImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewMedalHeaderCardViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; the addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(2131559229, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMedalHeaderCardViewBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before any missing-child check; this same object later fills both
        // rootLayout and contentFrame.
        FrameLayout contentFrame = (FrameLayout) rootView;
        // id is set before each of the ten lookups so the throw at the end names the first absent
        // view, e.g. a missing badge image leaves id at the second value.
        int id = 2131362796;
        RemoteDraweeView medalImage = ViewBindings.findChildViewById(rootView, id);
        if (medalImage != null) {
            id = 2131362816;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
                id = 2131362904;
                RemoteDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
                if (backgroundImage != null) {
                    id = 2131363896;
                    RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                    if (leftLayout != null) {
                        id = 2131363897;
                        RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                        if (rightLayout != null) {
                            id = 2131364574;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = 2131364575;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = 2131364577;
                                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                    if (valueText != null) {
                                        id = 2131364591;
                                        TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                        if (labelText != null) {
                                            id = 2131364863;
                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                // The root is passed twice, so getRoot and
                                                // contentFrame return the same FrameLayout.
                                                return new ViewMedalHeaderCardViewBinding(contentFrame, contentFrame, medalImage, badgeImage, backgroundImage, leftLayout, rightLayout, titleText, subtitleText, valueText, labelText, footerText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the ten lookups returns null; the numeric id is turned into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
