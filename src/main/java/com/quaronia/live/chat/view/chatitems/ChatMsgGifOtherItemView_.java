/*
 * Renders a chat row for a GIF message from another user, building its layout in code and filling
 * in the view fields that ChatMsgGifOtherItemView declares. The constructor registers this object
 * with its own notifier. create() then calls onFinishInflate, which adds the layout once and fires
 * that notifier. The notifier calls back onViewChanged, which looks up the avatar, time, GIF and
 * animation views and hooks the avatar click. The inflated flag keeps later onFinishInflate calls
 * from adding the layout a second time.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGifOtherItemView_
    extends ChatMsgGifOtherItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Starts false and becomes true on the first onFinishInflate call.
     */
    public boolean inflated;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ChatMsgGifOtherItemView_(Context context)
    {
        super(context);
        inflated = false;
        init_();
    }

    public static ChatMsgGifOtherItemView create(Context context)
    {
        ChatMsgGifOtherItemView_ chatmsggifotheritemview_ = new ChatMsgGifOtherItemView_(context);
        chatmsggifotheritemview_.onFinishInflate();
        return chatmsggifotheritemview_;
    }

    public final void init_()
    {
        // This swaps in this view's notifier so the static register call attaches this listener to
        // it. It then restores the previous notifier, so objects built afterwards are not tied to
        // this one.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            View.inflate(getContext(), 2131558560, this);
            // This runs onViewChanged, so the fields are only set after the layout is attached.
            // Until then they stay null.
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including the calls the guard skips.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // An id that is absent from the layout leaves its field null. Only avatarView is checked
        // for null here.
        avatarView = (BaseAvatarView)hasviews.internalFindViewById(2131361956);
        timeView = (TextView)hasviews.internalFindViewById(2131364953);
        gifImage = (RemoteDraweeView)hasviews.internalFindViewById(2131362671);
        animationView = (ImageView)hasviews.internalFindViewById(2131362897);
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAvatarClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
