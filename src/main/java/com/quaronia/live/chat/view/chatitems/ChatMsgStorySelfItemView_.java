/*
 * Subclass of the story row that inflates its layout into itself, assigns the fields by id, and
 * attaches listeners that forward to the parent's handlers. The constructor registers the instance
 * with its own notifier. create then calls onFinishInflate, which inflates the layout and fires
 * that notifier, and the notifier calls onViewChanged. Because of this ordering, the fields and
 * listeners exist before bindContent can use them.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgStorySelfItemView_ extends ChatMsgStorySelfItemView implements HasViews, OnViewChangedListener {
    /**
     * Makes inflation happen at most once per instance, even if onFinishInflate is called again.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgStorySelfItemView_(Context context) {
        super(context);
        this.init_();
    }

    public static ChatMsgStorySelfItemView create(Context context) {
        ChatMsgStorySelfItemView_ instance = new ChatMsgStorySelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The shared current notifier is swapped for this instance's own notifier just long enough
        // to register, then restored. The listener therefore attaches to onViewChangedNotifier_
        // and not to whichever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflating with this as the root adds the layout's children to this view, so the
            // findViewById lookups below can reach them.
            inflate(this.getContext(), 2131558568, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        // The parent's onFinishInflate runs on every call, including calls where inflation was
        // skipped.
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        this.storyImage = (RemoteDraweeView) hasViews.internalFindViewById(2131362671);
        this.iconView = (ImageView) hasViews.internalFindViewById(2131362897);
        this.expiredLayout = (RelativeLayout) hasViews.internalFindViewById(2131365046);
        this.contentView = (TextView) hasViews.internalFindViewById(2131364400);
        // Listeners are attached only to views the layout contains. A view that is not found stays
        // null and gets no handler.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ChatMsgStorySelfItemView_.this.onAvatarClick();
                }
            });
        }

        if (this.storyImage != null) {
            this.storyImage.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ChatMsgStorySelfItemView_.this.onStoryClick();
                }
            });
            this.storyImage.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ChatMsgStorySelfItemView_.this.onStoryLongClick();
                    // Returning true consumes the long press, so it is not also delivered as a
                    // click.
                    return true;
                }
            });
        }

        // Called after all fields are assigned, so applyTopRounding sees the bound storyImage.
        this.applyTopRounding();
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
