/*
 * Concrete AndroidAnnotations subclass that wires the brand big-image row. It inflates the row's
 * layout into itself, looks up each annotated child by id, attaches the click handlers and then
 * runs the rounding step. The constructor registers this object as a listener on its own notifier.
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged. Code that
 * creates the view itself should use build, which calls onFinishInflate; without that call, no
 * inflation or field binding happens.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgBrandWithBigImgItemView_ extends ChatMsgBrandWithBigImgItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so repeated onFinishInflate calls inflate and bind only on the first call.
     */
    public boolean _inflated = false;
    /**
     * Per-instance notifier that holds this view as its only listener; firing it runs
     * onViewChanged.
     */
    public final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgBrandWithBigImgItemView_(Context context) {
        super(context);
        _init_();
    }

    /**
     * Creating the view in code does not trigger onFinishInflate, so build calls it directly to
     * inflate and bind before returning.
     */
    public static ChatMsgBrandWithBigImgItemView build(Context context) {
        ChatMsgBrandWithBigImgItemView_ instance = new ChatMsgBrandWithBigImgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps the shared current notifier for this view's own, so registerOnViewChangedListener
     * lands on it. It then restores the previous notifier so other views being set up are
     * unaffected.
     */
    public final void _init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!_inflated) {
            _inflated = true;
            inflate(getContext(), R.layout.view_chat_item_brandwithbigimg, this);
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        timeView = hasViews.internalFindViewById(R.id.tv_time);
        imageView = hasViews.internalFindViewById(R.id.iv_img);
        contentView = hasViews.internalFindViewById(R.id.tv_content);
        badgeView = hasViews.internalFindViewById(R.id.iv_brand_official);
        View view_container = hasViews.internalFindViewById(R.id.container);
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgBrandWithBigImgItemView_.this.onAvatarClick();
                }
            });
        }
        if (view_container != null) {
            view_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    ChatMsgBrandWithBigImgItemView_.this.onContentClick();
                }
            });
            view_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view_) {
                    ChatMsgBrandWithBigImgItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so the container's click handler
                    // does not also fire for it.
                    return true;
                }
            });
        }
        // Runs after every field is assigned, so the rounding sees the looked-up imageView.
        applyTopRounding();
    }

    /**
     * Satisfies HasViews by searching this view's own hierarchy, which is where inflate placed the
     * layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
