/*
 * Builds the notice item view in code. The constructor registers the view on its own notifier.
 * create runs the inflation callback, which inflates the layout once. The resulting notification
 * makes onViewChanged look up the time and content text views by id. No listeners are attached,
 * since the notice row has no gestures.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgNoticeItemView_ extends ChatMsgNoticeItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgNoticeItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Constructing in code skips the inflation callback, so this factory triggers it; otherwise
     * both text fields stay null.
     */
    public static ChatMsgNoticeItemView create(Context context) {
        ChatMsgNoticeItemView_ mViewGroup = new ChatMsgNoticeItemView_(context);
        mViewGroup.onFinishInflate();
        return mViewGroup;
    }

    public final void initNotifier() {
        // Registration goes to whichever notifier is current, so viewNotifier is installed for
        // that one call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and notification happen once per instance, while the superclass
        // callback still runs on every call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2131558559, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the layout lacks that id.
        this.timeView = hasViews.internalFindViewById(2131364953);
        this.contentText = hasViews.internalFindViewById(2131364905);
    }
}
