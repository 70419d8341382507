/*
 * Attaches the show-message layout to ChatMsgShowItemView. The constructor registers onViewChanged
 * with the view's own notifier. The first onFinishInflate inflates the layout and fires it,
 * filling timeView, imageView and contentContainer and hooking tap and long press on the image.
 * build chains these steps so the returned view is ready for bindContent.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.chat.view.ChatMessageImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgShowItemView_
    extends ChatMsgShowItemView
    implements HasViews, OnViewChangedListener
{

    public boolean hasInflated_ = false;
    /**
     * Notifier owned by this view; onFinishInflate fires it once after inflating.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgShowItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgShowItemView build(Context context) {
        ChatMsgShowItemView_ instance = new ChatMsgShowItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Swapping the current notifier in and back out ties the registration to this instance
        // without changing the shared current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only on the first call, so repeated onFinishInflate calls do not add a
        // second copy of the layout.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), 2131558566, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the layout, and the casts throw
        // ClassCastException on a different view type.
        timeView = ((TextView) hasViews.internalFindViewById(2131364953));
        imageView = ((ChatMessageImageView) hasViews.internalFindViewById(2131362664));
        contentContainer = ((RelativeLayout) hasViews.internalFindViewById(2131362151));
        // Gestures are attached only to the image; the container has no handler here.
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
                    // true consumes the long press so onImageClick does not also fire.
                    return true;
                }
            }
            );
        }
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the type comes from the assignment at the call site.
        return ((T) findViewById(id));
    }

}
