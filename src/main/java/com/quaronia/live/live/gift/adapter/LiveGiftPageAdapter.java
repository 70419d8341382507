/*
 * Splits a flat gift list into ViewPager pages of up to COLUMN_COUNT gifts, each shown by a
 * LiveGiftGridView. Taps and long presses in any grid come back here and set checked and
 * highlighted flags on the shared list by giftId. refreshPages then pushes fresh page slices into
 * the existing views. sourceType goes to each grid and is forwarded with click callbacks.
 */
package com.quaronia.live.live.gift.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.view.LiveGiftGridView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.GiftLongClickListener;

public class LiveGiftPageAdapter extends BasePagerAdapter<LiveGiftInfo> {
    /**
     * Gifts per page; both getPageGifts and the paging count depend on this value.
     */
    public static final int COLUMN_COUNT = 8;

    /**
     * Copied into each grid when the grid is created, so later changes reach only grids built
     * afterwards; onGiftLongClick reads it at call time.
     */
    public int sourceType;

    public GiftGridAdapter.OnGiftClickListener giftClickListener;

    public GiftLongClickListener giftLongClickListener;

    public LiveGiftPageAdapter(Context context) {
        this(context, 0);
    }

    public LiveGiftPageAdapter(Context context, int sourceType) {
        super(context, null);
        this.sourceType = sourceType;
    }

    @NotNull
    @Override
    public View createView(int position) {
        LiveGiftGridView view = new LiveGiftGridView(getContext2(), null);
        view.setSourceType(sourceType);
        view.setGiftItemClickListener((giftInfo, sourceType) -> onGiftClick(giftInfo, sourceType));
        view.setGiftLongClickListener(this::onGiftLongClick);
        view.setData(getPageGifts(position));
        return view;
    }

    public void setGiftClickListener(GiftGridAdapter.OnGiftClickListener l) {
        this.giftClickListener = l;
    }

    public void setGiftLongClickListener(GiftLongClickListener listener) {
        this.giftLongClickListener = listener;
    }

    /**
     * Unchecks every gift but leaves highlighted as it is, then redraws all pages.
     */
    public void clearSelection() {
        for (LiveGiftInfo item : getItems()) {
            item.checked = false;
        }
        refreshPages();
    }

    /**
     * 选中的礼物
     */
    public LiveGiftInfo selectGift(LiveGiftInfo giftInfo) {
        // Checks every entry whose giftId matches and returns the last match, or null if none
        // matches; views are not redrawn here.
        LiveGiftInfo check = null;
        for (LiveGiftInfo item : getItems()) {
            item.checked = item.giftId == giftInfo.giftId;
            if (item.giftId == giftInfo.giftId) {
                check = item;
            }
        }
        return check;
    }

    private void onGiftClick(LiveGiftInfo information, int sourceType) {
        LiveGiftInfo info = selectGift(information);
        if (info != null) {
            if (giftClickListener != null) {
                // 主动选中
                giftClickListener.onGiftClick(info, sourceType);
            }
        }
        // Pages are redrawn even when no gift matched, so the cleared flags still show.
        refreshPages();
    }

    private void onGiftLongClick(LiveGiftInfo giftInfo) {
        LiveGiftInfo check = null;
        for (LiveGiftInfo item : getItems()) {
            // Unlike a tap, a long press sets both highlighted and checked.
            item.highlighted = item.giftId == giftInfo.giftId;
            item.checked = item.giftId == giftInfo.giftId;
            if (item.giftId == giftInfo.giftId) {
                check = item;
            }
        }
        // Views are redrawn before any callback runs.
        refreshPages();
        if (check != null) {
            if (giftClickListener != null) {
                // 主动选中
                giftClickListener.onGiftClick(check, this.sourceType);
            }
            // The long-press listener fires only for gifts whose isGraffitiGift is 1, and only
            // after the click listener.
            if (check.isGraffitiGift == 1 && giftLongClickListener != null) {
                giftLongClickListener.onLongClick(check);
            }
        }
    }

    /**
     * Returns the slice from page*8 up to min((page+1)*8, size): with 19 gifts, page 2 gives
     * indices 16 to 18, and a page past the end gives an empty list.
     */
    public List<LiveGiftInfo> getPageGifts(int page) {
        List<LiveGiftInfo> items = new ArrayList<>();
        int endSize = Math.min((page + 1) * COLUMN_COUNT, getItems().size());
        int i = page * COLUMN_COUNT;
        while (i < endSize) {
            items.add(getItems().get(i));
            i++;
        }
        return items;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page counts: 19 gifts give ceil(2.375) = 3 pages. 8f equals
        // COLUMN_COUNT.
        return getItems().isEmpty() ? 0 : (int) Math.ceil(getItems().size() / 8f);
    }

    public final void refreshPages() {
        // There is nothing to update before any page view exists.
        if (getViews().size() == 0) {
            return;
        }
        for (int i = 0, size = getCount(); i < size; i++) {
            View view = getViews().get(i);
            if (view instanceof LiveGiftGridView) {
                ((LiveGiftGridView) view).setData(getPageGifts(i));
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
