/*
 * Hosts up to four channel pages in a pager that cannot be swiped, with segment tabs on top, and
 * each page is a DiscoverLiveDetailFragment. Channels come from a sticky DiscoverHotLiveDetail
 * received through EventBus, from the single channel argument, or from a JSON string cached in
 * preferences, which is parsed on a worker thread and applied on the UI thread. With a hot detail,
 * the tab whose text matches the detail's sourceTag channel is selected and handed the detail, so
 * that page scrolls to the live after loading. Selecting or reselecting the first or second tab
 * reloads that page.
 */
package com.quaronia.live.live.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.LiveDiscoverChannelPojo;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.SegmentController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import androidx.fragment.app.FragmentPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.PageTracker;
import unnamed.PreferenceUtils;
import unnamed.RxBus;
import unnamed.WorkerPool;

@EFragment
public class DiscoverLiveFragment extends BaseFragment {
    private static final String TAG = "DiscoverLiveFragment";

    /**
     * When non-null, buildChannelTabs builds a single page for this channel, shows its text as a
     * title and hides the tabs, whatever list it was given.
     */
    @FragmentArg
    public LiveDiscoverChannelItem singleChannel;

    @FragmentArg
    protected String sourceTag;

    @FragmentArg
    protected String analyticsTag;

    /**
     * "feed" selects the data key "feed_to_hot" for every page; any other value selects
     * "discover".
     */
    @FragmentArg
    protected String fromPage;

    @FragmentArg
    protected String pageId;

    @FragmentArg
    protected String title;

    @FragmentArg
    protected String pageType;

    @ViewById
    protected ScrollableViewPager viewPager;

    @ViewById
    protected SegmentController segmentController;

    @ViewById
    protected TextView titleView;

    @ViewById
    protected RelativeLayout channelLayout;

