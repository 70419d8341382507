/*
 * Ties the story layout to ChatMsgStoryOtherItemView. Constructing the view registers
 * onViewChanged on its own notifier, and the first onFinishInflate inflates the layout and fires
 * that notifier. The callback fills all six view fields, connects avatar taps to onAvatarClick and
 * picture taps and long presses to onImageClick and onImageLongClick, then applies setupRounding.
 * build combines construction and inflation so bindContent can run on the result.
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

public final class ChatMsgStoryOtherItemView_
    extends ChatMsgStoryOtherItemView
    implements HasViews, OnViewChangedListener
{

    public boolean hasInflated_ = false;
    /**
     * Private notifier for this view; it carries only the onViewChanged registration from init_.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgStoryOtherItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgStoryOtherItemView build(Context context) {
        ChatMsgStoryOtherItemView_ instance = new ChatMsgStoryOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The registration is made while this view's notifier is the current one; the earlier
        // current notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflates only on the first call, so a framework call after build does not duplicate the
        // layout.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), 2131558567, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for ids absent from the layout, and a view of another type makes the
        // cast throw ClassCastException.
        timeView = ((TextView) hasViews.internalFindViewById(2131364953));
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(2131361956));
        imageView = ((RemoteDraweeView) hasViews.internalFindViewById(2131362671));
        playIconView = ((ImageView) hasViews.internalFindViewById(2131362897));
        overlayLayout = ((RelativeLayout) hasViews.internalFindViewById(2131365046));
        titleView = ((TextView) hasViews.internalFindViewById(2131364400));
        // Copied to a local before the null check, and listeners are attached only when the avatar
        // view exists.
        View _avatarView = avatarView;
        if (_avatarView!= null) {
            _avatarView.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    onAvatarClick();
                }
            }
            );
        }
        // Only the picture receives tap and long-press handling; the play icon, overlay and title
        // get none.
        View _imageView = imageView;
        if (_imageView!= null) {
            _imageView.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    onImageClick();
                }
            }
            );
            _imageView.setOnLongClickListener(new OnLongClickListener() {


                public boolean onLongClick(View view) {
                    onImageLongClick();
                    // Returning true consumes the long press so no onImageClick follows on
                    // release.
                    return true;
                }
            }
            );
        }



        // Rounding runs last, after imageView has been assigned above.
        setupRounding();
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type is fixed by the caller's assignment.
        return ((T) findViewById(id));
    }

}
