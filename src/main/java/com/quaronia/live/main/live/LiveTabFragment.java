/*
 * Hosts the live section's three channel tabs (follow, hot, latest) in a TabLayout bound to a
 * ViewPager, with one child list fragment per channel built from a string array and the matching
 * TAB_JSON entry. initViews builds the channel items, then setupViewPager creates the pages and
 * picks the starting tab, then setupTabLayout attaches custom tab views; tabs are read from the
 * pager's adapter, so this order matters. currentIndex and currentFragment track the visible page
 * and receive refresh, exposure and reload calls. Sticky EventBus events jump to a tab from
 * elsewhere, and a language change restarts the app while carrying the tab index across in the
 * static savedTabIndex.
 */
package com.quaronia.live.main.live;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.main.live.adapter.LiveTabFragmentAdapter;
import com.quaronia.live.main.live.event.LiveListSpecialPositionEvent;
import com.quaronia.live.main.live.event.LiveTabIndexEvent;
import com.quaronia.live.settings.dialog.LanguageSettingDialog;
import com.quaronia.live.views.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LanguageItem;
import unnamed.EventBusManager;
import unnamed.UserManager;
import unnamed.StatusBarUtils;
import unnamed.LiveFeedLogger;
import unnamed.TabType;
import unnamed.OnViewClickListener;
import unnamed.LanguageUtils;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;

@EFragment(R.layout.fragment_live_main_new)
public class LiveTabFragment extends BaseFragment implements ReloadableFragment {
    public static final String TAG = LiveTabFragment.class.getSimpleName();
    /**
     * Handed to EventBusManager in onCreate; its length is also the bound used to reset a stored
     * tab index.
     */
    public static final String[] TAB_TYPES = new String[] { "follow",
            "hot", "latest" };
    // Tab index kept across the restart after a language change
    public static int savedTabIndex = -1;

    @ViewById(R.id.header_live)
    public View headerView;
    @ViewById(R.id.tab_layout)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ScrollableViewPager viewPager;
    @ViewById(R.id.action_left)
    public ImageView leftIcon;
    @ViewById(R.id.iv_live_language)
    public ImageView languageIcon;

    /**
     * One page per channel, in the same order as channelItems and the tabs, so a pager position
     * indexes straight into this list.
     */
    public final List<Fragment> fragments = new ArrayList<>(4);
    public String[] channelNames;
    public List<LiveDiscoverChannelItem> channelItems;
    /**
     * Request payload per channel, matched to the channel names by index; buildChannelItems reads
     * TAB_JSON[i] for every name, so the name array must not have more entries than this one.
     */
    public static final String[] TAB_JSON = new String[] {
            "{\"type\":\"follow\"}",
            "{\"type\":\"hot\"}",
            "{\"type\":\"latest\"}"
    };

    /**
     * Page the user settled on, 1 being the hot tab; it changes only when a scroll comes to rest,
     * while currentFragment already follows onPageSelected.
     */
    public int currentIndex = 1;
    public boolean showLanguageEntry;

