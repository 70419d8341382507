/*
 * Shows the audience's shop panel as a bottom dialog with a non-swipeable pager of two pages: the
 * buy list at index 0 and the coupon list at index 1. Both children share bazaarListener to switch
 * the page, and a page that supports reloading reloads whenever it is selected. refreshShopList
 * and setShoppingData let the host push updates into the buy list once it exists.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.fragments.LiveCouponListFragment;
import com.quaronia.live.live.fragments.ShopBuyListFragment;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.ScrollableViewPager;

import java.util.ArrayList;

import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.OnPageSelectListener;

public class ShopListAudienceDialog extends BaseDialogFragment {
    public ScrollableViewPager viewPager;
    public CommonViewPagerAdapter<Fragment> pagerAdapter;
    public ShopBuyListFragment buyListFragment;

    public String liveId;

    public static ShopListAudienceDialog newInstance(String liveId) {
        Bundle args = new Bundle();
        ShopListAudienceDialog fragment = new ShopListAudienceDialog();
        args.putString("lid", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshShopList() {
        // buyListFragment is only created in initViews3, so calls before that are ignored.
        if (buyListFragment != null) {
            buyListFragment.loadShopList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.BottomAnimStyle);
        setShowBottom(true);
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop_list_audience;
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialog) {
        viewPager = builder.findView(R.id.viewpager);
        // Adding order sets page indices: buy list 0, coupon list 1, which the children's
        // onPageSelected indices refer to.
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        buyListFragment = ShopBuyListFragment.newInstance(liveId);
        buyListFragment.setSelectListener(bazaarListener);
        fragments.add(buyListFragment);
        LiveCouponListFragment couponListFragment = LiveCouponListFragment.newInstance(liveId);
        couponListFragment.setSelectListener(bazaarListener);
        fragments.add(couponListFragment);
        pagerAdapter = new CommonViewPagerAdapter<>(getChildFragmentManager(), fragments);
        // Swiping is off, so pages change only through bazaarListener.
        viewPager.setScrollable(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Registered after the first page is set, so it only reacts to later switches, reloading
        // the newly shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.log("ShopListDialog", "onPageSelected : " + position);
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ReloadableFragment) {
                    ((ReloadableFragment) fragment).reload();
                }
            }
        });
    }

    public OnPageSelectListener bazaarListener = new OnPageSelectListener() {
        @Override
        public void onPageSelected(int index) {
            viewPager.setCurrentItem(index);
        }
    };

    /**
     * Ignored if the view has not been built yet, as with refreshShopList.
     */
    public void setShoppingData(ShopItemData shopItemData) {
        if (buyListFragment != null) {
            buyListFragment.setShoppingData(shopItemData);
        }
    }
}
