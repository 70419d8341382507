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

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates the image-card layout once, assigns the inherited fields, and wires the follow button.
 */
public final class SwipeCardImageView_ extends SwipeCardImageView implements ViewFinder, ViewChangedListener {
    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final ViewInjector notifier = new ViewInjector();

    public SwipeCardImageView_(Context context) {
        super(context);
        // Registers in the constructor, so the listener is in place before onFinishInflate
        // notifies.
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
            inflate(getContext(), R.layout.view_swipe_image_card_item, this);
            // Fills the fields via onViewChanged. This must follow inflate, since the lookups need
            // the children.
            notifier.notifyViewChanged((ViewFinder) this);
        }
        // Runs after binding, so the parent sees the assigned views.
        super.onFinishInflate();
    }

    // Registers this view for view-changed callbacks under its own notifier.
    private void bindNotifier() {
        // Restoring the previous notifier keeps other views' registrations out of this one.
        final ViewInjector previousNotifier = ViewInjector.replaceNotifier(notifier);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        imageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.imageView);
        headView = (Avatar32View) hasViews.internalFindViewById(R.id.img_head);
        followView = (TextView) hasViews.internalFindViewById(R.id.tv_follow);
        reasonView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_reason);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        sexView = (ImageView) hasViews.internalFindViewById(R.id.iv_sex);
        dotView = hasViews.internalFindViewById(R.id.dot_view);
        distanceView = (TextView) hasViews.internalFindViewById(R.id.tv_distance);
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
        // Unlike the views above, imageView is used without a null check, so the layout must
        // contain R.id.imageView.
        setBackgroundResource(R.color.transparent);
        imageView.setWebPEnabled(true);
        imageView.setProgressiveRendering(true);
        // This view is a CardActionListener, so the image view can report its changes back to this
        // card.
        imageView.setOnImageChangeListener(this);
    }
}
