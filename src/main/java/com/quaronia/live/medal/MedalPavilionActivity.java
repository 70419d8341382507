/*
 * Hosts a medal screen with a header card, two tabbed medal lists in a ViewPager and
 * pull-to-refresh. onCreate reads an optional tab index from the intent, clamps it to the tab
 * range, then wires click, scroll and refresh listeners and builds one fragment per entry of
 * tabTypes. Header data arrives through EventBus and is pushed into the header card, while a data
 * event or a pull refreshes every child fragment that implements DataRefreshable. Tabs use custom
 * TextViews whose colour, weight and rounded background change with selection, and Launcher builds
 * the start intent carrying the tab index.
 */
package com.quaronia.live.medal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.MedalPavilionData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.ActivityMedalPavilionBinding;
import com.quaronia.live.medal.event.RefreshMedalPavilionDataEvent;
import com.quaronia.live.medal.event.RefreshMedalPavilionHeaderEvent;
import com.quaronia.live.medal.fragments.MedalListFragment;
import com.quaronia.live.user.vip.adapter.VipHomeAdapter;
import com.quaronia.live.user.vip.ui.RulePromptDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmOverloads;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DataRefreshable;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function0;

// 勋章殿堂Activity
public final class MedalPavilionActivity extends KtBaseVBActivity<ActivityMedalPavilionBinding> {
    /**
     * Static entry point for building or starting this screen with a chosen tab; Launcher.start
     * itself goes through this instance.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * Latest header data, null until a RefreshMedalPavilionHeaderEvent delivers it; while it is
     * null the rule button does nothing.
     */
    @Nullable
    public MedalPavilionData pavilionData;

    // 标签页类型
    @NotNull
    public List<Integer> tabTypes = CollectionsKt.listOf(1, 2);
    /**
     * Titles are built on first use so getString runs after the activity is attached; their order
     * must match tabTypes because both lists are read by tab position.
     */
    public final Lazy tabTitlesLazy = LazyKt.lazy(new Function0<List<String>>() {
        @Override
        @NotNull
        public final List<String> invoke() {
            return CollectionsKt.listOf(MedalPavilionActivity.this.getString(R.string.about_unlock_medal), MedalPavilionActivity.this.getString(R.string.solid_medal));
        }
    });

    /**
     * Current tab position: set from the intent in onCreate, updated on each tab selection, and
     * used to pick the initial page and the tab styled as selected.
     */
    public int tabIndex;
    /**
     * Child fragments in tab order, rebuilt by setupViewPager and walked by refreshAllFragments.
     */
    public final List<Fragment> fragments = new ArrayList();

    @Nullable
    public VipHomeAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarColor(R.color.color_F4F4F8).init();
        // Guarded because EventBus throws if the same subscriber registers twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 获取传入的tabIndex（可选参数）
        Bundle extras = getIntent().getExtras();
        tabIndex = extras != null ? extras.getInt("extra_tab_index", 0) : 0;

        // 确保 tabIndex 在有效范围内
        tabIndex = Math.max(0, Math.min(tabTypes.size() - 1, tabIndex));

