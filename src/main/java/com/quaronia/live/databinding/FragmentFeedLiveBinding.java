/*
 * Binds the fragment_feed_live layout, whose root must be a FrameLayout, to typed final fields.
 * inflate creates the views and calls bind. bind checks eleven IDs in a nested chain that reports
 * the first missing one through i, then checks twelve more that throw immediately. Several field
 * names do not match their IDs, so the lookups in bind, not the names, show which view each field
 * holds.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.LinkAitTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentFeedLiveBinding implements ViewBinding {
    /**
     * Bound from R.id.avatar_image. This layout has three RemoteDraweeView fields: avatarImage,
     * coverImage and imgCover.
     */
    @NonNull
    public final RemoteDraweeView avatarImage;
    /**
     * A LinkAitTextView bound from R.id.feed_text, not from an ID like its name.
     */
    @NonNull
    public final LinkAitTextView aitText;
    /**
     * Bound from R.id.cover_image. imgCover is a different view, from R.id.img_cover.
     */
    @NonNull
    public final RemoteDraweeView coverImage;
    /**
     * Bound from R.id.frame_content, not frame_container.
     */
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Bound from R.id.frame_layout. It is not the root: the constructor's first parameter, also
     * named frameLayout, goes to rootView, and this field is filled from frameLayout3.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Bound from R.id.image_icon.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * linearOne comes from linear_one, but linearTwo comes from linear_five and linearThree from
     * linear_seven.
     */
    @NonNull
    public final LinearLayout linearOne;
    @NonNull
    public final LinearLayout linearThree;
    @NonNull
    public final LinearLayout linearTwo;
    @NonNull
    public final RelativeLayout relativeContainer;
    /**
     * The view given to bind, cast to FrameLayout. getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * The text fields map to IDs out of name order: textOne from text_eight, textTwo from
     * text_six, textThree from text_nine, textFour from text_seven.
     */
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout flEndLayout;

    /**
     * Bound from R.id.img_cover, one of the twelve views checked after the nested chain.
     */
    @NonNull
    public final RemoteDraweeView imgCover;

    @NonNull
    public final ImageView ivLiveType;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llShareInfo;

    /**
     * Bound from R.id.render_container and typed as FrameLayout.
     */
    @NonNull
    public final FrameLayout renderContainer;

    /**
     * A plain ImageView, unlike avatarImage, which is a RemoteDraweeView.
     */
    @NonNull
    public final ImageView shareAvatar;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView tvEnterLive;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtUser;

    /**
     * Arguments are positional, in the order bind finds the views, with the root first. The
     * parameter names do not match the fields: frameLayout is the root, frameLayout3 is the
     * frame_layout view, and linkAitTextView comes before textView4. Same-type swaps compile and
     * bind the wrong view. No checks happen here.
     */
    public FragmentFeedLiveBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout2, @NonNull RemoteDraweeView remoteDraweeView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull FrameLayout frameLayout3, @NonNull RemoteDraweeView remoteDraweeView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinkAitTextView linkAitTextView, @NonNull TextView textView4, @NonNull LinearLayout contentLayout, @NonNull FrameLayout flEndLayout, @NonNull RemoteDraweeView imgCover, @NonNull ImageView ivLiveType, @NonNull LinearLayout llShare, @NonNull LinearLayout llShareInfo, @NonNull FrameLayout renderContainer, @NonNull ImageView shareAvatar, @NonNull TextView shareText, @NonNull TextView tvEnterLive, @NonNull TextView txtContent, @NonNull TextView txtUser) {
        // The parameter frameLayout is the layout root, stored in rootView.
        this.rootView = frameLayout;
        this.relativeContainer = relativeLayout;
        this.frameContainer = frameLayout2;
        this.avatarImage = remoteDraweeView;
        this.imageView = imageView2;
        this.linearOne = linearLayout;
        this.linearTwo = linearLayout2;
        this.linearThree = linearLayout3;
        // this. is needed because the parameter frameLayout shadows the field. The value stored is
        // frameLayout3, the frame_layout view.
        this.frameLayout = frameLayout3;
        this.coverImage = remoteDraweeView2;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        // linkAitTextView is the feed_text view. It arrives between textView3 and textView4.
        this.aitText = linkAitTextView;
        this.textFour = textView4;
        this.contentLayout = contentLayout;
        this.flEndLayout = flEndLayout;
        this.imgCover = imgCover;
        this.ivLiveType = ivLiveType;
        this.llShare = llShare;
        this.llShareInfo = llShareInfo;
        this.renderContainer = renderContainer;
        this.shareAvatar = shareAvatar;
        this.shareText = shareText;
        this.tvEnterLive = tvEnterLive;
        this.txtContent = txtContent;
        this.txtUser = txtUser;
    }


    @NonNull
    public static FragmentFeedLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root carries no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, parent must be non-null for
        // the addView below, and a later failure in bind leaves the root attached.
        View root = inflater.inflate(R.layout.fragment_feed_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentFeedLiveBinding bind(@NonNull View view) {
        // i always holds the ID being tried, so a null result here or deeper falls through to the
        // final throw with that ID.
        int i = R.id.relative_container;
        RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, R.id.relative_container);
        if (relativeContainer != null) {
            i = R.id.frame_content;
            // The frame_content view becomes frameContainer.
            FrameLayout frameContainer = ViewBindings.findChildViewById(view, R.id.frame_content);
            if (frameContainer != null) {
                i = R.id.avatar_image;
                RemoteDraweeView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
                if (avatarImage != null) {
                    i = R.id.image_icon;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_icon);
                    if (imageView != null) {
                        i = R.id.linear_one;
                        LinearLayout linearOne = ViewBindings.findChildViewById(view, R.id.linear_one);
                        if (linearOne != null) {
                            i = R.id.linear_five;
                            // linear_five becomes linearTwo, and linear_seven next becomes
                            // linearThree.
                            LinearLayout linearTwo = ViewBindings.findChildViewById(view, R.id.linear_five);
                            if (linearTwo != null) {
                                i = R.id.linear_seven;
                                LinearLayout linearThree = ViewBindings.findChildViewById(view, R.id.linear_seven);
                                if (linearThree != null) {
                                    i = R.id.frame_layout;
                                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frame_layout);
                                    if (frameLayout != null) {
                                        i = R.id.cover_image;
                                        RemoteDraweeView coverImage = ViewBindings.findChildViewById(view, R.id.cover_image);
                                        if (coverImage != null) {
                                            i = R.id.text_eight;
                                            // text_eight, text_six and text_nine fill textOne,
                                            // textTwo and textThree, in that order.
                                            TextView textOne = ViewBindings.findChildViewById(view, R.id.text_eight);
                                            if (textOne != null) {
                                                i = R.id.text_six;
                                                TextView textTwo = ViewBindings.findChildViewById(view, R.id.text_six);
                                                if (textTwo != null) {
                                                    i = R.id.text_nine;
                                                    TextView textThree = ViewBindings.findChildViewById(view, R.id.text_nine);
                                                    if (textThree != null) {
                                                        i = R.id.feed_text;
                                                        // The feed_text entry must be a LinkAitTextView, or
                                                        // this assignment throws ClassCastException.
                                                        LinkAitTextView aitText = ViewBindings.findChildViewById(view, R.id.feed_text);
                                                        if (aitText != null) {
                                                            i = R.id.text_seven;
                                                            // text_seven fills textFour. It is the last lookup
                                                            // reported through i.
                                                            TextView textFour = ViewBindings.findChildViewById(view, R.id.text_seven);
                                                            if (textFour != null) {
                                                                // From here on, i is not updated. Each missing view
                                                                // throws with its own resource name, and all of them
                                                                // run only after the nested chain has succeeded.
                                                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                                                                if (contentLayout == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.content_layout)));
                                                                }
                                                                FrameLayout flEndLayout = ViewBindings.findChildViewById(view, R.id.fl_end_layout);
                                                                if (flEndLayout == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.fl_end_layout)));
                                                                }
                                                                // img_cover is separate from cover_image found
                                                                // earlier, and the two fill different constructor
                                                                // slots.
                                                                RemoteDraweeView imgCover = ViewBindings.findChildViewById(view, R.id.img_cover);
                                                                if (imgCover == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.img_cover)));
                                                                }
                                                                ImageView ivLiveType = ViewBindings.findChildViewById(view, R.id.iv_live_type);
                                                                if (ivLiveType == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.iv_live_type)));
                                                                }
                                                                LinearLayout llShare = ViewBindings.findChildViewById(view, R.id.ll_share);
                                                                if (llShare == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.ll_share)));
                                                                }
                                                                LinearLayout llShareInfo = ViewBindings.findChildViewById(view, R.id.ll_share_info);
                                                                if (llShareInfo == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.ll_share_info)));
                                                                }
                                                                FrameLayout renderContainer = ViewBindings.findChildViewById(view, R.id.render_container);
                                                                if (renderContainer == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.render_container)));
                                                                }
                                                                ImageView shareAvatar = ViewBindings.findChildViewById(view, R.id.share_avatar);
                                                                if (shareAvatar == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.share_avatar)));
                                                                }
                                                                TextView shareText = ViewBindings.findChildViewById(view, R.id.share_text);
                                                                if (shareText == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.share_text)));
                                                                }
                                                                TextView tvEnterLive = ViewBindings.findChildViewById(view, R.id.tv_enter_live);
                                                                if (tvEnterLive == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.tv_enter_live)));
                                                                }
                                                                TextView txtContent = ViewBindings.findChildViewById(view, R.id.txt_content);
                                                                if (txtContent == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.txt_content)));
                                                                }
                                                                TextView txtUser = ViewBindings.findChildViewById(view, R.id.txt_user);
                                                                if (txtUser == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(view.getResources().getResourceName(R.id.txt_user)));
                                                                }
                                                                // The cast requires a FrameLayout root and throws
                                                                // ClassCastException otherwise. The arguments follow
                                                                // the constructor's parameter order.
                                                                return new FragmentFeedLiveBinding((FrameLayout) view, relativeContainer, frameContainer, avatarImage, imageView, linearOne, linearTwo, linearThree, frameLayout, coverImage, textOne, textTwo, textThree, aitText, textFour, contentLayout, flEndLayout, imgCover, ivLiveType, llShare, llShareInfo, renderContainer, shareAvatar, shareText, tvEnterLive, txtContent, txtUser);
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
                    }
                }
            }
        }
        // Example: if image_icon is absent, i holds R.id.image_icon and the message names that
        // entry, even though the field is called imageView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout cast in bind.
        return this.rootView;
    }
}
