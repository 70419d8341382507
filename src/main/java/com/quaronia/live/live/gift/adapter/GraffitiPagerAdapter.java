/*
 * Pages graffiti gifts for a ViewPager, where each page item is a list of gifts shown by one
 * LiveGraffitiGridView. A tap in any grid goes through selectGift. That marks the tapped gift
 * highlighted across every page, rebinds the grid views that already exist, then notifies the
 * optional listener. Returning POSITION_NONE from getItemPosition makes the pager rebuild its
 * pages on each data change.
 */
package com.quaronia.live.live.gift.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.view.LiveGraffitiGridView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.GraffitiClickListener;

public class GraffitiPagerAdapter extends BasePagerAdapter<List<LiveGiftInfo>> {

    public GraffitiClickListener listener;

    public GraffitiPagerAdapter(@NotNull Context context) {
        super(context, null);
    }

    @NonNull
    @Override
    public View createView(int position) {
        LiveGraffitiGridView view = new LiveGraffitiGridView(getContext2());
        view.setGiftItemClickListener(this::selectGift);
        view.setData(getItem(position));
        return view;
    }

    public void setListener(GraffitiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selection is updated before the listener runs, so the listener already sees the new
     * highlighted flags.
     */
    private void selectGift(LiveGiftInfo giftInfo) {
        updateSelection(giftInfo);
        if (listener != null) {
            listener.onGiftClick(giftInfo);
        }
    }

    public void updateSelection(LiveGiftInfo giftInfo) {
        for (List<LiveGiftInfo> pages : getItems()) {
            for (LiveGiftInfo item : pages) {
                // Matching is by giftId, so every entry with the tapped id on any page becomes
                // highlighted and all others are cleared.
                item.highlighted = item.giftId == giftInfo.giftId;
            }
        }
        // Views are looked up by page index, so getViews must hold one entry per page; entries
        // that are not graffiti grids are skipped.
        for (int i = 0, size = getCount(); i < size; i++) {
            View view = getViews().get(i);
            if (view instanceof LiveGraffitiGridView) {
                ((LiveGraffitiGridView) view).setData(getItems().get(i));
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
