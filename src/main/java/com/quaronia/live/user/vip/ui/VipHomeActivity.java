/*
 * Shows the VIP levels as tabs over a ViewPager with one detail fragment per level. onCreate reads
 * four string extras, sets up the title bar and click handlers, logs a page-show event and calls
 * loadVipHome. A non-empty response goes to bindVipList, which rebuilds the titles and fragments
 * and calls setupTabs to pick the start tab, draw the custom tab views, wire the tab listener and
 * maybe start the guide; a null or empty list, or a failed request, goes to showLoadError.
 * selectedIndex is shared across these steps: the page listener keeps it current, so the reload
 * that follows a payment opens the same tab. The first-run guide is three pages built in showGuide
 * and driven by the static step handlers through guideController.
 */
package com.quaronia.live.user.vip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityVipHomeBinding;
import com.quaronia.live.user.vip.adapter.VipHomeAdapter;
import com.quaronia.live.user.vip.data.VipDetail;
import com.quaronia.live.user.vip.data.VipHomeData;
import com.quaronia.live.utils.guide.core.GuideHelper;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.VipApi;
import unnamed.BlockHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.GuideBuilder;
import unnamed.GuideOverlayConfig;
import unnamed.GuideShape;
import unnamed.GuideViewBuilder;
import kotlin.collections.IndexedValue;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.StatusBarUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class VipHomeActivity extends KtBaseVBActivity<ActivityVipHomeBinding> {

    @NotNull
    public static final VipHomeActivity.Companion Companion = new VipHomeActivity.Companion();

    /**
     * One title per VIP detail, in response order, rebuilt by each bindVipList; createTabView
     * divides the screen width by its size, so it must be filled before any tab view is built.
     */
    @NotNull
    public final List<String> levelTitles = new ArrayList();

    /**
     * Detail fragments in the same order as levelTitles, so position i in the pager and tab i
     * describe the same level.
     */
    @NotNull
    public final List<Fragment> fragments = new ArrayList();

    /**
     * Value of the KEY_FROM extra, or "" when absent; only sent in logHomeShow.
     */
    @NotNull
    public String source = "";

    /**
     * This and the two anchor fields default to "" when their extra is missing and are passed
     * unchanged to every VipDetailFragment.
     */
    @NotNull
    public String sourceLid = "";

    @NotNull
    public String anchorId = "";

    @NotNull
    public String anchorName = "";
    /**
     * -1 means no tab chosen yet, which makes setupTabs pick one; after that the page listener
     * overwrites it on every page change, so a reload keeps the user's tab.
     */
    public int selectedIndex = -1;

    /**
     * Last successful response; logTabClick reads its details to find the level id of a tab.
     */
    @Nullable
    public VipHomeData homeData;

    @Nullable
    public VipHomeAdapter adapter;

    /**
     * Set in showGuide and read by the static step handlers to move between pages; it stays null
     * until the guide is built, so each handler checks it first.
     */
    @Nullable
    public GuideHelper guideController;

    /**
     * Kept so setupTabs can remove the previous listener before adding a new one; otherwise each
     * reload would stack another listener and log each tab click again.
     */
    @Nullable
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Shared by every detail fragment; on activation it shows the message in a dialog and fetches
     * the home data again, which rebuilds the tabs and fragments.
     */
    @NotNull
    public VipPayDialog.VipActivatedListener payListener = (new VipPayDialog.VipActivatedListener() {
        @Override
        public void onVipActivated(@NotNull String s) {
            VipHomeActivity.this.showPaySuccessDialog(s);
            VipHomeActivity.this.loadVipHome();
        }
    });

    @NotNull
    public static final String KEY_FROM = "key_from";
    @NotNull
    public static final String KEY_SOURCE_LID = "key_source_lid";
    @NotNull
    public static final String KEY_ANCHOR_ID = "key_anchor_id";
    @NotNull
    public static final String KEY_ANCHOR_NAME = "key_anchor_name";

    /**
     * Both text views hold the same title; the selected look comes from which one is visible
     * (second when selected, first otherwise). Each tab gets an equal share of the screen width,
     * e.g. 1080 px across 4 levels gives 270 px per tab. INVISIBLE rather than GONE keeps the
     * hidden view's space, so the tab's size does not change when it is selected.
     */
    public final View createTabView(int position) {
        final View root = View.inflate(this, 2131559081, null);
        final View firstView = root.findViewById(R.id.tv_first);
        final TextView first = (TextView) firstView;
        final View secondView = root.findViewById(R.id.tv_second);
        final TextView second = (TextView) secondView;
        final int w = DensityUtils.getScreenWidth() / this.levelTitles.size();
        first.setText(this.levelTitles.get(position));
        first.setWidth(w);
        second.setText(this.levelTitles.get(position));
        second.setWidth(w);
        if (this.selectedIndex == position) {
            first.setVisibility(View.INVISIBLE);
            second.setVisibility(View.VISIBLE);
        } else {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    /**
     * The preference flag is set to true by showGuide, so the guide appears at most once per
     * stored preference. Posting to the pager defers the guide until after the tab and pager setup
     * already queued.
     */
    public final void showGuideIfNeeded() {
        if (PreferenceUtils.getBoolean("KEY_VIP_HOME_GUIDED", false)) {
            return;
        }
        this.getBinding().viewPager.post(() -> VipHomeActivity.runGuide(this));
    }

    public final void loadVipHome() {
        VipApi.getInstance().getVipHome().compose(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<VipHomeData>() {
            @Override
            public void onSuccess(@NotNull VipHomeData data) {
                VipHomeActivity.this.homeData = data;
                Collection vipList = data.details;
                // A null or empty detail list is handled like a failed request: tabs and pager are
                // hidden and a toast shown.
                if (vipList == null || vipList.isEmpty()) {
                    VipHomeActivity.this.showLoadError();
                    return;
                }
                VipHomeActivity.this.bindVipList(data.details);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                VipHomeActivity.this.showLoadError();
            }
        });
    }

    public final void logSettingClick() {
        Map params = new HashMap(4);
        params.put("function_tapped", "vip_setting_click");
        NiceLogAgent.onActionEvent(this, "vip", params);
    }

    /**
     * index is a tab position; it maps into homeData.details because the tabs were built from that
     * same list. A missing response, list or entry logs "" as the level id.
     */
    public final void logTabClick(int index) {
        VipHomeData data = this.homeData;
        String id;
        List detailList;
        VipDetail detail;
        if (data != null && (detailList = data.details) != null && (detail = (VipDetail) detailList.get(index)) != null) {
            id = detail.id;
        } else {
            id = null;
        }

        String levelId = id == null ? "" : id;
        Map params = new HashMap(4);
        params.put("function_tapped", "vip_tab_click");
        params.put("vip_level_id", levelId);
        NiceLogAgent.onActionEvent(this, "vip", params);
    }

    public final void logHomeShow() {
        Map params = new HashMap(4);
        params.put("function_tapped", "vip_home_show");
        params.put("source", this.source);
        NiceLogAgent.onActionEvent(this, "vip", params);
    }

    public final void setupTabs(List<? extends VipDetail> vipList) {
        // Without a remembered tab, start on the last unlocked level
        if (this.selectedIndex < 0) {
            Iterator iterator = CollectionsKt.withIndex(vipList).iterator();

            // The loop does not stop at the first match, so the last unlocked level wins: unlock
            // flags [true, true, false] give index 1.
            while (iterator.hasNext()) {
                IndexedValue indexed = (IndexedValue) iterator.next();
                int index = indexed.getIndex();
                VipDetail item = (VipDetail) indexed.getValue();
                if (item.userUnlock) {
                    this.selectedIndex = index;
                }
            }
        }

        // If no level is unlocked the index is still -1 here and is clamped to the first tab.
        this.selectedIndex = Math.max(this.selectedIndex, 0);
        TabLayout tabLayout = this.getBinding().tabLayout;
        // setupWithViewPager creates tabs from the pager's adapter, so the custom views must be
        // set after this call or they would be lost.
        tabLayout.setupWithViewPager(this.getBinding().viewPager);
        Iterator tabIterator = CollectionsKt.withIndex(vipList).iterator();

        while (tabIterator.hasNext()) {
            IndexedValue indexed = (IndexedValue) tabIterator.next();
            TabLayout.Tab tab = tabLayout.getTabAt(indexed.getIndex());
            // Positions with no tab are skipped and keep the default look.
            if (tab != null) {
                View tabView = this.createTabView(indexed.getIndex());
                tab.setCustomView(tabView);
            }
        }

        ViewPager viewPager = this.getBinding().viewPager;
        // Drops the listener added by an earlier call so only one is ever registered.
        tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        // The super calls keep the pager in step with the tab; the overrides swap the two title
        // views just as createTabView does. The pager keeps the tab selection in sync, so a swipe
        // also reaches these callbacks.
        this.tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(@NotNull final TabLayout.Tab tab) {
                super.onTabSelected(tab);
                final View customView = tab.getCustomView();
                View secondView;
                View firstView;
                if (customView != null) {
                    firstView = customView.findViewById(R.id.tv_first);
                } else {
                    firstView = null;
                }

                if (firstView != null) {
                    firstView.setVisibility(View.INVISIBLE);
                }

                View customView2 = tab.getCustomView();
                if (customView2 != null) {
                    secondView = customView2.findViewById(R.id.tv_second);
                } else {
                    secondView = null;
                }
                if (secondView != null) {
                    secondView.setVisibility(View.VISIBLE);
                }

                // Logged on every selection, whether it came from a tap or a swipe.
                VipHomeActivity.this.logTabClick(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@Nullable final TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View secondView = null;
                View it;
                View firstView;
                if (tab != null && (it = tab.getCustomView()) != null) {
                    firstView = it.findViewById(R.id.tv_first);
                } else {
                    firstView = null;
                }

                if (firstView != null) {
                    firstView.setVisibility(View.VISIBLE);
                }

                if (tab != null) {
                    View customView2 = tab.getCustomView();
                    if (customView2 != null) {
                        secondView = customView2.findViewById(R.id.tv_second);
                    }
                }

                if (secondView != null) {
                    secondView.setVisibility(View.INVISIBLE);
                }

            }
        };
        tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        // The listener is registered before this call, so a change of page here goes through it
        // and updates selectedIndex.
        this.getBinding().viewPager.setCurrentItem(this.selectedIndex);
        this.showGuideIfNeeded();
    }

    /**
     * Replaces all titles and fragments with the new list; every fragment gets the same
     * payListener, so a payment in any tab triggers one reload.
     */
    public final void bindVipList(List<? extends VipDetail> vipList) {
        this.levelTitles.clear();
        this.fragments.clear();
        Iterator iterator = vipList.iterator();

        while (iterator.hasNext()) {
            VipDetail vip = (VipDetail) iterator.next();
            List titles = this.levelTitles;
            String level = vip.name;
            titles.add(level);
            VipDetailFragment fragment = VipDetailFragment.Companion.newInstance(vip, this.sourceLid, this.anchorId, this.anchorName);
            fragment.setPayCallback(this.payListener);
            this.fragments.add(fragment);
        }

        // The limit equals the number of levels, so every level's page stays alive while the user
        // moves between tabs.
        this.getBinding().viewPager.setOffscreenPageLimit(vipList.size());
        // The adapter is created and attached once; later reloads only hand it the new fragment
        // list.
        if (this.adapter == null) {
            this.adapter = new VipHomeAdapter(this.getSupportFragmentManager());
            this.getBinding().viewPager.setAdapter(this.adapter);
        }

        VipHomeAdapter homeAdapter = this.adapter;
        if (homeAdapter != null) {
            homeAdapter.setFragments(this.fragments);
        }

        this.setupTabs(vipList);
    }

    /**
     * Both views are hidden so no half-built tabs remain; this method does not try again.
     */
    public final void showLoadError() {
        TabLayout tabLayout = this.getBinding().tabLayout;
        tabLayout.setVisibility(View.GONE);
        ViewPager viewPager = this.getBinding().viewPager;
        viewPager.setVisibility(View.GONE);
        Toaster.show(2131821853);
    }

    /**
     * The flag is saved before the guide is shown, so leaving partway through still counts as
     * guided. Page 0 shows a layout with no highlight; page 1 highlights vGuide1 and page 2
     * highlights vGuide2, each highlight with a click overlay that moves the guide on.
     */
    public final void showGuide() {
        final Window window = this.getWindow();
        if (window != null) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                PreferenceUtils.putBoolean("KEY_VIP_HOME_GUIDED", true);
                final GuideViewBuilder guideBuilder1 = GuideViewBuilder.newInstance().setBackgroundColor(ContextCompat.getColor(this, 2131099698)).setEverywhereCancelable(false).setLayoutRes(2131559178).setOnLayoutInflatedListener((guideView, guideController) -> {
                    VipHomeActivity.bindGuideStep1(this, guideView, guideController);
                });
                final GuideOverlayConfig overlay1 = (new GuideOverlayConfig.Builder()).setOnClickListener((view -> {
                    VipHomeActivity.onGuideStep1Skip(this, view);
                })).build();
                final View skip1 = this.getBinding().vGuide1;
                // Tapping this highlight jumps straight to page 2 and resets the status bar color
                // through onGuideStep1Skip.
                final GuideViewBuilder guideBuilder2 = GuideViewBuilder.newInstance().setBackgroundColor(ContextCompat.getColor(this, 2131099698)).setEverywhereCancelable(false).addHighlight(skip1, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp2px(4), DensityUtils.dp2px(0), overlay1).setLayoutRes(2131559179).setOnLayoutInflatedListener((guideView2, guideController2) -> {
                    VipHomeActivity.bindGuideStep2(this, guideView2, guideController2);
                });
                final GuideOverlayConfig overlay2 = (new GuideOverlayConfig.Builder()).setOnClickListener((view -> {
                    VipHomeActivity.onGuideStep2Skip(this, view);
                })).build();
                final View skip2 = this.getBinding().vGuide2;
                // Tapping the highlight on this last page closes the guide through
                // onGuideStep2Skip.
                final GuideViewBuilder guideBuilder3 = GuideViewBuilder.newInstance().setBackgroundColor(ContextCompat.getColor(this, 2131099698)).setEverywhereCancelable(false).addHighlight(skip2, GuideShape.GuideShapeType.ROUND_RECTANGLE, DensityUtils.dp2px(4), DensityUtils.dp2px(0), overlay2).setLayoutRes(2131559180).setOnLayoutInflatedListener((guideView, guideController) -> {
                    VipHomeActivity.bindGuideStep3(this, guideView, guideController);
                });
                this.guideController = GuideBuilder.with(this).setRootView(decorView).setAlwaysShow(true).setLabel("guide_vip_home").addGuidePage(guideBuilder1).addGuidePage(guideBuilder2).addGuidePage(guideBuilder3).build();
                GuideHelper controller = this.guideController;
                if (controller != null) {
                    controller.show();
                }

            }
        }
    }

    /**
     * A single-button dialog that only shows the message passed by the pay callback; there is no
     * cancel button.
     */
    public final void showPaySuccessDialog(String message) {
        NiceAlertDialog.Builder builder = (new NiceAlertDialog.Builder()).setTitle("操作完成").setMessage(message).setOkText(this.getString(2131821341)).setCancelVisible(false);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        builder.show(fragmentManager, "PaySuccessDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same pattern is repeated for all four extras: a missing intent or extra gives "",
        // which keeps the non-null fields non-null.
        String key = KEY_FROM;
        Intent intent = this.getIntent();
        String extra;
        if (intent != null) {
            extra = intent.getStringExtra(key);
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.source = extra;
        key = KEY_SOURCE_LID;
        intent = this.getIntent();
        if (intent != null) {
            extra = intent.getStringExtra(key);
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.sourceLid = extra;
        key = KEY_ANCHOR_ID;
        intent = this.getIntent();
        if (intent != null) {
            extra = intent.getStringExtra(key);
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.anchorId = extra;
        key = KEY_ANCHOR_NAME;
        intent = this.getIntent();
        if (intent != null) {
            extra = intent.getStringExtra(key);
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.anchorName = extra;
        StatusBarUtils.setStatusBarColor(this, this.getColor(2131099703));
        // Push the title bar below the status bar
        ViewGroup.LayoutParams layoutParams = this.getBinding().relativeLayoutSecond.getLayoutParams();
        // The top margin equals the status-bar height and is set only when the layout params
        // support margins; other layouts keep their position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = StatusBarUtils.getStatusBarHeight();
            this.getBinding().relativeLayoutSecond.setLayoutParams(layoutParams);
        }

        View view = this.getBinding().llBack;
        ViewExtensionsKt.setOnSingleClick$default(view, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                VipHomeActivity.this.finish();
            }

            @Override
            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }
        }, 1, null);
        view = this.getBinding().tvSetting;
        ViewExtensionsKt.setOnSingleClick$default(view, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                // When BlockHelper reports a restriction, the tap does nothing: no log and no
                // settings screen.
                if (BlockHelper.isRestricted()) {
                    return;
                }
                VipHomeActivity.this.logSettingClick();
                Intent settingIntent = new Intent(VipHomeActivity.this, VipSettingActivity.class);
                VipHomeActivity.this.startActivity(settingIntent);
            }

            @Override
            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }
        }, 1, null);
        view = this.getBinding().tvRecord;
        // The record screen opens with no restriction check and no log event.
        ViewExtensionsKt.setOnSingleClick$default(view, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                Intent recordIntent = new Intent(VipHomeActivity.this, VipRecordActivity.class);
                VipHomeActivity.this.startActivity(recordIntent);
            }

            @Override
            public Object invoke(Object o) {
                this.onClick((View) o);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Keeps selectedIndex equal to the visible page so setupTabs can restore it after a
        // reload.
        this.getBinding().viewPager.addOnPageChangeListener(
                (new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                VipHomeActivity.this.selectedIndex = position;
            }
        }));
        // The show event is logged before the request, so it is sent even if loading fails.
        this.logHomeShow();
        this.loadVipHome();
    }

    /**
     * Target of the runnable posted in showGuideIfNeeded.
     */
    public static final void runGuide(VipHomeActivity activity) {
        activity.showGuide();
    }

    /**
     * Wires the OK button on guide page 0 to move to page 1.
     */
    public static final void bindGuideStep1(final VipHomeActivity activity, final View view, GuideHelper controller) {
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);
        okView.setOnClickListener((clicked -> {
            onGuideStep1Click(activity, clicked);
        }));
    }

    public static final void onGuideStep1Click(VipHomeActivity activity, View view) {
        GuideHelper controller = activity.guideController;
        if (controller != null) {
            controller.showPage(1);
        }

    }

    /**
     * Called from the highlight overlay on page 1: it moves to page 2 and also resets the
     * status-bar color through ImmersionBar.
     */
    public static final void onGuideStep1Skip(VipHomeActivity activity, View view) {
        GuideHelper controller = activity.guideController;
        if (controller != null) {
            controller.showPage(2);
        }

        ImmersionBar.with(activity).statusBarColor(2131100047).init();
    }

    public static final void bindGuideStep2(final VipHomeActivity activity, final View view, GuideHelper controller) {
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);
        okView.setOnClickListener((clicked -> {
            onGuideStep2Click(activity, clicked);
        }));
    }

    /**
     * OK on page 1 leads to the same page as tapping its highlight, but leaves the status bar as
     * it is.
     */
    public static final void onGuideStep2Click(VipHomeActivity activity, View view) {
        if (activity.guideController != null) {
            activity.guideController.showPage(2);
        }

    }

    /**
     * Called from the highlight overlay on the last page: it closes the guide and resets the
     * status-bar color.
     */
    public static final void onGuideStep2Skip(VipHomeActivity activity, View view) {
        GuideHelper controller = activity.guideController;
        if (controller != null) {
            controller.dismiss();
        }

        ImmersionBar.with(activity).statusBarColor(2131100047).init();
    }

    public static final void bindGuideStep3(final VipHomeActivity activity, final View view, GuideHelper controller) {
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);
        okView.setOnClickListener((clicked -> {
            onGuideStep3Click(activity, clicked);
        }));
    }

    /**
     * OK on the last page closes the guide without changing the status-bar color.
     */
    public static final void onGuideStep3Click(VipHomeActivity activity, View view) {
        GuideHelper controller = activity.guideController;
        if (controller != null) {
            controller.dismiss();
        }

    }

    @Override
    @NotNull
    public ActivityVipHomeBinding getViewBinding() {
        return ActivityVipHomeBinding.inflate(this.getLayoutInflater());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
