/*
 * Binds a reply row under a comment: a RelativeLayout root with eleven required children. They
 * include an avatar and a second RemoteDraweeView, a divider, two LinearLayouts, a
 * QMUISpanTouchFixTextView for content, a LinkAitTextView and several TextViews. bind resolves
 * seven of them through a nested chain that records the current ID in i, then four more with
 * direct throws, and builds the binding only after all succeed.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.textview.QMUISpanTouchFixTextView;

/**
 * All fields are final and assigned once in the constructor; rootLayout is what getRoot returns.
 */
public final class ItemSocietyReplyCommentViewBinding implements ViewBinding {
    @NonNull
    public final RemoteDraweeView avatar;
    @NonNull
    public final QMUISpanTouchFixTextView contentText;
    @NonNull
    public final ImageView divider;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinkAitTextView linkText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView timeTxt;

    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public final TextView likeNumText;

    @NonNull
    public final LinearLayout llZan;

    @NonNull
    public final TextView timeText;

    /**
     * Arguments follow lookup order rather than field order: the root, the seven chain results,
     * then image_view, like_num_text, ll_zan and time_text. The two leading TextViews go to
     * nameText and timeTxt.
     */
    public ItemSocietyReplyCommentViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull RemoteDraweeView remoteDraweeView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull QMUISpanTouchFixTextView qMUISpanTouchFixTextView, @NonNull LinkAitTextView linkAitTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RemoteDraweeView imageViewView, @NonNull TextView likeNumText, @NonNull LinearLayout llZan, @NonNull TextView timeText) {
        this.rootLayout = relativeLayout;
        this.avatar = remoteDraweeView;
        this.divider = imageView;
        this.footerLayout = linearLayout;
        this.contentText = qMUISpanTouchFixTextView;
        this.linkText = linkAitTextView;
        this.nameText = textView;
        this.timeTxt = textView2;
        this.imageView = imageViewView;
        this.likeNumText = likeNumText;
        this.llZan = llZan;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSocietyReplyCommentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater sees viewGroup only for layout params; a true z then attaches the view
        // through addView, so z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_society_reply_comment_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Expects the inflated root of item_society_reply_comment_view; every lookup searches beneath
     * it.
     */
    @NonNull
    public static ItemSocietyReplyCommentViewBinding bind(@NonNull View view) {
        // i follows the chain: each successful lookup advances it to the next ID, so a failure at,
        // say, the LinkAitTextView leaves i at that view's literal ID for the final message.
        int i = R.id.avatar;
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (remoteDraweeView != null) {
            i = R.id.divider;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.divider);
            if (imageView != null) {
                i = R.id.footer_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer_layout);
                if (linearLayout != null) {
                    i = R.id.content_text;
                    QMUISpanTouchFixTextView qMUISpanTouchFixTextView = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(view, R.id.content_text);
                    if (qMUISpanTouchFixTextView != null) {
                        i = 2131364595;
                        // A literal ID binds the LinkAitTextView; the cast throws
                        // ClassCastException if that child is of another class.
                        LinkAitTextView linkAitTextView = (LinkAitTextView) ViewBindings.findChildViewById(view, 2131364595);
                        if (linkAitTextView != null) {
                            i = 2131364829;
                            // This lookup and the next literal-ID lookup fill nameText and timeTxt
                            // respectively.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364829);
                            if (textView != null) {
                                i = 2131364884;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364884);
                                if (textView2 != null) {
                                    // After the chain, each remaining view throws with its own ID,
                                    // and the generic lookup casts implicitly at assignment.
                                    RemoteDraweeView _imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                                    if (_imageView == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(view.getResources().getResourceName(R.id.image_view)));
                                    }
                                    // like_num_text and ll_zan are both required; a missing one
                                    // aborts the bind even though every earlier view was found.
                                    TextView likeNumText = ViewBindings.findChildViewById(view, R.id.like_num_text);
                                    if (likeNumText == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(view.getResources().getResourceName(R.id.like_num_text)));
                                    }
                                    LinearLayout llZan = ViewBindings.findChildViewById(view, R.id.ll_zan);
                                    if (llZan == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(view.getResources().getResourceName(R.id.ll_zan)));
                                    }
                                    TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
                                    if (timeText == null) {
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(view.getResources().getResourceName(R.id.time_text)));
                                    }
                                    // The root is cast to RelativeLayout only here, once all
                                    // eleven children exist.
                                    return new ItemSocietyReplyCommentViewBinding((RelativeLayout) view, remoteDraweeView, imageView, linearLayout, qMUISpanTouchFixTextView, linkAitTextView, textView, textView2, _imageView, likeNumText, llZan, timeText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only failed chain lookups reach here, so the message names one of the seven chain IDs
        // and never one of the four views checked afterwards.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
