/*
 * Hosts a bottom panel with two stacked pages, a gift list (giftView) and a recharge list
 * (rechargeView), and slides the inner container in and out with two 200 ms translate animations.
 * Gift and coin data arrive through giftsRechargeConsumer after subscribeGifts, and the balance
 * through balanceConsumer after subscribeBalance; both are passed on to the two pages. The pages
 * report user actions through the shared rechargeListener, which switches pages, sends gifts via
 * LiveGiftApi, posts EventBus events and shows a StoryDialog that is inflated when first needed.
 * The animating and dismissed flags are shared by every show and hide path: animating blocks
 * overlapping transitions, and dismissed stops result dialogs from appearing after the panel
 * closes. setLiveData must be called before gift loading or sending does anything, and
 * setGiftContainerListener before showPanel or any hide, because containerListener is called
 * without a null check.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.ShowLetterDialogEvent;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.GiftsRechargeInfo;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.VirCoinInfo;
import com.quaronia.live.pay.event.LiveShowPayDialogEvent;
import com.quaronia.live.storyeditor.views.StoryDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import android.view.View;
import android.widget.Toast;
import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftGroup;
import unnamed.LiveGiftApi;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils2;
import unnamed.Router;

@EViewGroup(R.layout.view_live_gift_container)
public class LiveGiftContainerView extends RelativeLayout {
    @ViewById
    protected LiveRechargeView rechargeView;
    @ViewById
    protected LiveGiftView giftView;
    @ViewById
    protected RelativeLayout container;
    @ViewById
    protected ViewStub dialogStub;

    /**
     * Inflated from dialogStub the first time it is needed and reused after that;
     * handleBackPressed gives it first claim on the back key while it is showing.
     */
    protected StoryDialog storyDialog;

    private ContainerListener containerListener;
    /**
     * Starts empty, so the first non-empty balance always passes the change check in
     * updateBalance.
     */
    private String lastBalance = "";

    /**
     * showAnimation moves the view from one full own height below up to its resting place;
     * hideAnimation does the reverse. Both objects are reused for the container and for each page
     * switch.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * Set from each server reply and used once by restorePanel, which then resets it to false.
     */
    private boolean showRecharge;    // 是否显示充值如果为true则显示充值页面
    /**
     * True while a hide or page-switch animation runs; cleared in each onAnimationEnd and by
     * hideImmediately, and checked so that a second transition cannot start mid-animation.
     */
    boolean animating;
    /**
     * Set by both hide paths and cleared only by showPanel; the send-gift callbacks check it, so a
     * reply that arrives after the panel closed shows no dialog and patches no gift entry.
     */
    boolean dismissed;

    /**
     * Both come from the server reply; when useWebRecharge is true, a recharge tap opens
     * rechargeUrl instead of sliding rechargeView in.
     */
    public boolean useWebRecharge;
    public String rechargeUrl;
    /**
     * Source tag used only for the recharge analytics event in onCoinSelected.
     */
    String fromPage = "live_room";
    /**
     * Only setLiveData assigns it, and only with a non-null value with a nonzero liveId; while it
     * is null, reload skips gift loading and sends fail with a toast.
     */
    private Live live;
    /**
     * Kept so that send results can patch matching entries in place; it is assigned only when
     * rechargeView exists and the reply's gift list is non-null.
     */
    List<LiveGiftInfo> giftInfos;

    public LiveGiftContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Root clicks go to a CommonDialog.DialogCallback; taps on the background child are
        // handled separately by onBackgroundClick.
        setOnClickListener(new CommonDialog.DialogCallback());
    }

    /**
     * Applies one server reply: it copies the recharge flags, stores the gift list and gives the
     * coin options to rechargeView only when the gift list is non-null, then passes the gift list
     * to giftView even if that list is null. A null reply changes nothing.
     */
    private Consumer<GiftsRechargeInfo> giftsRechargeConsumer = new Consumer<GiftsRechargeInfo>() {
        @Override
        public void accept(GiftsRechargeInfo data) throws Exception {
            if (data != null) {
                LiveGiftContainerView.this.showRecharge = data.showRecharge;
                LiveGiftContainerView.this.useWebRecharge = data.useWebRecharge;
                LiveGiftContainerView.this.rechargeUrl = data.rechargeUrl;
                if (rechargeView != null && null != data.giftInfos) {
                    LiveGiftContainerView.this.giftInfos = data.giftInfos;
                    rechargeView.setData(data.coinInfos);
                }
                if (giftView != null) {
                    giftView.setData(data.giftInfos);
                }
            }
        }
    };

    /**
     * Runs once the child views are bound. It points both pages at the same rechargeListener,
     * starts a balance fetch and builds both animations, which must exist before showPanel or any
     * hide is called.
     */
    @AfterViews
    protected final void setupViews() {
        giftView.setGiftRechargeListener(rechargeListener);
        rechargeView.setGiftRechargeListener(rechargeListener);
        subscribeBalance();
        // The Y offset goes from 1.0 of its own height (fully below) to 0.0; X stays fixed.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        showAnimation.setDuration(200L);
        // The Y offset goes from 0.0 to 1.0 of its own height, ending fully below its resting
        // place.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f);
        hideAnimation.setDuration(200L);
    }

    /**
     * The result flows through balanceConsumer into onBalance; this is called at setup and on
     * every reload.
     */
    public final void subscribeBalance() {
        LiveGiftApi.getBalance().subscribe(balanceConsumer);
    }

    /**
     * Shows the panel on the requested page and plays the slide-in. It returns early when the
     * panel is already visible on that page, so repeated taps do not replay the animation, but
     * fromPage is updated even then. Example: if the panel is visible on gifts and isRecharge is
     * true, the checks pass, the pages swap and the container slides in again.
     */
    public final void showPanel(boolean isRecharge, String fromPage) {
        this.fromPage = fromPage;
        if (getVisibility() == View.VISIBLE) {
            if (isRecharge && rechargeView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (!isRecharge && giftView.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        this.dismissed = false;

        setVisibility(View.VISIBLE);
        // The unused page is set to INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        giftView.setVisibility(isRecharge ? View.INVISIBLE : View.VISIBLE);
        rechargeView.setVisibility(isRecharge ? View.VISIBLE : View.INVISIBLE);
        container.startAnimation(showAnimation);
        // containerListener must already be set, because it is called without a null check.
        containerListener.onShow();
    }

    /**
     * Reopens the panel on the page the last reply asked for, always tagged "live_room", then
     * clears the flag, so only the first restore after a reply lands on recharge.
     */
    public final void restorePanel() {
        showPanel(showRecharge, "live_room");
        showRecharge = false;
    }

    /**
     * Slides the whole container down and sets this view GONE only when the animation ends. It is
     * ignored when the panel is hidden or a transition is running. giftView and the listener are
     * told of the hide at once, not at the end.
     */
    public final void hideWithAnimation() {
        if (getVisibility() == View.VISIBLE && !this.animating) {
            this.animating = true;
            this.dismissed = true;
            hideAnimation.setDuration(200L);
            // hideAnimation is shared with both page switches, so its listener is replaced here
            // each time; whichever listener was set last decides what happens when the animation
            // ends.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            container.startAnimation(hideAnimation);

            giftView.onHide();
            containerListener.onHide();
        }
    }

    /**
     * Hides with no animation and clears animating, so that a later transition is not blocked; it
     * does nothing if the panel is already not VISIBLE.
     */
    public final void hideImmediately() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        this.animating = false;
        this.dismissed = true;
        giftView.onHide();
        containerListener.onHide();
        setVisibility(View.GONE);
    }

    /**
     * Bound to the background child view by the binding subclass; a tap outside the panel acts
     * like the back key.
     */
    @Click
    protected final void onBackgroundClick() {
        handleBackPressed();
    }

    private Consumer<String> balanceConsumer = balance -> onBalance(balance);

    /**
     * A non-empty balance is cached in preferences before being shown; an empty one is not cached,
     * and updateBalance ignores it as well.
     */
    private void onBalance(String balance) throws Exception {
        if (!TextUtils.isEmpty(balance)) {
            PreferenceUtils.putString("nice_coin_balance", balance);
        }
        updateBalance(balance);
    }

    /**
     * Pushes a balance to both pages only when it is non-empty and differs from lastBalance.
     * Example: "100" followed by "100" updates once. lastBalance is set before the page calls, so
     * if a page throws, that value still counts as applied and is not retried.
     */
    public final void updateBalance(String balance) {
        if (!TextUtils.isEmpty(balance) && !lastBalance.equals(balance)) {
            try {
                lastBalance = balance;
                rechargeView.updateBalance(balance);
                giftView.updateBalance(balance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the press is used: an open story dialog decides first; otherwise a visible
     * panel steps back from recharge to gifts, or slides away from gifts. It returns false when
     * the panel is not visible.
     */
    public final boolean handleBackPressed() {
        if (storyDialog != null && storyDialog.isShowing()) {
            return storyDialog.onBackPressed();
        }
        if (getVisibility() == View.VISIBLE) {
            // rechargeView counts as showing only when VISIBLE; INVISIBLE (set by showPanel) or
            // GONE means the gift page is in front.
            if (rechargeView.getVisibility() == View.VISIBLE) {
                hideRechargePanel();
            } else {
                hideWithAnimation();
            }
            return true;
        }
        return false;
    }

    /**
     * Switches from recharge back to gifts inside the open panel: gifts slide in, recharge slides
     * out and becomes GONE when the animation ends. It is skipped while another transition is
     * running.
     */
    private void hideRechargePanel() {
        if (animating) {
            return;
        }

        animating = true;

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                rechargeView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        giftView.setVisibility(View.VISIBLE);
        giftView.startAnimation(showAnimation);
        rechargeView.startAnimation(hideAnimation);
    }

    public void setGiftContainerListener(ContainerListener visibilityListener) {
        this.containerListener = visibilityListener;
    }

    /**
     * onShow is called from showPanel, and onHide from both hide paths at the moment the hide
     * starts.
     */
    public interface ContainerListener {
        void onShow();
        void onHide();
    }

    /**
     * A single implementation, rechargeListener, is shared by both pages.
     */
    public interface RechargeListener {
        void onHideRecharge();
        void onRechargeClick();
        void onReload();
        void onSendGift(LiveGiftInfo giftInfo, WeakReference<GiftItemView> view, GiftGroup giftgroup, long selectedIndex,
                      String coinType);
        void onCoinSelected(VirCoinInfo virCoinInfo);
    }


    private RechargeListener rechargeListener = new RechargeListener() {
        @Override
        public void onHideRecharge() {
            hideRechargePanel();
        }

        // With useWebRecharge set, it opens rechargeUrl through Router and leaves the panel as it
        // is, doing nothing if the URL is empty. Otherwise it mirrors hideRechargePanel: recharge
        // slides in and gifts slide out, becoming GONE at the end.
        @Override
        public void onRechargeClick() {
            fromPage = "live_room";
            if (useWebRecharge) {
                if(!TextUtils.isEmpty(rechargeUrl)) {
                    Router.routeUri(Uri.parse(rechargeUrl), getContext());
                }

            } else {
                if (!animating) {
                    animating = true;
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animating = false;
                            giftView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rechargeView.setVisibility(View.VISIBLE);
                    rechargeView.startAnimation(showAnimation);
                    giftView.startAnimation(hideAnimation);
                }

            }
        }

        // Gift data is reloaded only when a live is set; the balance is always fetched again.
        @Override
        public void onReload() {
            if (live != null) {
                loadGiftsForLive();
            }
            subscribeBalance();
        }

        // Sends the chosen gift for the current live and logs a deliver_gift event. If there is no
        // live or its liveId is 0, a failure toast is shown instead. Any exception is caught and
        // printed, so one bad item cannot crash the panel.
        @Override
        public void onSendGift(LiveGiftInfo data, WeakReference<GiftItemView> giftItemWeakReference,
                      GiftGroup giftgroup, long selectedIndex, String coinType) {
            try {
                if (live != null && live.liveId != 0) {
                    // this gift opens the letter dialog instead of being sent directly
                    if ("DP46".equals(data.type)) {
                        hideWithAnimation();
                        EventBus.getDefault().post(new ShowLetterDialogEvent(live.liveId, live.user, data.giftId));
                        return;
                    }

                    // The send is asynchronous; the analytics event below is logged as soon as
                    // this call returns, without waiting for the result.
                    LiveGiftApi.sendGift(live, data, giftgroup, selectedIndex, coinType, new LiveGiftApi.SendGiftCallback() {
                        @Override
                        public void onSuccess(LiveGift liveGift) {
                            // Updates the cached and shown balance, posts the display event, then,
                            // only if the panel is still open, shows any server dialog and patches
                            // the matching gift entry.
                            String balance = liveGift.balance;
                            if(!TextUtils.isEmpty(balance)) {
                                PreferenceUtils.putString("nice_coin_balance", balance);
                                updateBalance(balance);
                            }
                            EventBus.getDefault().post(new DisplaySendGiftEvent(liveGift, null));
                            if (liveGift == null || dismissed) {
                                return;
                            }
                            if (null != liveGift.dialogMessage) {
                                LiveGift.DialogMessage dialogMessage = liveGift.dialogMessage;
                                // Only one dialog is shown at a time: an open one is left
                                // untouched. The listener is cleared so that closing this dialog
                                // does not post a pay event left over from onCoinSelected.
                                if (null == storyDialog || !storyDialog.isShowing()) {
                                    if (null == storyDialog) {
                                        storyDialog = (StoryDialog) dialogStub.inflate();
                                    }

                                    storyDialog.setDialogListener(null);
                                    storyDialog.setVisibility(VISIBLE);
                                    storyDialog.setInfo(dialogMessage.title, dialogMessage.content, dialogMessage.buttonText);
                                }
                            }
                            // Finds the list entry equal to the returned gift (by
                            // LiveGiftInfo.equals) and copies the server's fields onto it, so the
                            // object already in the list is updated in place.
                            if (null != giftInfos && null != liveGift.giftInfo && giftInfos.contains(liveGift.giftInfo)) {
                                LiveGiftInfo cmdGiftInfo = liveGift.giftInfo;
                                int index = giftInfos.indexOf(cmdGiftInfo);
                                LiveGiftInfo targetInfo = giftInfos.get(index);
                                if (null != cmdGiftInfo) {
                                    targetInfo.status = cmdGiftInfo.status;
                                    targetInfo.count = cmdGiftInfo.count;
                                    targetInfo.type = cmdGiftInfo.type;
                                    targetInfo.description = cmdGiftInfo.description;
                                    targetInfo.name = cmdGiftInfo.name;
                                    targetInfo.price = cmdGiftInfo.price;
                                    targetInfo.icon = cmdGiftInfo.icon;
                                    targetInfo.badge = cmdGiftInfo.badge;
                                    targetInfo.label = cmdGiftInfo.label;
                                }
                                // 处理显示
                                if (null != giftItemWeakReference && null != giftItemWeakReference.get() &&
                                        targetInfo.equals(giftItemWeakReference.get().getData())) {
                                    // The item view is refreshed only if it still exists and still
                                    // shows this same gift, because the weak reference may have
                                    // been cleared or the view reused.
                                    giftItemWeakReference.get().setData(targetInfo);
                                }
                            }
                        }

                        @Override
                        public void onError(int error, @Nullable LiveGift liveGift) {
                            switch (error) {
                                case -1:
                                    ToastUtils2.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203600:
                                    ToastUtils2.makeText(getContext(), "nice币不足", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203601:
                                    ToastUtils2.makeText(getContext(), "限制发送", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203902:
                                    ToastUtils2.makeText(getContext(), "没有剩余免费礼物了", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203901:
                                    ToastUtils2.makeText(getContext(), "直播未报名", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203606:
                                    if (null == storyDialog || !storyDialog.isShowing()) {
                                        if (null == storyDialog) {
                                            storyDialog = (StoryDialog) dialogStub.inflate();
                                        }
                                        storyDialog.setDialogListener(null);
                                        storyDialog.setVisibility(VISIBLE);
                                        storyDialog.setData(getResources().getString(R.string.send_star_pieces_gift_fail));
                                    }
                                    break;
                                case 203602:
                                    ToastUtils2.makeText(getContext(), R.string.send_gift_fail_live_end, Toast.LENGTH_SHORT).show();
                                    break;
                                case 203604:
                                    ToastUtils2.makeText(getContext(), "主播正在被其他观众索吻，稍等一会再试试", Toast.LENGTH_SHORT).show();
                                    break;
                                case 203605:
                                    if (liveGift == null || dismissed) {
                                        return;
                                    }
                                    if (null != liveGift.dialogMessage) {
                                        LiveGift.DialogMessage dialogMessage = liveGift.dialogMessage;
                                        if (null == storyDialog || !storyDialog.isShowing()) {
                                            if (null == storyDialog) {
                                                storyDialog = (StoryDialog) dialogStub.inflate();
                                            }
                                            storyDialog.setDialogListener(null);
                                            storyDialog.setVisibility(VISIBLE);
                                            storyDialog.setInfo(dialogMessage.title, dialogMessage.content, dialogMessage.buttonText);
                                        }

                                    }
                                    if (null != giftInfos && null != liveGift.giftInfo && giftInfos.contains(liveGift.giftInfo)) {
                                        LiveGiftInfo cmdGiftInfo = liveGift.giftInfo;
                                        int index = giftInfos.indexOf(cmdGiftInfo);
                                        LiveGiftInfo targetInfo = giftInfos.get(index);
                                        if (null != cmdGiftInfo) {
                                            targetInfo.status = cmdGiftInfo.status;
                                            targetInfo.count = cmdGiftInfo.count;
                                            targetInfo.type = cmdGiftInfo.type;
                                            targetInfo.description = cmdGiftInfo.description;
                                            targetInfo.name = cmdGiftInfo.name;
                                            targetInfo.price = cmdGiftInfo.price;
                                            targetInfo.icon = cmdGiftInfo.icon;
                                            targetInfo.badge = cmdGiftInfo.badge;
                                            targetInfo.label = cmdGiftInfo.label;
                                        }
                                        // 处理显示
                                        if (null != giftItemWeakReference && null != giftItemWeakReference.get() &&
                                                targetInfo.equals(giftItemWeakReference.get().getData())) {
                                            giftItemWeakReference.get().setData(targetInfo);
                                        }
                                    }
                                    break;
                            }
                        }
                    });

                    // giftgroup must be non-null here, because its type is read for the analytics
                    // parameters.
                    long liveId = live.liveId;
                    long giftId = data.giftId;
                    String type = giftgroup.type;

                    Map<String, String> param = new HashMap<>();
                    try {
                        param.put("function_tapped", "from_gift_list");
                        param.put("live_id", String.valueOf(liveId));
                        param.put("id", String.valueOf(giftId));
                        param.put("type", type);
                        // groupid records the selectedIndex that was passed in, not an id taken
                        // from giftgroup.
                        param.put("groupid", String.valueOf(selectedIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "deliver_gift", param);
                } else {
                    ToastUtils2.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the pay flow for a coin option, first showing a one-time notice when the option
        // has a notice key and showNotice is set. If the value stored under that key is empty or
        // "no", it stores "yes" and posts the pay event only when the dialog closes; any other
        // value posts the event at once. The tap is logged in every case, and coinInfo must be
        // non-null.
        @Override
        public void onCoinSelected(final VirCoinInfo coinInfo) {
            if (TextUtils.isEmpty(coinInfo.noticeKey) || !coinInfo.showNotice) {
                EventBus.getDefault().post(new LiveShowPayDialogEvent(coinInfo));
            } else {
                PreferenceHelper.getInstance();
                PreferenceHelper.get(String.valueOf(coinInfo.noticeKey), new PreferenceHelper.Callback() {
                    @Override
                    public void onResult(String data) {
                        if (TextUtils.isEmpty(data) || "no".equals(data)) {
                            PreferenceHelper.put(coinInfo.noticeKey, "yes");
                            String title = coinInfo.noticeTitle;
                            String content = coinInfo.noticeContent;
                            String buttonText = coinInfo.noticeButton;
                            if (storyDialog == null) {
                                storyDialog = (StoryDialog) dialogStub.inflate();
                            }
                            storyDialog.setDialogListener(new StoryDialog.DialogListener() {
                                @Override
                                public void onClose() {
                                    EventBus.getDefault().post(new LiveShowPayDialogEvent(coinInfo));
                                }
                            });
                            storyDialog.setVisibility(View.VISIBLE);
                            storyDialog.setInfo(title, content, buttonText);
                        } else {
                            EventBus.getDefault().post(new LiveShowPayDialogEvent(coinInfo));
                        }
                    }
                });
            }

            String amount = coinInfo.amount;
            Map<String, String> param = new HashMap<>();
            try {
                // Example: fromPage "live_room" is logged as "from_recharge_win", "live_room_gift"
                // as "from_live_room", and any other value such as "profile" is logged unchanged.
                param.put("function_tapped", "live_room".equals(fromPage) ?
                        "from_recharge_win" : "live_room_gift".equals(fromPage) ?
                        "from_live_room" : fromPage);
                param.put("amount", amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "recharge_amount_tapped", param);
        }
    };

    /**
     * A static helper for callers that have no instance of this view; the from parameter is added
     * only when it is non-empty.
     */
    public static void logRechargeTapped(Context context, String function, @Nullable String from) {
        Map<String, String> param = new HashMap<>();
        try {
            param.put("function_tapped", function);
            if (!TextUtils.isEmpty(from)) {
                param.put("from", from);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "recharge_tapped", param);
    }

    /**
     * Does nothing until setLiveData has stored a valid live.
     */
    public final void loadGiftsForLive() {
        if (null == live) return;
        subscribeGifts(live.liveId);
    }

    /**
     * The reply is applied by giftsRechargeConsumer.
     */
    public final void subscribeGifts(long liveId) {
        LiveGiftApi.loadGiftsRechargeInfo(liveId).subscribe(giftsRechargeConsumer);
    }

    /**
     * Null data or data with a zero liveId is ignored and the previous live is kept, so a bad
     * update cannot clear it.
     */
    public void setLiveData(Live liveData) {
        if (liveData == null || 0 == liveData.liveId) {
            return;
        }

        this.live = liveData;
    }
}
