/*
 * Gives typed access to the item_msg_list_sys layout, a RelativeLayout root holding image, text,
 * container, list and pull-to-refresh views, and exposes the root a second time as body. Both
 * inflate overloads end in bind, which resolves twenty-eight children one after another and throws
 * a NullPointerException naming the first one it cannot find. The first six lookups use numeric
 * ids and leave a labelled block through the shared id variable; the twenty-two after them use
 * R.id constants and throw at once. Either way, a binding is returned only when every field is
 * set.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ItemMsgListSysBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout badge;

    /**
     * Same object as rootView; bind takes it from the root, not from an id lookup.
     */
    @NonNull
    public final RelativeLayout body;

    /**
     * Declared as plain View, so any view type at this id satisfies the binding. The same holds
     * for noNetworkView, noticeDotView, verifiedView and visitorView, and callers needing a
     * subclass must cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RemoteDraweeView avatar;

    @NonNull
    public final FrameLayout flOpenPush;

    @NonNull
    public final FrameLayout followMsgLayout;

    @NonNull
    public final ImageView ivAddFriend;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final View noNetworkView;

    @NonNull
    public final View noticeDotView;

    /**
     * An androidx RecyclerView; the binding only finds it and sets nothing on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * MaterialHeader is a refresh header from the SmartRefreshLayout library, bound here as its
     * own field alongside refreshLayout.
     */
    @NonNull
    public final MaterialHeader refreshHeader;

    /**
     * The SmartRefreshLayout pull-to-refresh container; bind only locates it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlMsgComment;

    @NonNull
    public final RelativeLayout rlMsgFollow;

    @NonNull
    public final RelativeLayout rlMsgZan;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvFollowNum;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNotOpenPush;

    @NonNull
    public final TextView tvOpenPush;

    @NonNull
    public final TextView tvUnreadNum;

    @NonNull
    public final TextView tvZanNum;

    @NonNull
    public final View verifiedView;

    @NonNull
    public final View visitorView;

    /**
     * Takes thirty positional parameters, many sharing a type: ten TextViews, five plain Views and
     * five RelativeLayouts. A swapped pair still compiles, so the order here must match the call
     * at the end of bind, where the root is passed twice.
     */
    public ItemMsgListSysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
        @NonNull FrameLayout badge, @NonNull RelativeLayout body, @NonNull View divider,
        @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull RemoteDraweeView avatar, @NonNull FrameLayout flOpenPush, @NonNull FrameLayout followMsgLayout, @NonNull ImageView ivAddFriend, @NonNull ImageView ivSearch, @NonNull View noNetworkView, @NonNull View noticeDotView, @NonNull RecyclerView recyclerView, @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlMsgComment, @NonNull RelativeLayout rlMsgFollow, @NonNull RelativeLayout rlMsgZan, @NonNull TextView tvCommentNum, @NonNull TextView tvFollowNum, @NonNull TextView tvLogin, @NonNull TextView tvNotOpenPush, @NonNull TextView tvOpenPush, @NonNull TextView tvUnreadNum, @NonNull TextView tvZanNum, @NonNull View verifiedView, @NonNull View visitorView) {
      this.rootView = rootView;
      this.icon = icon;
      this.badge = badge;
      this.body = body;
      this.divider = divider;
      this.contentText = contentText;
      this.titleText = titleText;
      this.timeText = timeText;
      this.avatar = avatar;
      this.flOpenPush = flOpenPush;
      this.followMsgLayout = followMsgLayout;
      this.ivAddFriend = ivAddFriend;
      this.ivSearch = ivSearch;
      this.noNetworkView = noNetworkView;
      this.noticeDotView = noticeDotView;
      this.recyclerView = recyclerView;
      this.refreshHeader = refreshHeader;
      this.refreshLayout = refreshLayout;
      this.rlMsgComment = rlMsgComment;
      this.rlMsgFollow = rlMsgFollow;
      this.rlMsgZan = rlMsgZan;
      this.tvCommentNum = tvCommentNum;
      this.tvFollowNum = tvFollowNum;
      this.tvLogin = tvLogin;
      this.tvNotOpenPush = tvNotOpenPush;
      this.tvOpenPush = tvOpenPush;
      this.tvUnreadNum = tvUnreadNum;
      this.tvZanNum = tvZanNum;
      this.verifiedView = verifiedView;
      this.visitorView = visitorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      // Returns the same object held by body.
      return rootView;
    }


    @NonNull
    public static ItemMsgListSysBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgListSysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater hands back the layout root. The parent
        // only supplies layout params, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_msg_list_sys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the root is added, so when a view is missing the exception comes
        // with the root already attached to parent.
        return bind(root);
    }
    @NonNull
    public static ItemMsgListSysBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // id is set before each of these six lookups, so a break leaves it on the first view
        // missing. If icon and badge resolve but divider does not, the message names divider's id,
        // and none of the later lookups, including all R.id ones, run.
        id = 2131361969;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = 2131362480;
        FrameLayout badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
          break missingId;
        }

        // The root layout itself is also exposed as a view field.
        RelativeLayout body = (RelativeLayout) rootView;

        // The cast just above runs before this lookup. A root that is not a RelativeLayout
        // therefore throws ClassCastException ahead of any missing-view report for the views
        // below.
        id = 2131363557;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = 2131364579;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
          break missingId;
        }

        id = 2131364595;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131364609;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        // From here each lookup uses an R.id constant and throws straight away instead of breaking
        // out, so id keeps its last value and is not used; the message format is unchanged.
        RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.avatar)));
        }
        FrameLayout flOpenPush = ViewBindings.findChildViewById(rootView, R.id.fl_open_push);
        if (flOpenPush == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.fl_open_push)));
        }
        FrameLayout followMsgLayout = ViewBindings.findChildViewById(rootView, R.id.follow_msg_layout);
        if (followMsgLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.follow_msg_layout)));
        }
        // findChildViewById is generic, so the declared type is applied at the assignment. A view
        // of an incompatible class at the id throws ClassCastException here rather than being
        // reported as missing.
        ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, R.id.iv_add_friend);
        if (ivAddFriend == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_add_friend)));
        }
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
        if (ivSearch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_search)));
        }
        // noNetworkView and noticeDotView take any View subclass, so only absence, not type, can
        // make these two checks fail.
        View noNetworkView = ViewBindings.findChildViewById(rootView, R.id.no_network_view);
        if (noNetworkView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.no_network_view)));
        }
        View noticeDotView = ViewBindings.findChildViewById(rootView, R.id.notice_dot_view);
        if (noticeDotView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.notice_dot_view)));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        // If refreshHeader is absent after recyclerView resolved, the exception names the
        // refresh_header resource and refreshLayout is never looked up.
        MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, R.id.refresh_header);
        if (refreshHeader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.refresh_header)));
        }
        // refreshLayout is resolved after refreshHeader, so when both are missing the header's
        // absence is reported first.
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
        }
        RelativeLayout rlMsgComment = ViewBindings.findChildViewById(rootView, R.id.rl_msg_comment);
        if (rlMsgComment == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.rl_msg_comment)));
        }
        RelativeLayout rlMsgFollow = ViewBindings.findChildViewById(rootView, R.id.rl_msg_follow);
        if (rlMsgFollow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.rl_msg_follow)));
        }
        RelativeLayout rlMsgZan = ViewBindings.findChildViewById(rootView, R.id.rl_msg_zan);
        if (rlMsgZan == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.rl_msg_zan)));
        }
        // The count TextViews are looked up after all three row containers, so a missing container
        // is reported ahead of any missing count.
        TextView tvCommentNum = ViewBindings.findChildViewById(rootView, R.id.tv_comment_num);
        if (tvCommentNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_comment_num)));
        }
        TextView tvFollowNum = ViewBindings.findChildViewById(rootView, R.id.tv_follow_num);
        if (tvFollowNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_follow_num)));
        }
        TextView tvLogin = ViewBindings.findChildViewById(rootView, R.id.tv_login);
        if (tvLogin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_login)));
        }
        TextView tvNotOpenPush = ViewBindings.findChildViewById(rootView, R.id.tv_not_open_push);
        if (tvNotOpenPush == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_not_open_push)));
        }
        TextView tvOpenPush = ViewBindings.findChildViewById(rootView, R.id.tv_open_push);
        if (tvOpenPush == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_open_push)));
        }
        TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, R.id.tv_unread_num);
        if (tvUnreadNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_unread_num)));
        }
        TextView tvZanNum = ViewBindings.findChildViewById(rootView, R.id.tv_zan_num);
        if (tvZanNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_zan_num)));
        }
        View verifiedView = ViewBindings.findChildViewById(rootView, R.id.verified_view);
        if (verifiedView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.verified_view)));
        }
        // visitorView is the last check. Passing it means all twenty-eight children exist and the
        // constructor call below runs.
        View visitorView = ViewBindings.findChildViewById(rootView, R.id.visitor_view);
        if (visitorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.visitor_view)));
        }
        // body is the cast root and fills both the rootView and body parameters, so getRoot and
        // body return the same object. Every other argument follows the constructor's order.
        return new ItemMsgListSysBinding(body, icon, badge, body, divider, contentText,
            titleText, timeText, avatar, flOpenPush, followMsgLayout, ivAddFriend, ivSearch, noNetworkView, noticeDotView, recyclerView, refreshHeader, refreshLayout, rlMsgComment, rlMsgFollow, rlMsgZan, tvCommentNum, tvFollowNum, tvLogin, tvNotOpenPush, tvOpenPush, tvUnreadNum, tvZanNum, verifiedView, visitorView);
      }
      // Reached only by a break from the first six lookups; getResourceName gives the id's
      // package:type/entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
