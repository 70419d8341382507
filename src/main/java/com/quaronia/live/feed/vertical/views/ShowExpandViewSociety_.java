/*
 * Builds ShowExpandViewSociety's content: the first onFinishInflate inflates
 * R.layout.show_expand_view_fresco_society into the view, and onViewChanged then fills the
 * parent's view fields by id. It also wires click and long-click handlers to the parent's methods
 * and calls init. The constructor registers this view with its own notifier, so notifyViewChanged
 * reaches only this view. build creates an instance outside layout inflation and runs the same
 * setup.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar32View;
import com.quaronia.ui.DrawableCenterButton;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandViewSociety_ extends ShowExpandViewSociety
        implements HasViews, OnViewChangedListener {


    /**
     * Set before inflating, so later calls to onFinishInflate skip straight to super.
     */
    private boolean viewInjected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ShowExpandViewSociety_(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        // Makes injector current only while the static register call adds this view to it; putting
        // the previous notifier back leaves registrations by other views where they were.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static ShowExpandViewSociety build(Context context,
                                              AttributeSet attrs) {
        // As in PlaybackDetailView_.build, onFinishInflate is called by hand.
        ShowExpandViewSociety_ instance = new ShowExpandViewSociety_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            // Children must exist before notifyViewChanged triggers onViewChanged, and
            // super.onFinishInflate follows both.
            inflate(getContext(), R.layout.show_expand_view_fresco_society, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a wrong type shows up as a ClassCastException at
        // the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup leaves its field null when the id is absent from the layout; listeners below
        // are attached only to views that were found.
        descView = (TextView) hasViews.internalFindViewById(R.id.descView);
        distanceView = (TextView) hasViews.internalFindViewById(R.id.distanceView);
        nickNameView = (TextView) hasViews.internalFindViewById(R.id.nickNameView);
        avatarView = (Avatar32View) hasViews.internalFindViewById(R.id.avatarView);
        addTimeView = (TextView) hasViews.internalFindViewById(R.id.addTimeView);
        likeButton = (DrawableCenterButton) hasViews.internalFindViewById(R.id.likeButton);
        pushIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.pushIconView);
        pushTextView = (TextView) hasViews.internalFindViewById(R.id.pushTextView);
        actionButton = (Button) hasViews.internalFindViewById(R.id.actionButton);
        cornerIcon = (ImageView) hasViews.internalFindViewById(R.id.cornerIcon);
        bottomBar = (RelativeLayout) hasViews.internalFindViewById(R.id.bottomBar);
        shareButton = (ImageButton) hasViews.internalFindViewById(R.id.shareButton);
        zanUsersView = (ZanUsersSocietyView) hasViews.internalFindViewById(R.id.zanUsersView);
        multiContainer = (FrameLayout) hasViews.internalFindViewById(R.id.multiContainer);
        // infoContainer is stored without a cast.
        infoContainer = hasViews.internalFindViewById(R.id.infoContainer);
        watchNumView = (TextView) hasViews.internalFindViewById(R.id.watchNumView);
        topicView = (FastTextView) hasViews.internalFindViewById(R.id.topicView);
        contentView = (AtFriendsTextView) hasViews.internalFindViewById(R.id.contentView);
        // The stubs are stored uninflated; nothing in this method inflates them.
        praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praiseStub);
        followStub = (ViewStub) hasViews.internalFindViewById(R.id.followStub);
        officialBrandStub = (ViewStub) hasViews.internalFindViewById(R.id.officialBrandStub);
        defaultTitleContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.defaultTitleContainer);
        adStub = (ViewStub) hasViews.internalFindViewById(R.id.adStub);
        recommendText = (TextView) hasViews.internalFindViewById(R.id.recommendText);
        recommendContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.recommendContainer);
        // tv_topic and tv_search are only given listeners here and are not kept as fields;
        // onTopicClick tells them apart by id.
        View tv_topic = hasViews.internalFindViewById(R.id.tv_topic);
        View tv_search = hasViews.internalFindViewById(R.id.tv_search);
        if (likeButton != null) {
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The animation plays only for a like, not an unlike, and only if the praise
                    // stub is already inflated; toggleLike runs either way.
                    if (show != null && !show.zaned && null != praiseIconView) {
                        praiseIconView.playAnim(false);
                    }
                    toggleLike(false);
                }
            });
        }
        if (tv_topic != null) {
            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopicClick(view);
                }
            });
        }
        if (tv_search != null) {
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopicClick(view);
                }
            });
        }
        // The nickname and the avatar both lead to onUserClick, as in PlaybackDetailView_.
        if (nickNameView != null) {
            nickNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }
        if (contentView != null) {
            // A long press copies show.content through the hosting BaseActivity. With no show,
            // empty content or another kind of context, nothing is copied. It returns true in
            // every case, so the long press is consumed and no further long-click handling runs.
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (show == null || TextUtils.isEmpty(show.content) || !(getContext() instanceof BaseActivity)) {
                        return true;
                    }
                    ((BaseActivity) getContext()).onCopyContent(show.content);
                    return true;
                }
            });
        }
        // Runs last so init sees every bound field and listener.
        init();
    }

}
