/*
 * Shows discover channels as pages of a ViewPager under a tab header, with an optional tip shown
 * when there is no network. initChannels picks the channel list from one of three sources: a
 * prefetched hot-live detail delivered as a sticky EventBus event during onCreate registration, a
 * single channel passed as an argument, or a cached JSON string read from preferences and parsed
 * on a worker thread, then applied on the UI thread. buildTabs creates one detail fragment per
 * page, sets up the adapter, and keeps the page and the selected tab in step. Scroll events from
 * the lists hide or show the tab header, and reload forwards to the page currently shown.
 */
package com.quaronia.live.discovery.fragments.v3;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.DiscoverTabHeaderView;
import com.quaronia.live.discovery.views.InnerScrollableViewPager;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.LiveDiscoverChannelPojo;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.live.event.DiscoverHotLiveDetailEvent;
import com.quaronia.live.live.fragments.DiscoverLiveDetailFragment;
import com.quaronia.live.live.fragments.DiscoverLiveDetailFragment_;
import com.quaronia.live.views.NoNetworkTipView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import androidx.fragment.app.FragmentPagerAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceUtils;
import unnamed.RxBus;
import unnamed.WorkerPool;
import unnamed.ViewAnimator;

@EFragment
public class DiscoverFragmentV3 extends BaseFragment implements MainFragmentFragment, ReloadableFragment {
    /**
     * Reported as the page name in onFragmentRestart.
     */
    private static String TAG = "DiscoverFragmentV3";
    private DiscoverPagerAdapter pagerAdapter;
    protected List<LiveDiscoverChannelItem> channelItems;
    /**
     * Rebuilt on every buildTabs call and null until the first one; index i holds the page at
     * ViewPager position i.
     */
    private List<DiscoverLiveDetailFragment> detailFragments;
    private DiscoverHotLiveDetail hotLiveDetail;
    private Disposable rxBusDisposable;

    /**
     * Starts empty, and onPause reports a previous page only when it is non-empty.
     */
    private String pendingTag = "";

    @ViewById
    protected DiscoverTabHeaderView tabHeader;
    @ViewById
    protected InnerScrollableViewPager viewPager;
    @ViewById
    protected NoNetworkTipView noNetworkTip;

    @FragmentArg
    protected String pageId;
    @FragmentArg
    protected String title;

    @FragmentArg
    protected String pageType;

    @FragmentArg
    public LiveDiscoverChannelItem singleChannel;

