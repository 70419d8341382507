/*
 * Concrete card row that builds its own view tree. The constructor registers the instance on its
 * own view-change notifier. onFinishInflate inflates the rich own-cell layout once and fires that
 * notifier. onViewChanged then looks up each child by id, attaches the click and long-click
 * handlers, and applies the icon rounding. build runs onFinishInflate immediately, so the children
 * exist before the first bind.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgActivityLinkSelfItemView_ extends ChatMsgActivityLinkSelfItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views wired only once, even if the
     * method is called again after build.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChatMsgActivityLinkSelfItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public static ChatMsgActivityLinkSelfItemView build(Context context) {
        ChatMsgActivityLinkSelfItemView_ instance = new ChatMsgActivityLinkSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void registerNotifier() {
        // The static current notifier is swapped for this instance's notifier only while
        // registering, then the previous one is restored. This registers the view with its own
        // notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.chat_message_rich_cell_own_view, this);
            // Fires onViewChanged on this view, which fills the fields and attaches the listeners.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view found in the layout.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.containerView = hasViews.internalFindViewById(R.id.container);
        this.timeView = hasViews.internalFindViewById(R.id.txtTime);
        this.avatarView = hasViews.internalFindViewById(R.id.avatar);
        this.iconView = hasViews.internalFindViewById(R.id.icon);
        this.nameView = hasViews.internalFindViewById(R.id.name);
        this.subtitleView = hasViews.internalFindViewById(R.id.subtitle);

        // Each listener is attached only when its view was found, so a layout without that child
        // gets no handler for it.
        View view = avatarView;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onAvatarClick();
                }
            });
        }

        view = containerView;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onContentClick();
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                }
            });
        }
        // Rounding runs last, after iconView has been assigned.
        initRounding();
    }
}
