/*
 * Hosts the main screen. onCreate sets a full-size FrameLayout, places a MainFragment built from
 * the tabIndex, homeIndex and liveIndex extras, then calls initData. initData starts app-wide
 * work: update check, launch config and the push receiver, plus chat, VIP and relation loading
 * when a user is logged in. EventBus registration happens on each resume and is undone in
 * onDestroy; events drive sharing, tab changes, the update dialog, VIP refresh, policy notices and
 * the picture viewer overlay. Push broadcasts, onStart and onRestart call loadNoticeNum, which
 * runs one follow-timeline request at a time.
 */
package com.quaronia.live.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.core.GenericLogAgent;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.editor.event.SharePhotoEvent;
import com.quaronia.live.editor.event.ShareVideoEvent;
import com.quaronia.live.fragments.MainFragment;
import com.quaronia.live.helpers.events.FeedShareToNicerEvent;
import com.quaronia.live.helpers.events.PolicyUpdateEvent;
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent;
import com.quaronia.live.helpers.events.UpdateVipSettingEvent;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.login.data.LoginSuccessEvent;
import com.quaronia.live.main.home.data.event.ChangeMainTabIndexEvent;
import com.quaronia.live.settings.event.ShowAppUpdateDialogEvent;
import com.quaronia.live.user.vip.data.VipSettingData;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.HideMultiImgDetailViewEvent;
import com.quaronia.live.views.feedview.MultiImgDetailView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MainDarkLightCallback;
import unnamed.TapLogHelper;
import unnamed.ApiCallback;
import unnamed.ShareDialogListener;
import unnamed.ChatHelper;
import unnamed.UserManager;
import unnamed.SocketHelper;
import unnamed.ShareHelper2;
import unnamed.VipApi;
import unnamed.RemoteConfigLoader;
import unnamed.StatusBarUtils;
import io.reactivex.Single;
import unnamed.VipSettingHelper;
import unnamed.UserRepository;
import unnamed.WorkerPool;
import unnamed.OnViewClickListener;
import unnamed.RemoteConfigManager;
import unnamed.AnalyticsPropertyHelper;
import unnamed.UMengUtils;
import unnamed.Logger;
import unnamed.UserInfoProvider;
import unnamed.RxTransformers;
import unnamed.PreferenceUtils;
import unnamed.LauncherAd;
import unnamed.PostLoginInitializer;
import unnamed.EmojiResourceHelper;
import unnamed.AppUpdateHelper;
import unnamed.DeviceCompat;
import unnamed.Router;

@EActivity
public class MainActivity extends BaseActivity implements ShareDialogListener {

    /**
     * Main tab to open. The value -1 means the intent had no tabIndex extra. MainActivity_ fills
     * it from the extra before onCreate and again on each setIntent.
     */
    @Extra
    public int tabIndex = -1;

    /**
     * Passed with tabIndex to MainFragment and to ChangeMainTabIndexEvent. It stays -1 when the
     * intent has no homeIndex extra.
     */
    @Extra
    public int homeIndex = -1;

    /**
     * Filled the same way as homeIndex, from the liveIndex extra, and passed along with it.
     */
    @Extra
    public int liveIndex = -1;

    /**
     * Makes the custom camera property be set only once per instance, although
     * registerAnalyticsAndEvents runs on every resume.
     */
    public boolean cameraReported = false;

    /**
     * True while a loadNoticeNum request is in flight. Both callbacks clear it, and any trigger
     * that arrives meanwhile is dropped.
     */
    public boolean noticeLoading = false;
    /**
     * Lets registerPushReceiver and unregisterPushReceiver each act at most once per state.
     */
    public boolean receiverRegistered;
    public MainFragment mainFragment;
    public PushMessageReceiver pushReceiver;
    /**
     * Handed to MainFragment in initViews so the fragment can restyle the system bars when its
     * page turns dark or light.
     */
    public final MainDarkLightCallback darkLightCallback = darkMode -> applyStatusBarStyle(darkMode);

