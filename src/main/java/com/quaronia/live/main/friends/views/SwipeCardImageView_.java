/*
 * Subclass of SwipeCardImageView that inflates the image-card layout once and binds its child
 * views. Each constructor registers the card on its private notifier through bindNotifier.
 * onFinishInflate inflates the layout and fires the notifier, which runs onViewChanged. That
 * method fills the parent's view fields, connects the follow click and prepares the image view.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar32View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeCardImageView_ extends SwipeCardImageView implements HasViews, OnViewChangedListener {
    /**
     * Makes sure the layout is added only once, even if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SwipeCardImageView_(Context context) {
        super(context);
        // Registration must come before onFinishInflate so the notifier has a listener when it
        // fires.
        bindNotifier();
    }

    public SwipeCardImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindNotifier();
    }

    public SwipeCardImageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindNotifier();
    }

    public SwipeCardImageView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindNotifier();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout's children are attached directly to this card.
            inflate(getContext(), R.layout.view_swipe_image_card_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view for view-changed callbacks under its own notifier.
    private void bindNotifier() {
        // Restoring the previous notifier afterward keeps a registration that was in progress for
        // another view intact.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any lookup can return null when the layout lacks that id, so listeners are only attached
        // after a null check.
        imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.imageView);
        headView = (Avatar32View) hasViews.internalFindViewById(R.id.img_head);
        followView = (TextView) hasViews.internalFindViewById(R.id.tv_follow);
        reasonView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_reason);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        sexView = (ImageView) hasViews.internalFindViewById(R.id.iv_sex);
        dotView = hasViews.internalFindViewById(R.id.dot_view);
        distanceView = (TextView) hasViews.internalFindViewById(R.id.tv_distance);
        // The bottom container is used only for its click listener, so it is not stored.
        final View view = hasViews.internalFindViewById(R.id.rl_card_bottom_container);
        if (followView != null) {
            followView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SwipeCardImageView_.this.onFollowClick();
                }
            });
        }
        if (view != null) {
            // Consumes clicks so they do not reach the card underneath.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {

                }
            });
        }
        // This runs after binding, so it overrides whatever background the layout set on the card.
        setBackgroundResource(R.color.transparent);
        // imageView is used without a null check, so the layout must contain that id.
        imageView.setWebPEnabled(true);
        imageView.setProgressiveRendering(true);
        // Registering the card as listener sends image load events to its onProgress, onSuccess
        // and onFailure.
        imageView.setOnImageChangeListener(this);
    }
}
