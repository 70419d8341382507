/*
 * Shows one topic's header and a tab strip whose pages each hold a TopicListFragment for that
 * topic and one tab type. onCreate reads the topic id and name from the intent, wires the back
 * button, app bar, pull-to-refresh, pager and tab listeners, then calls loadDetail. A successful
 * detail response fills the title and description and, only while no tabs exist, builds the tabs
 * and fragments through setupTabs. currentTabIndex and currentTabType track the visible tab and
 * are shared by the page listener, the refresh path and fragmentListener, which ends the refresh
 * indicator only for the fragment that owns the current tab.
 */
package com.quaronia.live.show.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.TopicDetail;
import com.quaronia.live.databinding.ActivityTopicDetailBinding;
import com.quaronia.live.show.fragment.TopicListFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.collections.IndexedValue;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.ShowHttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class TopicDetailActivity extends KtBaseVBActivity<ActivityTopicDetailBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Created empty in onCreate and filled with fragments by setupTabs.
     */
    @Nullable
    public CommonViewPagerAdapter<TopicListFragment> pagerAdapter;
    /**
     * Scroll distances in pixels between which the toolbar title fades from transparent to opaque;
     * see onOffsetChanged.
     */
    public final int alphaStartOffset = DensityUtils.dp2px(20);
    public final int alphaEndOffset = DensityUtils.dp2px(60);
    /**
     * Taken from the intent, empty when the extra is absent; shown until the server returns a
     * non-empty topic name.
     */
    @NotNull
    public String topicName = "";
    /**
     * Sent with the detail request and given to every tab's fragment.
     */
    @NotNull
    public String topicId = "";
    /**
     * Kept in a field so onDestroy removes the same listener instance that onCreate added.
     */
    @NotNull
    public final AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, offset) -> TopicDetailActivity.onOffsetChanged(this, appBarLayout, offset);
    /**
     * Guards loadDetail against a second request while one is running; both callbacks clear it.
     */
    public boolean loading;
    @NotNull
    public final TopicListFragment.LoadListener fragmentListener = new TopicListFragment.LoadListener() {
        @Override  // com.quaronia.live.show.fragment.TopicListFragment$LoadListener
        public void onLoaded(@NotNull String tabType, boolean hasShowResults) {
            if(tabType.equals(TopicDetailActivity.this.currentTabType)) {
                TopicDetailActivity.this.getBinding().refreshLayout.finishRefresh(hasShowResults);
            }
        }
    };
    /**
     * Stays -1 until setupTabs picks a tab; afterwards onPageSelected keeps it in step with the
     * pager.
     */
    public int currentTabIndex = -1;
    @NotNull
    public String currentTabType = "";
    /**
     * Mirrors detail.tabList so a page or tab position maps straight to its TabItem.
     */
    @NotNull
    public final ArrayList<TopicDetail.TabItem> tabItems = new ArrayList<>();

    /**
     * Pull-to-refresh reloads the header and the current tab's list together; the indicator is
     * ended by the header load when no tabs exist yet, otherwise by the visible tab's fragment
     * through fragmentListener.
     */
    public static final void onRefreshRequested(TopicDetailActivity activity, RefreshLayout it) {
        activity.loadDetail();
        activity.onRefresh();
    }

    // Fades the toolbar title in while the header scrolls out of view
    public static final void onOffsetChanged(TopicDetailActivity activity, AppBarLayout appBarLayout, int offset) {
        // The app bar offset is zero or negative while collapsing, so its magnitude is the
        // distance scrolled.
        int abs = Math.abs(offset);
        Logger.log("TopicDetailActivity", "scrollOffset : " + abs);
        if(abs < activity.alphaStartOffset) {
            activity.getBinding().tvTitle.setAlpha(0.f);
        }
        else if(abs > activity.alphaEndOffset) {
            activity.getBinding().tvTitle.setAlpha(1.f);
        }
        else {
            // Linear fade between the thresholds: if they come out as 60 and 180 pixels, an offset
            // of -120 gives (120 - 60) / (180 - 60) = 0.5.
            activity.getBinding().tvTitle.setAlpha(1.f * (abs - activity.alphaStartOffset) / (activity.alphaEndOffset - activity.alphaStartOffset));
        }
    }

    /**
     * Colors the title as selected only when index equals currentTabIndex, so setupTabs must
     * settle currentTabIndex before building the tab views.
     */
    public final View createTabView(TopicDetail.TabItem tabItem, int index) {
        View view = View.inflate(this, 0x7F0D02AD, null);
        View titleView = view.findViewById(0x7F0A0BCA);
        TextView textView = (TextView)titleView;
        textView.setTextSize(14.f);
        textView.setText(tabItem.tabName);
        textView.setTextColor(this.getColor(index == this.currentTabIndex ? 0x7F0600BA : 0x7F060179));
        // Each tab is as wide as its label and fills the strip's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * The server's name wins unless it is null or empty, then the intent's name is kept. Tabs are
     * built only from a detail that arrives while none exist; later refreshes just update the
     * header text.
     */
    public final void showDetail(TopicDetail detail) {
        if(detail.topicName == null || detail.topicName.length() == 0) {
            this.getBinding().tvTitle.setText(this.topicName);
            this.getBinding().tvTopicName.setText(this.topicName);
        }
        else {
            this.getBinding().tvTitle.setText(detail.topicName);
            this.getBinding().tvTopicName.setText(detail.topicName);
        }
        this.getBinding().tvDesc.setText(detail.exploreDesc);
        if(!this.hasTabs()) {
            // Without tabs no fragment exists to end the refresh, so it is ended here before the
            // tabs are built.
            this.getBinding().refreshLayout.finishRefresh();
            this.setupTabs(detail);
        }
    }

    /**
     * A null or empty tab list changes nothing and leaves hasTabs false, so a later detail load
     * tries again.
     */
    public final void setupTabs(TopicDetail detail) {
        if(detail.tabList == null || detail.tabList.isEmpty()) {
            return;
        }
        // Replaces earlier items so tab positions line up with the fragments built below.
        this.tabItems.clear();
        this.tabItems.addAll(detail.tabList);
        ArrayList<TopicListFragment> fragments = new ArrayList<>();
        for(IndexedValue<TopicDetail.TabItem> indexedValue: CollectionsKt.withIndex(detail.tabList)) {
            TopicListFragment fragment = TopicListFragment.Factory.newInstance(this.topicId, indexedValue.getValue().tabType);
            fragment.setLoadListener(this.fragmentListener);
            fragments.add(fragment);
            // If several tabs are marked selected, the last one wins. If none is, the first tab
            // is used.
            if(indexedValue.getValue().select) {
                this.currentTabIndex = indexedValue.getIndex();
                String tabType = indexedValue.getValue().tabType;
                this.currentTabType = tabType;
            }
        }
        // No tab was marked selected, so the first tab is used.
        if(this.currentTabIndex < 0) {
            this.currentTabIndex = 0;
            this.currentTabType = this.tabItems.get(0).tabType;
        }
        // The limit equals the page count, so every tab's fragment stays alive while switching
        // tabs.
        this.getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        CommonViewPagerAdapter<TopicListFragment> adapter = this.pagerAdapter;
        if(adapter != null) {
            adapter.setFragments(fragments);
        }
        // The page is chosen before the TabLayout is attached, so the strip starts on that tab.
        this.getBinding().viewPager.setCurrentItem(this.currentTabIndex);
        // setupWithViewPager creates one tab per adapter page, so the custom views are set
        // afterwards, taking each TabItem by the same position.
        this.getBinding().tabLayout.setupWithViewPager(this.getBinding().viewPager);
        int tabCount = this.getBinding().tabLayout.getTabCount();
        for(int i = 0; i < tabCount; ++i) {
            TabLayout.Tab tab = this.getBinding().tabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(this.createTabView(this.tabItems.get(i), i));
            }
        }
    }

    /**
     * True only after setupTabs has run with a non-empty tab list.
     */
    public final boolean hasTabs() {
        return this.getBinding().tabLayout.getTabCount() > 0;
    }

    public final void loadDetail() {
        if(this.loading) {
            return;
        }
        // Set before subscribing and cleared in both callbacks, so a later refresh can load again.
        this.loading = true;
        ShowHttpClient.getInstance().getTopicDetail(this.topicId).compose(RxTransformers.ioToMain()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<TopicDetail>() {
            @Override
            public void onSuccess(@NotNull TopicDetail data) {
                TopicDetailActivity.this.loading = false;
                TopicDetailActivity.this.showDetail(data);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // Failure clears the flag. Without tabs no fragment ends a running refresh
                // indicator, so it is ended here; otherwise the current tab's fragment ends it.
                TopicDetailActivity.this.loading = false;
                if(!TopicDetailActivity.this.hasTabs()) {
                    TopicDetailActivity.this.getBinding().refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    // Refreshes the current tab's list, or just ends the pull-to-refresh if that list is already loading
    public final void onRefresh() {
        if(!this.hasTabs()) {
            return;
        }
        CommonViewPagerAdapter<TopicListFragment> adapter = this.pagerAdapter;
        if(adapter != null) {
            // The page is looked up by currentTabIndex, which setupTabs or onPageSelected keeps
            // valid; the fragment must be attached before it reloads.
            Fragment fragment = adapter.getItem(this.currentTabIndex);
            if(fragment != null && fragment.isAdded() && fragment instanceof TopicListFragment) {
                if(((TopicListFragment)fragment).isDataLoading()) {
                    this.getBinding().refreshLayout.finishRefresh();
                    return;
                }
                ((TopicListFragment)fragment).refreshData();
            }
        }
    }

    /**
     * Tabs without a custom view or without the title view keep their color.
     */
    public final void setTabTextColor(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        TextView textView = null;
        if(customView != null) {
            textView = (TextView)customView.findViewById(0x7F0A0BCA);
        }
        if(textView == null) {
            return;
        }
        textView.setTextColor(this.getColor(selected ? 0x7F0600BA : 0x7F060179));
    }

    @Override
    @NotNull
    public ActivityTopicDetailBinding getViewBinding() {
        return ActivityTopicDetailBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = this.getIntent().getStringExtra("topic_id");
        // Missing extras become empty strings so the non-null fields hold.
        this.topicId = id == null ? "" : id;
        String name = this.getIntent().getStringExtra("topic_name");
        this.topicName = name == null ? "" : name;
        this.getBinding().tvTitle.setText(this.topicName);
        this.getBinding().tvTopicName.setText(this.topicName);
        ViewExtensionsKt.setOnSingleClick$default(this.getBinding().ivBack, 0, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.onClick(((View)arg));
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View view) {
                TopicDetailActivity.this.finish();
            }
        }, 1, null);
        this.getBinding().appBarLayout.addOnOffsetChangedListener(this.offsetListener);
        this.getBinding().refreshHeader.setColorSchemeResources(0x7F060171);
        this.getBinding().refreshLayout.setEnableRefresh(true);
        this.getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> TopicDetailActivity.onRefreshRequested(this, refreshLayout));
        // Only pull-to-refresh is enabled on this outer layout.
        this.getBinding().refreshLayout.setEnableLoadMore(false);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Starts with no fragments; setupTabs fills it once the detail arrives.
        this.pagerAdapter = new CommonViewPagerAdapter<>(fragmentManager, new ArrayList<TopicListFragment>());
        this.getBinding().viewPager.setAdapter(this.pagerAdapter);
        this.getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override  // androidx.viewpager.widget.ViewPager$SimpleOnPageChangeListener
            public void onPageSelected(int index) {
                // Keeps the current tab in step with the page, so refreshes and fragment callbacks
                // target the visible tab.
                TopicDetailActivity.this.currentTabIndex = index;
                TopicDetailActivity activity = TopicDetailActivity.this;
                String tabType = activity.tabItems.get(index).tabType;
                activity.currentTabType = tabType;
            }
        });
        this.getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override  // com.google.android.material.tabs.TabLayout$OnTabSelectedListener
            public void onTabReselected(@NotNull TabLayout.Tab tab) {
                // Tapping the already selected tab starts a refresh, which runs
                // onRefreshRequested.
                TopicDetailActivity.this.getBinding().refreshLayout.autoRefresh();
            }

            @Override  // com.google.android.material.tabs.TabLayout$OnTabSelectedListener
            public void onTabSelected(@NotNull TabLayout.Tab tab) {
                // Selection changes recolor the titles here; createTabView colors only the initial
                // tab.
                TopicDetailActivity.this.setTabTextColor(tab, true);
            }

            @Override  // com.google.android.material.tabs.TabLayout$OnTabSelectedListener
            public void onTabUnselected(@NotNull TabLayout.Tab tab) {
                TopicDetailActivity.this.setTabTextColor(tab, false);
            }
        });
        // First load; later ones come from pull-to-refresh.
        this.loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        this.getBinding().appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
