/*
 * Binds the dialog_show_comments layout, which pairs a comment RecyclerView inside a
 * SmartRefreshLayout with a title row, a bottom input bar and several image and text controls.
 * bind looks up sixteen children under the LinearLayout root in a fixed order and builds the
 * binding only when every one is present. The first ten lookups share the id variable, so a single
 * throw at the end names whichever of them was missing first. The last six lookups each throw on
 * the spot with their own id. Both inflate overloads funnel into bind, so the same checks apply
 * however the tree was created.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogShowCommentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the ImageView with id close_img; it is the first lookup in bind.
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * Holds the ImageView with id comments_nocomment_bg.
     */
    @NonNull
    public final ImageView secondImage;

    /**
     * Holds the ImageView with id comments_nocomment_gif.
     */
    @NonNull
    public final ImageView thirdImage;

    /**
     * Holds the RecyclerView with id lst_comment. This class sets neither its adapter nor its
     * layout manager.
     */
    @NonNull
    public final RecyclerView commentList;

    /**
     * Holds the SmartRefreshLayout with id refreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the LinearLayout with id bottom_layout.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Holds the TextView with id txt_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the TextView with id txt_comments_count.
     */
    @NonNull
    public final TextView countText;

    /**
     * Holds the TextView with id txt_nickname.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Holds the TextView with id txt_action; it is the last lookup that goes through the shared id
     * variable.
     */
    @NonNull
    public final TextView actionText;

    /**
     * Holds the ImageView with id iv_at. It is looked up only after all ten earlier views have
     * been found.
     */
    @NonNull
    public final ImageView ivAt;

    /**
     * Holds the ImageView with id iv_close, which is a separate id from the close_img view in
     * firstImage.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the ImageView with id iv_emoji.
     */
    @NonNull
    public final ImageView ivEmoji;

    /**
     * Holds the TextView with id tv_comment.
     */
    @NonNull
    public final TextView tvComment;

    /**
     * Holds the TextView with id tv_empty.
     */
    @NonNull
    public final TextView tvEmpty;

    /**
     * Holds the TextView with id tv_send; it is the final lookup before construction.
     */
    @NonNull
    public final TextView tvSend;

    /**
     * Parameters follow the lookup order in bind. There are no null checks, so a direct caller
     * must supply a complete set of views from one tree.
     */
    public DialogShowCommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
                                     @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
                                     @NonNull RecyclerView commentList,
                                     @NonNull SmartRefreshLayout refreshLayout,
                                     @NonNull LinearLayout bottomLayout, @NonNull TextView titleText,
                                     @NonNull TextView countText, @NonNull TextView nameText,
                                     @NonNull TextView actionText, @NonNull ImageView ivAt, @NonNull ImageView ivClose, @NonNull ImageView ivEmoji, @NonNull TextView tvComment, @NonNull TextView tvEmpty, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.nameText = nameText;
        this.actionText = actionText;
        this.ivAt = ivAt;
        this.ivClose = ivClose;
        this.ivEmoji = ivEmoji;
        this.tvComment = tvComment;
        this.tvEmpty = tvEmpty;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogShowCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShowCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. If attachToParent is true, the root is added once
        // by addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_show_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogShowCommentsBinding bind(@NonNull View rootView) {
        // id is set before each of the first ten lookups. For example, if refreshLayout is absent,
        // the first four lookups succeed, id holds R.id.refreshLayout when its null check fails,
        // and control falls through to the throw naming that resource.
        int id;
        missingId: {
            id = R.id.close_img;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = R.id.comments_nocomment_bg;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = R.id.comments_nocomment_gif;
                    ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                    if (thirdImage != null) {
                        id = R.id.lst_comment;
                        RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
                        if (commentList != null) {
                            id = R.id.refreshLayout;
                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.bottom_layout;
                                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                if (bottomLayout != null) {
                                    id = R.id.txt_title;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.txt_comments_count;
                                        TextView countText = ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = R.id.txt_nickname;
                                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                                            if (nameText != null) {
                                                id = R.id.txt_action;
                                                TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                if (actionText != null) {
                                                    // These six lookups do not update id; each throws
                                                    // with its own id instead. A missing iv_close is
                                                    // therefore reported as iv_close, even though id
                                                    // still holds R.id.txt_action at that point.
                                                    ImageView ivAt = ViewBindings.findChildViewById(rootView, R.id.iv_at);
                                                    if (ivAt == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.iv_at)));
                                                    }
                                                    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
                                                    if (ivClose == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.iv_close)));
                                                    }
                                                    ImageView ivEmoji = ViewBindings.findChildViewById(rootView, R.id.iv_emoji);
                                                    if (ivEmoji == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.iv_emoji)));
                                                    }
                                                    TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
                                                    if (tvComment == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.tv_comment)));
                                                    }
                                                    TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                                                    if (tvEmpty == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.tv_empty)));
                                                    }
                                                    TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
                                                    if (tvSend == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.tv_send)));
                                                    }
                                                    // Throws ClassCastException if the layout root is
                                                    // not a LinearLayout.
                                                    return new DialogShowCommentsBinding((LinearLayout) rootView,
                                                            firstImage, secondImage, thirdImage, commentList, refreshLayout,
                                                            bottomLayout, titleText, countText, nameText, actionText, ivAt, ivClose, ivEmoji, tvComment, tvEmpty, tvSend);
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
        // Reached only when one of the first ten lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