    /**
     * Page that refresh, exposure and reload calls are sent to.
     */
    public Fragment currentFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last tab; a stored value past the end, e.g. 3 with three tabs, falls back
        // to 1 (hot).
        currentIndex = PreferenceUtils.getInt("key_live_tab_index", 1);
        if (currentIndex >= TAB_TYPES.length) {
            currentIndex = 1;
        }
        EventBusManager.getInstance()
                .setLiveTabTypes(TAB_TYPES);
        showLanguageEntry = PreferenceUtils.getBoolean("KEY_LIVE_LIST_HOT_LANG_SHOW", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the hot list refreshes quietly: refreshing stops while this fragment is hidden and
        // restarts, with visible items reported again, once it is shown.
        if (currentFragment instanceof LiveHotListFragment && currentFragment.isAdded()) {
            if (hidden) {
                ((LiveHotListFragment) currentFragment).disposableQuietRefresh();
                Logger.d(TAG, "onHiddenChanged : disposableQuietRefresh");
            } else {
                ((LiveHotListFragment) currentFragment).startQuietRefresh();
                ((LiveHotListFragment) currentFragment).exposeVisibleItems();
                Logger.d(TAG, "onHiddenChanged : quietRefreshList");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same restart as on becoming visible, skipped while hidden so a hidden fragment does not
        // resume refreshing.
        if (currentFragment instanceof LiveHotListFragment && currentFragment.isAdded() && !isHidden()) {
            ((LiveHotListFragment) currentFragment).startQuietRefresh();
            ((LiveHotListFragment) currentFragment).exposeVisibleItems();
        }
    }

    public final void setupViewPager() {
        viewPager.addOnPageChangeListener(pageChangeListener);
        fragments.clear();
        // The page class follows the channel's type value: hot and follow get their own lists, any
        // other type the generic list.
        for (int i = 0; i < channelItems.size(); i++) {
            LiveDiscoverChannelItem item = channelItems.get(i);
            if ("hot".equals(item.type.value)) {
                fragments.add(LiveHotListFragment.newInstance(channelItems.get(i)));
            } else if ("follow".equals(item.type.value)) {
                fragments.add(LiveFollowListFragment.newInstance(channelItems.get(i)));
            } else {
                fragments.add(LiveListFragment.newInstance(channelItems.get(i)));
            }
        }
        LiveTabFragmentAdapter fragmentAdapter = new LiveTabFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 covers all three pages, so none are destroyed while swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentAdapter);
        // A tab saved before a language restart wins once over the stored preference, then is
        // cleared so a later rebuild does not reuse it.
        if (savedTabIndex != -1) {
            currentIndex = savedTabIndex;
            savedTabIndex = -1;
        }
        // Logged-out users start on hot even over a saved index; e.g. saved 2 while logged out
        // still gives 1.
        if (UserManager.isLoggedOut()) {
            currentIndex = 1; // hot
        }
        viewPager.setCurrentItem(currentIndex);

        // Set directly so currentFragment is valid before any page change is reported.
        currentFragment = fragments.get(currentIndex);

    }

    public final void setupTabLayout() {
        // setupWithViewPager creates one tab per adapter page and adds its own selection listener;
        // that listener is cleared so only the one below, which also restyles the tab views,
        // drives the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.clearOnTabSelectedListeners();
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab t = tabLayout.getTabAt(i);
            if (t != null) {
                t.setCustomView(createTabView(i));
            }
        }
        // The superclass call on selection moves the pager to the tab; reselecting the current tab
        // reloads its page instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                super.onTabSelected(tab);
                updateTabView(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }
        });
    }

    /**
     * Each tab has two stacked labels, a 15sp regular one and a 24sp bold one with a 5dp bottom
     * pad, and the one matching currentIndex starts visible. INVISIBLE rather than GONE keeps the
     * hidden label's layout space.
     */
    public final View createTabView(int index) {
        View view = View.inflate(getContext(), R.layout.layout_tab_item2, null);
        TextView textViewNormal = view.findViewById(R.id.text_view_normal);
        TextView textViewFocus = view.findViewById(R.id.text_view_active);
        if (index == currentIndex) {
            textViewNormal.setVisibility(View.INVISIBLE);
            textViewFocus.setVisibility(View.VISIBLE);
        } else {
            textViewNormal.setVisibility(View.VISIBLE);
            textViewFocus.setVisibility(View.INVISIBLE);
        }
        textViewNormal.setText(channelNames[index]);
        textViewNormal.setTextSize(15);
        textViewNormal.setPadding(0, 0, 0, 0);
        textViewNormal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textViewFocus.setText(channelNames[index]);
        textViewFocus.setTextSize(24);
        textViewFocus.setPadding(0, 0, 0, DensityUtils.dp2px(5.0F));
        textViewFocus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.findViewById(R.id.imageView1)
                .setVisibility(View.INVISIBLE);
        view.findViewById(R.id.imageView2)
                .setVisibility(View.INVISIBLE);
        return view;
    }

    public final void updateTabView(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left untouched.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView textViewNormal = tab.getCustomView().findViewById(R.id.text_view_normal);
        TextView textViewFocus = tab.getCustomView().findViewById(R.id.text_view_active);
        if (selected) {
            textViewNormal.setVisibility(View.INVISIBLE);
            textViewFocus.setVisibility(View.VISIBLE);
        } else {
            textViewNormal.setVisibility(View.VISIBLE);
            textViewFocus.setVisibility(View.INVISIBLE);
        }
    }

    public final List<LiveDiscoverChannelItem> buildChannelItems() {

        // Also fills channelNames, which createTabView indexes by tab position.
        channelNames = getResources().getStringArray(R.array.live_discover_channels);
        List<LiveDiscoverChannelItem> result = new ArrayList<>();

        for (int i = 0; i < channelNames.length; i++) {
            result.add(new LiveDiscoverChannelItem(channelNames[i], "/live/newdiscover", TAB_JSON[i]));
        }

        return result;
    }

    @AfterViews
    public void initViews() {
        // Pads the header by the status bar height so its content sits below the status bar.
        headerView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        channelItems = buildChannelItems();
        if (showLanguageEntry) {
            languageIcon.setVisibility(View.VISIBLE);
        } else {
            languageIcon.setVisibility(View.GONE);
        }
        // The icon reflects whether the current language is English.
        if (LanguageUtils.isEnglish()) {
            languageIcon.setImageResource(R.drawable.ic_live_tab_eng);
        } else {
            languageIcon.setImageResource(R.drawable.ic_live_tab_chs);
        }
        languageIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                LiveFeedLogger.logQuickSwitch(getContext());
                showLanguageDialog();
            }
        });
        // Pages must exist before setupTabLayout, which builds its tabs from the pager's adapter.
        setupViewPager();
        setupTabLayout();
    }

    @Click(R.id.tv_start_live)
    public void onStartLiveClick() {
        // Each check that returns true stops here, before the photo picker opens.
        if (UserManager.checkLoginDialog()) {
            return;
        }

        if (UserManager.checkLivePrivacy()) {
            return;
        }

        if (UserManager.checkBindPhone()) {
            return;
        }

        if (getActivity() != null) {
            startActivity(NicePhotoSelectActivity.buildIntent(getActivity(), TabType.LIVE));
            getActivity().overridePendingTransition(R.anim.activity_visible, R.anim.live_ready_exit_anim);
        }
    }

    @Override
    public void reload() {

        // Reload goes only to a page that supports it and is attached.
        if (currentFragment instanceof ReloadableFragment && currentFragment.isAdded()) {
            ((ReloadableFragment) currentFragment).reload();
        }
    }

    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Acts only once a scroll settles; settling back on the same page, e.g. a drag that
            // snaps back, changes nothing.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager.getCurrentItem() == currentIndex) {
                    Logger.d(TAG, "viewPager.getCurrentItem() == currentIndex");
                    return;
                }
                // The newly settled page, if it is the hot list, reports its visible items for
                // exposure.
                currentIndex = viewPager.getCurrentItem();
                Fragment viewPagerFragment = fragments.get(currentIndex);
                if (viewPagerFragment instanceof LiveHotListFragment) {
                    ((LiveHotListFragment) viewPagerFragment).exposeVisibleItems();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Tracks the page as soon as it is selected, before the scroll settles.
            currentFragment = fragments.get(position);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveListSpecialPositionEvent event) {
        // Sticky events are redelivered to each new subscriber until removed, so it is removed
        // first to act on it only once.
        EventBus.getDefault().removeStickyEvent(event);
        // Jumps to the hot tab at index 1 and scrolls its list to the live in the event.
        viewPager.setCurrentItem(1);
        currentFragment = fragments.get(1);
        if (currentFragment instanceof LiveHotListFragment) {
            ((LiveHotListFragment) currentFragment).scrollToLive(event.getLive());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveTabIndexEvent event) {
        // Removed first for the same reason as the sticky event above.
        EventBus.getDefault().removeStickyEvent(event);
        viewPager.setCurrentItem(event.getTabIndex());
        Fragment fragment = fragments.get(event.getTabIndex());
        // Swiping is turned on only for logged-in users.
        if (UserManager.isLoggedIn()) {
            viewPager.setScrollable(true);
        }
        if (fragment instanceof ReloadableFragment && fragment.isAdded()) {
            ((ReloadableFragment) fragment).reload();
        }
    }

    private void onLanguageChanged(LanguageItem value) {
        // Kept in the static field so the fresh fragment after the restart opens on this tab.
        savedTabIndex = viewPager.getCurrentItem();
        if (getContext() != null) {
            LiveFeedLogger.logQuickSwitchFrom(getContext(), LanguageUtils.getLanguage());
            LanguageUtils.changeLanguage(getContext(), value.getCode());
        }
        // Every activity closes and the app restarts from the splash screen with no transition, so
        // all screens are rebuilt in the new language.
        ActivityUtils.finishAllActivities();
        if (getActivity() != null) {
            SplashActivity.start(getActivity(), "live_language");
            getActivity().overridePendingTransition(0, 0);
        }
    }

    public final void showLanguageDialog() {
        LanguageSettingDialog dialog = LanguageSettingDialog.newInstance();
        // The chosen item goes to onLanguageChanged.
        dialog.setItemListener(this::onLanguageChanged);
        dialog.show(getChildFragmentManager(), "LanguageSettingDialog");
    }
}
