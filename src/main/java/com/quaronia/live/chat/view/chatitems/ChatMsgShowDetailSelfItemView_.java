/*
 * Connects the show-detail layout for own messages to ChatMsgShowDetailSelfItemView. The
 * constructor registers onViewChanged on this view's notifier, and the first onFinishInflate
 * inflates the layout and fires it. That callback assigns the five view fields, attaches click and
 * long-click handling to the container and click handling to the avatar, then runs setupRounding.
 * Callers use build, which performs construction and inflation together.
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

public final class ChatMsgShowDetailSelfItemView_
    extends ChatMsgShowDetailSelfItemView
    implements HasViews, OnViewChangedListener
{

    public boolean hasInflated_ = false;
    /**
     * Per-instance notifier that delivers the one onViewChanged call after inflation.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgShowDetailSelfItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgShowDetailSelfItemView build(Context context) {
        ChatMsgShowDetailSelfItemView_ instance = new ChatMsgShowDetailSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Registration goes onto viewChangedNotifier_ by making it current for one call; the
        // previous current notifier is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation if onFinishInflate runs again after build.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), 2131558565, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null for an id not in the layout; a cast to the wrong view type
        // throws ClassCastException.
        timeView = ((TextView) hasViews.internalFindViewById(2131364953));
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131361956));
        imageView = ((RemoteDraweeView) hasViews.internalFindViewById(2131362670));
        contentView = ((LinkAitTextView) hasViews.internalFindViewById(2131364909));
        expandIconView = ((ImageView) hasViews.internalFindViewById(2131364053));
        // Only the click wiring needs the container, so it stays local.
        View container = hasViews.internalFindViewById(R.id.container);
        if (container != null) {
            container.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    onContainerClick();
                }
            }
            );
            container.setOnLongClickListener(new OnLongClickListener() {


                public boolean onLongClick(View view) {
                    onContainerLongClick();
                    // true consumes the long press so onContainerClick does not fire on release.
                    return true;
                }
            }
            );
        }
        // The avatar is wired after the container; the order has no effect since they are separate
        // views.
        if (avatarView!=null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }

        // Runs the @AfterViews step last, after imageView has been assigned, since rounding acts
        // on the image view.
        setupRounding();
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's assignment fixes the result type.
        return ((T) findViewById(id));
    }

}
