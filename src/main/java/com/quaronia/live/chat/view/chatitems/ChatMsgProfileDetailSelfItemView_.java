/*
 * Wires the profile-detail layout for the current user's own messages into
 * ChatMsgProfileDetailSelfItemView. Construction registers onViewChanged on a notifier owned by
 * the instance. The first onFinishInflate inflates the layout and fires that notifier, which fills
 * avatarView, subAvatarView, timeView, nameView and detailView. It also hooks onAvatarClick,
 * onContainerClick and onContainerLongClick to their views. build does both steps, so bindContent
 * can use the fields right away.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgProfileDetailSelfItemView_
    extends ChatMsgProfileDetailSelfItemView
    implements HasViews, OnViewChangedListener
{

    public boolean hasInflated_ = false;
    /**
     * Notifier owned by this view; its only listener is this view, added in init_.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgProfileDetailSelfItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgProfileDetailSelfItemView build(Context context) {
        ChatMsgProfileDetailSelfItemView_ instance = new ChatMsgProfileDetailSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The current notifier is swapped in only for the registration call and swapped back, so
        // the listener is tied to viewChangedNotifier_ and the shared current notifier is left
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // hasInflated_ makes inflation happen once, whether build or the framework calls this
        // first.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), 2131558562, this);
            // Firing the notifier right after inflation is what assigns the fields; skipping it
            // would leave them null for bindContent.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null and a view of the wrong type throws ClassCastException at the
        // cast.
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131361956));
        subAvatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131363710));
        timeView = ((TextView) hasViews.internalFindViewById(2131364953));
        nameView = ((TextView) hasViews.internalFindViewById(2131364958));
        detailView = ((TextView) hasViews.internalFindViewById(2131364909));
        // The container is looked up only to attach gestures and is not kept in a field.
        View textContainer = hasViews.internalFindViewById(R.id.container);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    onAvatarClick();
                }
            }
            );
        }
        if (textContainer != null) {
            textContainer.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    onContainerClick();
                }
            }
            );
            textContainer.setOnLongClickListener(new OnLongClickListener() {


                // Returning true marks the long press as handled, so releasing it does not also
                // trigger onContainerClick.
                public boolean onLongClick(View view) {
                    onContainerLongClick();
                    return true;
                }
            }
            );
        }
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the assignment at the call site decides the type.
        return ((T) findViewById(id));
    }

}
