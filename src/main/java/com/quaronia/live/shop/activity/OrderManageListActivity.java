/*
 * Fetches the default order list once on creation and, when it has tabs, builds one list fragment
 * per tab from that tab's order status. The fragments go through a pager adapter into the view
 * pager, and the tab layout mirrors the pager. Each tab gets a custom view showing its title and
 * count. Every fragment shares one listener that reports fresh tab data back, and the tab texts
 * are rewritten when the counts line up. Reselecting a tab reloads its fragment, and an index from
 * the launching intent picks the starting tab once the tabs exist.
 */
package com.quaronia.live.shop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityOrderManageBinding;
import com.quaronia.live.databinding.TabProductManageBinding;
import com.quaronia.live.shop.data.OrderManageData;
import com.quaronia.live.shop.data.OrderManageTable;
import com.quaronia.live.shop.fragment.OrderManageListFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ErrorHandler2;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderManageListActivity extends KtBaseVBActivity<ActivityOrderManageBinding> {

    /**
     * Intent extra key holding the index of the tab to open first. It is read in onCreate and
     * applied in bindTabs.
     */
    @NotNull
    public static final String EXTRA_ORDER_INDEX = "order_index";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    public OrderManageTabAdapter pagerAdapter;

    /**
     * Tab index still waiting to be applied, where -1 means none. bindTabs resets it after
     * switching, so a later rebind does not jump again.
     */
    public int pendingTabIndex = -1;

    @NotNull
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(@NotNull TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
        }

        @Override
        public void onTabUnselected(@NotNull TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
        }

        @Override
        public void onTabReselected(@NotNull TabLayout.Tab tab) {
            // Only reselection acts. It reloads the fragment at the tab's position, which the
            // adapter keeps pointing at the instance actually on screen.
            Intrinsics.checkNotNullParameter(tab, "tab");
            OrderManageListFragment item;
            // The adapter stays null until bindTabs runs, so a reselect before then does nothing.
            if (pagerAdapter != null) {
                OrderManageTabAdapter adapter = pagerAdapter;
                if (adapter != null && (item = adapter.getItem(tab.getPosition())) != null) {
                    item.reload();
                }
            }
        }
    };

    /**
     * One instance is shared by every fragment made in bindTabs and by fragments reattached in
     * onAttachFragment.
     */
    @NotNull
    public final OrderManageListFragment.OrderListListener fragmentListener = new OrderManageListFragment.OrderListListener() {
        @Override
        public void onTabsLoaded(@Nullable List<? extends OrderManageTable> tableList) {
            updateTabTexts(tableList);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loading starts so that bindTabs can use it. A missing extra yields -1.
        pendingTabIndex = getIntent().getIntExtra(EXTRA_ORDER_INDEX, -1);
        getBinding().titlebar.titlebarTitle.setText(2131821856);
        LinearLayout titlebarReturn = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(titlebarReturn, "titlebarReturn");
        final class BackClickAction extends Lambda implements Function1 {
            public BackClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                OrderManageListActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // mask 1 makes the second argument use its default value
        ViewExtensionsKt.setOnSingleClick$default(titlebarReturn, 0, new BackClickAction(), 1, null);
        // Loads without the silent flag, so a failure on first open is passed to the error
        // handler.
        loadData$default(this, false, 1, null);
    }

    /**
     * Expects a non-empty tab list, which onSuccess checks. Fragments are created in tab order, so
     * tab i, fragment i and orderTable.tabs.get(i) all describe the same status.
     */
    public final void bindTabs(OrderManageData orderTable) {
        List<OrderManageListFragment> fragments = new ArrayList<>();
        for (OrderManageTable orderManageTable : orderTable.tabs) {
            OrderManageListFragment.Factory companion = OrderManageListFragment.factory;
            String str = orderManageTable.orderStatus;
            Intrinsics.checkNotNullExpressionValue(str, "orderStatus");
            OrderManageListFragment fragment = companion.newInstance(str);
            OrderManageListFragment.OrderListListener listener = fragmentListener;
            fragment.setListener(listener);
            fragments.add(fragment);
        }
        // Keeps every other page alive next to the current one. For example, 5 tabs give a limit
        // of 4, so swiping never drops a fragment.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size() - 1);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getSupportFragmentManager(...)");
        OrderManageTabAdapter adapter = new OrderManageTabAdapter(childFragmentManager, fragments);
        pagerAdapter = adapter;
        getBinding().viewPager.setAdapter(adapter);
        // The tab layout builds its tabs from the adapter, so the tab count equals the fragment
        // count. The loop below relies on this to index orderTable.tabs safely.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.addOnTabSelectedListener(tabSelectedListener);
        int tabCount = getBinding().tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab != null) {
                Object obj = orderTable.tabs.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                tab.setCustomView(createTabView((OrderManageTable) obj));
            }
        }
        // Index 0 needs no switch because the pager already starts there. With 4 tabs, an index of
        // 2 selects the third tab and clears the pending value, while an index of 4 is skipped and
        // stays pending.
        if (pendingTabIndex > 0 && pendingTabIndex < fragments.size()) {
            getBinding().viewPager.setCurrentItem(pendingTabIndex);
            pendingTabIndex = -1;
        }
    }

    /**
     * The silent flag only suppresses error reporting. A successful response always binds the
     * tabs.
     */
    public final void loadData(final boolean silent) {
        ShopApi2.getInstance().getDefaultOrderList().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<OrderManageData>() {
            @Override
            public void onSuccess(@NotNull OrderManageData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                List<OrderManageTable> tabs = data.tabs;
                // A null or empty tab list is sent down the failure path as code -4, the same
                // route as a request error.
                if (tabs == null || tabs.isEmpty()) {
                    onFailed(new ApiException(-4, new Exception("tableList is null")));
                } else {
                    bindTabs(data);
                }
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (silent) {
                    return;
                }
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Default-argument bridge: when bit 0 of i is set, the caller left out silent, so false is
     * used. The obj argument is ignored.
     */
    public static void loadData$default(OrderManageListActivity orderManageListActivity, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        orderManageListActivity.loadData(z);
    }

    @SuppressLint({"SetTextI18n"})
    public final View createTabView(OrderManageTable orderTab) {
        // Inflated without a parent because the tab attaches the view itself when it becomes the
        // custom view.
        TabProductManageBinding tabProductManageBinding = TabProductManageBinding.inflate(getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(tabProductManageBinding, "inflate(...)");
        TextView tvTab = tabProductManageBinding.tvTab;
        Intrinsics.checkNotNullExpressionValue(tvTab, "tvTab");
        bindTabText(orderTab, tvTab);
        FrameLayout frameLayout = tabProductManageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        return frameLayout;
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindTabText(OrderManageTable orderTab, TextView tvTab) {
        // For a title "Paid" with num 3 the text is "Paid 3". With num 0 or below it is just
        // "Paid".
        if (orderTab.num > 0) {
            tvTab.setText(orderTab.title + " " + orderTab.num);
        } else {
            tvTab.setText(orderTab.title);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateTabTexts(List<? extends OrderManageTable> orderTabList) {
        if (orderTabList == null || orderTabList.isEmpty()) {
            return;
        }
        if (orderTabList.size() != getBinding().tabLayout.getTabCount()) {
            return;
        }
        int tabCount = getBinding().tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    // Rewraps the view built by createTabView to reach its text view without
                    // inflating anything new.
                    TabProductManageBinding binding = TabProductManageBinding.bind(customView);
                    Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
                    OrderManageTable orderTab = orderTabList.get(i);
                    TextView tvTab = binding.tvTab;
                    Intrinsics.checkNotNullExpressionValue(tvTab, "tvTab");
                    bindTabText(orderTab, tvTab);
                }
            }
        }
    }

    @Override
    public void onAttachFragment(@NotNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the system after recreation also need the listener.
        if (fragment instanceof OrderManageListFragment) {
            ((OrderManageListFragment) fragment).setListener(fragmentListener);
        }
    }

    @Override
    @NotNull
    public ActivityOrderManageBinding getViewBinding() {
        ActivityOrderManageBinding inflate = ActivityOrderManageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Holds the fragment list in tab order. getItem and instantiateItem both read and write this
     * same list.
     */
    public static final class OrderManageTabAdapter extends FragmentPagerAdapter {
        @NotNull
        public final List<OrderManageListFragment> fragments;

        public OrderManageTabAdapter(@NotNull FragmentManager fm, @NotNull List<OrderManageListFragment> fragments) {
            super(fm, 1);
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NotNull
        public OrderManageListFragment getItem(int position) {
            // Returns the instance held in the list, which instantiateItem keeps in step with the
            // fragment the pager actually shows.
            return fragments.get(position);
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // The superclass can return a fragment the FragmentManager already holds, for example
            // after recreation, instead of the one in the list. Storing it keeps getItem, and with
            // it reselect-reload, aimed at the live instance.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (OrderManageListFragment) item);
            return item;
        }
    }

    /**
     * Holds no members. The marker constructor only delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
