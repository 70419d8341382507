/*
 * Shows the shop panel of a live room as a full-screen bottom dialog: a non-swipeable pager holds
 * a goods page (index 0) and a bazaar page (index 1), and the children switch pages only through
 * the goodsListener and bazaarListener callbacks. The anchor sees an open-shop tip and can open or
 * close the shop through LiveRepository; each success updates openShop, the views and the optional
 * ShopStatusListener. A first-run guide overlays the panel and walks through steps one to four
 * until a stored preference turns it off. initViews3 binds the views and click handlers, and
 * onViewCreated then builds the child fragments, adapter and guide visibility from the saved
 * state.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.fragments.ShopBazaarFragment;
import com.quaronia.live.live.fragments.ShopGoodsFragment;
import com.quaronia.live.live.view.shop.ShopGuideStepFourView;
import com.quaronia.live.live.view.shop.ShopGuideStepOneView;
import com.quaronia.live.live.view.shop.ShopGuideStepThreeView;
import com.quaronia.live.live.view.shop.ShopGuideStepTwoView;
import com.quaronia.live.utils.CommonViewPagerAdapter;
import com.quaronia.live.views.ScrollableViewPager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.GuideClickListener;
import unnamed.OnPageSelectListener;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public class ShopListAnchorDialog extends BaseDialogFragment {
    public ScrollableViewPager viewPager;
    public CommonViewPagerAdapter<Fragment> pagerAdapter;
    public ShopGoodsFragment goodsFragment;
    public boolean isAnchor;
    public String liveId;
    public boolean openShop = false;
    public FrameLayout shopTipContainer;
    /**
     * Outer pager position, kept on the instance so onViewCreated can restore it when the view is
     * rebuilt.
     */
    public int pageIndex = 0;
    /**
     * Inner tab of the goods page, reported by onTabChanged and passed back to a new goods
     * fragment through setIndex; starts at 1.
     */
    public int goodsIndex = 1;

    @Nullable
    public ShopStatusListener statusListener;

    public RelativeLayout guideContainer;
    public ShopGuideStepOneView guideStepOne;
    public ShopGuideStepTwoView guideStepTwo;
    public ShopGuideStepThreeView guideStepThree;
    public ShopGuideStepFourView guideStepFour;
    public boolean guideShown;

    /**
     * Advances the guide one step per click: one hides itself and shows two, two shows three and
     * switches the goods tabs to 0, three shows four and switches them to 1, and finishing hides
     * the overlay for good.
     */
    public final GuideClickListener guideListener = new GuideClickListener() {
        @Override
        public void onGuideFinished() {
            guideStepFour.setVisibility(View.GONE);
            guideContainer.setVisibility(View.GONE);
            //不再显示
            PreferenceUtils.putBoolean("key_live_shop_guide", false);
            // Outside taps were disabled in onCreate while the guide showed; this turns cancelling
            // back on.
            setCancelable(true);
        }

        @Override
        public void onStepTwoClick() {
            guideStepTwo.setVisibility(View.GONE);
            guideStepThree.setVisibility(View.VISIBLE);
            goodsFragment.setFragmentIndex(0);
        }

        @Override
        public void onStepOneClick() {
            guideStepOne.setVisibility(View.GONE);
            guideStepTwo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStepThreeClick() {
            guideStepThree.setVisibility(View.GONE);
            guideStepFour.setVisibility(View.VISIBLE);
            goodsFragment.setFragmentIndex(1);
        }
    };

    public static ShopListAnchorDialog newInstance(String liveId, boolean anchor) {
        Bundle args = new Bundle();
        ShopListAnchorDialog fragment = new ShopListAnchorDialog();
        args.putString("lid", liveId);
        args.putBoolean("isAnchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshSaleList() {
        goodsFragment.refreshSaleList();
    }

    public void setStatusListener(@Nullable ShopStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop_list_anchor;
    }

    /**
     * Only stores the flag, so it can be called before the view exists; onViewCreated applies it
     * later.
     */
    public void setOpenShop(boolean open) {
        openShop = open;
    }

    /**
     * Also updates the tip and the goods fragment, so it needs onViewCreated to have run, or
     * goodsFragment is null.
     */
    public void applyOpenShop(boolean open) {
        setOpenShop(open);
        shopTipContainer.setVisibility(open ? View.GONE : View.VISIBLE);
        goodsFragment.setOpenShop(open);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference defaults to true, so the guide shows until one of the finish paths writes
        // false.
        guideShown = PreferenceUtils.getBoolean("key_live_shop_guide", true);
        // While the guide is up, a tap outside must not close the dialog mid-walkthrough.
        setOutCancel(!guideShown);
        setAnimStyle(R.style.BottomAnimStyle);
        setDimAmount(0f);
        setSize(-1, -1);
        setShowBottom(true);
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
            isAnchor = getArguments().getBoolean("isAnchor");
            // Only the anchor manages the shop, so for the audience the shop counts as open and
            // the open tip is never shown.
            if (!isAnchor) {
                openShop = true;
            }
        }
    }

    public final void requestOpenShop() {
        LiveRepository.getInstance().openShop(liveId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                // On success the state and views change together: flag set, tip hidden, goods
                // fragment told, bottom padding kept for the tip removed, listener notified.
                openShop = true;
                shopTipContainer.setVisibility(View.GONE);
                goodsFragment.setOpenShop(true);
                viewPager.setPadding(0, 0, 0, 0);
                if (statusListener != null) {
                    statusListener.onShopOpened();
                }
            }

            @Override
            public void onFailed(@NonNull ApiException e) {
                // On failure nothing changes, so the tip stays and the user can tap open again.
                Toaster.show(R.string.live_shop_operate_failed);
            }
        });
    }

    public final void requestCloseShop() {
        LiveRepository.getInstance().closeShop(liveId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData) {
                // The listener is told before the flag is cleared and the dialog closes, since the
                // dialog is gone right after.
                if (statusListener != null) {
                    statusListener.onShopClosed();
                }
                openShop = false;
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Toaster.show(R.string.live_shop_operate_failed);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes initViews3 has already bound guideContainer and the step views.
        guideContainer.setVisibility(guideShown ? View.VISIBLE : View.GONE);
        if (guideShown) {
            // The anchor starts at step one; the audience skips to step two, as step one only
            // applies to opening a shop.
            if (isAnchor) {
                guideStepOne.setVisibility(View.VISIBLE);
            } else {
                guideStepTwo.setVisibility(View.VISIBLE);
            }
        }
        goodsFragment = ShopGoodsFragment.newInstance(liveId, isAnchor);
        goodsFragment.setOnGoodsDialogListener(goodsListener);
        goodsFragment.setOpenShop(openShop);
        // Restores the goods tab the user last chose, 1 on first display.
        goodsFragment.setIndex(goodsIndex);
        ShopBazaarFragment bazaarFragment = ShopBazaarFragment.newInstance(liveId, isAnchor);
        bazaarFragment.setSelectListener(bazaarListener);
        // Swiping is off, so pages change only when a child fragment calls back with an index.
        viewPager.setScrollable(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Records the page so a rebuilt view reopens on it via setCurrentItem below.
                pageIndex = position;
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(goodsFragment);
        fragments.add(bazaarFragment);
        pagerAdapter = new CommonViewPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pageIndex);
        // With the shop closed, the pager reserves 64dp at the bottom while the tip is visible;
        // for example, an anchor whose shop is not open gets the tip and the padding, while the
        // audience never does.
        shopTipContainer.setVisibility(openShop ? View.GONE : View.VISIBLE);
        if (openShop) {
            viewPager.setPadding(0, 0, 0, 0);
        } else {
            viewPager.setPadding(0, 0, 0, DensityUtils.dp2px(64.0f));
        }
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialog) {
        View container = builder.findView(R.id.container);
        viewPager = builder.findView(R.id.viewpager);
        guideContainer = builder.findView(R.id.shop_guide_container);
        guideStepOne = builder.findView(R.id.shop_guide_step_one);
        guideStepTwo = builder.findView(R.id.shop_guide_step_two);
        guideStepThree = builder.findView(R.id.shop_guide_step_three);
        guideStepFour = builder.findView(R.id.shop_guide_step_four);
        shopTipContainer = builder.findView(R.id.shop_status_tip_container);
        // Reloads a page each time it is selected if it supports reloading; pagerAdapter is only
        // set in onViewCreated, before any page can be selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.log("ShopListDialog", "onPageSelected : " + position);
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ReloadableFragment) {
                    ((ReloadableFragment) fragment).reload();
                }
            }
        });
        builder.setOnClickListener(R.id.guide_know, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                guideContainer.setVisibility(View.GONE);
                //不再显示
                PreferenceUtils.putBoolean("key_live_shop_guide", false);
                setCancelable(true);
            }
        });
        builder.setOnClickListener(R.id.shop_tip_open, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                requestOpenShop();
            }
        });
        // A tap on the outer container closes the whole panel.
        container.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });
        // The empty listener makes the overlay eat taps, so they don't reach the panel or the
        // container behind it during the guide.
        guideContainer.setOnClickListener(v -> {
            //拦截掉
        });
        guideStepOne.setGuideClickListener(guideListener);
        guideStepTwo.setGuideClickListener(guideListener);
        guideStepThree.setGuideClickListener(guideListener);
        guideStepFour.setGuideClickListener(guideListener);
    }

    public final ShopGoodsFragment.GoodsDialogListener goodsListener = new ShopGoodsFragment.GoodsDialogListener() {
        @Override
        public void onCloseSelling() {
            // Asks for confirmation first; only the positive button sends the close request, and
            // cancel just closes the prompt.
            CommonDialog.builder(getChildFragmentManager()).setCancelable(true).setMessage("商品还在出售中，关闭卖货后\n商品将全部下架，确认关闭？")
                    .setNegativeText(getString(R.string.shop_cancel)).setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setPositiveText(getString(R.string.live_shop_sure_close)).setOnPositiveClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NonNull View v) {
                            requestCloseShop();
                        }
                    }).show();
        }

        @Override
        public void onTabChanged(int position) {
            goodsIndex = position;
        }

        @Override
        public void onPageSelected(int index) {
            // Lets the goods page move the outer pager, for example to index 1 for the bazaar.
            viewPager.setCurrentItem(index);
        }
    };

    public final OnPageSelectListener bazaarListener = new OnPageSelectListener() {
        @Override
        public void onPageSelected(int index) {
            viewPager.setCurrentItem(index);
        }
    };

    public interface ShopStatusListener {
        void onShopOpened();

        void onShopClosed();
    }
}
