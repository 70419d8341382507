/*
 * Builds the Discover screen at view creation time: it inflates the layout, binds the views
 * through an OnViewChangedNotifier, and reads the channel list from preferences. It then creates
 * one DiscoverFragmentV2 page per channel, at most two. The selected tab comes from the channel
 * marked main and is persisted. Depending on the stored layout type, either the top tab view with
 * the recommend view or the segment controller drives the pager.
 */
package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.R;
import com.quaronia.live.discovery.data.DiscoverChannelData;
import com.quaronia.live.discovery.fragments.v2.DiscoverFragmentV2;
import com.quaronia.live.discovery.fragments.v2.DiscoverFragmentV2_;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.live.base.vp.BaseFragmentVpAdapter;
import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragment_
    extends DiscoverFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier viewInjector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during super.onCreate so the registered listener lands
        // on viewInjector_, then restores the previous one.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_discover only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_discover, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, which binds fields and sets up the channels.
        viewInjector_.notifyViewChanged(this);
    }

    public static DiscoverFragmentBuilder builder() {
        return new DiscoverFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        discoverRootView = viewFinder.internalFindViewById(R.id.discover_root_view);
        viewPager = viewFinder.internalFindViewById(R.id.viewpager);
        liveRecommendView = viewFinder.internalFindViewById(R.id.view_live_recommend);
        showTabView = viewFinder.internalFindViewById(R.id.discover_show_bab_view);
        segmentController = viewFinder.internalFindViewById(R.id.segment_controller);

        try {
            // Layout type 0 shows the tab view and recommend view; any other value uses the
            // segment controller.
            layoutType = PreferenceUtils.getInt("key_home_page_layout_type", 0);
            String defaultShowStr = PreferenceUtils.getString("live_discover_show_channel", "");
            pagerAdapter = new BaseFragmentVpAdapter(this.getChildFragmentManager(), new ArrayList<Fragment>());
            if (TextUtils.isEmpty(defaultShowStr)) {
                // Fallback config: two channels, types hot and nearby, with nearby marked is_main,
                // and show_desc_like set to yes.
                defaultShowStr = "{\"channel\":[{\"text\":\"\u70ed\u95e8\",\"api\":\"\\/discover\\/indexPage\",\"param\":{\"type\":\"hot\",\"pageid\":\"discover\"},\"type\":\"hot\",\"is_main\":\"no\"},{\"text\":\"\u9644\u8fd1\",\"api\":\"\\/discover\\/indexPage\",\"param\":{\"type\":\"nearby\",\"pageid\":\"discover\"},\"type\":\"nearby\",\"is_main\":\"yes\"}],\"common\":{\"show_desc_like\":\"yes\"}}";
            }
            channelData = LoganSquare.parse(defaultShowStr, DiscoverChannelData.class);
            channels = channelData.channels;
            if (channels == null || channels.isEmpty()) {
                // With no channels the pager gets no adapter and no listeners are attached.
                return;
            }
            if (channels.size() == 1) {
                currentTab = 0;
                fragments.add(DiscoverFragmentV2_.builder()
                        .setTabIndex(0)
                        .setChannel(channels.get(0)).buildFragment());
            } else {
                // Channel 0 wins if marked main, then channel 1. If neither is marked, the tab
                // read in onCreate stays. With the fallback config this gives 1.
                if ("yes".equals(channels.get(0).isMain)) {
                    currentTab = 0;
                } else if ("yes".equals(channels.get(1).isMain)) {
                    currentTab = 1;
                }
                fragments.add(DiscoverFragmentV2_.builder()
                        .setTabIndex(0)
                        .setChannel(channels.get(0)).buildFragment());
                fragments.add(DiscoverFragmentV2_.builder()
                        .setTabIndex(1)
                        .setChannel(channels.get(1)).buildFragment());
            }
            // isShowlike is static, so it affects every DiscoverFragmentV2. It is left unchanged
            // when common is absent.
            if (channelData.common != null) {
                if ("yes".equals(channelData.common.showDescLike)) {
                    DiscoverFragmentV2.isShowlike = true;
                } else {
                    DiscoverFragmentV2.isShowlike = false;
                }
            }
            PreferenceUtils.putInt("key_discover_tab_index", currentTab);
            liveRecommendView.setLiveRecommendViewListener(this);
            // Pages are added before the adapter is attached, so the pager sees them on its first
            // layout.
            pagerAdapter.fragments.addAll(fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentTab = position;
                    PreferenceUtils.putInt("key_discover_tab_index", currentTab);

                    // Only the tab view needs syncing here; the segment controller is handed the
                    // pager directly.
                    if (layoutType == 0) {
                        showTabView.selectTab(true, position);
                    }
                }
            });
            //根据布局类型对顶部tab进行处理
            if (layoutType == 0) {
                showTabView.setVisibility(View.VISIBLE);
                liveRecommendView.setVisibility(View.VISIBLE);
                segmentController.setVisibility(View.GONE);

                showTabView.setShowTabTitle(channels);
                showTabView.selectTabSilently(currentTab == 0);
                showTabView.setShowTabListener(this);
            } else {
                liveRecommendView.setVisibility(View.GONE);
                showTabView.setVisibility(View.GONE);
                segmentController.setVisibility(View.VISIBLE);

                List<String> titles = new ArrayList<>();
                // Titles are capped at two to match the number of pages.
                for (DiscoverChannelData.DiscoverChannel channel : channels.subList(0, Math.min(channels.size(), 2))) {
                    titles.add(channel.text);
                }
                segmentController.setLeftMargin(DensityUtils.dp2px(16.0F));
                segmentController.setRightMargin(DensityUtils.dp2px(16.0F));
                segmentController.setItems(titles);
                segmentController.setViewPager(viewPager);
                segmentController.setOnSegmentControllerListener(segmentListener);
                segmentController.setAverageTab(true);
            }
            viewPager.setCurrentItem(currentTab);
        } catch (Exception e) {
            // Any failure, such as a parse error, is printed and swallowed, which can leave the
            // screen partly set up.
            e.printStackTrace();
        }
    }

    public final static class DiscoverFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns a new DiscoverFragment_ carrying the builder's arguments.
         */
        public DiscoverFragment create() {
            DiscoverFragment_ fragment_ = new DiscoverFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