    protected List<LiveDiscoverChannelItem> channels;
    /**
     * Rebuilt on every buildChannelTabs call; index i holds the page for channels.get(i), for at
     * most the first four channels.
     */
    private List<DiscoverLiveDetailFragment> detailFragments;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Set by the sticky event handler, which runs during registration in onCreate, and read once
     * in setupViews.
     */
    private DiscoverHotLiveDetail hotLiveDetail;
    private String pendingId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate delivers any sticky DiscoverHotLiveDetail right away,
        // so hotLiveDetail is already set when setupViews reads it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_discover_live, inflater, container);
    }

    @AfterViews
    protected final void setupViews() {

        // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
        viewPager.setScrollable(false);

        //处理热点的详情
        final DiscoverHotLiveDetail discoverHotLiveDetail = this.hotLiveDetail;
        // A missing or empty hot detail falls back to the single channel, then to the cached
        // channel list.
        if (discoverHotLiveDetail == null || discoverHotLiveDetail.channelItems == null
                || discoverHotLiveDetail.channelItems.size() == 0) {
            if (singleChannel != null) {
                channels = new ArrayList<>();
                channels.add(singleChannel);
                showChannels(channels);
            } else {
                //这里加上异步处理的逻辑
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadChannelsFromCache();
                    }
                });
            }
        } else {
            channels = discoverHotLiveDetail.channelItems;
            showChannels(channels);
            //进行自动滚定位到指定channelId的tab
            try {
                if (!TextUtils.isEmpty(discoverHotLiveDetail.sourceTag)) {
                    LiveDiscoverChannelItem hotValue =
                            LoganSquare.parse(discoverHotLiveDetail.sourceTag, LiveDiscoverChannelItem.class);
                    // Bounded by the shorter of the two lists, since pages exist for only up to
                    // four channels. Every page whose channel text matches receives the detail,
                    // and the last match ends up selected.
                    for (int i = 0; i < channels.size() && i < detailFragments.size(); i++) {
                        if (TextUtils.equals(channels.get(i).text, hotValue.text)) {
                            detailFragments.get(i).setHotLiveDetail(discoverHotLiveDetail);
                            viewPager.setCurrentItem(i);
                        }
                    }
                } else {
                    // Without a sourceTag, the first page receives the detail; the earlier size
                    // check guarantees at least one page was built.
                    detailFragments.get(0).setHotLiveDetail(discoverHotLiveDetail);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        RxBus.toObservable().subscribe();
    }

    /**
     * Runs on a WorkerPool thread. LoganSquare gives the typed items, then the same string is read
     * again with org.json to copy each entry's "param" value as text into paramSerializable,
     * matched by index. The detail pages later parse that text for the request and the pageid. Any
     * failure is printed, and no channels are shown.
     */
    private void loadChannelsFromCache() {
        try {
            String jsonString = PreferenceUtils.getString("live_discover_channel");
            final LiveDiscoverChannelPojo channelPojo = LoganSquare.parse(jsonString, LiveDiscoverChannelPojo.class);
            if (channelPojo != null && channelPojo.channelItems != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.getJSONArray("channel");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    channelPojo.channelItems.get(i).paramSerializable = itemObj.getString("param");
                }

                // Posted back to the UI thread because building the tabs touches views.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyChannelPojo(channelPojo);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyChannelPojo(LiveDiscoverChannelPojo channelPojo) {
        channels = channelPojo.channelItems;
        showChannels(channels);
    }

    private SegmentController.TabSelectionListener segmentListener = new SegmentController.TabSelectionListener() {

        // Reselecting a tab behaves exactly like selecting it.
        @Override
        public void onTabReselected(int position) {
            onTabSelected(position);
        }

        @Override
        public void onTabSelected(int position) {
            // Only positions 0 and 1 reload their page; positions 2 and 3 trigger no reload.
            if (position == 0 || position == 1) {
                if (detailFragments == null || detailFragments.size() <= position) {
                    return;
                }

                DiscoverLiveDetailFragment fragment = detailFragments.get(position);
                fragment.reload();
            }
        }
    };

    @Click
    protected final void onBackClicked() {
        // activityRef may already be cleared, in which case the click does nothing.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * 将HotDetail直接传递进来
     * 
     * @param detail
     */
    @Subscribe(sticky = true)
    public void onEvent(DiscoverHotLiveDetail detail) {
        EventBus.getDefault().removeStickyEvent(detail);
        hotLiveDetail = detail;
    }

    private void showChannels(List<LiveDiscoverChannelItem> list) {
        try {
            // Any exception while building the tabs is printed and leaves the pager as it was.
            buildChannelTabs(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildChannelTabs(List<LiveDiscoverChannelItem> channels) {
        // A null or empty list changes nothing, so detailFragments keeps its previous value.
        if (channels == null || channels.size() == 0) {
            return;
        }

        List<String> titles = new ArrayList<>();
        detailFragments = new ArrayList<>();
        int size = channels.size();
        String dataKey;
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("feed")) {
            dataKey = "feed_to_hot";
        } else {
            dataKey = "discover";
        }

        if (singleChannel != null) {
            segmentController.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(singleChannel.text);
            detailFragments
                    .add(DiscoverLiveDetailFragment_.builder().setChannel(singleChannel).setDataKey(dataKey)
                            .setShowPub(true).createFragment());
        } else {
            segmentController.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            // Pages are created only for the first four channels; six channels, for example, give
            // four tabs, and the last two get neither a tab nor a page.
            if (size > 0) {
                titles.add(channels.get(0).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(0))
                        .setDataKey(dataKey).setShowPub(true).createFragment());
            }
            if (size >= 2) {
                titles.add(channels.get(1).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(1))
                        .setDataKey(dataKey).setShowPub(true).createFragment());
            }
            if (size >= 3) {
                titles.add(channels.get(2).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(2))
                        .setDataKey(dataKey).setShowPub(true).createFragment());
            }
            if (size >= 4) {
                titles.add(channels.get(3).text);
                detailFragments.add(DiscoverLiveDetailFragment_.builder().setChannel(channels.get(3))
                        .setDataKey(dataKey).setShowPub(true).createFragment());
            }

        }

        // A new adapter replaces any earlier one on each call, and the child fragment manager
        // makes the pages children of this fragment.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), detailFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
        // Titles are set before the pager is linked, and both lists are built in the same order,
        // so tab i matches page i.
        segmentController.setItems(titles);
        segmentController.setViewPager(viewPager);
        segmentController.setOnSegmentControllerListener(segmentListener);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page as left only when pendingId holds a value.
        if (!TextUtils.isEmpty(pendingId)) {
            PageTracker.reportPage(pendingId, false);
        }
    }

    @Override
    public void onDestroy() {
        // Page listeners are cleared before the base teardown, and EventBus is unregistered after
        // it.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Serves pages straight from the list it was given and uses each page's channel text as the
     * tab title, so every page must carry a channel item.
     */
    public static final class ChannelPagerAdapter extends FragmentPagerAdapter {

        private final List<DiscoverLiveDetailFragment> fragments;

        public ChannelPagerAdapter(FragmentManager fm, List<DiscoverLiveDetailFragment> fragments) {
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
