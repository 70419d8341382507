/*
 * Builds the live-end screen view. Each constructor registers this instance with its own change
 * notifier, and onFinishInflate inflates nice_live_end_view into the view once and then fires that
 * notifier. The notification reaches onViewChanged, which looks up the ten child views into the
 * superclass fields. It attaches click handlers for next-live, avatar, follow and close that call
 * back into the superclass, and then runs initViews. build is how code creates the view: it calls
 * onFinishInflate itself, so the children exist before the caller configures the view.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveEndView_ extends com.quaronia.live.live.view.NiceLiveEndView implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added only once, whether onFinishInflate is called by
     * build, by the framework after XML inflation, or by both.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Used by build; passes the live data and end flag to the superclass before registering for
     * the view-bound notification.
     */
    public NiceLiveEndView_(Context context, AttributeSet attrs, com.quaronia.live.live.data.Live liveData, boolean end) {
        super(context, attrs, liveData, end);
        registerViewChangedListener();
    }

    /**
     * Used by NiceLiveInfoGestureView.showLiveEnd: it runs the constructor with the live data and
     * then an explicit onFinishInflate, so the returned view already has its children and
     * listeners bound.
     */
    public static NiceLiveEndView build(Context context, AttributeSet attrs, com.quaronia.live.live.data.Live liveData, boolean end) {
        NiceLiveEndView_ view = new NiceLiveEndView_(context, attrs, liveData, end);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveEndView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangedListener();
    }

    public NiceLiveEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public NiceLiveEndView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * Makes this instance's notifier the current one so that registerOnViewChangedListener
     * attaches this view to it. It then restores the previous notifier, so an outer view being set
     * up at the same time keeps its own registrations.
     */
    public final void registerViewChangedListener() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.nice_live_end_view, this);
            // Calls onViewChanged on this view, which binds the fields before the superclass
            // onFinishInflate runs.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.cover_image);
        avatar = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar_layout);
        nameText = (TextView) hasViews.internalFindViewById(R.id.name_text);
        liveNumText = (TextView) hasViews.internalFindViewById(R.id.live_num_text);
        followButton = (TextView) hasViews.internalFindViewById(R.id.follow_button);
        replayButton = (TextView) hasViews.internalFindViewById(R.id.replay_button);
        guideIcon = (ImageView) hasViews.internalFindViewById(R.id.guide_icon);
        closeButton = (ImageView) hasViews.internalFindViewById(R.id.close_button);
        nextLayout = (LinearLayout) hasViews.internalFindViewById(R.id.next_live_layout);
        countdownText = (TextView) hasViews.internalFindViewById(R.id.countdown_text);
        // A listener is attached only if its id was found in the inflated layout; a missing view
        // leaves its field null and gets no handler.
        if (nextLayout != null) {
            nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveEndView_.this.onNextLiveClick();
                }
            });
        }

        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveEndView_.this.onAvatarClick();
                }
            });
        }

        if (followButton != null) {
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveEndView_.this.onFollowClick();
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveEndView_.this.onCloseClick();
                }
            });
        }
        // Runs last so that initViews sees every field above already bound.
        this.initViews();
    }

}