    /**
     * Index of the visible page, updated by page swipes and tab clicks; reload uses it to pick the
     * page.
     */
    private int currentPosition;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus refuses a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registering before super.onCreate lets a pending sticky DiscoverHotLiveDetailEvent set
        // hotLiveDetail before initChannels runs after the views.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_discover_live_v3, inflater, container);
    }

    @AfterViews
    protected void initChannels() {
        // A prefetched detail with at least one channel is used first, and the single-channel
        // argument is used only when no such detail exists.
        if (hotLiveDetail != null && hotLiveDetail.channelItems != null && hotLiveDetail.channelItems.size() != 0) {
            channelItems = hotLiveDetail.channelItems;
            setChannels(channelItems);
            // The prefetched detail goes to the first page, which buildTabs has just created.
            detailFragments.get(0).setHotLiveDetail(hotLiveDetail);
        } else if (singleChannel != null) {
            channelItems = new ArrayList<>();
            channelItems.add(singleChannel);
            setChannels(channelItems);
        } else {
            // Reading preferences and parsing JSON run off the UI thread.
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String channelsStr = PreferenceUtils.getString("live_discover_channel");
                        final LiveDiscoverChannelPojo pojo = LoganSquare.parse(channelsStr, LiveDiscoverChannelPojo.class);
                        // With no cached string, or no channel list in it, nothing is applied and
                        // the pager stays empty.
                        if (pojo != null && pojo.channelItems != null) {
                            // The same string is parsed a second time as plain JSON so that each
                            // item's "param" can be copied as a raw string.
                            JSONObject discoverObj = new JSONObject(channelsStr);
                            JSONArray array = discoverObj.getJSONArray("channel");
                            // copy each channel's raw "param" value from the cached JSON
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Relies on the "channel" array and pojo.channelItems having the
                                // same order and length; a missing "param" throws JSONException,
                                // which the catch below swallows, so no channels are applied.
                                pojo.channelItems.get(i).paramSerializable = obj.getString("param");
                            }
                            // setChannels touches views, so the result is handed back to the UI
                            // thread.
                            WorkerPool.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   channelItems = pojo.channelItems;
                                    setChannels(channelItems);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // initChannels runs each time the view is created, so an earlier subscription is disposed
        // before a new one is made.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        rxBusDisposable = RxBus.toObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });

    }

    @Subscribe(sticky = true)
    public void onEvent(DiscoverHotLiveDetailEvent detailEvent) {
        // Removing the sticky event keeps a later registration from receiving the same detail
        // again.
        EventBus.getDefault().removeStickyEvent(detailEvent);
        if (detailEvent != null) {
            hotLiveDetail = detailEvent.detail;
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(RVScrollEvent action) {
        // The visibility checks stop an animation from restarting while one state already holds;
        // scroll states other than idle and dragging leave the header as it is.
        if (action.scrollState == RecyclerView.SCROLL_STATE_IDLE && tabHeader.getVisibility() == View.GONE) {
            showTitleBarAnimation();
        } else if (action.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && tabHeader.getVisibility() == View.VISIBLE) {
          hideTitleBarAnimation();
        }
    }

    private void setChannels(List<LiveDiscoverChannelItem> channels) {
        // Any exception while building tabs is logged instead of crashing; the pager may then be
        // left partly set up.
        try {
            buildTabs(channels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildTabs(List<LiveDiscoverChannelItem> channels) {
        // An empty or null list returns early and leaves the current pages in place.
        if(channels == null || channels.size() == 0) {
            return;
        }

        List<String> channelNames = new ArrayList<>();
        detailFragments = new ArrayList<>();
        String source;
        // Pages opened from the feed load with data key "feed_to_hot"; all other cases use
        // "discover".
        if (!TextUtils.isEmpty(pageType) && pageType.equals("feed")) {
            source = "feed_to_hot";
        } else {
            source = "discover";
        }

        // With a single channel, the tab strip is hidden, one page is created and channelNames
        // stays empty.
        if (singleChannel != null) {
            tabHeader.hideTabs();
            detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(singleChannel).setDataKey(source).setShowPub(false).createFragment());
        } else {
            tabHeader.showTabs();
            int size = channels.size();
            // At most two pages are built. For example, five channels give two tabs, for indexes 0
            // and 1.
            if (size > 0) {
                channelNames.add(channels.get(0).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(0)).setDataKey(source).setShowPub(false).createFragment());
            }
            if (size >= 2) {
                channelNames.add(channels.get(1).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(1)).setDataKey(source).setShowPub(false).createFragment());
            }
        }

        // Child fragment manager, because the pages are nested inside this fragment.
        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager(), detailFragments);

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates both the stored index and the highlighted tab.
                currentPosition = position;
                tabHeader.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabHeader.bindTabs(channelNames, tabClickListener);
        // Every rebuild starts on the first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * A tab click scrolls that page to the top before switching to it; the size check skips the
     * scroll for an index with no page.
     */
    private DiscoverTabHeaderView.TabSelectListener tabClickListener = new DiscoverTabHeaderView.TabSelectListener() {
        @Override
        public void onSelect(int position) {
            if (detailFragments != null && detailFragments.size() > position) {
                detailFragments.get(position).scrollToTop();
            }
            currentPosition = position;
            viewPager.setCurrentItem(position);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pendingTag)) {
            setPreviousPage2(pendingTag);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the page listeners that buildTabs added to the pager.
        viewPager.clearOnPageChangeListeners();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
        // Unregisters after super.onDestroy so sticky handlers stop reaching a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentRestart() {
        // The class tag is reported as the current page name when the fragment restarts.
        String simpleName = TAG;
        setCurrentPage2(simpleName);
    }

    public void showTitleBarAnimation() {
        activityRef.get();
        ViewAnimator.show(tabHeader, 50.5F, 300);
    }

    public void hideTitleBarAnimation() {
        activityRef.get();
        ViewAnimator.hide(tabHeader, 50.5F, 300);
    }

    @Override
    public boolean onHandleBackPressed() {
        // Returning false leaves the back press to the caller.
        return false;
    }

    @Override
    public void reload() {
        // Only the visible page reloads, and an index beyond the page list is ignored.
        if(detailFragments != null && currentPosition < detailFragments.size()) {
            detailFragments.get(currentPosition).reload();
        }
    }

    @Override
    public void onShowNoNetworkTips() {
        // The text is refreshed only when the tip goes from hidden to visible.
        if(noNetworkTip.getVisibility() != View.VISIBLE) {
            noNetworkTip.refreshText();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if(noNetworkTip.getVisibility() == View.VISIBLE) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }

    /**
     * Serves the fragments that buildTabs created, in list order; page titles come from each
     * fragment's channel text.
     */
    static final class DiscoverPagerAdapter extends FragmentPagerAdapter {
        private List<DiscoverLiveDetailFragment> fragments;

        public DiscoverPagerAdapter(FragmentManager fm, List<DiscoverLiveDetailFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).liveDiscoverChannelItem.text;
        }
    }
}
