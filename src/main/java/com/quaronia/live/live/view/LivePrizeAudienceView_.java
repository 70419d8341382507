/*
 * Subclass used at runtime that inflates view_live_prize_audience into itself the first time
 * onFinishInflate runs, binds the six child views to the parent's fields by id, and then calls the
 * parent's onViewsReady. The constructors register this view with its own OnViewChangedNotifier,
 * so notifyViewChanged after inflation lands in onViewChanged. It also makes the avatar clickable:
 * a tap posts a ViewUserInfoEvent on the default EventBus for the user of the notice last set.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.view.itemview.PrivilegeAvatarView;

import org.greenrobot.eventbus.EventBus;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivePrizeAudienceView_ extends LivePrizeAudienceView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflation and binding.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public LivePrizeAudienceView_(Context context) {
        super(context);
        initViewHelper();
    }

    public LivePrizeAudienceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    public LivePrizeAudienceView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHelper();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_live_prize_audience, this);
            // Calls onViewChanged below, which fills the fields from the freshly inflated
            // children.
            this.viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initViewHelper() {
        // Register this view as a listener on its own injector, then restore the previous one
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout; an id missing from it leaves the
        // field null.
        this.backgroundPic = (RemoteDraweeView) hasViews.internalFindViewById(R.id.audience_pic_background);
        this.audiencePic = (RemoteDraweeView) hasViews.internalFindViewById(R.id.audience_pic);
        this.prizeContent = (TextView) hasViews.internalFindViewById(R.id.prize_content);
        this.txtContainer = (LinearLayout) hasViews.internalFindViewById(R.id.txt_container);
        this.imgContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.img_container);
        this.avatarLayout = (PrivilegeAvatarView) hasViews.internalFindViewById(R.id.avatar_layout);
        if (this.avatarLayout != null) {
            this.avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivePrizeAudienceView_ audienceView = LivePrizeAudienceView_.this;
                    if (audienceView.notice != null) {
                        try {
                            // Only a notice with a positive uid opens the profile. The user is
                            // built from the notice's uid, name and avatar, and any exception
                            // while building or posting is printed and dropped.
                            if (audienceView.notice.uid > 0) {
                                User sender = new User();
                                sender.setUid(audienceView.notice.uid);
                                sender.name = audienceView.notice.userName;
                                sender.avatar = audienceView.notice.userAvatar;
                                EventBus.getDefault().post(new ViewUserInfoEvent(null, sender));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Called last, after every field is assigned, because onViewsReady uses avatarLayout.
        onViewsReady();
    }
}
