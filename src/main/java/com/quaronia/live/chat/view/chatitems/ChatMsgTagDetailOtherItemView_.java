/*
 * Subclass of the other-user tag row that inflates its layout once, assigns the annotated fields
 * by id, and wires the blank area, avatar and container to the parent's handlers. The constructor
 * registers the instance with its own notifier, and onFinishInflate fires that notifier, which
 * calls onViewChanged. create calls onFinishInflate directly so that an instance built in code is
 * fully bound before use.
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

public final class ChatMsgTagDetailOtherItemView_ extends ChatMsgTagDetailOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Makes a repeated onFinishInflate call skip inflation and rebinding.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTagDetailOtherItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgTagDetailOtherItemView create(Context context) {
        ChatMsgTagDetailOtherItemView_ instance = new ChatMsgTagDetailOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The notifier is swapped, this listener is registered on it, and the previous notifier is
        // restored. Registration therefore lands on this instance's onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added to this view, which is why the internalFindViewById
            // calls below can reach them.
            inflate(getContext(), 2131558570, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, whether or not inflation happened.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        timeView = (TextView) hasViews.internalFindViewById(2131364953);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        messageView = (LinkAitTextView) hasViews.internalFindViewById(2131364186);
        imageFirst = (RemoteDraweeView) hasViews.internalFindViewById(2131362640);
        imageSecond = (RemoteDraweeView) hasViews.internalFindViewById(2131362641);
        imageThird = (RemoteDraweeView) hasViews.internalFindViewById(2131362642);
        iconView = (ImageView) hasViews.internalFindViewById(2131362082);

        // The blank and container views are looked up only to attach listeners. They are not kept
        // in fields.
        View _view_blank = hasViews.internalFindViewById(2131362670);
        View _view_container = hasViews.internalFindViewById(R.id.container);
        // Each listener is attached only if its view was found. A missing view leaves that gesture
        // unhandled.
        if (_view_blank != null) {
            _view_blank.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBlankClick();
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }

        // The container receives both the click, which opens the URL, and the long press, which
        // notifies the long-click handler.
        if (_view_container != null) {
            _view_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContainerClick();
                }
            });
            _view_container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onContainerLongClick();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
