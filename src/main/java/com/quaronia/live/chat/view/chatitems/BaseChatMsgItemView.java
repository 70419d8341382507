/*
 * Shared base for chat message rows. bind takes a MessageWrapper and stores its message and
 * selected flag in msg and showTime. It then shows or hides the subclass's time view and calls the
 * subclass's bindContent. The click helpers read the same msg field, so they act on whichever
 * message was bound last. Subclasses supply getTimeView and bindContent, and can use the static
 * helpers to round the corners of image views.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.ViewWrapper;

import java.util.HashMap;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.MessageWrapper;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.TimeUtils;
import com.facebook.drawee.generic.RoundingParams;

public abstract class BaseChatMsgItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<MessageWrapper> {

    /**
     * The message from the last bind call. It is null until the first bind; openMsgUrl checks for
     * that before using it.
     */
    public ChatMsgData.Msg msg;
    /**
     * Copied from the wrapper's selected flag on each bind. updateTimeView shows the time only
     * when this is true.
     */
    public boolean showTime = false;
    /**
     * Set through setOnMsgClickListener. Subclasses read it directly, so it can be null when they
     * use it.
     */
    public ChatMsgRecyclerViewAdapter.OnChatMsgClickListener msgClickListener;

    public BaseChatMsgItemView(Context context) {
        super(context);
    }

    public static void setLeftRounding(RemoteDraweeView remoteDraweeView) {
        if (remoteDraweeView == null) {
            return;
        }

        // Uses 4 dp converted to pixels. The corner order is top-left, top-right, bottom-right,
        // bottom-left, so only the two left corners are rounded.
        float rounding = DensityUtils.dp2px(4.0f);
        RoundingParams rp = RoundingParams.fromCornersRadii(rounding, 0, 0, rounding);
        remoteDraweeView.getHierarchy().setRoundingParams(rp);
    }

    public static void setTopRounding(RemoteDraweeView remoteDraweeView) {
        if (remoteDraweeView == null) {
            return;
        }

        // Same 4 dp radius, applied only to the top-left and top-right corners.
        float rounding = DensityUtils.dp2px(4.0f);
        RoundingParams rp = RoundingParams.fromCornersRadii(rounding, rounding, 0, 0);
        remoteDraweeView.getHierarchy().setRoundingParams(rp);
    }

    public final void openMsgUrl() {
        // Does nothing when no message is bound or the message has no click action. Otherwise the
        // tap is logged before routing, so the event is recorded even if routing then throws.
        if (msg != null && !TextUtils.isEmpty(msg.getClickAction())) {
            logBrandCardTap(msg.getClickAction(), msg);
            try {
                // Parse and routing failures are caught and printed, so a malformed action string
                // does not crash the tap handler.
                Router.routeUri(Uri.parse(msg.getClickAction()), new ContextCallback(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void openUserProfile() {
        // the profile of this fixed uid is never opened
        if (2413503L == msg.getUserId()) {
            return;
        }
        // The only field set on the User passed to buildUserUri is the message's uid.
        User user = new User();
        user.setUid(msg.getUserId());
        Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
    }

    public abstract void bindContent();

    @Override
    public final void bind(MessageWrapper data) {
        // msg and showTime must be assigned before updateTimeView and bindContent run, because
        // both read them.
        msg = data.message;
        showTime = data.selected;
        Logger.d("BaseChatMsgItemView", "bind " + data.message.getUserId());
        // Any Throwable from the time update or from the subclass binding is printed and
        // swallowed. The row may be left partly bound, but the list does not crash.
        try {
            updateTimeView(getTimeView());
            bindContent();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract TextView getTimeView();

    public final void updateTimeView(TextView textView) {
        if (showTime) {
            // cTime is multiplied by 1000L, so the product is computed as a long. For example, 90
            // becomes 90000 ms, which is formatted against the current time.
            textView.setText(TimeUtils.formatChatTime(msg.getcTime() * 1000L, System.currentTimeMillis()));
            textView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the time.
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Only message types display1 and display2 are logged, matched ignoring case and reported as
     * image_card and active_card. A null message, an empty type or any other type returns without
     * sending an event. The brand_chat_tapped event carries the url, that type name and the
     * message id. Any exception while building or sending it is printed and ignored.
     */
    public void logBrandCardTap(String url, ChatMsgData.Msg msg) {
        try {
            if (msg == null || TextUtils.isEmpty(msg.getType())) {
                return;
            }

            String type = "";
            if (msg.getType().equalsIgnoreCase("display1")) {
                type = "image_card";
            } else if (msg.getType().equalsIgnoreCase("display2")) {
                type = "active_card";
            }

            if (TextUtils.isEmpty(type)) {
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("url", url);
            map.put("type", type);
            map.put("msg_id", String.valueOf(msg.getMsgId()));
            NiceLogAgent.onActionDelayEventByWorker(
                    NiceApplication.getApplication(),
                    "brand_chat_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the bound message to the listener's long-click callback, so a listener must be set
     * before this runs.
     */
    public final void notifyMsgLongClick() {
        msgClickListener.onMsgLongClick(msg);
    }

    public final void setOnMsgClickListener(
            ChatMsgRecyclerViewAdapter.OnChatMsgClickListener clickListener) {
        this.msgClickListener = clickListener;
    }
}
