/*
 * Subclass used at runtime for a daily star task row. The first onFinishInflate inflates
 * view_live_star_day_item into this view, binds its sixteen child views to the parent's fields and
 * attaches the click handlers; the constructors register this view with its own
 * OnViewChangedNotifier so notifyViewChanged reaches onViewChanged. A tap on the reward image
 * requests the award when the row's data is available. Taps on the star gift text or its tip icon
 * both call showStarGiftTip, and a tap on the gift sender's avatar posts a ViewUserInfoEvent. Rows
 * built in code come from create, which runs the inflation step itself.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import unnamed.HttpClient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.views.avatars.Avatar24View;

import org.json.JSONObject;

import unnamed.AchieveAwardRequest;
import unnamed.ApiRequest;
import org.greenrobot.eventbus.EventBus;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveStarDayItemView_ extends LiveStarDayItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflation and binding.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public LiveStarDayItemView_(Context context) {
        super(context);
        initViewHelper();
    }

    public LiveStarDayItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    public LiveStarDayItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHelper();
    }

    private void initViewHelper() {
        // Register this view as a listener on its own injector, then restore the previous one
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    /**
     * A view made with new is not inflated from XML, so onFinishInflate is called here by hand;
     * without it every bound field stays null and no click handler is set.
     */
    public static LiveStarDayItemView create(Context context) {
        LiveStarDayItemView_ instance = new LiveStarDayItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_live_star_day_item, this);
            // Calls onViewChanged below, which fills the fields from the newly inflated children.
            this.viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout; an id missing from it leaves the
        // field null, and each listener below is attached only after a null check.
        this.ivArrow = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        this.tvDailyTask = (TextView) hasViews.internalFindViewById(R.id.tv_daily_task);
        this.tvDailyTaskDesc = (TextView) hasViews.internalFindViewById(R.id.tv_daily_task_desc);
        this.ivReward = (ImageView) hasViews.internalFindViewById(R.id.iv_reward);
        this.tvLiveDuration = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration);
        this.tvLiveDurationDone = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration_done);
        this.tvLiveDurationProgress = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration_progress);
        this.progressBarLiveDuration = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_live_duration);
        this.tvHotDone = (TextView) hasViews.internalFindViewById(R.id.tv_hot_done);
        this.tvHotProgress = (TextView) hasViews.internalFindViewById(R.id.tv_hot_progress);
        this.progressBarHot = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_hot);
        this.tvStarGift = (TextView) hasViews.internalFindViewById(R.id.tv_star_gift);
        this.tvStarGiftProgress = (TextView) hasViews.internalFindViewById(R.id.tv_star_gift_progress);
        this.ivStarGiftTip = (ImageView) hasViews.internalFindViewById(R.id.iv_star_gift_tip);
        this.progressBarStarGift = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_star_gift);
        this.avatarStarGiftSender = (Avatar24View) hasViews.internalFindViewById(R.id.avatar_star_gift_sender);
        if (this.ivReward != null) {
            this.ivReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LiveStarDayItemView itemView = LiveStarDayItemView_.this;
                    // The award is requested only when the row has data whose status is exactly
                    // "available"; a null status fails TextUtils.equals.
                    if (itemView.data != null && TextUtils.equals(itemView.data.status, "available")) {
                        AchieveAwardRequest request = new AchieveAwardRequest();
                        // Sends an empty JSON body to star/achieveAward; the success and error
                        // results are handed back to the item view's onAchieveAwardSuccess and
                        // onAchieveAwardError.
                        HttpClient.request("star/achieveAward", new JSONObject(), request).load();
                        request.subscribe(result -> itemView.onAchieveAwardSuccess(result),
                                error -> itemView.onAchieveAwardError(error));
                    }
                }
            });
        }
        if (this.tvStarGift != null) {
            // The gift text and the tip icon beside it open the same tip.
            this.tvStarGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveStarDayItemView_.this.showStarGiftTip();
                }
            });
        }
        if (this.ivStarGiftTip != null) {
            this.ivStarGiftTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveStarDayItemView_.this.showStarGiftTip();
                }
            });
        }
        if (this.avatarStarGiftSender != null) {
            this.avatarStarGiftSender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveStarDayItemView itemView = LiveStarDayItemView_.this;
                    // Posts only when the row has data, a gift sender and a user for that sender;
                    // the event carries that sender's user object.
                    if (itemView.data != null && itemView.data.starGiftSender != null
                            && itemView.data.starGiftSender.getUser() != null) {
                        EventBus.getDefault().post(new ViewUserInfoEvent(null, itemView.data.starGiftSender.getUser()));
                    }
                }
            });
        }
    }
}
