/*
 * Builds the self hail item view in code and wires its layout. The constructor registers the view
 * with a private notifier. create forces the inflation callback, which inflates the layout once
 * and notifies. onViewChanged then fills the eight child fields by id and hooks the avatar click
 * and content long press to onAvatarClick and onContentLongClick. bindContent in the base class
 * dereferences these fields, so they must be set first.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgHailSelfItemView_ extends ChatMsgHailSelfItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so repeat calls skip inflating and re-wiring.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgHailSelfItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Views created in code never receive the inflation callback from the framework, so the
     * factory invokes it directly before returning.
     */
    public static ChatMsgHailSelfItemView create(Context context) {
        ChatMsgHailSelfItemView_ mViewGroup = new ChatMsgHailSelfItemView_(context);
        mViewGroup.onFinishInflate();
        return mViewGroup;
    }

    /**
     * Swaps viewNotifier in as the static current notifier just for the registration call, then
     * puts the previous one back.
     */
    public final void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Without this guard a second call would inflate the layout again and add a duplicate set
        // of children.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2131558558, this);
            // Runs onViewChanged now that the inflated children exist.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Returns null for an id not present in the inflated layout.
        return findViewById(resId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.timeView = hasViews.internalFindViewById(2131364953);
        // The content id is bound to contentText here, matching the annotated field in the base
        // class.
        this.contentText = hasViews.internalFindViewById(2131364905);
        this.avatarView = hasViews.internalFindViewById(2131361956);
        this.imageView = hasViews.internalFindViewById(2131362413);
        this.subText = hasViews.internalFindViewById(2131362414);
        this.photoView = hasViews.internalFindViewById(2131362671);
        this.containerLayout = hasViews.internalFindViewById(2131362245);
        this.extraLayout = hasViews.internalFindViewById(2131362412);
        // Listeners are added only for children that were found, so a missing id leaves that
        // gesture unhandled rather than crashing.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgHailSelfItemView_.this.onAvatarClick();
                }
            });
        }
        if (contentText != null) {
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgHailSelfItemView_.this.onContentLongClick();
                    // Consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
