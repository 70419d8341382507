/*
 * Builds a tabbed product management screen: loadData fetches the default product list, and
 * showTabs turns each returned table into one list fragment keyed by its status. It wires the
 * fragments into a ViewPager through TabPagerAdapter, links the TabLayout and gives every tab a
 * custom view showing the table title and count. Fragments report back through fragmentListener,
 * which refreshes tab texts when new counts arrive, and jumps to the second page and reloads it
 * after a product is added or taken off the shelf. pagerAdapter stays null until the first
 * successful load, so each handler checks it first.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityProductManageBinding;
import com.quaronia.live.databinding.TabProductManageBinding;
import com.quaronia.live.shop.data.ProductManageData;
import com.quaronia.live.shop.data.ProductManageTable;
import com.quaronia.live.shop.fragment.ProductManageListFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorHandler2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class ProductManageActivity extends KtBaseVBActivity<ActivityProductManageBinding> {
    /**
     * Intent key for the page to open on; read once in onCreate and applied at the end of
     * showTabs.
     */
    @NotNull
    public static final String EXTRA_INDEX = "extra_index";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Created only in showTabs; null before the first successful load, which is why the listeners
     * check it before touching fragments.
     */
    @Nullable
    public TabPagerAdapter pagerAdapter;
    /**
     * Page index requested by the caller, 0 when the extra is absent; ViewPager clamps it into the
     * valid page range when showTabs applies it.
     */
    public int initialIndex;

    /**
     * Only reselection does work: tapping the tab that is already showing asks that page's
     * fragment to reload.
     */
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
            Intrinsics.checkNotNullParameter(tab, "tab");
            TabPagerAdapter pagerAdapter = ProductManageActivity.this.pagerAdapter;
            if (pagerAdapter != null) {
                // getItem returns the fragment the adapter tracks, so the reload reaches the
                // instance actually on screen.
                ProductManageListFragment item = pagerAdapter.getItem(tab.getPosition());
                if (item != null) {
                    item.reload();
                }
            }
        }
    };

    @NotNull
    public final ProductManageListFragment.DataListener fragmentListener = new ProductManageListFragment.DataListener() {
        @Override
        public void onProductOffShelf() {
            try {
                ActivityProductManageBinding binding = ProductManageActivity.this.getBinding();
                ViewPager viewPager = binding.viewPager;
                viewPager.setCurrentItem(1);
                TabPagerAdapter pagerAdapter = ProductManageActivity.this.pagerAdapter;
                if (pagerAdapter != null) {
                    ProductManageListFragment item = pagerAdapter.getItem(1);
                    if (item != null) {
                        item.reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProductsLoaded(@Nullable List<? extends ProductManageTable> tables) {
            try {
                ProductManageActivity.this.updateTabTexts(tables);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProductAdded() {
            try {
                ActivityProductManageBinding binding = ProductManageActivity.this.getBinding();
                ViewPager viewPager = binding.viewPager;
                viewPager.setCurrentItem(1);
                TabPagerAdapter pagerAdapter = ProductManageActivity.this.pagerAdapter;
                if (pagerAdapter != null) {
                    ProductManageListFragment item = pagerAdapter.getItem(1);
                    if (item != null) {
                        item.reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    @NotNull
    public ActivityProductManageBinding getViewBinding() {
        ActivityProductManageBinding inflate = ActivityProductManageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initialIndex must be set before loadData, because showTabs reads it once the response
        // arrives.
        super.onCreate(savedInstanceState);
        this.initialIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        LinearLayout linearLayout = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "titlebarReturn");
        final class OnBackClick extends Lambda implements Function1 {
            public OnBackClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProductManageActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // The title bar's back arrow goes through onBackPressed; setOnSingleClick is called with
        // its default delay.
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new OnBackClick(), 1, null);
        getBinding().titlebar.titleText.setText(R.string.manage_goods);
        // Tabs are built only when this request succeeds.
        loadData();
    }

    @Override
    public void onAttachFragment(@NotNull Fragment fragment) {
        // When the activity is recreated, the fragment manager restores the list fragments itself
        // rather than through showTabs, so the listener must be set again here or their callbacks
        // would reach no one.
        super.onAttachFragment(fragment);
        if (fragment instanceof ProductManageListFragment) {
            ((ProductManageListFragment) fragment).setListener(this.fragmentListener);
        }
    }

    /**
     * Static route to the binding for callers that hold only an activity reference.
     */
    public static final ActivityProductManageBinding access$getBinding(ProductManageActivity productManageActivity) {
        return productManageActivity.getBinding();
    }

    public final void loadData() {
        // The request is tied to this activity through autoDispose. A missing or empty tables list
        // is turned into a failure with code -4, so it takes the same ErrorHandler2 path as other
        // errors and no tabs are built.
        ShopApi2.getInstance().getDefaultProductList().as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<ProductManageData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handle(e);
            }

            @Override
            public void onSuccess(@NotNull ProductManageData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                if (data.tables == null || data.tables.isEmpty()) {
                    onFailed(new ApiException(-4, new Exception("tableList is null")));
                } else {
                    ProductManageActivity.this.showTabs(data);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void updateTabTexts(List<? extends ProductManageTable> tableList) {
        if (tableList == null || tableList.isEmpty()) {
            return;
        }
        if (tableList.size() != getBinding().tabLayout.getTabCount()) {
            return;
        }
        int tabCount = getBinding().tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    // Rebinding the existing custom view changes its text without replacing the
                    // tab view.
                    TabProductManageBinding bind = TabProductManageBinding.bind(customView);
                    Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
                    bindTabText(tableList.get(i), bind.tvTab);
                }
            }
        }
    }

    public final void showTabs(final ProductManageData data) {
        // One fragment per table in server order, so tab positions, pages and data.tables indices
        // all match; createTabView and updateTabTexts rely on that.
        ArrayList<ProductManageListFragment> arrayList = new ArrayList();
        for (ProductManageTable productManageTable : data.tables) {
            ProductManageListFragment.Companion companion = ProductManageListFragment.Companion;
            String status = productManageTable.status;
            Intrinsics.checkNotNullExpressionValue(status, "status");
            ProductManageListFragment fragment = companion.newInstance(status);
            fragment.setListener(this.fragmentListener);
            arrayList.add(fragment);
        }
        // Keeps every page alive once created: four tables give a limit of three. With one table
        // the value is 0, which ViewPager raises to its minimum of 1.
        getBinding().viewPager.setOffscreenPageLimit(arrayList.size() - 1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.pagerAdapter = new TabPagerAdapter(supportFragmentManager, arrayList);
        getBinding().viewPager.setAdapter(this.pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it must follow setAdapter, and
        // the custom views below must be set after it because it replaces any tabs made earlier.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        int tabCount = getBinding().tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(data.tables.get(i)));
            }
        }
        // Applied last, once the adapter has pages to select.
        getBinding().viewPager.setCurrentItem(this.initialIndex);
    }

    @SuppressLint("SetTextI18n")
    public final void bindTabText(ProductManageTable table, TextView textView) {
        if (table.count > 0) {
            textView.setText(table.title + " " + table.count);
            return;
        }
        textView.setText(table.title);
    }

    @SuppressLint("SetTextI18n")
    public final View createTabView(ProductManageTable table) {
        // Inflated without a parent because TabLayout attaches the root as the tab's custom view.
        TabProductManageBinding binding = TabProductManageBinding.inflate(getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        TextView tvTab = binding.tvTab;
        Intrinsics.checkNotNullExpressionValue(tvTab, "tvTab");
        bindTabText(table, tvTab);
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Holds the fragment list built in showTabs and keeps it pointing at whichever fragment
     * instances the fragment manager actually uses.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {

        @NotNull
        public final List<ProductManageListFragment> fragments;

        public TabPagerAdapter(@NotNull FragmentManager fm, @NotNull List<ProductManageListFragment> fragments) {
            // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
            // visible page reaches the resumed state.
            super(fm, 1);
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.fragments = fragments;
        }

        @Override
        @NotNull
        public ProductManageListFragment getItem(int position) {
            // Returns the entry from the list, so reload() and the data listener act on the
            // fragments created in showTabs or restored by the fragment manager.
            return this.fragments.get(position);
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // After recreation the superclass returns the fragment the manager restored by tag
            // instead of calling getItem; storing it back in the list makes getItem(position)
            // return that live instance rather than the one built in showTabs.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ProductManageListFragment) {
                this.fragments.set(position, (ProductManageListFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
