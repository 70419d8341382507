/*
 * Shows the prizes of a multi-prize draw in a four-column grid. Each cell shows the prize image,
 * name, price times ten and, when the prize's extra value is positive, a level icon for values 1
 * to 9. A caller fills prizes through updateItems, which copies each matching gift's num into the
 * prize's extra. initViews3 then gives that list to a GiftAdapter. The watch, again and cancel
 * buttons each call their optional listener, where there is one, and dismiss.
 */
package com.quaronia.live.live.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.LuckPlayItem;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.ViewHolder;

public class LuckTenResultDialog extends BaseDialogFragment {
    public LuckTurnTableDialog.OnRetryListener againListener;
    public List<LuckPlayItem> prizes = new ArrayList<>();
    public LuckTurnTableDialog.OnCloseListener watchListener;

    /**
     * Binds one LuckPlayItem per grid cell from the item_luck_gift layout.
     */
    public static class GiftAdapter extends BaseQuickAdapter<LuckPlayItem, BaseViewHolder> {
        public GiftAdapter() {
            super(R.layout.item_luck_gift);
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, LuckPlayItem luckPlayItem) {
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) baseViewHolder.getView(R.id.image_prize);
            // The else branch clears the image so that a recycled cell does not keep the previous
            // prize's picture.
            if (!TextUtils.isEmpty(luckPlayItem.getPicUrl())) {
                remoteDraweeView.setUri(Uri.parse(luckPlayItem.getPicUrl()));
            } else {
                remoteDraweeView.clearUri();
                remoteDraweeView.setUri("");
            }
            baseViewHolder.setText(R.id.name, luckPlayItem.getName());
            baseViewHolder.setText(R.id.count, String.valueOf(luckPlayItem.getPrice() * 10));
            // Both branches set both views because cells are recycled. In this library
            // setVisible(false) makes a view INVISIBLE and setGone(true) makes it GONE. So a
            // positive extra shows the icon and removes the low background, and zero or less hides
            // the icon but keeps its space and shows the background.
            if (luckPlayItem.getExtra() > 0) {
                baseViewHolder.setImageResource(R.id.carat_level, getLevelIcon(luckPlayItem.getExtra()));
                baseViewHolder.setVisible(R.id.carat_level, true);
                baseViewHolder.setGone(R.id.bg_low_carat_level, true);
                return;
            }
            baseViewHolder.setVisible(R.id.carat_level, false);
            baseViewHolder.setGone(R.id.bg_low_carat_level, false);
        }

        /**
         * Maps levels 1 to 9 to their drawables. Any other value returns 0; for example 12 gives
         * 0, and that 0 is then passed to setImageResource.
         */
        public final int getLevelIcon(@IntRange(from = 1, to = 9) int i) {
            switch (i) {
                case 1:
                    return R.drawable.carat_level1_a;
                case 2:
                    return R.drawable.carat_level2_a;
                case 3:
                    return R.drawable.carat_level3_a;
                case 4:
                    return R.drawable.carat_level4_a;
                case 5:
                    return R.drawable.carat_level5_a;
                case 6:
                    return R.drawable.carat_level6_a;
                case 7:
                    return R.drawable.carat_level7_a;
                case 8:
                    return R.drawable.carat_level8_a;
                case 9:
                    return R.drawable.carat_level9_a;
                default:
                    return 0;
            }
        }
    }

    public static LuckTenResultDialog newInstance() {
        return new LuckTenResultDialog();
    }

    // Resets every item's level, then copies the level of the matching gift onto each prize.
    public void updateItems(List<LuckPlayItem> items, @NonNull List<LiveGiftInfo> gifts) {
        // The reset changes the passed items themselves, and prizes keeps those same references,
        // so levels from an earlier call do not carry over.
        Iterator<LuckPlayItem> it = items.iterator();
        while (it.hasNext()) {
            it.next().setExtra(0);
        }
        this.prizes.clear();
        this.prizes.addAll(items);
        int size = this.prizes.size();
        // Every prize is checked against every gift, and when several gifts share an id the last
        // one wins. For example, prize id 7 with gifts (7, num 2) and (7, num 3) ends with extra
        // 3. A prize with no matching gift keeps extra 0 and shows no level icon.
        for (int i = 0; i < size; i++) {
            for (LiveGiftInfo liveGiftInfo : gifts) {
                if (this.prizes.get(i).getId() == liveGiftInfo.giftId) {
                    this.prizes.get(i).setExtra(liveGiftInfo.num);
                }
            }
        }
    }

    public void setAgainListener(LuckTurnTableDialog.OnRetryListener listener) {
        this.againListener = listener;
    }

    public void setWatchListener(LuckTurnTableDialog.OnCloseListener listener) {
        this.watchListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_number_ten;
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment baseDialogFragment) {
        viewHolder.setOnClickListener(R.id.watch_now, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                Analytics.onEvent(view.getContext(), "watch_prize");
                if (LuckTenResultDialog.this.watchListener != null) {
                    LuckTenResultDialog.this.watchListener.onClose();
                }
                LuckTenResultDialog.this.dismissAllowingStateLoss();
            }
        });
        viewHolder.setOnClickListener(R.id.tv_again, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (LuckTenResultDialog.this.againListener != null) {
                    LuckTenResultDialog.this.againListener.onRetry();
                }
                LuckTenResultDialog.this.dismissAllowingStateLoss();
            }
        });
        viewHolder.setOnClickListener(R.id.iv_cancel, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LuckTenResultDialog.this.dismissAllowingStateLoss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) viewHolder.findView(R.id.rv_prize);
        GiftAdapter giftAdapter = new GiftAdapter();
        // Four columns, so ten prizes fill rows of 4, 4 and 2, spaced 2dp apart by the decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(DensityUtils.dp2px(2.0f), DensityUtils.dp2px(2.0f));
        // Turning off the item animator stops change animations when cells are rebound.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(giftAdapter);
        List<LuckPlayItem> list = this.prizes;
        if (list != null) {
            // The adapter takes the prizes list itself, so prizes must be filled before the view
            // is built for the cells to show.
            giftAdapter.setNewInstance(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Sets the height to 384dp and 40dp side margins; the width argument is 0.
        setSize(0, DensityUtils.dp2px(384.0f)).setMarginLeft(DensityUtils.dp2px(40.0f)).setMarginRight(DensityUtils.dp2px(40.0f));
    }
}
