/*
 * Subclass of the self tag row that inflates its layout into itself once, assigns the seven
 * annotated fields by id, and forwards taps on the blank area, avatar and container to the
 * parent's handlers. The constructor registers the instance with a private notifier.
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. create
 * calls onFinishInflate itself, so a view built with create has its fields and listeners in place
 * before bindContent is called.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgTagDetailSelfItemView_ extends ChatMsgTagDetailSelfItemView implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second onFinishInflate call from inflating the layout again and rebinding.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTagDetailSelfItemView_(Context context) {
        super(context);
        this.init_();
    }

    public static ChatMsgTagDetailSelfItemView create(Context context) {
        ChatMsgTagDetailSelfItemView_ instance = new ChatMsgTagDetailSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The current notifier is temporarily replaced by this instance's own. After registration
        // it is restored, so only onViewChangedNotifier_ calls back into this view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflating into this view makes the layout's children reachable through findViewById.
            inflate(this.getContext(), 2131558569, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        // The parent's onFinishInflate is called every time, including when inflation was skipped.
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        this.messageView = (LinkAitTextView) hasViews.internalFindViewById(2131364186);
        this.imageFirst = (RemoteDraweeView) hasViews.internalFindViewById(2131362640);
        this.imageSecond = (RemoteDraweeView) hasViews.internalFindViewById(2131362641);
        this.imageThird = (RemoteDraweeView) hasViews.internalFindViewById(2131362642);
        this.iconView = (ImageView) hasViews.internalFindViewById(2131362082);
        // The blank and container views are local to this method. They exist only to carry the
        // listeners attached below.
        View _view_blank = hasViews.internalFindViewById(2131362670);
        View _view_container = hasViews.internalFindViewById(R.id.container);
        // Listeners are attached only to views that were found. If a lookup returns null, that
        // gesture has no handler.
        if (_view_blank != null) {
            _view_blank.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onBlankClick();
                }
            });
        }

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onAvatarClick();
                }
            });
        }

        // The container carries both gestures: a click opens the message URL, and a long press
        // notifies the long-click handler.
        if (_view_container != null) {
            _view_container.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onContainerClick();
                }
            });
            _view_container.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onContainerLongClick();
                    // Returning true consumes the long press, so the container's click handler
                    // does not also fire.
                    return true;
                }
            });
        }

    }

    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
