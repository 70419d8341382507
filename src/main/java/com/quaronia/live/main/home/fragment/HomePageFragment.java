/*
 * Hosts the home screen: a tab bar over a pager holding either two pages (follow, discover) or
 * three (follow, live, discover), chosen by a stored layout type. onCreate reads the layout
 * settings, registers for bus events and asks the server for extra info, which later pops up
 * dialogs only while the screen is active. setupViews builds the page list and adapter, then
 * setupTabs replaces the tabs with custom views and a listener that drives the pager. The tab
 * listener and the page-change listener share fromTabClick and lastPosition to tell tab clicks
 * from swipes when logging analytics. Bus events and the reload and network-tip callbacks are
 * routed to the pages held in fragments, with currentFragment tracking the page on screen.
 */
package com.quaronia.live.main.home.fragment;

import android.app.Activity;
import unnamed.HttpClient;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.fragments.ShowFeedFragmentV2;
import com.quaronia.live.helpers.events.ChangeHomePageIndexEvent;
import com.quaronia.live.helpers.events.FeedShareToNicerEvent;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.live.data.LiveExtraInfo;
import com.quaronia.live.live.data.LiveTryTask;
import com.quaronia.live.live.dialog.LiveNewStarAnchorsDialog;
import com.quaronia.live.main.home.event.HideHomeScrollGuideViewEvent;
import com.quaronia.live.main.home.event.HomePageDiscoverGuideEvent;
import com.quaronia.live.main.home.event.HomeTopTabSelectEvent;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.search.activities.SearchActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiRequest;
import unnamed.FeedCommentListener;
import unnamed.RoundedBackgroundDrawable;
import unnamed.ExtraInfoSource;
import unnamed.ExtraInfoObservable;
import unnamed.PopupDialog;
import unnamed.TryLiveTaskDialog;
import unnamed.Analytics;
import unnamed.HomePagerAdapter;
import unnamed.ScrollGuideListener;
import unnamed.TabLayoutPadding;
import unnamed.TabType;
import unnamed.ViewHider;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class HomePageFragment extends BaseFragment implements MainFragmentFragment, ReloadableFragment {
    @ViewById
    RelativeLayout topLayout;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    @ViewById
    View indicatorView;

    private Fragment currentFragment;

    private FeedCommentListener feedCommentListener;

    private View discoverGuideView;

    private ScrollGuideListener scrollGuideListener;

    private String firstPageConfig;

    /**
     * Tag stored on each tab, indexed by tab position.
     */
    private int[] tabTags = {0, 1, 2};
    /**
     * Titles are picked by setupTabs so that the last tab always gets the last title; a two-tab
     * layout therefore shows follow and find, never live.
     */
    private int[] tabTitles = {
            R.string.home_page_tab_follow,
            R.string.home_page_tab_live,
            R.string.home_page_tab_find
    };

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set in onTabSelected before the pager moves, read in onPageSelected, then cleared there, so
     * it marks only the page change caused by that tab click.
     */
    private boolean fromTabClick = false;

    //0:两栏（关注、发现） 1：三栏（关注、直播、发现）
    private int layoutType = 0;

    /**
     * Page shown first; it is 1 only in the three-page layout with the first-page option on,
     * otherwise 0.
     */
    private int initialPage = 0;

    /**
     * Previous page index, needed to name the direction of a swipe in the analytics events.
     */
    private int lastPosition = 0;

    /**
     * Tracks onResume/onPause so the extra-info dialogs are not shown while the screen is in the
     * background.
     */
    private boolean paused = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutType = PreferenceUtils.get("key_home_page_layout_type", 0);
        firstPageConfig = PreferenceUtils.get("key_home_page_layout_first_page", "no");
        // Both conditions are required: a stored "yes" with layout type 0 keeps page 0, because
        // the two-page layout has no live page at index 1.
        if (layoutType == 1 && "yes".equals(firstPageConfig)) {
            initialPage = 1;
        }

        ExtraInfoObservable group = new ExtraInfoObservable(new ExtraInfoSource());
        // The extra-info request is sent, and its results are delivered on the main thread to
        // handleExtraInfo.
        HttpClient.request("common/extraInfo", group).load();
        addSubscription(group.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveExtraInfo -> handleExtraInfo(liveExtraInfo)));
    }

    @AfterViews
    protected final void setupViews() {
        ShowFeedFragmentV2 feedFragment = ShowFeedFragmentV2.newInstance(new Bundle());
        // The listener must already be set through setOnFeedCommentListener when the views are
        // bound; otherwise the feed page receives null.
        feedFragment.setOnFeedCommentListener(feedCommentListener);
        DiscoverFragment discoverFragment = DiscoverFragment_.builder().create();
        fragments.add(feedFragment);
        // Page order is follow, live, discover; the offscreen limit of pages minus one keeps every
        // page alive while switching.
        if (layoutType == 1) {
            viewPager.setOffscreenPageLimit(2);
            HomeLiveListFragment liveListFragment = HomeLiveListFragment_.builder().createFragment();
            fragments.add(liveListFragment);
            fragments.add(discoverFragment);
        } else {
            fragments.add(discoverFragment);
            viewPager.setOffscreenPageLimit(1);
        }
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates default tabs, which setupTabs then removes and rebuilds with
        // custom views.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialPage);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // initialPage is always within the list here, since it is 1 only when three pages exist.
        currentFragment = fragments.get(initialPage);
        lastPosition = initialPage;
        setupTabs();

        // In the three-page layout with the first-page option on, a broadcast is sent three
        // seconds after setup, on the main thread.
        if (layoutType == 1 && "yes".equals(firstPageConfig)) {
            addSubscription(Single.timer(3L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> sendNewMessageBroadcast(aLong)));
        }
    }

    private void sendNewMessageBroadcast(Long aLong) throws Exception {
        Intent intent = new Intent();
        intent.setAction("live_nice_push_new_message");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    private void setupTabs() {
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        // Tab count matches the page count built in setupViews: 2 for layout type 0, 3 otherwise.
        int count = 2;
        if (layoutType == 0) {
            count = 2;
        } else {
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            FrameLayout customView = (FrameLayout) View.inflate(getContext(), R.layout.feed_tab, null);
            TextView tabTextView = customView.findViewById(R.id.tv_tab);
            tabTextView.setTextSize(layoutType == 0 ? 17f : 15f);
            // For count 2, index 0 gets follow and index 1 gets the last title (find); for count 3
            // the indices map straight to 0, 1, 2.
            tabTextView.setText(tabTitles[i == count - 1 ? tabTitles.length - 1 : i]);
            View redDotIcon = customView.findViewById(R.id.view_notice);
            redDotIcon.setVisibility(View.INVISIBLE);

            // Only the tab at initialPage is added as selected, so the tab bar matches the page
            // set on the pager.
            tabLayout.addTab(tabLayout.newTab().setCustomView(customView)
                    .setTag(tabTags[i]), i == initialPage);
        }

        // Extending the pager-bound listener means its super calls move the pager to the clicked
        // tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.debug("HomePageFragment", tab.getPosition() + " : " + viewPager.getCurrentItem());
                // A tab that differs from the pager's current page means a click; when the pager
                // already shows that position, as when the selection follows a swipe, the flag
                // stays false.
                if (tab.getPosition() != viewPager.getCurrentItem()) {
                    fromTabClick = true;
                } else {
                    fromTabClick = false;
                }
                super.onTabSelected(tab);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                    tv.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                    tv.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                // Reselecting a tab logs the same event names as selecting it, then reloads the
                // visible page.
                if (layoutType == 0) {
                    Analytics.onEvent(getContext(), tab.getPosition() == 0 ? "follow" : "discorer");
                }
                if (layoutType == 1) {
                    switch (tab.getPosition()) {
                        case 0:
                            Analytics.onEvent(getContext(), "follow");
                            break;
                        case 1:
                            Analytics.onEvent(getContext(), "live");
                            break;
                        case 2:
                            Analytics.onEvent(getContext(), "discorer");
                            break;
                        default:
                            break;
                    }
                }
                // Reselecting the follow tab also clears its red-dot notice.
                if (tab.getPosition() == 0) { // Follow
                    hideFollowNotice();
                }
                reload();
            }
        });

        // Only the two-tab layout shows the separate indicator view, wider tab padding and a
        // rounded background on the tab strip.
        indicatorView.setVisibility(layoutType == 1 ? View.GONE : View.VISIBLE);
        if (layoutType == 1) {
            TabLayoutPadding.setPadding(tabLayout, 14, 0, 14, 0);
        } else {
            TabLayoutPadding.setPadding(tabLayout, 28, 0, 28, 0);
            View childAt = tabLayout.getChildAt(0);
            RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(childAt, DensityUtils.dp(34f), DensityUtils.dp(2f), 0);
            childAt.setBackground(drawable);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Logger.debug("HomePageFragment", "position : " + position + " positionOffset : " + positionOffset + " positionOffsetPixels: " + positionOffsetPixels);
            // Only scrolling out of page 0 is forwarded; positionOffset runs from 0 toward 1 as
            // the next page slides in.
            if (position == 0) {
                if (scrollGuideListener != null) {
                    scrollGuideListener.onScroll(positionOffset);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // The top layout is hidden on any page other than the first.
            if (position != 0) {
                ViewHider.hide(topLayout);
            }

            currentFragment = fragments.get(position);
            // Any page change stops and hides the bouncing guide, but keeps the reference, so
            // onEvent will not add a second guide.
            if (discoverGuideView != null) {
                discoverGuideView.clearAnimation();
                discoverGuideView.setVisibility(View.GONE);
            }

            if (layoutType == 0) {
                if (fromTabClick) {
                    Analytics.onEvent(getContext(), position == 0 ? "follow" : "discorer");
                } else {
                    Analytics.onEvent(getContext(), position == 0 ? "discover_to_follow" : "follow_to_discover");
                    // Swiping between pages dismisses the scroll guide and records that it should
                    // not be shown again.
                    PreferenceUtils.put("key_home_page_scroll_guide_times", false);
                    EventBus.getDefault().post(new HideHomeScrollGuideViewEvent());
                }
            }
            if (layoutType == 1) {
                if (fromTabClick) {
                    switch (position) {
                        case 0:
                            Analytics.onEvent(getContext(), "follow");
                            break;
                        case 1:
                            Analytics.onEvent(getContext(), "live");
                            break;
                        case 2:
                            Analytics.onEvent(getContext(), "discorer");
                            break;
                        default:
                            break;
                    }
                } else {
                    // Only these four adjacent transitions are logged; a non-click jump such as 0
                    // to 2 (for example from HomeTopTabSelectEvent) logs nothing.
                    if (lastPosition == 0 && position == 1) {
                        Analytics.onEvent(getContext(), "follow_to_live");
                        PreferenceUtils.put("key_home_page_scroll_guide_times", false);
                        EventBus.getDefault().post(new HideHomeScrollGuideViewEvent());
                    }
                    if (lastPosition == 1 && position == 0) {
                        Analytics.onEvent(getContext(), "live_to_follow");
                    }
                    if (lastPosition == 1 && position == 2) {
                        Analytics.onEvent(getContext(), "live_to_discorer");
                    }
                    if (lastPosition == 2 && position == 1) {
                        Analytics.onEvent(getContext(), "discorer_to_live");
                    }
                }
            }
            fromTabClick = false;
            lastPosition = position;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomePageDiscoverGuideEvent event) {
        // When a delivered event is not the one currently held as sticky, it is re-posted as
        // sticky so that later subscribers also receive it.
        if (EventBus.getDefault().getStickyEvent(HomePageDiscoverGuideEvent.class) != event) {
            EventBus.getDefault().postSticky(event);
        }

        // Before the views are bound there is no tab to anchor the guide to, so the event is
        // ignored.
        if (tabLayout == null) {
            return;
        }
        List<Fragment> fragments = this.fragments;
        if (fragments != null && !fragments.isEmpty()) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem < this.fragments.size()) {
                // No guide is shown while the live-list page is on screen.
                if (this.fragments.get(currentItem) instanceof HomeLiveListFragment) {
                    return;
                }
            }
        }

        int homePageGuideTimes = PreferenceUtils.get("key_home_page_discover_guide_times", 0);
        // The guide points at tab 1, which is live in the three-page layout and discover in the
        // two-page one.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab == null) {
            return;
        }

        // At most one guide view is added over the fragment's lifetime.
        if (discoverGuideView != null) {
            return;
        }

        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        int[] location = new int[2];
        customView.getLocationOnScreen(location);
        Rect rect = new Rect();
        customView.getGlobalVisibleRect(rect);
        int tabWidth = rect.right - rect.left;

        discoverGuideView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_discover_guide, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.fl_top_container);
        // This reduces to rect.right - tabWidth/2, the tab's centre x, minus half of 118dp; e.g. a
        // tab spanning 360 to 540 gives 450 - dp(118)/2, centring a 118dp-wide guide under the
        // tab.
        params.leftMargin = DensityUtils.screenWidth() - (DensityUtils.screenWidth()
                - (rect.right - tabWidth / 2))
                - (DensityUtils.dp(118f) / 2);
        discoverGuideView.setLayoutParams(params);
        topLayout.addView(discoverGuideView);

        // The animation starts 100 ms after the view is added.
        WorkerPool.postDelayed(() -> {
            startGuideAnimation();
        }, 100);

        // Each time the guide is shown, the stored count goes up by one.
        PreferenceUtils.put("key_home_page_discover_guide_times", homePageGuideTimes + 1);
    }

    private void startGuideAnimation() {
        View guideView = discoverGuideView;
        // The guide moves 10dp down and back, 500 ms each way, repeating until onPageSelected
        // clears it.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, DensityUtils.dp(10f));
        animation.setDuration(500L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        guideView.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeHomePageIndexEvent event) {
        // Any index-change event returns to the first page with a smooth scroll.
        viewPager.setCurrentItem(0, true);
    }

    @Click
    public void onSearchClick(View view) {
        Map<String, String> keys = new HashMap<>();
        keys.put("function_tapped", "search");
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "mini_nice_discover_tapped", keys);
        Activity activity = getActivity();
        // The search screen is opened only while the hosting activity exists and is not finishing.
        if (activity != null && !activity.isFinishing()) {
            startActivity(SearchActivity_.intent(activity).setBlockHotUser(false).get());
        }
    }

    public void showFollowNotice() {
        View followIcon = getFollowNoticeView();
        if (followIcon == null) {
            return;
        }
        followIcon.setVisibility(View.VISIBLE);
    }

    public void hideFollowNotice() {
        View followIcon = getFollowNoticeView();
        if (followIcon == null) {
            return;
        }
        followIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * The red dot lives in the custom view of tab 0; null is returned if the tab or its custom
     * view is missing.
     */
    private View getFollowNoticeView() {
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab == null) {
            return null;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return null;
        }
        return customView.findViewById(R.id.view_notice);
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The visibility change is forwarded only to the page on screen, not to every page.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        // The unregister mirrors the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onShowNoNetworkTips() {
        // Network-tip changes go to every page that implements the callback, not just the visible
        // one.
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment: fragments) {
                if (fragment != null && (fragment instanceof MainFragmentFragment)) {
                    ((MainFragmentFragment) fragment).onShowNoNetworkTips();
                }
            }
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment: fragments) {
                if (fragment != null && (fragment instanceof MainFragmentFragment)) {
                    ((MainFragmentFragment) fragment).onHideNoNetworkTips();
                }
            }
        }
    }

    @Override
    public void onFragmentRestart() {
        // A restart is forwarded only to the visible page.
        if (currentFragment != null && (currentFragment instanceof MainFragmentFragment)) {
            ((MainFragmentFragment) currentFragment).onFragmentRestart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedShareToNicerEvent event) {
        // Sharing is handled only when the feed page (index 0) is on screen.
        if (viewPager.getCurrentItem() == 0) {
            final Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof ShowFeedFragmentV2) {
                final ShowFeedFragmentV2 nearbyFeedFragment = (ShowFeedFragmentV2) fragment;
                nearbyFeedFragment.showShareDialog(event.content);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoShareEvent event) {
        // The context name must match this fragment's context string, so show events aimed at
        // other screens are ignored.
        if ((event.type == PhotoShareEvent.Type.SHOW) && event.contextName.equals(getContext().toString())) {
            if (viewPager.getCurrentItem() == 0) {
                final Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ShowFeedFragmentV2) {
                    final ShowFeedFragmentV2 nearbyFeedFragment = (ShowFeedFragmentV2) fragment;
                    nearbyFeedFragment.onSharePhoto(event);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTopTabSelectEvent event) {
        List<Fragment> fragments = this.fragments;
        if (fragments != null && !fragments.isEmpty()) {
            // An index past the last page is ignored, so tab 2 does nothing in the two-page
            // layout.
            if (event.tabIndex >= fragments.size()) {
                return;
            }
            viewPager.setCurrentItem(event.tabIndex);
        }
    }

    @Override
    public void reload() {
        List<Fragment> fragments = this.fragments;
        if (fragments != null && !fragments.isEmpty()) {
            int currentItem = viewPager.getCurrentItem();
            // A reload request reaches only the page on screen, and only if it is reloadable.
            if (currentItem < 0 || currentItem >= fragments.size()) {
                return;
            }
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof ReloadableFragment) {
                ((ReloadableFragment)fragment).reload();
            }
        }
    }

    public void setOnFeedCommentListener(FeedCommentListener listener) {
        this.feedCommentListener = listener;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setOnHomeScrollGuideChangeListener(ScrollGuideListener listener) {
        this.scrollGuideListener = listener;
    }

    /**
     * Up to three popups may follow from one response; each needs an active, non-finishing
     * activity and the screen not paused at that moment.
     */
    private void handleExtraInfo(LiveExtraInfo extraInfo) throws Exception {
        if (extraInfo == null) {
            return;
        }
        if ("yes".equals(extraInfo.showHistoryPassCallback)) {
            if (getActivity() != null && !getActivity().isFinishing() && !paused) {
                PopupDialog popupDialog = new PopupDialog(getActivity());
                popupDialog.listener = () -> openLivePhotoSelectNow();
                popupDialog.show();
            }
        }
        if (extraInfo.superNewStarInfo != null) {
            // The new-star dialog is created whenever the info is present, but shown only under
            // the same activity checks.
            LiveNewStarAnchorsDialog newStarDialog = LiveNewStarAnchorsDialog.newInstance
                    (extraInfo.superNewStarInfo.nowNo1Times);
            newStarDialog.listener = () -> openLivePhotoSelect();
            if (getActivity() != null && !getActivity().isFinishing() && !paused) {
                newStarDialog.show(getActivity().getSupportFragmentManager(), "LiveNewStarAnchorsDialog");
            }
        }

        if (extraInfo.livePopInfo != null && !TextUtils.isEmpty(extraInfo.livePopInfo.tips)) {
            LiveTryTask liveTask = extraInfo.livePopInfo;
            if (getActivity() != null && !getActivity().isFinishing() && !paused) {
                int times = 0;
                // The flag chooses which stored counter applies; the task dialog shows while that
                // counter is below 3, e.g. 2 shows it and 3 does not.
                if (liveTask.flag) {
                    times = PreferenceUtils.get("key_try_live_task_get_chance", 0);
                } else {
                    times = PreferenceUtils.get("key_try_live_task_uncompleteed", 0);
                }
                if (times < 3) {
                    TryLiveTaskDialog tryLiveTaskDialog = new TryLiveTaskDialog(getActivity(), liveTask);
                    tryLiveTaskDialog.callback = task -> openPhotoSelectForTask(task);
                    tryLiveTaskDialog.show();
                }
            }
        }
    }

    private void openLivePhotoSelect() {
        if (getActivity() != null && !getActivity().isFinishing() && !paused) {
            startActivity(NicePhotoSelectActivity.buildIntent(getActivity(), TabType.LIVE));
            getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
        }
    }

    /**
     * Unlike openLivePhotoSelect, this path does no activity or pause check before starting the
     * activity.
     */
    private void openLivePhotoSelectNow() {
        startActivity(NicePhotoSelectActivity.buildIntent(getContext(), TabType.LIVE));
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    private void openPhotoSelectForTask(LiveTryTask liveTask) {
        // Opens the same live photo picker with the same slide-up transition as the other two
        // openers.
        startActivity(NicePhotoSelectActivity.buildIntent(getContext(), TabType.LIVE));
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }
}
