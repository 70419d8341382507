/*
 * Pages a flat PrizeListItem list into ViewPager pages of up to eight prizes, each shown by a
 * LivePrizeGridView whose taps come back to onPrizeClick. Selection lives in each item's checked
 * flag, and every change is followed by refreshPages, which hands fresh page slices to the
 * existing views. selectPrize also removes the first rotary entry of the prize it matches,
 * changing that item's list.
 */
package com.quaronia.live.live.gift.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.live.gift.data.PrizeListItem;
import com.quaronia.live.live.gift.view.LivePrizeGridView;

import java.util.ArrayList;
import java.util.List;

public class LivePrizePageAdapter extends BasePagerAdapter<PrizeListItem> {
    public static final int COLUMN_COUNT = 8;

    public PrizeTableAdapter.PrizeItemClickListener prizeClickListener;

    public LivePrizePageAdapter(Context context) {
        super(context, null);
    }

    @NonNull
    @Override
    public View createView(int position) {
        LivePrizeGridView view = new LivePrizeGridView(getContext2(), null);
        view.setPrizeItemClickListener(this::onPrizeClick);
        view.setData(getPagePrizes(position));
        return view;
    }

    public void setPrizeClickListener(PrizeTableAdapter.PrizeItemClickListener l) {
        this.prizeClickListener = l;
    }

    public void clearSelection() {
        for (PrizeListItem item : getItems()) {
            item.checked = false;
        }
        refreshPages();
    }

    /**
     * Same slicing as the gift pages: with 10 prizes, page 1 yields indices 8 and 9.
     */
    public List<PrizeListItem> getPagePrizes(int page) {
        List<PrizeListItem> items = new ArrayList<>();
        int endSize = Math.min((page + 1) * COLUMN_COUNT, getItems().size());
        int i = page * COLUMN_COUNT;
        while (i < endSize) {
            items.add(getItems().get(i));
            i++;
        }
        return items;
    }

    /**
     * Matching and checking happen only when a listener is set; without one, a tap just redraws.
     */
    private void onPrizeClick(PrizeListItem prizeListItem) {
        if (prizeClickListener != null) {
            PrizeListItem info = findSelectedItem(prizeListItem);
            prizeClickListener.onPrizeItemClick(info);
        }
        refreshPages();
    }

    public void selectPrize(PrizeListItem prizeListItem) {
        for (PrizeListItem item : getItems()) {
            // Every prize is unchecked first. A prize is checked only if its giftId matches and
            // its first rotary id equals the first rotary id on the argument.
            item.checked = false;
            if (item.giftId == prizeListItem.giftId && item.getRotaryInfo() != null && !item.getRotaryInfo().isEmpty()){
                if (item.getRotaryInfo().get(0).getRotaryId() == prizeListItem.getRotaryInfo().get(0).getRotaryId()) {
                    item.checked = true;
                    // The matched rotary entry is removed after checking, so a later call compares
                    // against the entry that followed it.
                    item.getRotaryInfo().remove(0);
                }
            }
        }
        refreshPages();
    }

    public final PrizeListItem findSelectedItem(PrizeListItem prizeListItem) {
        PrizeListItem find = null;
        for (PrizeListItem item : getItems()) {
            // Matches by giftId alone and returns the last match, or null; checked is updated
            // along the way.
            item.checked = item.giftId == prizeListItem.giftId;
            if (item.giftId == prizeListItem.giftId) {
                find = item;
            }
        }
        return find;
    }

    @Override
    public int getCount() {
        // For example, 17 prizes give ceil(17 / 8.0) = 3 pages, and an empty list gives 0.
        return getItems().isEmpty() ? 0 : (int) Math.ceil(getItems().size() / (float) COLUMN_COUNT);
    }

    public final void refreshPages() {
        // Relies on getViews holding a view at each page index below the page count.
        final int pageCount = getCount();
        for (int i = 0; i < pageCount; i++) {
            View view = getViews().get(i);
            if (view instanceof LivePrizeGridView) {
                ((LivePrizeGridView) view).setData(getPagePrizes(i));
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
