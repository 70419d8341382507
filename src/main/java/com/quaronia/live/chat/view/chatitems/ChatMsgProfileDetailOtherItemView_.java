/*
 * Binds the profile-detail chat item layout for messages from the other side to its superclass
 * fields. The constructor registers the instance with its own OnViewChangedNotifier, and
 * onFinishInflate inflates the layout once and fires that notifier. onViewChanged then looks up
 * the child views, stores them in the inherited fields and routes avatar and container gestures to
 * onAvatarClick, onBubbleClick and onBubbleLongClick. build runs constructor and inflation in one
 * call, so the returned view already has its fields set.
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

public final class ChatMsgProfileDetailOtherItemView_
    extends ChatMsgProfileDetailOtherItemView
    implements HasViews, OnViewChangedListener
{

    public boolean hasInflated_ = false;
    /**
     * Holds the single onViewChanged registration made in init_; only onFinishInflate fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgProfileDetailOtherItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgProfileDetailOtherItemView build(Context context) {
        ChatMsgProfileDetailOtherItemView_ instance = new ChatMsgProfileDetailOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // replaceNotifier makes this instance's notifier the current one so the registration below
        // lands on it. The previous notifier is then restored, leaving the shared current notifier
        // as it was before the constructor ran.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time when build has already
        // called this method and it runs again.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), 2131558563, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, and the cast throws
        // ClassCastException if the view found has another type.
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131361956));
        otherAvatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131363710));
        timeView = ((TextView) hasViews.internalFindViewById(2131364953));
        nameText = ((TextView) hasViews.internalFindViewById(2131364958));
        subText = ((TextView) hasViews.internalFindViewById(2131364909));
        View textContainer = hasViews.internalFindViewById(R.id.container);
        // Listeners are attached only to views that were found, so a layout without an avatar or
        // container simply gets no handler for it.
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
                    onBubbleClick();
                }
            }
            );
            textContainer.setOnLongClickListener(new OnLongClickListener() {


                public boolean onLongClick(View view) {
                    onBubbleLongClick();
                    // Returning true consumes the long press, so no ordinary click on the
                    // container follows it.
                    return true;
                }
            }
            );
        }
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose target type comes from the caller's assignment, so a type mismatch
        // surfaces at the call site.
        return ((T) findViewById(id));
    }

}
