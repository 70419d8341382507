/*
 * Hosts the Discover area: a ViewPager of channel pages, switched by either a top tab view or a
 * segment controller. The subclass fills pagerAdapter, fragments, channels and layoutType after
 * the view exists, and this class then handles tab selection, reloads and the no-network tip. The
 * selected tab is kept in currentTab and mirrored to the "key_discover_tab_index" preference on
 * every change. EventBus delivers recommend-item data and hide-tip requests on the main thread.
 * Opening the hot-live list waits for the first loaded source, builds a detail object, posts it
 * sticky and routes to a fixed URI.
 */
package com.quaronia.live.main.home.fragment;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.discovery.data.DiscoverChannelData;
import com.quaronia.live.discovery.views.DiscoverLiveRecommendView;
import com.quaronia.live.discovery.views.DiscoverShowTabView;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.helpers.events.StoryCameraEntranceEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.main.home.event.HideNetErrorViewEvent;
import com.quaronia.live.views.NoNetworkTipView;
import com.quaronia.live.views.SegmentController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataManager;
import unnamed.LoginChecker;
import unnamed.LoadResult;
import unnamed.Router;
import com.quaronia.live.base.vp.BaseFragmentVpAdapter;
import unnamed.ContextCallback;
import unnamed.PreferenceUtils;
import io.reactivex.Maybe;
import io.reactivex.Notification;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class DiscoverFragment extends BaseFragment implements DiscoverLiveRecommendView.Listener,
        DiscoverShowTabView.TabSelectListener, MainFragmentFragment, ReloadableFragment {

    @ViewById(R.id.discover_root_view)
    CoordinatorLayout discoverRootView;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.view_live_recommend)
    DiscoverLiveRecommendView liveRecommendView;
    @ViewById(R.id.discover_show_bab_view)
    DiscoverShowTabView showTabView;
    @ViewById(R.id.segment_controller)
    SegmentController segmentController;

    /**
     * Filled by the subclass; pagerAdapter stays null if the channel setup fails or finds no
     * channels.
     */
    BaseFragmentVpAdapter pagerAdapter;
    DiscoverChannelData channelData;
    List<DiscoverChannelData.DiscoverChannel> channels;
    int layoutType;
    private NoNetworkTipView noNetworkTipView;
    int currentTab = 0;

    /**
     * Holds at most two pages, one per channel used.
     */
    List<Fragment> fragments = new ArrayList<>(2);

    SegmentController.TabSelectionListener segmentListener = new SegmentController.TabSelectionListener() {

        // Reselecting a segment reloads its page as a tap on a new one does.
        @Override
        public final void onTabReselected(int position) {
            onTabSelected(position);
        }

        @Override
        public final void onTabSelected(int position) {
            // Bounds check so a position with no page, for example with only one channel, is
            // ignored.
            if (fragments != null && !fragments.isEmpty() && position < fragments.size()) {
                Fragment fragment = fragments.get(position);
                if (fragment instanceof ReloadableFragment) {
                    ((ReloadableFragment) fragment).reload();
                }
            }
        }
    };

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored tab can be replaced later in view setup when a channel is marked main.
        currentTab = PreferenceUtils.getInt("key_discover_tab_index", 0);

        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the top tab view with currentTab each time the fragment resumes.
        showTabView.selectTab(true, currentTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseItemData baseItemData) {
        // Recommend-item data arrives here and is shown in the recommend view.
        liveRecommendView.setData(baseItemData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRecommendItemClicked(Live live, int position) {
        openHotLive(live);
        logTapEvent("enter_rec_cover");
    }

    @Override
    public void onEnterDetailList() {
        openHotLive(null);
        logTapEvent("enter_total");
    }

    @Override
    public void onEnterStory() {
        EventBus.getDefault().post(new StoryCameraEntranceEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideNetErrorViewEvent event) {
        hideNoNetworkView();
    }

    private void openHotLive(final Live live) {
        // Not logged in: shows login and opens nothing.
        if (LoginChecker.needLogin()) {
            LoginChecker.showLogin(getContext());
            return;
        }

        // firstElement takes only the first source whose LoadResult is set, so one click opens the
        // page once. A null live means the whole list is opened, not a single item.
        addSubscription(DataManager.getInstance().getSourceObservable().filter(DiscoverFragment::hasFirstItem)
                .firstElement().flatMap(pairResult -> fetchDetailSource(live, pairResult))
                .subscribe(this::openDetailPage));
    }

    private static boolean hasFirstItem(Notification<Pair<LoadResult, String>> pairResult) throws Exception {
        // Keeps only notifications whose pair carries a LoadResult.
        return pairResult.getValue().first != null;

    }

    private static Maybe<DiscoverHotLiveDetail> fetchDetailSource(Live live,
                                                      Notification<Pair<LoadResult, String>> pairResult) throws Exception {
        Pair<LoadResult, String> pair = pairResult.getValue();
        // Joins the list with the pair's LoadResult and string and the clicked live into one
        // detail object.
        return DataManager.getInstance().getListObservable().map(list -> createHotLiveDetail(pair, live, list));
    }

    private static DiscoverHotLiveDetail createHotLiveDetail(Pair<LoadResult, String> pair, Live live, List list) throws Exception {
        return new DiscoverHotLiveDetail(list, pair.first, live, pair.second);
    }

    private void openDetailPage(DiscoverHotLiveDetail detail) throws Exception {
        // Posted sticky so subscribers that register after routing still receive it.
        EventBus.getDefault().postSticky(detail);
        Router.routeUri(Uri.parse(
                "http://www.app.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live"),
                new ContextCallback(getContext()));
    }


    private void logTapEvent(String value) {
        // Logging failures are printed and swallowed so they never block navigation.
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", value);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_discover_entrance", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSelectTab(int index) {
        // Tapping the current tab reloads its page. Any other tab is stored, the tab view is
        // updated silently (true for index 0) and the pager moves, which also fires the page
        // listener.
        if (currentTab == index) {
            reload();
        } else {
            currentTab = index;
            PreferenceUtils.putInt("key_discover_tab_index", currentTab);

            showTabView.selectTabSilently(currentTab == 0);
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNoNetworkView();
    }

    @Override
    public void onFragmentRestart() {
        setCurrentPage2("DiscoverFragment");
    }

    private void hideNoNetworkView() {
        // Hides only a tip that exists and is visible.
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reload() {
        // Asks the adapter for the page at the pager's current index; a null page means nothing to
        // reload.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof ReloadableFragment) {
            ((ReloadableFragment) fragment).reload();
        }
    }

    @Override
    public void onScrolled() {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", "slide_live");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_cover_slide", args);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onShowNoNetworkTips() {
        // The tip view is created once, full width, and added to the root view; later calls reuse
        // it.
        if (noNetworkTipView == null) {
            noNetworkTipView = new NoNetworkTipView(getContext(), null);
            noNetworkTipView.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
            discoverRootView.addView(noNetworkTipView);
        }
        if (noNetworkTipView != null) {
            // Text is refreshed on each show.
            noNetworkTipView.refreshText();
            noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }
}
