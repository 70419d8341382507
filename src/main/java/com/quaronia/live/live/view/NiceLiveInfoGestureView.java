/*
 * Overlays a live room with the anchor's avatar, name, star level and follow control, and hosts a
 * two-page vertical pager whose first page is a NiceLiveInfoView that most public methods forward
 * to. The overlay's state is tracked by lastTime: showWithDelay sets it and shows the content,
 * resetViews and release set it to zero, and while it is zero the follow-tip handler and the
 * follow dialog stay inactive. updateFollowState, called on show and on rebind, shows the follow
 * area, subscribes to FollowUserEvent and schedules the tip. Follow results arrive through the
 * FollowCallback or that event and hide the area. showLiveEnd tears the overlay down and puts a
 * single end view into endContainer.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.ShowOpenSysPushSwitchDialogEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.AudienceEndListener;
import unnamed.BlockHelper;
import unnamed.ChatItem;
import unnamed.CommonDialog;
import unnamed.FollowCallback;
import unnamed.Logger;
import unnamed.LiveRoomInfo;
import unnamed.MediaControlListener;
import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.WorkerPool;

@EViewGroup(R.layout.nice_live_info_gesture_view)
public class NiceLiveInfoGestureView extends RelativeLayout {
    @ViewById(R.id.viewPager)
    public VerticalViewPager viewPager;
    @ViewById(R.id.followGuideButton)
    public ImageView followGuideButton;
    @ViewById(R.id.avatarView)
    public BaseAvatarView avatarView;
    @ViewById(R.id.nameView)
    public NiceEmojiTextView nameView;
    @ViewById(R.id.followSpace)
    public View followSpace;
    @ViewById(R.id.tipView)
    public View tipView;
    @ViewById(R.id.coverView)
    public RemoteDraweeView coverView;
    @ViewById(R.id.endContainer)
    public RelativeLayout endContainer;
    @ViewById(R.id.liveStarLayout)
    public LiveStarLayout starLayout;

    /**
     * The last dialog shown by showFollowDialog; release unregisters its EventBus subscription.
     */
    public FollowUserDialog followDialog;
    /**
     * Set when a follow or unfollow request is sent, and cleared by the callback or by a cancelled
     * confirm dialog; while it is set, onFollowClick ignores taps.
     */
    public boolean followInProgress;
    public AudienceEndListener audienceEndListener;

    /**
     * Created lazily by updateFollowState together with its callback; onFollowClick does nothing
     * while it is still null.
     */
    public UserInfoProvider followPresenter;
    public MediaControlListener infoListener;

    /**
     * Created in initViews; the forwarding methods below dereference it, so they require the view
     * to have been inflated first.
     */
    public NiceLiveInfoView infoView;
    public Live live;
    /**
     * Time in ms when the content was last shown; zero means hidden, which disables the tip
     * handler and the follow dialog.
     */
    public long lastTime;
    public Live.LiveStatus2 liveStatus = Live.LiveStatus2.UNKNOWN;

    /**
     * Together with liveStatus, keeps the first known status for each distinct live id; see
     * bindLive.
     */
    public long lastLiveId = 0;

    public NiceLiveInfoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the account checks in order and stops at the first one that returns true. For an anchor
     * already followed it asks the user to confirm an unfollow; otherwise it sends a follow with
     * source follow_tip and logs avatar_guide_follow. It assumes live has been bound.
     */
    @Click(R.id.followSpace)
    public void onFollowClick() {
        if (UserManager.checkPublishInfo()) {
            return;
        }
        if (UserManager.checkLoginDialog()) {
            return;
        }
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (BlockHelper.isSelfBlocked()) {
            BlockHelper.showSelfBlockedTip(getContext());
            return;
        }
        if (!followInProgress) {
            if (followPresenter != null) {
                if (live.user.follow) {
                    new CommonDialog.ConfirmDialogBuilder(getContext())
                            .setMessage(getContext().getResources().getString(R.string.live_alert_unfollow))
                            .setPositiveText(getContext().getString(R.string.live_unfollow_text))
                            .setNegativeText(getContext().getString(android.R.string.cancel))
                            .setOnPositiveClickListener(this::onFollowDialogConfirm)
                            .setOnNegativeClickListener(this::onFollowDialogCancel)
                            .setCancelable(false)
                            .show();
                } else {
                    if (live.user.blockMe) {
                        BlockHelper.showBlockedByUserTip(getContext());
                        return;
                    }
                    followInProgress = true;
                    followPresenter.followWithSource(live.user, "follow_tip");
                    trackFollowGuide(getContext(), true);
                }
            }
        }
    }

    /**
     * Marks the request as pending before calling unfollow, so further taps are ignored until the
     * callback clears the flag.
     */
    private void onFollowDialogConfirm(View v) {
        followInProgress = true;
        followPresenter.unfollow(live.user);
    }

    /**
     * Leaves the follow state unchanged and makes sure the follow area accepts taps again.
     */
    private void onFollowDialogCancel(View v) {
        followInProgress = false;
    }

    /**
     * Posts the anchor to EventBus with a null first argument; does nothing if the bound live has
     * no user.
     */
    @Click(R.id.avatarView)
    public void onAvatarClick() {
        if (live.user != null) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, live.user));
        }
    }

    private void setButtonVisibility(int eror) {
        followGuideButton.setVisibility(eror);
    }

    /**
     * Refreshes the header and the info view from the live; a null live is ignored and the
     * previous one is kept.
     */
    public void bindLive(Live live, boolean showFollowSpace) {
        if (live == null) {
            return;
        }
        this.live = live;
        //刷新主播信息
        if (null != live.user) {
            avatarView.setData(live.user);
            nameView.setText(live.user.getName());
        }
        if (null != live.user && null != live.user.starLevel) {
            starLayout.setStarLevel(-1, live.user.starLevel);
        }


        infoView.setLiveDataInternal(live, showFollowSpace);


        // Refreshes the follow state only once content has been shown; before that, showContent
        // does it.
        if (lastTime != 0) {
            updateFollowState();
        }

        // Captures the status only for a new live id with a known status. For example, binding id
        // 7 as LIVING records LIVING. A later bind of id 7 as ENDED keeps LIVING. A bind of id 8
        // as UNKNOWN changes neither field until id 8 arrives with a known status.
        if (this.live.status != Live.LiveStatus2.UNKNOWN
                && this.lastLiveId != this.live.liveId) {
            this.lastLiveId = this.live.liveId;
            this.liveStatus = this.live.status;
        }
    }

    public void setInfoEnabled(boolean enabled) {
        infoView.onSecondaryDisplayChanged(enabled);
    }

    public void setChatEnabled(boolean enabled) {
        infoView.setMicIconState(enabled);
    }

    public void pauseInfo() {
        infoView.showChatLayout();
    }

    public void resumeInfo() {
        infoView.hideChatLayout();
    }

    @Click({R.id.followGuideButton})
    public void onGuideClick() {
        showFollowDialog();
    }


    public void onInfoRefresh() {
        infoView.showCommentAlert();
    }

    public void showCover() {
        coverView.setVisibility(View.VISIBLE);
    }


    /**
     * Marks the content as shown before queueing showContent at the front of the WorkerPool queue,
     * so the tip handler and the follow dialog see a non-zero lastTime.
     */
    public void showWithDelay() {
        lastTime = System.currentTimeMillis();
        WorkerPool.postAtFrontOfQueue(this::showContent);
    }

    public void setSystemNotices(List<SystemNotice> systemNotices) {
        infoView.setSystemNotices(systemNotices);
    }

    public void showSystemNotice(SystemNotice systemNotice) {
        infoView.showSystemNotice(systemNotice);
    }

    public void setLinkMicState(int userCount) {
        infoView.setAudienceCountOnly(userCount);
    }

    /**
     * Returns the pager to the info page without animation, reveals the header, refreshes the
     * follow state and hides the cover.
     */
    private void showContent() {
        viewPager.moveToPage(0, false);
        avatarView.setVisibility(VISIBLE);
        nameView.setVisibility(VISIBLE);
        starLayout.setVisibility(VISIBLE);
        updateFollowState();
        infoView.show();
        this.requestLayout();
        hideCover();
    }

    public void setStatusText(String msg) {
        infoView.showNoticeMessage(msg);

    }

    public void setTagInfo(String title, LiveTagPoJo liveTag) {
        infoView.showTagNoticeMessage(title, liveTag);
    }

    public void setPkResult(LivePkResult livePkResult, String myLiveId) {
        infoView.updatePkResult(livePkResult, myLiveId);
    }


    /**
     * Either shows a follow prompt or tells infoListener to exit at once. The prompt requires
     * shown content, a named anchor not yet followed, a logged-in user, and a
     * live_follow_dialog_time preference other than -1 that the seconds since showWithDelay
     * exceed. For example, with the preference at 60, leaving after 90 s shows the dialog and
     * leaving after 45 s exits directly.
     */
    public final void showFollowDialog() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        int dialogTime = PreferenceUtils.getInt("live_follow_dialog_time", -1);
        // Whole seconds since showWithDelay; when lastTime is 0 the value is meaningless, and the
        // check below rejects that case first.
        int time = (int) ((System.currentTimeMillis() - lastTime) / 1000);
        if (lastTime == 0 || live.user == null
                || TextUtils.isEmpty(live.user.name)
                || live.user.follow
                || dialogTime == -1
                || time <= dialogTime) {
            if (infoListener != null) {
                infoListener.onExit();
            }
            return;
        }
        if (!UserManager.isLoggedIn()) {
            if (infoListener != null) {
                infoListener.onExit();
            }
            return;
        }
        followDialog = new FollowUserDialog(getContext(), live.user);
        // On this path onExit is deferred until the dialog reports its own exit.
        followDialog.setExitListener(this::notifyExit);
        followDialog.show();
    }

    private void notifyExit() {
        if (infoListener != null) {
            infoListener.onExit();
        }
    }

    /**
     * True while the view added by showLiveEnd is attached; clearEndView and release empty the
     * container.
     */
    public boolean hasEndView() {
        return endContainer.getChildCount() > 0;
    }

    /**
     * Logs a live_follow_guide action: true records avatar_guide_follow and false records
     * popup_guide_follow. Any exception is caught and printed, so logging never interrupts the
     * follow flow.
     */
    public static void trackFollowGuide(Context context, boolean follow) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", follow ? "avatar_guide_follow" : "popup_guide_follow");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_follow_guide", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudienceList(List<User> userList) {
        infoView.updateUserAvatars(userList);
    }

    public ALinkAudienceHolderView getAudienceLinkHolderView() {
        return infoView.getAudienceLinkHolderView();
    }

    public void addComments(List<ChatItem> chatItems) {
        infoView.appendComments(chatItems);
    }

    /**
     * Shows the follow area for a known, unfollowed anchor. It hides the area otherwise, including
     * when live or its user is null or the uid is 0.
     */
    public final void updateFollowState() {
        if (live != null && live.user != null
                && live.user.uid != 0
                && !live.user.follow) {
            if (UserManager.isLoggedIn()) {
                // show the follow tip after 30 seconds
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 30000);
            }
            // EventBus rejects a second registration of the same subscriber, hence the check;
            // resetViews and release unregister.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            followSpace.setSelected(false);
            followSpace.setVisibility(VISIBLE);
            infoView.setFollowSpaceVisibility(VISIBLE);
            // Each outcome is ignored once the follow area is hidden, so a late response after a
            // reset or after the follow event does not change the bound user.
            FollowCallback followCallback = new FollowCallback() {

                @Override
                public void onError(Throwable e) {
                    if (followSpace.getVisibility() != View.VISIBLE) return;
                    followInProgress = false;
                    if (e.getMessage() == null) {
                        return;
                    }
                    // The error message carries a numeric code: two of the codes show a toast, and
                    // the third routes to the follow-apply page for the anchor.
                    if (e.getMessage().equals(String.valueOf(100305))) {
                        Toaster.show(R.string.mobile_invalid);
                    }
                    if (e.getMessage().equals(String.valueOf(100304))) {
                        Toaster.show(R.string.not_normal_user);
                    }
                    if (e.getMessage().equals(String.valueOf(200802))) {
                        Router.routeUri(Router.buildFollowApplyUri(live.user.uid),
                                new ContextCallback(getContext()));
                    }
                }

                @Override
                public void onFollowSuccess() {
                    if (followSpace.getVisibility() != View.VISIBLE) return;
                    followInProgress = false;
                    // Updates the shared user object and broadcasts it; onEvent below receives
                    // that event and hides the follow area.
                    live.user.follow = true;
                    live.user.followersNum++;
                    Toaster.show(R.string.misc_followed);
                    EventBus.getDefault().post(new FollowUserEvent(live.user));
                    EventBus.getDefault().post(new ShowOpenSysPushSwitchDialogEvent());
                }

                @Override
                public void onUnfollowSuccess() {
                    if (followSpace.getVisibility() != View.VISIBLE) return;
                    followInProgress = false;
                    live.user.follow = false;
                    live.user.followersNum--;
                    EventBus.getDefault().post(new FollowUserEvent(live.user));
                }

            };

            // The callback built above is attached only when the presenter is first created; later
            // calls keep the first callback.
            if (followPresenter == null) {
                followPresenter = new UserInfoProvider();
                followPresenter.setListener(followCallback);
            }
        } else {
            followSpace.setVisibility(View.GONE);
            infoView.setFollowSpaceVisibility(View.GONE);
        }
    }

    public void addGift(LiveGift liveGift) {
        addGifts(Collections.singletonList(liveGift));
    }

    public void addGifts(List<LiveGift> liveGifts) {
        infoView.showLiveGifts(liveGifts);
    }

    public void addNoticeMessages(List<LiveNoticeMessage> messageBeans) {
        infoView.showNoticeMessages(messageBeans);
    }

    /**
     * Resets the overlay and informs the end listener. It then replaces any earlier end view with
     * a new one, whose last argument is whether the first status recorded for this live was
     * LIVING, and starts that view's countdown.
     */
    public void showLiveEnd(NiceLiveEndView.OnEndViewActionListener listener, boolean showLiveList) {
        resetViews();
        if (audienceEndListener != null) {
            audienceEndListener.onEndViewShow();
        }
        boolean isLiving = liveStatus == Live.LiveStatus2.LIVING;
        endContainer.removeAllViews();
        NiceLiveEndView view = NiceLiveEndView_.build(getContext(), null, this.live, isLiving);
        view.setLiveEndViewListener(listener);
        view.setGuideVisible(showLiveList);
        view.startCountdown();
        endContainer.addView(view);
        endContainer.setVisibility(VISIBLE);
    }

    public void clearEndView() {
        endContainer.removeAllViews();
    }

    public void onLiveEnd() {
        infoView.stopLikeAnimation();
    }

    public void setLikeLayoutVisibility(int count) {
        infoView.setLikeLayoutVisibility(count);
    }

    public void clearMessages() {
        infoView.clearPkState();
    }

    public void showNotice(String color, String msg, String nickname) {
        infoView.sendComment(color, msg, nickname);
    }

    public void refreshLiveInfo() {
        infoView.hideAnchorAlert();
    }

    public void setBtnExitVisibility(int visibility) {
        WorkerPool.post(() -> setButtonVisibility(visibility));
    }
    /**
     * Has two fixed pages: position 0 is the shared info view, and position 1 is a blank view
     * created on each instantiation.
     */
    public static class InfoPagerAdapter extends PagerAdapter {

        public final NiceLiveInfoView infoView;

        public InfoPagerAdapter(NiceLiveInfoView infoView) {
            this.infoView = infoView;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = infoView;
            } else {
                view = new View(container.getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes whichever view instantiateItem added; the info view stays referenced in the
            // field and is re-added when page 0 is instantiated again.
            container.removeView((View) object);
        }
    }

    public void setLiveAudienceEndShowListener(AudienceEndListener endShowListener) {
        this.audienceEndListener = endShowListener;
    }

    /**
     * Runs on the main looper. Message 1 shows the tip only if the follow area is still visible,
     * then schedules message 2 to hide it 6 s later; all messages are dropped while lastTime is 0.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (lastTime == 0) return;
            // 1: show the follow tip, 2: hide it again
            switch (msg.what) {
                case 1:
                    if (followSpace.getVisibility() == View.VISIBLE) {
                        tipView.setVisibility(VISIBLE);
                        sendEmptyMessageDelayed(2, 6000);
                    }
                    break;
                case 2:
                    tipView.setVisibility(GONE);
                    break;
            }
        }
    };

    /**
     * Any touch hides the follow tip; an exception thrown during child dispatch is caught and the
     * event is reported as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tipView.setVisibility(GONE);
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }

    }

    /**
     * Tears the overlay down for reuse. It unregisters from EventBus, destroys the info view's
     * content, resets the views, makes the exit button visible again, empties the end container
     * and unregisters the follow dialog, logging any failure in that last step.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lastTime = 0;
        infoView.onDestroyView();
        resetViews();
        setBtnExitVisibility(View.VISIBLE);//重置按钮
        clearEndView();
        try {
            if (followDialog != null) {
                followDialog.unregisterEventBus();
            }
        } catch (Exception e) {
            Logger.e("NiceLiveInfoGestureView", e);
        }

    }

    /**
     * Reacts only while the follow area is shown. When the event is for the bound anchor and says
     * followed, it takes the new user object, hides the follow area and cancels pending tip
     * messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        if (followSpace.getVisibility() != View.VISIBLE) return;
        User user = event.user;
        if (live != null && live.user.uid == user.uid && user.follow) {
            live.user = user;

            followSpace.setVisibility(GONE);
            infoView.setFollowSpaceVisibility(GONE);
            handler.removeCallbacksAndMessages(null);

        }

    }

    /**
     * Hides the header, follow area, tip and info view, sets lastTime to zero and clears all
     * handler messages so no tip appears later. Because it also unregisters from EventBus,
     * showContent must call updateFollowState again to re-subscribe.
     */
    public void resetViews() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lastTime = 0;
        avatarView.setVisibility(GONE);
        starLayout.setVisibility(GONE);
        nameView.setVisibility(GONE);
        followSpace.setVisibility(GONE);
        infoView.hide();
        tipView.setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
    }

    public void hideCover() {
        coverView.setVisibility(GONE);
    }

    public void setLiveLinkMicData(LiveLinkIngInfo liveLinkIngInfo) {
        infoView.setLiveLinkMicData(liveLinkIngInfo);
    }

    public void setLivePkData(@NonNull MixPkStatus info) {
        infoView.setLivePkData(info);
    }

    /**
     * A null info is ignored. A new star level is written into the bound user, and the info view's
     * follow area is re-synced to this view's follow area visibility.
     */
    public void setStarLevelInfo(LiveRoomInfo info) {
        if (info == null) return;
        infoView.updateLiveInfo(info);
        StarLevel starLevel = info.starLevel;
        if (starLevel != null) {
            this.live.user.starLevel = starLevel;
            starLayout.setStarLevel(-1, starLevel);
            infoView.setFollowSpaceVisibility(followSpace.getVisibility());
        }
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardStateListener liveInfoKeyBoardListener) {
        infoView.setNiceLiveInfoKeyBoardListener(liveInfoKeyBoardListener);
    }

    /**
     * Runs after the children are bound and creates the info view that most methods forward to;
     * the pager then shows it as page 0.
     */
    @AfterViews
    public void initViews() {
        starLayout.setCurrentPage("liveroom_star_tapped");
        infoView = NiceLiveInfoView_.create(getContext());

        InfoPagerAdapter adapter = new InfoPagerAdapter(infoView);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps its own reference for the exit notifications in showFollowDialog and passes the
     * listener on to the info view.
     */
    public void setNiceLiveInfoListener(MediaControlListener infoListener) {
        this.infoListener = infoListener;
        infoView.setNiceLiveInfoListener(infoListener);
    }
}
