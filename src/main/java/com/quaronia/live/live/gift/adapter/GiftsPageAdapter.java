/*
 * Supplies four pages to an outer pager: gifts (0), vip gifts (1), prizes (2) and knapsack items
 * (3). Each page is a FixedViewPager with its own inner adapter. Data can arrive before or after a
 * page is built: the setters store it in fields and push it into the inner adapter if one exists,
 * and each setup method reads the stored field when its page is created. Clicks from the inner
 * adapters go through static dispatch methods to whichever listener this class holds at that
 * moment, so listeners can be set at any time. Each page's IndicatorView is bound to its pager
 * after data is pushed in.
 */
package com.quaronia.live.live.gift.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.live.gift.data.GiftBarTabType;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.PrizeListData;
import com.quaronia.live.live.gift.data.PrizeListItem;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.ui.FixedViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.GiftLongClickListener;
import unnamed.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class GiftsPageAdapter extends BasePagerAdapter<Object> {
    /**
     * Stored data outlives the pages; the setup methods re-read these fields whenever a page is
     * built.
     */
    @Nullable
    public List<? extends PropShopItem> shopItems;

    @Nullable
    public List<? extends LiveGiftInfo> giftList;

    @Nullable
    public List<? extends LiveGiftInfo> vipGiftList;

    @Nullable
    public PrizeListData prizeData;

    /**
     * Inner adapters stay null until createView builds the matching page, and each method that
     * uses one checks for null first.
     */
    @Nullable
    public LiveGiftPageAdapter giftPageAdapter;

    @Nullable
    public LiveGiftPageAdapter vipGiftPageAdapter;

    @Nullable
    public LivePrizePageAdapter prizePageAdapter;

    @Nullable
    public KnapsackPageAdapter knapsackPageAdapter;

    @Nullable
    public GiftGridAdapter.OnGiftClickListener giftClickListener;

    @Nullable
    public GiftLongClickListener giftLongClickListener;

    @Nullable
    public PrizeTableAdapter.PrizeItemClickListener prizeClickListener;

    @Nullable
    public KnapsackPageAdapter.OnPropSelectListener knapsackClickListener;

    /**
     * One indicator per page, passed in by the caller. Each is bound to its page's pager after
     * data is loaded into it.
     */
    @NotNull
    public final IndicatorView giftIndicator;

    @NotNull
    public final IndicatorView giftVipIndicator;

    @NotNull
    public final IndicatorView prizeIndicator;

    @NotNull
    public final IndicatorView knapsackIndicator;

    /**
     * Pagers created by createView. They are null until then, which makes the matching reset
     * methods no-ops.
     */
    @Nullable
    public FixedViewPager giftPager;

    @Nullable
    public FixedViewPager vipGiftPager;

    @Nullable
    public FixedViewPager prizePager;

    @Nullable
    public FixedViewPager knapsackPager;

    public GiftsPageAdapter(@NotNull Context context, @NotNull IndicatorView giftIndicator,
                            @NotNull IndicatorView giftVipIndicator, @NotNull IndicatorView prizeIndicator, @NotNull IndicatorView knapsackIndicator) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(giftIndicator, "giftIndicator");
        Intrinsics.checkNotNullParameter(giftVipIndicator, "giftVipIndicator");
        Intrinsics.checkNotNullParameter(prizeIndicator, "prizeIndicator");
        Intrinsics.checkNotNullParameter(knapsackIndicator, "knapsackIndicator");
        this.giftIndicator = giftIndicator;
        this.giftVipIndicator = giftVipIndicator;
        this.prizeIndicator = prizeIndicator;
        this.knapsackIndicator = knapsackIndicator;
    }

    /**
     * Unlike the gift list setters, this has no emptiness check: it stores the data and replaces
     * the prize page's items with data.getGifts().
     */
    public final void setPrizeData(@NotNull PrizeListData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.prizeData = data;
        LivePrizePageAdapter prizePageAdapter = this.prizePageAdapter;
        if (prizePageAdapter != null) {
            List<PrizeListItem> giftList = data.getGifts();
            Intrinsics.checkNotNullExpressionValue(giftList, "getGifts(...)");
            prizePageAdapter.replaceData(giftList);
        }
        FixedViewPager fixedViewPager = this.prizePager;
        if (fixedViewPager != null) {
            this.prizeIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    public final void setShopItems(@NotNull List<? extends PropShopItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.shopItems = list;
        ArrayList arrayList = new ArrayList();
        // Splits the items into pages of four. For example, 10 items give ceil(2.5) = 3 pages
        // holding indices 0-3, 4-7 and 8-9, and an empty list gives no pages. subList returns
        // views over the stored list, not copies.
        int ceil = (int) Math.ceil(list.size() / 4.0f);
        int i = 0;
        while (i < ceil) {
            int i2 = i + 1;
            // The end index is clamped, so the last page may hold fewer than four items.
            arrayList.add(list.subList(i * 4, Math.min(i2 * 4, list.size())));
            i = i2;
        }
        KnapsackPageAdapter knapsackPageAdapter = this.knapsackPageAdapter;
        if (knapsackPageAdapter != null) {
            knapsackPageAdapter.replaceData(arrayList);
        }
        FixedViewPager fixedViewPager = this.knapsackPager;
        if (fixedViewPager != null) {
            // The indicator is bound here even for an empty list, since this setter has no
            // emptiness check.
            this.knapsackIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    @Override
    @NotNull
    public View createView(int i) {
        FixedViewPager fixedViewPager = new FixedViewPager(getContext2());
        // Position 0 is gifts, 1 vip gifts, 2 prizes and 3 the knapsack. Any other position
        // returns a pager with no adapter.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        setupKnapsackPager(fixedViewPager);
                    }
                } else {
                    setupPrizePager(fixedViewPager);
                }
            } else {
                setupVipGiftPager(fixedViewPager);
            }
        } else {
            setupGiftPager(fixedViewPager);
        }
        Logger.log("GiftsPageAdapter", "newView position : " + i);
        return fixedViewPager;
    }

    /**
     * Clears the selection on the page for the given tab: 0 gifts, 1 vip gifts, 2 prizes. Any
     * other value, including 3, does nothing, and a page that has not been built yet is skipped.
     */
    public final void refreshPage(@GiftBarTabType int i) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    LivePrizePageAdapter livePrizePageAdapter = this.prizePageAdapter;
                    if (livePrizePageAdapter != null) {
                        livePrizePageAdapter.clearSelection();
                    }
                    return;
                }
                return;
            }
            LiveGiftPageAdapter liveGiftPageAdapter = this.vipGiftPageAdapter;
            if (liveGiftPageAdapter != null) {
                liveGiftPageAdapter.clearSelection();
                return;
            }
            return;
        }
        LiveGiftPageAdapter liveGiftPageAdapter2 = this.giftPageAdapter;
        if (liveGiftPageAdapter2 != null) {
            liveGiftPageAdapter2.clearSelection();
        }
    }

    public final void setupVipGiftPager(FixedViewPager fixedViewPager) {
        // This page's LiveGiftPageAdapter is built with the extra argument 1. Its clicks go
        // through dispatchVipGiftClick, and no long-click listener is set on it.
        LiveGiftPageAdapter liveGiftPageAdapter = new LiveGiftPageAdapter(getContext2(), 1);
        liveGiftPageAdapter.setGiftClickListener((liveGiftInfo, i) -> {
            dispatchVipGiftClick(this, liveGiftInfo, i);
        });
        // The field is set before data is loaded, so the stored-data step below and later
        // setVipGiftList calls reach the same adapter.
        this.vipGiftPageAdapter = liveGiftPageAdapter;
        fixedViewPager.setAdapter(liveGiftPageAdapter);
        this.vipGiftPager = fixedViewPager;
        // Loads a list that setVipGiftList stored earlier. Without one, the page stays empty until
        // that setter runs.
        List<? extends LiveGiftInfo> list = this.vipGiftList;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                LiveGiftPageAdapter liveGiftPageAdapter2 = this.vipGiftPageAdapter;
                if (liveGiftPageAdapter2 != null) {
                    List<? extends LiveGiftInfo> list2 = this.vipGiftList;
                    Intrinsics.checkNotNull(list2);
                    liveGiftPageAdapter2.replaceData(list2);
                }
                this.giftVipIndicator.setupWithViewPager(fixedViewPager);
            }
        }
    }

    public final void setupGiftPager(FixedViewPager fixedViewPager) {
        // The gift page wires both click and long click, and each goes to the listener this class
        // holds when the event happens.
        LiveGiftPageAdapter liveGiftPageAdapter = new LiveGiftPageAdapter(getContext2());
        liveGiftPageAdapter.setGiftClickListener((liveGiftInfo, i) -> {
            dispatchGiftClick(this, liveGiftInfo, i);
        });
        liveGiftPageAdapter.setGiftLongClickListener((info) -> {
            dispatchGiftLongClick(this, info);
        });
        this.giftPageAdapter = liveGiftPageAdapter;
        fixedViewPager.setAdapter(liveGiftPageAdapter);
        this.giftPager = fixedViewPager;
        List<? extends LiveGiftInfo> list = this.giftList;
        if (list != null) {
            Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                LiveGiftPageAdapter liveGiftPageAdapter2 = this.giftPageAdapter;
                if (liveGiftPageAdapter2 != null) {
                    List<? extends LiveGiftInfo> list2 = this.giftList;
                    Intrinsics.checkNotNull(list2);
                    liveGiftPageAdapter2.replaceData(list2);
                }
                this.giftIndicator.setupWithViewPager(fixedViewPager);
            }
        }
    }

    public final void setupKnapsackPager(FixedViewPager fixedViewPager) {
        // A new inner adapter is built unless one already exists and the given pager already has
        // an adapter. In that case the existing adapter is kept and knapsackPager is not
        // reassigned.
        if (this.knapsackPageAdapter == null || fixedViewPager.getAdapter() == null) {
            KnapsackPageAdapter knapsackPageAdapter = new KnapsackPageAdapter(getContext2());
            knapsackPageAdapter.setListener(new KnapsackPageAdapter.OnPropSelectListener() {
                @Override
                public void onPropSelected(@NotNull PropShopItem item) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // The outer listener is read at selection time, so setKnapsackClickListener
                    // can be called after the page exists.
                    KnapsackPageAdapter.OnPropSelectListener listener = knapsackClickListener;
                    if (listener != null) {
                        listener.onPropSelected(item);
                    }
                }
            });
            this.knapsackPageAdapter = knapsackPageAdapter;
            fixedViewPager.setAdapter(knapsackPageAdapter);
            this.knapsackPager = fixedViewPager;
        }
        List<? extends PropShopItem> list2 = this.shopItems;
        // Uses the same grouping into pages of four as setShopItems. With no stored items, the
        // page gets no data and the indicator is not bound.
        if (list2 != null && !list2.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            List<? extends PropShopItem> list3 = this.shopItems;
            Intrinsics.checkNotNull(list3);
            int ceil = (int) Math.ceil(list3.size() / 4.0f);
            int i = 0;
            while (i < ceil) {
                int i2 = i + 1;
                arrayList.add(list2.subList(i * 4, Math.min(i2 * 4, list2.size())));
                i = i2;
            }
            KnapsackPageAdapter knapsackPageAdapter2 = this.knapsackPageAdapter;
            if (knapsackPageAdapter2 != null) {
                knapsackPageAdapter2.replaceData(arrayList);
            }
            this.knapsackIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    /**
     * Prize clicks go to dispatchPrizeClick. Stored prizeData is loaded only if setPrizeData ran
     * before this page was built.
     */
    public final void setupPrizePager(FixedViewPager fixedViewPager) {
        LivePrizePageAdapter livePrizePageAdapter = new LivePrizePageAdapter(getContext2());
        livePrizePageAdapter.setPrizeClickListener((prizeListItem) -> {
            dispatchPrizeClick(this, prizeListItem);
        });
        this.prizePageAdapter = livePrizePageAdapter;
        fixedViewPager.setAdapter(livePrizePageAdapter);
        this.prizePager = fixedViewPager;
        PrizeListData prizeListData = this.prizeData;
        if (prizeListData != null) {
            LivePrizePageAdapter livePrizePageAdapter2 = this.prizePageAdapter;
            if (livePrizePageAdapter2 != null) {
                Intrinsics.checkNotNull(prizeListData);
                List<PrizeListItem> list = prizeListData.getGifts();
                Intrinsics.checkNotNullExpressionValue(list, "getGifts(...)");
                livePrizePageAdapter2.replaceData(list);
            }
            this.prizeIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    /**
     * Null or empty lists are ignored, so the previous vip list and the page's contents stay in
     * place; this setter cannot clear the page.
     */
    public final void setVipGiftList(@Nullable List<? extends LiveGiftInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.vipGiftList = list;
        LiveGiftPageAdapter liveGiftPageAdapter = this.vipGiftPageAdapter;
        if (liveGiftPageAdapter != null) {
            liveGiftPageAdapter.replaceData(list);
        }
        FixedViewPager fixedViewPager = this.vipGiftPager;
        if (fixedViewPager != null) {
            this.giftVipIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    /**
     * Same rule as setVipGiftList: null or empty input leaves the stored list and the page
     * unchanged.
     */
    public final void setGiftList(@Nullable List<? extends LiveGiftInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.giftList = list;
        LiveGiftPageAdapter liveGiftPageAdapter = this.giftPageAdapter;
        if (liveGiftPageAdapter != null) {
            liveGiftPageAdapter.replaceData(list);
        }
        FixedViewPager fixedViewPager = this.giftPager;
        if (fixedViewPager != null) {
            this.giftIndicator.setupWithViewPager(fixedViewPager);
        }
    }

    /**
     * Static forwarders called from the inner adapters' lambdas, where owner is the adapter that
     * built the page. The listener field is read on each event, so with a null listener the event
     * is dropped.
     */
    public static final void dispatchVipGiftClick(GiftsPageAdapter owner, LiveGiftInfo giftInfo, int sourceType) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(giftInfo, "giftInfo");
        GiftGridAdapter.OnGiftClickListener onGiftClickListener = owner.giftClickListener;
        if (onGiftClickListener != null) {
            onGiftClickListener.onGiftClick(giftInfo, sourceType);
        }
    }

    public static final void dispatchGiftClick(GiftsPageAdapter owner, LiveGiftInfo giftInfo, int sourceType) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(giftInfo, "giftInfo");
        GiftGridAdapter.OnGiftClickListener onGiftClickListener = owner.giftClickListener;
        if (onGiftClickListener != null) {
            onGiftClickListener.onGiftClick(giftInfo, sourceType);
        }
    }

    /**
     * Only the gift page at position 0 is wired to this forwarder.
     */
    public static final void dispatchGiftLongClick(GiftsPageAdapter owner, LiveGiftInfo it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        GiftLongClickListener giftLongClickListener = owner.giftLongClickListener;
        if (giftLongClickListener != null) {
            giftLongClickListener.onLongClick(it);
        }
    }

    /**
     * item is passed on without a null check, unlike the gift forwarders.
     */
    public static final void dispatchPrizeClick(GiftsPageAdapter owner, PrizeListItem item) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        PrizeTableAdapter.PrizeItemClickListener prizeItemClickListener = owner.prizeClickListener;
        if (prizeItemClickListener != null) {
            prizeItemClickListener.onPrizeItemClick(item);
        }
    }

    /**
     * Moves the gift pager back to its first inner page without animation. It does nothing if that
     * page was never built.
     */
    public final void resetGiftPage() {
        ViewPager viewPager = this.giftPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public final void setGiftClickListener(@Nullable GiftGridAdapter.OnGiftClickListener onGiftClickListener) {
        this.giftClickListener = onGiftClickListener;
    }

    public final void setGiftLongClickListener(@Nullable GiftLongClickListener giftLongClickListener) {
        this.giftLongClickListener = giftLongClickListener;
    }

    /**
     * Same as resetGiftPage, for the knapsack pager.
     */
    public final void resetKnapsackPage() {
        ViewPager viewPager = this.knapsackPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public final void setKnapsackClickListener(@Nullable KnapsackPageAdapter.OnPropSelectListener onPropSelectListener) {
        this.knapsackClickListener = onPropSelectListener;
    }

    /**
     * Same as resetGiftPage, for the prize pager.
     */
    public final void resetPrizePage() {
        ViewPager viewPager = this.prizePager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public int getCount() {
        // Fixed at four tabs, matching the positions handled in createView.
        return 4;
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the outer ViewPager
        // treats every page as gone and asks for it again.
        return -2;
    }

    public final void setPrizeClickListener(@Nullable PrizeTableAdapter.PrizeItemClickListener prizeItemClickListener) {
        this.prizeClickListener = prizeItemClickListener;
    }

    /**
     * Forwards to the prize page's selectPrize, and is a no-op before that page exists.
     */
    public final void updatePrizeItem(@NotNull PrizeListItem prizeItem) {
        Intrinsics.checkNotNullParameter(prizeItem, "prizeItem");
        LivePrizePageAdapter livePrizePageAdapter = this.prizePageAdapter;
        if (livePrizePageAdapter != null) {
            livePrizePageAdapter.selectPrize(prizeItem);
        }
    }

    /**
     * Forwards to the knapsack adapter's updateSelection, and is a no-op before that page exists.
     */
    public final void updateKnapsackItem(@NotNull PropShopItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        KnapsackPageAdapter knapsackPageAdapter = this.knapsackPageAdapter;
        if (knapsackPageAdapter != null) {
            knapsackPageAdapter.updateSelection(item);
        }
    }

    /**
     * Same as resetGiftPage, for the vip gift pager.
     */
    public final void resetVipGiftPage() {
        ViewPager viewPager = this.vipGiftPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }
}
