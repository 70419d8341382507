/*
 * Shows a list of gift rows inside a bubble and reuses the row views across calls to setData.
 * setData trims surplus children from itemsLayout, reuses the existing LargeAmountItemView
 * children by index and creates any that are missing. It then fills each row with its gift and
 * hides the split line on the last row only. A click on a row created here is forwarded through
 * tabClickListener with the gift that row holds at that moment. The view fields are bound by the
 * LiveLargeAmountView_ subclass once inflation finishes, so setData and expand need that to have
 * happened first.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup()
public class LiveLargeAmountView extends RelativeLayout {

    @ViewById
    protected LinearLayout itemsLayout;

    @ViewById
    protected View        bubbleAngleDownIcon;

    @ViewById
    protected View        bubbleAngleRightIcon;

    private List<LiveGiftInfo> gifts;

    private boolean       expanded = false;

    public LiveLargeAmountView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final List<LiveGiftInfo> gifts) {
        // A null or empty list returns early, so the previous rows and gifts stay as they were
        // instead of being cleared.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        this.gifts = gifts;
        // Example: with five existing rows and three gifts, children 4 and 3 are removed, which
        // leaves indices 0 to 2 for reuse.
        if (itemsLayout.getChildCount() > this.gifts.size()) {
            // remove from the end so that indices of the remaining surplus items stay valid
            for (int i = itemsLayout.getChildCount() - 1; i >= this.gifts.size(); i--) {
                itemsLayout.removeViewAt(i);
            }
        }
        LargeAmountItemView itemView;
        for (int i = 0; i < this.gifts.size(); i++) {
            // The cast assumes every child of itemsLayout is a LargeAmountItemView; getChildAt
            // returns null past the last child, which marks where new rows must be created.
            itemView = (LargeAmountItemView) itemsLayout.getChildAt(i);
            if (itemView == null) {
                itemView = new LargeAmountItemView(getContext(), null);
                // The listener reads getLiveGiftInfo at click time, so a reused row reports the
                // gift from the latest setData, not the one it held when the listener was
                // attached.
                final LargeAmountItemView newItem = itemView;
                newItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener field is read on each click, so a listener set after
                        // setData still receives clicks.
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(newItem.getLiveGiftInfo());
                        }
                    }
                });
                itemsLayout.addView(itemView);
            }
            itemView.setData(this.gifts.get(i));
            // Earlier rows are set back to VISIBLE because a reused row may have been the last row
            // of a previous, shorter list.
            if (i == this.gifts.size() - 1) {
                itemView.setSplitLineVisibility(View.GONE);
            }
            else {
                itemView.setSplitLineVisibility(View.VISIBLE);
            }
        }
    }

    public interface TabClickListener {
        void onTabClick(LiveGiftInfo itemInfo);
    }

    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    TabClickListener tabClickListener;

    /**
     * Swaps the bubble arrow from the down icon to the right icon; nothing in this class switches
     * it back.
     */
    public final void expand() {
        expanded = true;
        bubbleAngleDownIcon.setVisibility(View.GONE);
        bubbleAngleRightIcon.setVisibility(View.VISIBLE);
    }
}
