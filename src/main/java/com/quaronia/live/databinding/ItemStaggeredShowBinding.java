/*
 * Binds a staggered-grid show card: a RelativeLayout root with sixteen required children. They
 * include a container FrameLayout, three RemoteDraweeViews, four ImageViews, a footer
 * LinearLayout, a PraiseRightHandView and six TextViews. inflate builds the tree from
 * item_staggered_show and passes it to bind. bind resolves ten children through a nested chain
 * that tracks the current ID in i, then six more with individual throws, and constructs the
 * binding only after all are found.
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
import com.quaronia.live.main.home.views.PraiseRightHandView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once by the constructor; getRoot returns rootLayout.
 */
public final class ItemStaggeredShowBinding implements ViewBinding {
    @NonNull
    public final RemoteDraweeView avatar;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final RemoteDraweeView coverImage;
    @NonNull
    public final TextView countTxt;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView likeLeftHand;
    @NonNull
    public final TextView nameTxt;
    @NonNull
    public final PraiseRightHandView praiseLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView shareBtn;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RemoteDraweeView avatarImage;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvZanNum;

    /**
     * Argument order mirrors bind's lookup order: the root, then the ten chain results starting
     * with the literal-ID FrameLayout and RemoteDraweeView, then the six later views. Several
     * neighbouring arguments share a type, such as the two RemoteDraweeViews and the three
     * TextViews, so a swap would compile and bind the wrong children.
     */
    public ItemStaggeredShowBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull RemoteDraweeView remoteDraweeView, @NonNull RemoteDraweeView remoteDraweeView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull PraiseRightHandView praiseRightHandView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RemoteDraweeView avatarImage, @NonNull ImageView ivVideo, @NonNull TextView nameText, @NonNull ImageView shareIcon, @NonNull TextView tvContent, @NonNull TextView tvZanNum) {
        this.rootLayout = relativeLayout;
        this.containerLayout = frameLayout;
        this.avatar = remoteDraweeView;
        this.coverImage = remoteDraweeView2;
        this.likeLeftHand = imageView;
        this.shareBtn = imageView2;
        this.footerLayout = linearLayout;
        this.praiseLayout = praiseRightHandView;
        // titleText, nameTxt and countTxt take the three chain TextViews in lookup order; the
        // first two come from literal IDs.
        this.titleText = textView;
        this.nameTxt = textView2;
        this.countTxt = textView3;
        this.avatarImage = avatarImage;
        this.ivVideo = ivVideo;
        this.nameText = nameText;
        this.shareIcon = shareIcon;
        this.tvContent = tvContent;
        this.tvZanNum = tvZanNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }


    @NonNull
    public static ItemStaggeredShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStaggeredShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the flag below decides whether addView runs, and a true
        // flag requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_staggered_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * view should be the root inflated from item_staggered_show; findChildViewById searches below
     * it, not the root itself.
     */
    @NonNull
    public static ItemStaggeredShowBinding bind(@NonNull View view) {
        // The first two lookups use literal IDs; i is set to each one before its lookup, so a
        // missing one is still named in the final message.
        int i = 2131362454;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362454);
        if (frameLayout != null) {
            i = 2131362626;
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, 2131362626);
            if (remoteDraweeView != null) {
                i = R.id.cover_image;
                // For example, with the FrameLayout and the first RemoteDraweeView present but
                // cover_image absent, i was set to R.id.cover_image just above, and that is the
                // name in the thrown message.
                RemoteDraweeView remoteDraweeView2 = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.cover_image);
                if (remoteDraweeView2 != null) {
                    i = R.id.like_left_hand;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.like_left_hand);
                    if (imageView != null) {
                        i = R.id.share_btn;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.share_btn);
                        if (imageView2 != null) {
                            i = R.id.footer_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer_layout);
                            if (linearLayout != null) {
                                i = R.id.praise_layout;
                                // The cast requires praise_layout to be a PraiseRightHandView; any
                                // other class throws ClassCastException before the binding exists.
                                PraiseRightHandView praiseRightHandView = (PraiseRightHandView) ViewBindings.findChildViewById(view, R.id.praise_layout);
                                if (praiseRightHandView != null) {
                                    i = 2131364400;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364400);
                                    if (textView != null) {
                                        i = 2131364861;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364861);
                                        if (textView2 != null) {
                                            i = R.id.count_txt;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.count_txt);
                                            if (textView3 != null) {
                                                // The chain stops here; avatar_image and the five
                                                // views after it each throw with their own ID and
                                                // are cast implicitly through the generic return
                                                // type.
                                                RemoteDraweeView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
                                                if (avatarImage == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.avatar_image)));
                                                }
                                                // iv_video, share_icon and the views below are as
                                                // required as the chained ones; none of them is
                                                // optional.
                                                ImageView ivVideo = ViewBindings.findChildViewById(view, R.id.iv_video);
                                                if (ivVideo == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.iv_video)));
                                                }
                                                // name_text fills nameText, which is separate from
                                                // nameTxt, the view that came from a literal ID in
                                                // the chain.
                                                TextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
                                                if (nameText == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.name_text)));
                                                }
                                                ImageView shareIcon = ViewBindings.findChildViewById(view, R.id.share_icon);
                                                if (shareIcon == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.share_icon)));
                                                }
                                                TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
                                                if (tvContent == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.tv_content)));
                                                }
                                                TextView tvZanNum = ViewBindings.findChildViewById(view, R.id.tv_zan_num);
                                                if (tvZanNum == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.tv_zan_num)));
                                                }
                                                // The root is cast to RelativeLayout only after all
                                                // sixteen children are found, so a missing child is
                                                // reported before a wrong root type would be.
                                                return new ItemStaggeredShowBinding((RelativeLayout) view, frameLayout, remoteDraweeView, remoteDraweeView2, imageView, imageView2, linearLayout, praiseRightHandView, textView, textView2, textView3, avatarImage, ivVideo, nameText, shareIcon, tvContent, tvZanNum);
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
        // Reached only when a chained lookup fails, so the message names one of the ten chain IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
