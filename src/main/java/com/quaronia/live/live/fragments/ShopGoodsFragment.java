/*
 * Hosts a two-tab pager for a live room's shop: tab 0 is the on-sale list and tab 1 the management
 * list, both built in onViewCreated with the same live id and anchor flag. The sale list reports
 * its item count through saleCountListener, which rewrites the first tab's title.
 * RefreshShopManagerListEvent from the bus refreshes the management tab at once, or marks it to
 * refresh when shown. setIndex and setOpenShop may be called before the view exists; their values
 * are stored and applied in onViewCreated. Taps on the close and choose-product views, and page
 * changes, go to an optional GoodsDialogListener.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.live.event.RefreshShopManagerListEvent;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.SegmentController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class ShopGoodsFragment extends BaseFragment {

    private TextView closeSellingView;
    private SegmentController segmentController;
    private ScrollableViewPager viewPager;
    private String liveId;
    private boolean anchor;
    private List<String> tabTitles;
    private List<Fragment> fragments;

    private GoodsDialogListener goodsDialogListener = null;

    private ShopSaleListFragment saleListFragment;
    private boolean openShop = false;
    /**
     * Tab shown when the view is created; the default 1 opens the management tab, and only
     * setIndex before onViewCreated changes it.
     */
    private int index = 1;

    public static ShopGoodsFragment newInstance(String liveId, boolean anchor) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("lid", liveId);
        fragmentArgs.putBoolean("isAnchor", anchor);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, liveId stays null and anchor false, and both are passed on as-is to
        // the child fragments.
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
            anchor = getArguments().getBoolean("isAnchor");
        }

        tabTitles = new ArrayList<>();
        // saleCount is still 0 here, so the first title shows zero until the sale list loads and
        // onSaleCountSet replaces it.
        tabTitles.add("销售中(" + saleCount + ")");
        tabTitles.add("商品管理");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_goods, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop with the view, which matters because onEvent uses viewPager and fragments,
        // both set in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshShopManagerListEvent event) {
        // Index 1 holds the ShopManagerFragment because onViewCreated adds the sale list first and
        // the manager second; changing that order breaks this cast.
        ShopManagerFragment fragment = (ShopManagerFragment) fragments.get(1);
        // While the sales tab is showing, the management list reloads once it becomes visible
        if (viewPager.getCurrentItem() == 0) {
            fragment.setNeedRefresh();
        } else {
            fragment.reload();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so the check lets a recreated
        // view register without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        closeSellingView = view.findViewById(R.id.show_selling_close);
        TextView choseProductView = view.findViewById(R.id.chose_product);
        segmentController = view.findViewById(R.id.segment_controller);
        viewPager = view.findViewById(R.id.view_pager);

        fragments = new ArrayList<>(2);

        saleListFragment = ShopSaleListFragment.newInstance(liveId, anchor);
        // openShop may have been set before the view existed; it is handed over here, and later
        // setOpenShop calls reach the child directly.
        saleListFragment.setOpenShop(openShop);
        saleListFragment.setSaleCountListener(saleCountListener);

        ShopManagerFragment managerFragment = ShopManagerFragment.newInstance(liveId, anchor);

        fragments.add(saleListFragment);
        fragments.add(managerFragment);

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter<Fragment>(getChildFragmentManager(), fragments);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (goodsDialogListener != null) {
                    goodsDialogListener.onTabChanged(position);
                }
            }
        });
        viewPager.setAdapter(adapter);

        segmentController.setLeftMargin(DensityUtils.dp2px(16.0F));
        segmentController.setRightMargin(DensityUtils.dp2px(16.0F));
        segmentController.setItems(tabTitles);
        segmentController.setViewPager(viewPager);
        segmentController.setAverageTab(true);

        closeSellingView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (goodsDialogListener != null) {
                    goodsDialogListener.onCloseSelling();
                }
                LiveLogger.logLiveSellingLive(getContext(), "close_live_selling", liveId);
            }
        });

        choseProductView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (goodsDialogListener != null) {
                    // Passes 1, the index of the management tab in fragments, to the listener
                    // instead of switching pages here.
                    goodsDialogListener.onPageSelected(1);
                }
                LiveLogger.logLiveSellingLive(getContext(), "live_choose_product", liveId);
            }
        });

        // Applies the index stored by setIndex; with the default 1 the pager leaves page 0, so the
        // listener above gets onTabChanged(1).
        viewPager.setCurrentItem(index);
        closeSellingView.setVisibility(openShop ? View.VISIBLE : View.GONE);
    }

    public void refreshSaleList() {
        try {
            // Before onViewCreated saleListFragment is null; the resulting exception is caught and
            // printed, not thrown to the caller.
            saleListFragment.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the view to exist, since viewPager is assigned only in onViewCreated; setIndex covers
     * earlier calls.
     */
    public void setFragmentIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * If the views already exist they are updated now; otherwise onViewCreated applies the stored
     * flag.
     */
    public void setOpenShop(boolean openShop) {
        if (closeSellingView != null) {
            closeSellingView.setVisibility(openShop ? View.VISIBLE : View.GONE);
        }
        this.openShop = openShop;
        if (saleListFragment != null) {
            saleListFragment.setOpenShop(openShop);
        }
    }

    public void setOnGoodsDialogListener(GoodsDialogListener goodsDialogListener) {
        this.goodsDialogListener = goodsDialogListener;
    }

    private int saleCount = 0;

    // Keeps the count shown in the sales tab title in step with the sales list
    private SaleCountListener saleCountListener = new SaleCountListener() {
        @Override
        public void onSaleCountChanged(boolean refresh) {
            // true means an item was put on the shelf and false one taken off, as relayed from
            // ShopManagerFragment; e.g. a count of 3 and a true event give a title count of 4.
            if (refresh) {
                saleCount++;
            } else {
                saleCount--;
            }
            segmentController.setTabText(0, "销售中(" + saleCount + ")");
        }

        @Override
        public void onSaleCountSet(int count) {
            // Each full load of the sale list overwrites the value built up by the increments
            // above with the list size.
            saleCount = count;
            segmentController.setTabText(0, "销售中(" + saleCount + ")");
        }
    };

    public interface SaleCountListener {
        void onSaleCountChanged(boolean refresh);
        void onSaleCountSet(int count);
    }

    /**
     * onCloseSelling comes from the close view, onPageSelected(1) from the choose-product view,
     * and onTabChanged from each pager page change.
     */
    public interface GoodsDialogListener {
        void onCloseSelling();

        void onPageSelected(int position);

        void onTabChanged(int position);
    }
}