    /**
     * Registered as the instance is built, before the activity starts, as the result API requires.
     * showShareDialog launches through it.
     */
    public final ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), MainActivity::onShareResult);


    /**
     * Set by a back press the fragment did not consume and cleared two seconds later by
     * resetBackPressPending. A press while it is set exits.
     */
    public boolean backPressPending;

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Intentionally does not save any state
    }

    /**
     * Runs on WorkerPool from initData. It sets the video mute preference to true on every call.
     * An emoji resource failure is caught, so it cannot break the worker task.
     */
    private void initSettingsAndLogs() {
        PreferenceUtils.putBoolean("key_video_mute", true);
        MobclickAgent.startSession();
        ChatHelper.fetchNiceWords();
        try {
            EmojiResourceHelper.ensureEmojiResource(getApplicationContext());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Static so initData can pass it as a method reference to WorkerPool. The socket flag is reset
     * before the host is set up again. An exception stops the sequence at that step and is only
     * printed.
     */
    public static void initBackgroundServices() {
        try {
            UserInfoProvider.create().loadUiConfig();
            ChatHelper.ensureChatListSynced();
            SocketHelper.resetSocketInited();
            SocketHelper.initSocketHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The light-mode flags are the inverse of darkMode, so dark pages get light bar icons. The
     * navigation bar takes color_181c26 only in dark mode.
     */
    private void applyStatusBarStyle(boolean darkMode) {
        StatusBarUtils.setStatusBarColor(this, 0);
        StatusBarUtils.setStatusBarLightMode(this, !darkMode);
        StatusBarUtils.setNavBarColor(this, darkMode ? getColor(R.color.color_181c26) : -1);
        StatusBarUtils.setNavBarLightMode(this, !darkMode);
    }

    /**
     * -1 is Activity.RESULT_OK. Only an OK result whose data carries a shareUid extra becomes a
     * FeedShareToNicerEvent, so a cancelled pick posts nothing.
     */
    public static void onShareResult(ActivityResult result) {
        if (result.getResultCode() == -1 && result.getData() != null && result.getData().hasExtra("shareUid")) {
            String str = "shareUid";
            String shareToUid = result.getData().getStringExtra(str);
            EventBus.getDefault().post(new FeedShareToNicerEvent(shareToUid));
        }
    }

    /**
     * Called on a worker thread from each onResume. The isRegistered check stops repeated resumes
     * from registering twice, and a registration error is only printed.
     */
    private void registerAnalyticsAndEvents() {
        if (!this.cameraReported) {
            this.cameraReported = true;
            AnalyticsPropertyHelper.getInstance().setProperty("custom_camer", DeviceCompat.isSupportedDevice(getApplicationContext()) ? "yes" : "no");
        }
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        GenericLogAgent.getInstance().startSession();
    }

    /**
     * R.id.content is the container that initViews replaces the MainFragment into, so this layout
     * must be set before initViews runs.
     */
    public final FrameLayout createContentLayout() {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.content);
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    public final void exitWithTransition() {
        unregisterPushReceiver();
        overridePendingTransition(R.anim.activity_push_close_enter, R.anim.activity_push_close_exit);
    }

    /**
     * Runs from onCreate and again on every LoginSuccessEvent. The logged-in block only runs when
     * UserManager reports a login, so a later login event picks it up. registerPushReceiver does
     * nothing on the second call because of its flag.
     */
    public final void initData() {
        clearSession();
        AppUpdateHelper.getInstance().checkUpdate();
        LauncherAd.fetchLauncherAd().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe();
        loadCommonLaunch();
        registerPushReceiver();
        resetAppFlags();
        WorkerPool.execute(this::initSettingsAndLogs);
        ChatHelper.sendRefreshNetworkConfigBroadcast(NiceApplication.getApplication());
        ChatHelper.createNoMediaFilesAsync();
        WorkerPool.execute(MainActivity::initBackgroundServices);
        if (UserManager.isLoggedIn()) {
            ChatHelper.fetchChatList("");
            UserRepository.getInstance().refreshUserLimit();
            loadVipSettings();
            RemoteConfigManager.getInstance().refresh();
            // Live resources load 3000 ms later.
            LiveRepository.getInstance().loadLiveResourceDelayed(3000L);
            UserManager.getInstance().fetchRelations();
            PostLoginInitializer.getInstance().init();
        }
    }

    public final void loadCommonLaunch() {
        Logger.info("MainActivity", "loadCommonLaunch");
        RemoteConfigLoader.loadLaunchConfig(this, null);
    }

    /**
     * str labels the trigger (onStart, onRestart or a push "from" value) and is passed to
     * getFollowTimeline. Nothing is requested when logged out, for uid 64 or 235449, or while
     * noticeLoading is set.
     */
    public final void loadNoticeNum(String str) {
        if (!UserManager.isLoggedOut()) {
            long uid = UserManager.getInstance().getUid();
            if (uid != 64 && uid != 235449) {
                if (!this.noticeLoading) {
                    this.noticeLoading = true;
                    UserRepository.getInstance().getFollowTimeline(str).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<NoticeNum>() {

                        @Override
                        public void onSuccess(@NonNull NoticeNum noticeNum) {
                            // Cleared in both callbacks so the next trigger can start a new
                            // request.
                            MainActivity.this.noticeLoading = false;
                            EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
                        }

                        @Override
                        public void onFailed(@NonNull ApiException apiException) {
                            MainActivity.this.noticeLoading = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Called from initData when logged in and on each UpdateVipSettingEvent. A null, missing or
     * empty list changes nothing, so the switches saved earlier stay.
     */
    public final void loadVipSettings() {
        VipApi.getInstance().getVipSettings().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<VipSettingData>() {

            @Override
            public void onSuccess(@Nullable VipSettingData vipSettingData) {
                if (vipSettingData != null && vipSettingData.list != null && !vipSettingData.list.isEmpty()) {
                    for (VipSettingData.VipSettingItem vipSettingItem : vipSettingData.list) {
                        VipSettingHelper.saveSwitch(vipSettingItem.switchType, vipSettingItem.isSwitchOn(), vipSettingItem.extra);
                    }
                }
            }
        });
    }

    /**
     * One receiver handles both push actions. The flag is set after the try whatever its outcome,
     * so a second call never registers again.
     */
    public final void registerPushReceiver() {
        if (!this.receiverRegistered) {
            try {
                this.pushReceiver = new PushMessageReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("live_nice_push_new_message");
                intentFilter.addAction("live_nice_push_service_chat_update_list_msg_action");
                registerReceiver(this.pushReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiverRegistered = true;
        }
    }

    public final void resetAppFlags() {

        NiceApplication.isPrivacyAgreed = false;
        NiceApplication.isAppInited = false;
        NiceApplication.isCrashed = false;
    }

    /**
     * Builds the fragment only once per instance. commitAllowingStateLoss lets the replace run
     * even after state has been saved.
     */
    public final void initViews() {
        if (this.mainFragment == null) {
            this.mainFragment = MainFragment.getInstance(this.tabIndex, this.liveIndex, this.homeIndex);
            this.mainFragment.setOnMainDarkLightCallback(this.darkLightCallback);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.content, this.mainFragment, "main_fragment");
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        MainFragment mainFragment = this.mainFragment;
        // The fragment gets the first chance; if it consumes the press, the exit logic is skipped.
        if (mainFragment != null && mainFragment.onBackPressed()) {
            return;
        }
        // A second press within the window finishes every activity, not just this one.
        if (this.backPressPending) {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            return;
        }
        this.backPressPending = true;
        Toaster.show(R.string.main_exit_hint);
        // The timer clears the flag after 2 s. It is bound to the lifecycle, so it is dropped if
        // the activity goes first.
        Single.timer(2L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(this::resetBackPressPending);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The container must exist before initViews queues the fragment. initData runs after both.
        setContentView(createContentLayout());
        initViews();
        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reset first because MainActivity_'s setIntent overwrites only the fields whose extras
        // are present. Example: an old tabIndex of 2 and a new intent without the extra leave -1,
        // so no tab event is posted.
        this.tabIndex = -1;
        this.homeIndex = -1;
        this.liveIndex = -1;
        Logger.info("MainActivity", "tabIndex : " + this.tabIndex + ", homeIndex : " + this.homeIndex + ", liveIndex : " + this.liveIndex);
        super.onNewIntent(intent);
        Logger.info("MainActivity", "onNewIntent");
        clearSession();
        // In MainActivity_ this reloads the three index fields from the new intent.
        setIntent(intent);
        Logger.info("MainActivity", "tabIndex : " + this.tabIndex + ", homeIndex : " + this.homeIndex + ", liveIndex : " + this.liveIndex);
        // Only a new intent with a non-negative tabIndex posts ChangeMainTabIndexEvent, which
        // carries all three indices.
        if (this.tabIndex >= 0) {
            EventBus.getDefault().post(new ChangeMainTabIndexEvent(this.tabIndex, this.homeIndex, this.liveIndex));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPage(getCurrentPage(), false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStart follows onRestart, so a restart calls loadNoticeNum twice. noticeLoading drops
        // the second call while the first request is in flight.
        loadNoticeNum("onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        ShareHelper2.flushPendingShow();
        // Runs off the main thread on every resume, including the first, which is when EventBus
        // registration first happens.
        WorkerPool.execute(this::registerAnalyticsAndEvents);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadNoticeNum("onStart");
    }

    @Override
    public void showShareDialog(@NonNull Shareable shareableItem) {
        // shareableItem is not used. The picker opens with type 3, and its result goes to
        // onShareResult.
        shareLauncher.launch(CommentConnectUserActivity_.intent(this).setType(3).get());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ShareVideoEvent shareVideoEvent) {
        // The sticky event is removed before handling, so a later register does not replay the
        // share.
        EventBus.getDefault().removeStickyEvent(shareVideoEvent);
        ShareHelper2.sendShareRequest(this, shareVideoEvent.show, shareVideoEvent.shareTarget);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull SharePhotoEvent sharePhotoEvent) {
        EventBus.getDefault().removeStickyEvent(sharePhotoEvent);
        ShareHelper2.shareToTarget(this, sharePhotoEvent.show, sharePhotoEvent.target);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull NotificationCenter notificationCenter) {
        Logger.verbose("MainActivity", "onEvent " + notificationCenter.getType());
        String type = notificationCenter.getType();
        type.hashCode();
        if (type.equals("TYPE_GET_MORE_RECOMMEND_FRIENDS")) {
            Logger.debug("MainActivity", "TYPE_GET_MORE_RECOMMEND_FRIENDS");
            TapLogHelper.logFriendsRecTapped(this, "more");
            startActivity(new Intent(this, SearchMyFriendsActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        // Reruns the whole startup sequence so the logged-in branch now runs.
        initData();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEvent(@NonNull ShowAppUpdateDialogEvent showAppUpdateDialogEvent) {
        showAppUpdateDialog(showAppUpdateDialogEvent.getAppUpdateData());
        EventBus.getDefault().cancelEventDelivery(showAppUpdateDialogEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVipSettingEvent updateVipSettingEvent) {
        loadVipSettings();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PolicyUpdateEvent policyUpdateEvent) {
        // Removed first so the dialog is not shown again on a later sticky delivery. Both content
        // and link must be non-empty, or nothing is shown or reported.
        EventBus.getDefault().removeStickyEvent(policyUpdateEvent);
        String optString = policyUpdateEvent.json.optString("content");
        String optString2 = policyUpdateEvent.json.optString("link");
        if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2)) {
            // Tapping outside cannot dismiss the dialog; the OK button routes to the link.
            new NiceAlertDialog.Builder().setTitle("提示").setMessage(optString).setOutCancel(false).setCancelText("好的").setOkText("去看看").setOkClickListener(new OnViewClickListener() {

                @Override
                public void onClick(@NonNull View view) {
                    Router.routeUrl(optString2, MainActivity.this);
                }
            }).show(getSupportFragmentManager(), "PolicyUpdate");
            // The agreement is reported as soon as the dialog is shown, whichever button the user
            // later taps.
            UserRepository.getInstance().reportAgreement(policyUpdateEvent.json.optString("type"), policyUpdateEvent.json.optString("version"));
        }
    }

    /**
     * Inner class, so it can call loadNoticeNum on the enclosing activity. registerPushReceiver
     * registers it for two actions.
     */
    public class PushMessageReceiver extends BroadcastReceiver {
        public PushMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                try {
                    int intExtra = -1;
                    // The hash picks a candidate and equals confirms it: the chat-list update maps
                    // to 0 and the new message to 1. Both lead to the same reload; any other
                    // action keeps -1 and is ignored.
                    int hashCode = action.hashCode();
                    if (hashCode != -832049070) {
                        if (hashCode == 228646822 && action.equals("live_nice_push_service_chat_update_list_msg_action")) {
                            intExtra = 0;
                        }
                    } else if (action.equals("live_nice_push_new_message")) {
                        intExtra = 1;
                    }
                    if (intExtra == 0 || intExtra == 1) {
                        // "other" remains only if reading the extra throws. A missing extra gives
                        // null, which is passed on as the label.
                        String str = "other";
                        try {
                            str = intent.getStringExtra("from");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Removes the sticky copy so it is not delivered again to a receiver
                        // registered later.
                        MainActivity.this.removeStickyBroadcast(intent);
                        Logger.info("MainActivity", "loadNoticeNum from : " + str);
                        MainActivity.this.loadNoticeNum(str);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * Timer callback from onBackPressed. The Long is the timer's value and is ignored.
     */
    private void resetBackPressPending(Long delay) throws Exception {
        this.backPressPending = false;
    }

    /**
     * Runs at startup and on each new intent.
     */
    public final void clearSession() {
        UMengUtils.syncUserProfile();
    }

    /**
     * The flag is cleared only when unregistering succeeds.
     */
    public final void unregisterPushReceiver() {
        if (this.receiverRegistered) {
            try {
                unregisterReceiver(this.pushReceiver);
                this.receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessors that take the activity explicitly; setNoticeLoading returns the value it
     * stored.
     */
    public static boolean setNoticeLoading(MainActivity mainAct, boolean z) {
        mainAct.noticeLoading = z;
        return z;
    }

    public static void loadNoticeNumFrom(MainActivity mainAct, String str) {
        mainAct.loadNoticeNum(str);
    }

    @Override
    public void onDestroy() {
        Logger.debug("MainActivity", "===========onDestroy===========");
        // Matches the register made from onResume.
        EventBus.getDefault().unregister(this);
        NiceApplication application = NiceApplication.getApplication();
        MobclickAgent.endSession(application);
        GenericLogAgent.getInstance().endSession();
        exitWithTransition();
        AppUpdateHelper.getInstance().reset();
        SocketHelper.stopSocketService(application);
        // The executor exists only if getScheduledExecutorService was called. shutdownNow drops
        // its pending delayed work.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        super.onDestroy();
    }

    /** Runs the feeds' delayed work (the visible-video check after a scroll stops); made on first use. */
    private ScheduledExecutorService scheduledExecutorService;
    /** Full-screen viewer of a show's pictures, laid over the page; made on first use. */
    private MultiImgDetailView multiImgDetailView;

    /**
     * synchronized so callers on different threads share one executor. A shut-down executor, as
     * after onDestroy, is replaced with a new single-thread one.
     */
    public synchronized ScheduledExecutorService getScheduledExecutorService() {
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutorService;
    }

    /**
     * Opens the show's pictures full screen at index, as the show detail list does. The viewer
     * is closed by a HideMultiImgDetailViewEvent.
     */
    public void onShowMultiPhotoDetailWithView(ArrayList<String> urlList, View view, Show show, int index) {
        if (show == null || show.images == null) {
            return;
        }
        try {
            // Created once and added to the window's android.R.id.content root after the main
            // layout, so it draws on top. Later calls reuse it.
            if (multiImgDetailView == null) {
                multiImgDetailView = new MultiImgDetailView(this);
                ((ViewGroup) findViewById(android.R.id.content)).addView(multiImgDetailView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            multiImgDetailView.setVisibility(View.VISIBLE);
            // The images are copied into a new list before they go to the viewer.
            multiImgDetailView.setData(new ArrayList<Image>(show.images), show, urlList, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideMultiImgDetailViewEvent event) {
        // Hidden rather than removed, so the next open reuses the same view.
        if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
            multiImgDetailView.setVisibility(View.GONE);
        }
    }


}
