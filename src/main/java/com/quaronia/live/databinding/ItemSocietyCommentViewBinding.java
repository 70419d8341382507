/*
 * Binds a society comment item: a LinearLayout root with nineteen required child views. These
 * include an avatar and a second RemoteDraweeView, a FrameLayout media area, a divider, a plain
 * View line, footer and header layouts, two RecyclerViews, a QMUISpanTouchFixTextView for content
 * and eight TextViews. bind first resolves twelve children in a deeply nested chain that keeps the
 * current ID in i for one shared throw. It then resolves seven more with individual throws, and
 * only after that casts the root and constructs the binding, so a returned binding has every field
 * set.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.textview.QMUISpanTouchFixTextView;

/**
 * Every field is final and set once by the constructor; the class keeps no other state.
 */
public final class ItemSocietyCommentViewBinding implements ViewBinding {
    @NonNull
    public final RemoteDraweeView avatar;
    @NonNull
    public final FrameLayout contentMediaImage;
    @NonNull
    public final QMUISpanTouchFixTextView contentText;
    @NonNull
    public final ImageView divider;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView replyCount;
    /**
     * getRoot returns this field, the cast root passed first to the constructor.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView timeTxt;
    @NonNull
    public final View topLine;

    /**
     * Filled from the image_view lookup, separately from avatar, which comes from the avatar ID.
     */
    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public final LinearLayout llZan;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView replyText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView tvMoreReply;

    @NonNull
    public final TextView tvUserName;

    /**
     * Parameter order follows bind's lookup order, not field order: the root, then the twelve
     * chain results from avatar to the last literal-ID TextView, then the seven later lookups.
     * Swapping two arguments of the same type, such as the plain TextViews, would compile and bind
     * the wrong views.
     */
    public ItemSocietyCommentViewBinding(@NonNull LinearLayout linearLayout, @NonNull RemoteDraweeView remoteDraweeView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull QMUISpanTouchFixTextView qMUISpanTouchFixTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RemoteDraweeView imageViewView, @NonNull LinearLayout llZan, @NonNull RecyclerView recyclerViewView, @NonNull TextView replyText, @NonNull TextView timeText, @NonNull TextView tvMoreReply, @NonNull TextView tvUserName) {
        this.rootLayout = linearLayout;
        this.avatar = remoteDraweeView;
        this.contentMediaImage = frameLayout;
        this.divider = imageView;
        this.topLine = view;
        this.footerLayout = linearLayout2;
        this.mediaList = recyclerView;
        this.headerLayout = relativeLayout;
        this.contentText = qMUISpanTouchFixTextView;
        this.nameText = textView;
        this.timeTxt = textView2;
        this.likeCount = textView3;
        this.replyCount = textView4;
        this.imageView = imageViewView;
        this.llZan = llZan;
        this.recyclerView = recyclerViewView;
        this.replyText = replyText;
        this.timeText = timeText;
        this.tvMoreReply = tvMoreReply;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Only the three-argument inflate exists here; passing z true requires a non-null viewGroup
     * because addView is called on it, while z false leaves the root detached.
     */
    @NonNull
    public static ItemSocietyCommentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so the inflater uses viewGroup only to build layout
        // params; the view is attached at most once, by addView.
        View inflate = layoutInflater.inflate(R.layout.item_society_comment_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the inflated root of item_society_comment_view: findChildViewById searches the
     * root's children and their descendants, not the root itself, and the root is cast to
     * LinearLayout at the end.
     */
    @NonNull
    public static ItemSocietyCommentViewBinding bind(@NonNull View view) {
        // i is reassigned just before each chained lookup, so the shared throw at the end names
        // the first missing view. For example, with avatar, content_media_image and divider
        // present but top_line absent, i holds R.id.top_line when control reaches the throw.
        int i = R.id.avatar;
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (remoteDraweeView != null) {
            i = R.id.content_media_image;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_media_image);
            if (frameLayout != null) {
                i = R.id.divider;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.divider);
                if (imageView != null) {
                    i = R.id.top_line;
                    // Kept as a plain View with no cast, matching the topLine field.
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.top_line);
                    if (findChildViewById != null) {
                        i = R.id.footer_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer_layout);
                        if (linearLayout != null) {
                            i = R.id.media_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.media_list);
                            if (recyclerView != null) {
                                i = R.id.header_layout;
                                // The casts require header_layout to be a RelativeLayout and the
                                // footer_layout above it to be a LinearLayout.
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                                if (relativeLayout != null) {
                                    i = R.id.content_text;
                                    // The cast to the QMUI text view type throws
                                    // ClassCastException if content_text in the layout is some
                                    // other view.
                                    QMUISpanTouchFixTextView qMUISpanTouchFixTextView = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(view, R.id.content_text);
                                    if (qMUISpanTouchFixTextView != null) {
                                        i = R.id.name_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name_text);
                                        if (textView != null) {
                                            // This and the next two lookups use literal IDs; they
                                            // become timeTxt, likeCount and replyCount in that
                                            // order.
                                            i = 2131364829;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364829);
                                            if (textView2 != null) {
                                                i = 2131364861;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364861);
                                                if (textView3 != null) {
                                                    i = 2131364884;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364884);
                                                    if (textView4 != null) {
                                                        // The chain ends here; each of the remaining seven
                                                        // views is checked on its own and throws with its
                                                        // own ID, so i is no longer consulted. These lookups
                                                        // rely on the generic return type, so a view of the
                                                        // wrong class fails with ClassCastException at the
                                                        // assignment rather than at an explicit cast.
                                                        RemoteDraweeView _imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                                                        if (_imageView == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.image_view)));
                                                        }
                                                        LinearLayout llZan = ViewBindings.findChildViewById(view, R.id.ll_zan);
                                                        if (llZan == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.ll_zan)));
                                                        }
                                                        // recycler_view is a second RecyclerView, kept apart
                                                        // from the media_list view found earlier in the
                                                        // chain.
                                                        RecyclerView _recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                                                        if (_recyclerView == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.recycler_view)));
                                                        }
                                                        TextView replyText = ViewBindings.findChildViewById(view, R.id.reply_text);
                                                        if (replyText == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.reply_text)));
                                                        }
                                                        TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
                                                        if (timeText == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.time_text)));
                                                        }
                                                        TextView tvMoreReply = ViewBindings.findChildViewById(view, R.id.tv_more_reply);
                                                        if (tvMoreReply == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.tv_more_reply)));
                                                        }
                                                        TextView tvUserName = ViewBindings.findChildViewById(view, R.id.tv_user_name);
                                                        if (tvUserName == null) {
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(view.getResources().getResourceName(R.id.tv_user_name)));
                                                        }
                                                        // Argument order must match the constructor's: the
                                                        // root, the twelve chain results in lookup order,
                                                        // then the seven later views; the root is cast to
                                                        // LinearLayout only now.
                                                        return new ItemSocietyCommentViewBinding((LinearLayout) view, remoteDraweeView, frameLayout, imageView, findChildViewById, linearLayout, recyclerView, relativeLayout, qMUISpanTouchFixTextView, textView, textView2, textView3, textView4, _imageView, llZan, _recyclerView, replyText, timeText, tvMoreReply, tvUserName);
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
        // Reached only from a failed chained lookup; the seven later checks throw on their own, so
        // this message always names one of the twelve chain IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
