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
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar32View;
import com.quaronia.ui.DrawableCenterButton;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates R.layout.show_expand_view_fresco_society into itself, binds the fields
 * and wires click handlers before calling initViews().
 */
public final class ShowExpandViewSociety_ extends ShowExpandViewSociety
        implements HasViews, OnViewChangedListener {


    private boolean viewInjected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ShowExpandViewSociety_(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        // The injector is current only during registration, then the previous one is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static ShowExpandViewSociety build(Context context,
                                              AttributeSet attrs) {
        // As in PlaybackDetailView_.build, attrs is passed as null and onFinishInflate is called
        // by hand.
        ShowExpandViewSociety_ instance = new ShowExpandViewSociety_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when both build() and the framework call onFinishInflate.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.show_expand_view_fresco_society, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.title);
        recommendReasonText = (TextView) hasViews.internalFindViewById(R.id.recommend_reason);
        userNameText = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        avatarView = (Avatar32View) hasViews.internalFindViewById(R.id.avatar);
        timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
        zanButton = (DrawableCenterButton) hasViews.internalFindViewById(R.id.btn_zan);
        pushIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.push_icon);
        pushWordsText = (TextView) hasViews.internalFindViewById(R.id.push_words);
        followButton = (Button) hasViews.internalFindViewById(R.id.btn_follow);
        progressView = (ImageView) hasViews.internalFindViewById(R.id.view_progress);
        feedDetailBox = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutFeedDetailBox);
        shareButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_share);
        zanUsersView = (ZanUsersSocietyView) hasViews.internalFindViewById(R.id.zan_user_view);
        multiImgContainer = (FrameLayout) hasViews.internalFindViewById(R.id.multi_img_container);
        maskHeaderView = hasViews.internalFindViewById(R.id.view_mask_header);
        watchNumberText = (TextView) hasViews.internalFindViewById(R.id.txt_watch_number);
        stickerText = (FastTextView) hasViews.internalFindViewById(R.id.txt_sticker);
        contentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_content);
        praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        followForRecommendStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_follow_for_recommend_stub);
        officialBrandTitleStub = (ViewStub) hasViews.internalFindViewById(R.id.official_brand_title_container);
        userInfoContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.user_info_container);
        ugcCardStub = (ViewStub) hasViews.internalFindViewById(R.id.ugc_card_viewstub);
        topicText = (TextView) hasViews.internalFindViewById(R.id.tv_topic);
        topicLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_topic);
        // tv_search and content_container are only given listeners here and are not kept as
        // fields.
        View tv_search = hasViews.internalFindViewById(R.id.tv_search);
        View contentContainer = hasViews.internalFindViewById(R.id.content_container);
        if (zanButton != null) {
            zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The animation plays only for a like, not an unlike, and only if the praise
                    // stub is already inflated; toggleZan runs either way.
                    if (!show.isZan && null != praiseView) {
                        praiseView.playAnim(false);
                    }
                    toggleZan(false);
                    logFunctionTap("like");
                }
            });
        }
        if (topicText != null) {
            topicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopicClick(view);
                }
            });
        }
        // The topic label and the search label both route to onTopicClick.
        if (tv_search != null) {
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopicClick(view);
                }
            });
        }
        if (userNameText != null) {
            userNameText.setOnClickListener(new View.OnClickListener() {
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
        if (stickerText != null) {
            stickerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the sticker name is forwarded; exceptions from the listener call,
                    // including a cleared reference, are caught.
                    Sticker sticker = new Sticker();
                    sticker.name = show.sticker.name;
                    try {
                        listenerRef.get().onStickerClick(sticker);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        }
        if (contentContainer != null) {
            // Returning true even when nothing is copied means the long press is consumed and no
            // click follows it.
            contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try {
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).onCopyContent(show.content);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return true;
                }
            });
        }
        if (contentText != null) {
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Missing or empty content, or a context that is not a BaseActivity, copies
                    // nothing but still consumes the long press.
                    if (show == null || TextUtils.isEmpty(show.content) || !(getContext() instanceof BaseActivity)) {
                        return true;
                    }
                    ((BaseActivity) getContext()).onCopyContent(show.content);
                    return true;
                }
            });
        }
        // Runs last so initViews sees every bound field and listener.
        initViews();
    }

}
