/*
 * Shows a list of prize items in a four-column grid and marks how many of each was won.
 * applyGiftCounts must run before the views are built. It resets each item's extra count to zero,
 * copies the items into prizeItems and writes in the won quantity from the matching LiveGiftInfo.
 * GiftAdapter then shows a count badge and hides the mask for items with a positive count, and
 * masks the rest. The buttons call the watch or continue listener and close the dialog.
 */
package com.quaronia.live.live.dialog.probability;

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
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class LuckTenResultDialog extends BaseDialogFragment {
    public ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener;
    public ProbabilityLotteryDialog.OnContinueListener continueListener;

    /**
     * Filled by applyGiftCounts and handed to the adapter in initViews3. The field is final, so it
     * is cleared and refilled rather than replaced.
     */
    public final List<LuckPlayItem> prizeItems = new ArrayList<>();

    public static LuckTenResultDialog newInstance() {
        return new LuckTenResultDialog();
    }

    public void setWatchPrizeListener(ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener) {
        this.watchPrizeListener = watchPrizeListener;
    }

    public void setContinueListener(ProbabilityLotteryDialog.OnContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    public void applyGiftCounts(List<LuckPlayItem> luckPlayItems, @NonNull List<LiveGiftInfo> counts) {
        // The reset writes to the caller's item objects, which prizeItems then holds, so a caller
        // that reuses a list sees its old counts cleared.
        for (LuckPlayItem item : luckPlayItems) {
            item.setExtra(0);
        }

        prizeItems.clear();
        prizeItems.addAll(luckPlayItems);

        // A nested scan over items and counts. An item with no matching giftId keeps 0, and when
        // several entries share its id the last one wins. For example, item id 7 with counts [(7,
        // 2)] gets extra 2.
        for (int i = 0, size = prizeItems.size(); i < size; i++) {
            for (LiveGiftInfo count : counts) {
                if (prizeItems.get(i).getId() == count.giftId) {
                    prizeItems.get(i).setExtra(count.num);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same sizing as the single-result dialog, but 384dp tall.
        setSize(0, DensityUtils.dp2px(384.0f))
                .setMarginLeft(DensityUtils.dp2px(40.0f))
                .setMarginRight(DensityUtils.dp2px(40.0f));
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialog) {
        builder.setOnClickListener(R.id.watch_prize_tx, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                LiveLogger.logNewHappyRotary(v.getContext(), "watch_prize");
                if (watchPrizeListener != null) {
                    watchPrizeListener.onWatchPrize();
                }
                dismissAllowingStateLoss();
            }
        });

        builder.setOnClickListener(R.id.continue_text, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (continueListener != null) {
                    continueListener.onContinue();
                }
                dismissAllowingStateLoss();
            }
        });

        builder.setOnClickListener(R.id.close_img, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) builder.findView(R.id.item_list);
        GiftAdapter adapter = new GiftAdapter();
        // Four columns with 2dp gaps. The item animator is removed so the grid is drawn without
        // change animations.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        GridItemDecoration itemDecoration = new GridItemDecoration(DensityUtils.dp2px(2.0f), DensityUtils.dp2px(2.0f));
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        // Must come after applyGiftCounts, since the adapter shows prizeItems as it is at this
        // point.
        adapter.setNewInstance(prizeItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_ten_result;
    }

    public static class GiftAdapter extends BaseQuickAdapter<LuckPlayItem, BaseViewHolder> {

        public GiftAdapter() {
            super(R.layout.adapter_luck_gift_layout);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, LuckPlayItem item) {
            RemoteDraweeView prizeImage = (RemoteDraweeView) helper.getView(R.id.prize_image);
            // With no picture URL, the image is cleared and given an empty URI, so a recycled row
            // does not keep the previous item's picture.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                prizeImage.setUri(Uri.parse(item.getPicUrl()));
            } else {
                prizeImage.clearUri();
                prizeImage.setUri("");
            }
            helper.setText(R.id.name_text, item.getName());
            // The coin text is price times ten, as in the single-result dialog; for example, price
            // 12 shows "120".
            helper.setText(R.id.coin_text, String.valueOf(item.getPrice() * 10));
            // Won items (extra above 0) show the count badge and have the mask gone; the rest hide
            // the badge and show the mask. For example, extra 3 shows the x3 badge.
            if (item.getExtra() > 0) {
                helper.setImageResource(R.id.count_iv, getImageResId(item.getExtra()));
                helper.setVisible(R.id.count_iv, true);
                helper.setGone(R.id.luck_item_mask, true);
            } else {
                helper.setVisible(R.id.count_iv, false);
                helper.setGone(R.id.luck_item_mask, false);
            }
        }

        /**
         * Maps a count from 1 to 9 to its badge drawable. Any other count, such as 10, returns 0.
         */
        public final int getImageResId(@IntRange(from = 1, to = 9) int count) {
            int resId = 0;
            switch (count) {
                case 1:
                    resId = R.drawable.room_bg_live_bubble_gacha_x1;
                    break;
                case 2:
                    resId = R.drawable.room_bg_live_bubble_gacha_x2;
                    break;
                case 3:
                    resId = R.drawable.room_bg_live_bubble_gacha_x3;
                    break;
                case 4:
                    resId = R.drawable.room_bg_live_bubble_gacha_x4;
                    break;
                case 5:
                    resId = R.drawable.room_bg_live_bubble_gacha_x5;
                    break;
                case 6:
                    resId = R.drawable.room_bg_live_bubble_gacha_x6;
                    break;
                case 7:
                    resId = R.drawable.room_bg_live_bubble_gacha_x7;
                    break;
                case 8:
                    resId = R.drawable.room_bg_live_bubble_gacha_x8;
                    break;
                case 9:
                    resId = R.drawable.room_bg_live_bubble_gacha_x9;
                    break;
            }
            return resId;
        }
    }
}