        // Clamp example with two tab types: an extra of 5 becomes min(1, 5) = 1 and -3 becomes
        // max(0, -3) = 0, so lookups by tabIndex stay in range. initView must come after the clamp
        // because setupViewPager reads tabIndex.
        initView();
    }

    public final void initView() {
        setupListeners();
        setupViewPager();
    }

    public final void setupListeners() {
        setupClickListeners();
        setupAppBarListener();
        setupRefreshLayout();
    }

    /**
     * Stores the data and rebinds the header card at once; passing null leaves the card showing
     * what it had before.
     */
    public final void setPavilionData(@Nullable MedalPavilionData medalPavilionData) {
        this.pavilionData = medalPavilionData;
        bindUserInfo();
    }

    public final void bindUserInfo() {
        MedalPavilionData medalPavilionData = this.pavilionData;
        if (medalPavilionData != null) {
            getBinding().medalHeaderCardView.bindUser(medalPavilionData.getUserInfo());
        }
    }

    public final void refreshAllFragments() {
        // 刷新所有子 Fragment 数据
        for (Fragment fragment : fragments) {
            // Only fragments implementing DataRefreshable are refreshed. finishRefresh is then
            // called straight away, so the spinner stops without waiting for the fragments' loads
            // to complete.
            if (fragment instanceof DataRefreshable) {
                ((DataRefreshable) fragment).refreshAllData();
            }
        }

        // 停止刷新动画
        getBinding().refreshLayout.finishRefresh();
    }

    public final void setupClickListeners() {
        getBinding().imageButton.setOnClickListener(view -> {
            finish();
        });
        // Opens the rule dialog only when both the header data and its rule text are present;
        // otherwise the tap is ignored.
        getBinding().firstTextView.setOnClickListener(view -> {
            if (pavilionData != null) {
                StringWithLan rule = pavilionData.rule;
                if (rule != null) {
                    RulePromptDialog.Companion.newInstance(rule.getStr(), getString(R.string.closed_reminder)).show(getSupportFragmentManager(), "MedalPavilionActivity");
                }
            }
        });
    }

    public final void setupRefreshLayout() {
        getBinding().refreshLayout.setEnableOverScrollBounce(false);
        // With load-more disabled, the layout only supports pull-down refresh.
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshAllFragments();
        });
    }

    public final void setupAppBarListener() {
        getBinding().appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The divider fades in over a fixed 350 px of collapse, not the app bar's real scroll
            // range. An offset of -175 gives 175 / 350 = 0.5 alpha, and any offset past 350 is
            // clamped to 1.
            int totalScrollRange = 350;
            int currentScroll = Math.abs(verticalOffset);
            float alpha = Math.max(0f, Math.min(1f, currentScroll * 1f / totalScrollRange));
            getBinding().dividerView.setAlpha(alpha);
        });
    }

    public final void setupViewPager() {
        // The adapter is created empty; the fragments are handed to it only after the loop below
        // builds them.
        adapter = new VipHomeAdapter(getSupportFragmentManager());

        // 设置ViewPager适配器
        getBinding().viewPager.setAdapter(adapter);

        // 创建 Fragment
        fragments.clear();
        for (int tabType : tabTypes) {
            MedalListFragment fragment;
            // Type 1 yields a fragment from newTaskFragment and type 2 one from
            // newActivityFragment; any other value yields no fragment and is dropped.
            switch (tabType) {
                case 1 -> fragment = MedalListFragment.companion.newTaskFragment(true);
                case 2 -> fragment = MedalListFragment.companion.newActivityFragment(false);
                default -> fragment = null;
            }
            if (fragment != null) {
                fragments.add(fragment);
            }
        }

        if (adapter != null) {
            adapter.setFragments(fragments);
        }

        // 设置初始页
        getBinding().viewPager.setCurrentItem(tabIndex);

        // 关联TabLayout
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        // Each selection change restyles the affected tab's custom view, and a selection also
        // records the new position in tabIndex.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(@Nullable TabLayout.Tab tab) {
                // A null tab falls back to position 0.
                tabIndex = tab != null ? tab.getPosition() : 0;
                updateTabState(tab != null ? tab.getPosition() : 0, tab, true);
            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
                updateTabState(tab != null ? tab.getPosition() : 0, tab, false);
            }
        });

        // 初始化标签并准备带背景样式使用
        int tabCount = getBinding().tabLayout.getTabCount();
        // setupWithViewPager has just created the tabs, so custom views are installed here. Any
        // existing custom view is first detached from its parent, then replaced with a fresh
        // TextView that is styled as selected only at tabIndex.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            ViewParent customParent = tab != null && tab.getCustomView() != null ? tab.getCustomView().getParent() : null;
            ViewGroup customParentViewGroup = customParent instanceof ViewGroup ? (ViewGroup) customParent : null;
            if (customParentViewGroup != null) {
                customParentViewGroup.removeView(tab.getCustomView());
            }
            if (tab != null) {
                tab.setCustomView(createTabView(i, i == tabIndex));
            }
        }
    }

    public final List<String> getTabTitles() {
        return (List<String>) tabTitlesLazy.getValue();
    }

    /**
     * Builds a single-line, centred TextView titled by position and tagged with its tab type;
     * index must be valid for both tabTypes and the titles list.
     */
    public final View createTabView(int index, boolean isSelected) {
        TextView textView = new TextView(this);
        int tabType = tabTypes.get(index).intValue();
        String title = getTabTitles().get(index);
        textView.setTextSize(13.0f);
        textView.setText(title);
        textView.setMaxLines(1);
        textView.setTag(tabType);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        applyTabStyle(index, textView, isSelected);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Restyles the tab's custom view for its new state; applyTabStyle leaves any view that is not
     * a TextView unchanged.
     */
    public final void updateTabState(int index, TabLayout.Tab tab, boolean isSelected) {
        View customFromTab = tab != null ? tab.getCustomView() : null;
        if (customFromTab != null) {
            applyTabStyle(index, customFromTab, isSelected);
        }

        LinearLayout customLinearLayout = tab != null && (tab.getCustomView() instanceof LinearLayout) ? (LinearLayout) tab.getCustomView() : null;
        if (customLinearLayout != null) {
            applyTabStyle(index, customLinearLayout, isSelected);
        }

    }

    /**
     * Selected tabs get light text, a bold face and a rounded background; unselected tabs get grey
     * text, the normal face and no background.
     */
    public final void applyTabStyle(int index, View textView, boolean isSelected) {
        TextView textView1 = textView instanceof TextView ? (TextView) textView : null;
        if (textView1 != null) {
            textView1.setTextColor(getColor(isSelected ? R.color.color_F4F4F8 : R.color.color_9a9a9a));
            textView1.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView1.setBackground(isSelected ? createTabBackground(index) : null);
        }
    }

    public final Drawable createTabBackground(final int index) {
        int tabType = ((Number) tabTypes.get(index)).intValue();
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(MedalPavilionActivity.this, R.color.color_201D41));
        background.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = DensityUtils.dp2px(4.0f);
        // Corner radii are given in pairs for top-left, top-right, bottom-right and bottom-left.
        // Type 1 rounds only the left corners and type 2 only the right ones, and any other type
        // returns null, which leaves the tab with no background.
        switch (tabType) {
            case 1 -> {
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius});
            }
            case 2 -> {
                background.setCornerRadii(new float[]{0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f});
            }
            default -> {
                return null;
            }
        }
        return background;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no further events are delivered to this activity
        // while it is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it updates header views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable RefreshMedalPavilionHeaderEvent orderResponseEvent) {
        if (orderResponseEvent != null) {
            setPavilionData(orderResponseEvent.getMedalPavilionData());
        }
    }

    /**
     * Same effect as a pull-to-refresh, including the call to finishRefresh, and delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull RefreshMedalPavilionDataEvent orderResponseEvent) {
        // 刷新所有子 Fragment 数据
        refreshAllFragments();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void start(@Nullable Context context, int tabIndex) {
            // A null context is ignored instead of causing a failure.
            if (context != null) {
                context.startActivity(Companion.createIntent(context, tabIndex));
            }
        }

        /**
         * The index is stored unchecked; onCreate clamps it, so an out-of-range value still opens
         * the first or last tab.
         */
        @JvmOverloads
        @NotNull
        public final Intent createIntent(@NotNull Context context, int tabIndex) {
            Intent intent = new Intent(context, MedalPavilionActivity.class);
            intent.putExtra("extra_tab_index", tabIndex);
            return intent;
        }
    }

    /**
     * Inflates the layout binding that the rest of this activity reads through getBinding().
     */
    @Override
    @NotNull
    public ActivityMedalPavilionBinding getViewBinding() {
        return ActivityMedalPavilionBinding.inflate(getLayoutInflater());
    }
}
