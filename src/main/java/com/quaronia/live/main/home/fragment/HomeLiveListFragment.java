/*
 * Hosts the home live tabs: a ViewPager with one HomeLiveListDetailFragment per discover channel,
 * a segment tab bar and an auto-scrolling banner. The channel list is read from a stored JSON
 * preference on an io thread, falling back to built-in hot and latest channels, and showChannels
 * then builds the pages on the main thread. The banner is filled by HomeLiveCardsUpdateEvent
 * posted from the detail lists. A sticky DiscoverHotLiveDetail event switches to the matching tab
 * and scrolls to a live once the channels exist.
 */
package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.LiveDiscoverChannelPojo;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.main.home.event.HomeLiveCardsUpdateEvent;
import com.quaronia.live.router.routers.RouteStartPublish;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.live.base.vp.BaseFragmentVpAdapter;

import unnamed.BannerAdapter;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class HomeLiveListFragment extends BaseFragment implements ReloadableFragment {
    private static final String TAG = "HomeLiveListFragment";

    // 主体
    @ViewById
    CoordinatorLayout coordinatorLayout;
    @ViewById
    AppBarLayout appBarLayout;

    // banner
    @ViewById
    RelativeLayout bannerLayout;
    @ViewById
    AutoScrollViewPager bannerPager;
    @ViewById
    RecycleBlockIndicator bannerIndicator;

    // viewpager
    @ViewById
    SegmentController segmentController;
    @ViewById
    ViewPager viewPager;

    @ViewById
    FloatingActionButton fabButton;

    /**
     * Detail pages in tab order; the same index is used for channelItems, channelIds and the pager
     * position.
     */
    private List<HomeLiveListDetailFragment> fragments = new ArrayList<>();

    private SegmentController.TabSelectionListener listener = new SegmentController.TabSelectionListener() {

        @Override
        public void onTabSelected(final int index) {
            // Selecting a tab reloads that page, which refetches its first page and scrolls it to
            // the top; an index past the list is ignored.
            if (fragments != null && !fragments.isEmpty() && fragments.size() > index)
                fragments.get(index).reload();
        }

        // Tapping the tab already shown reloads it the same way.
        @Override
        public void onTabReselected(final int index) {
            onTabSelected(index);
        }
    };

    /**
     * Banner auto-scroll interval, set in showChannels.
     */
    private int bannerInterval;

    /**
     * Null until showChannels runs; the sticky event handler uses that to wait for the tabs.
     */
    private List<LiveDiscoverChannelItem> channelItems;

    // hot and latest
    private String[] channelParams = {
            "{\"type\":\"hot\",\"pageid\":\"featured_lives\"}",
            "{\"type\":\"latest\",\"pageid\":\"latest_lives\"}",
    };

    /**
     * Tab labels, taken from each channel's text.
     */
    private List<String> channelIds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any pending sticky DiscoverHotLiveDetail at once, possibly before
        // the channels exist, which is why that handler checks channelItems.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    public void initViews() {

        // Channels are parsed off the main thread, and the tabs are built on it because
        // showChannels touches views.
        addSubscription(Single.create(this::loadChannels)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showChannels));
    }

    private void loadChannels(
            SingleEmitter<List<LiveDiscoverChannelItem>> emitter) throws Exception {
        // No stored channel list means the built-in defaults.
        String result = PreferenceUtils.getString("live_discover_channel");
        if (TextUtils.isEmpty(result)) {
            emitter.onSuccess(defaultChannels());
            return;
        }

        try {
            // Parses the stored JSON into channel items, then reads the raw "channel" array again
            // to copy each entry's "param" string into the item at the same index.
            LiveDiscoverChannelPojo pojo = LoganSquare
                    .parse(result, LiveDiscoverChannelPojo.class);
            if (pojo != null && pojo.channelItems != null
                    && !pojo.channelItems.isEmpty()) {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray channels = jsonObject.getJSONArray("channel");
                // If the raw array has more entries than the parsed list, get throws and the catch
                // falls back to the defaults.
                for (int i = 0; i < channels.length(); ++i) {
                    JSONObject object = channels.getJSONObject(i);
                    pojo.channelItems.get(i).paramSerializable = object.getString("param");
                }

                emitter.onSuccess(pojo.channelItems);
            } else {
                emitter.onSuccess(defaultChannels());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a missing "channel" array or "param" key, gives the
            // defaults, so a bad stored value still yields tabs.
            emitter.onSuccess(defaultChannels());
        }
    }

    private void showChannels(List<LiveDiscoverChannelItem> channelItems) throws Exception {
        this.channelItems = channelItems;
        // Cleared first so the lists stay index-aligned if channels are shown again.
        fragments.clear();
        channelIds.clear();
        for (int i = 0; i < this.channelItems.size(); ++i) {
            // Each page gets its channel, the "feed_to_hot" page type and showPub false, so its
            // showFab starts off.
            HomeLiveListDetailFragment fragment = HomeLiveListDetailFragment_.builder()
                    .setLiveDiscoverChannelItem(this.channelItems.get(i))
                    .setDataKey("feed_to_hot")
                    .setShowPub(false)
                    .buildFragment();
            fragments.add(fragment);
            channelIds.add(this.channelItems.get(i).text);
        }

        // The pager adapter gets its own copy of the fragment list.
        BaseFragmentVpAdapter livePagerAdapter = new BaseFragmentVpAdapter(getChildFragmentManager(), new ArrayList<Fragment>(fragments));
        // 左右预加载页面的个数
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(livePagerAdapter);
        // 设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());

        segmentController.setLeftMargin(DensityUtils.dp2px(16F));
        segmentController.setRightMargin(DensityUtils.dp2px(16F));

        segmentController.setItems(channelIds);
        segmentController.setViewPager(viewPager);

        segmentController.setOnSegmentControllerListener(listener);
        segmentController.setAverageTab(true);

        viewPager.setCurrentItem(0);
        // The stored value is multiplied by 1000; with the default "2" the banner interval is
        // 2000.
        bannerInterval = Integer.valueOf(PreferenceUtils.getString("live_banner_interval", "2"));
        bannerInterval = bannerInterval * 1000;

        // channelItems is set by now, so a sticky detail request that arrived before the tabs
        // existed is handled here.
        DiscoverHotLiveDetail pendingDetail = EventBus.getDefault().getStickyEvent(DiscoverHotLiveDetail.class);
        if (pendingDetail != null) {
            onEvent(pendingDetail);
        }
    }

    private List<LiveDiscoverChannelItem> defaultChannels() {
        // Default titles are paired by index with channelParams, so the title array must not have
        // more entries than channelParams; each default channel uses the /live/discover api.
        String[] titles = getResources()
                .getStringArray(R.array.home_live_tabs);
        List<LiveDiscoverChannelItem> channelItems = new ArrayList<LiveDiscoverChannelItem>();
        for (int i = 0; i < titles.length; ++i)
            channelItems.add(new LiveDiscoverChannelItem(titles[i], "/live/discover", channelParams[i]));
        return channelItems;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLiveCardsUpdateEvent event) {
        // The banner shows only for a non-empty card list; otherwise it is hidden and cycling
        // stops.
        if (event.cards != null && event.cards.items != null && !event.cards.items.isEmpty()) {
            if (bannerLayout.getVisibility() != View.VISIBLE) {
                bannerLayout.setVisibility(View.VISIBLE);
            }

            // A new adapter replaces the cards each time an event arrives.
            BannerAdapter bannerAdapter = new BannerAdapter(event.cards.items, DensityUtils.dp2px(4F));
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setInterval(bannerInterval);
            bannerPager.setDirection(1);
            bannerPager.setCycle(true);
            bannerPager.setSlideBorderMode(2);
            bannerPager.setBorderAnimation(false);
            bannerPager.setAutoScrollDurationFactor(3);
            // The later call leaves border animation on.
            bannerPager.setBorderAnimation(true);

            bannerPager.setCurrentItem(0);
            bannerPager.startAutoScroll();

            // A single card does not cycle and hides the indicator; two or more cycle, with the
            // indicator bound to the pager.
            if (event.cards.items.size() == 1) {
                bannerPager.setCycle(false);
                bannerIndicator.setVisibility(View.GONE);
            } else {
                bannerPager.setCycle(true);
                bannerIndicator.setViewPager(bannerPager);
                bannerIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
            bannerPager.setCycle(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DiscoverHotLiveDetail event) {
        if (channelItems == null) {
            // Channels are not shown yet; the sticky event is handled once they are.
            return;
        }
        // Removed before handling so the request is used once, even when no tab matches.
        EventBus.getDefault().removeStickyEvent(event);
        try {
            // No source tag means the first tab.
            if (TextUtils.isEmpty(event.sourceTag)) {
                // Collapses the app bar at once, without animation, before scrolling the list.
                appBarLayout.setExpanded(false, false);
                fragments.get(0).setAppointPosition(event.liveId);
                viewPager.setCurrentItem(0);
                return;
            }
            // The source tag holds a JSON channel item; its type is taken from the "type" field of
            // its param JSON when present.
            LiveDiscoverChannelItem liveDiscoverChannelItem =
                    LoganSquare.parse(event.sourceTag, LiveDiscoverChannelItem.class);
            if (!TextUtils.isEmpty(liveDiscoverChannelItem.paramSerializable)) {
                try {
                    JSONObject jsonObject = new JSONObject(liveDiscoverChannelItem.paramSerializable);
                    if (jsonObject.has("type")) {
                        String tn = jsonObject.optString("type");
                        liveDiscoverChannelItem.type = LiveDiscoverChannelItem.ChannelType.fromString(tn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int size = channelItems.size();
            for (int i = 0; i < size; ++i) {
                // Tabs are matched by channel type value, and with no match nothing changes; a
                // missing type makes this comparison throw, which the outer catch only logs.
                if (liveDiscoverChannelItem.type.value.equals(channelItems.get(i).type.value)) {
                    appBarLayout.setExpanded(false, false);
                    fragments.get(i).setAppointPosition(event.liveId);
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void onFABClick() {
        // Pager positions 0, 1 and 2 map to fixed page names for the publish screen; any other
        // position sends an empty page.
        int pos = viewPager.getCurrentItem();
        String page = "";
        switch (pos) {
            case 0:
                page = "featured_lives";
                break;
            case 1:
                page = "original_lives";
                break;
            case 2:
                page = "latest_lives";
                break;
            default:
                break;
        }
        // The tap is logged with the stored access status, "no" when unset, before the publish
        // screen opens.
        String live_access = PreferenceUtils.getString("live_access", "no");
        HashMap<String, String> params = new HashMap<>();
        params.put("status", live_access);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_icon_tapped", params);
        startActivity(RouteStartPublish.onStartPublishOnlyLive(getActivity(), page));
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void reload() {
        // Only the visible tab reloads; an out-of-range position, or having no pages yet, does
        // nothing.
        int pos = viewPager.getCurrentItem();
        if (fragments != null && !fragments.isEmpty() && pos < fragments.size()) {
            fragments.get(pos).reload();
        }
    }
}
