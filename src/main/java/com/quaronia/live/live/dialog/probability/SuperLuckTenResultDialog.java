/*
 * Shows the result of a ten-draw lottery as a four-column grid of prizes, each marked with how
 * many times it was won, plus an optional special-gift panel. The host feeds it before it is
 * shown: updateGiftCounts copies the prize items and writes each one's win count from the server
 * data into its extra field, and setSpecialGift stores the special panel's data. initViews3 then
 * wires the watch, continue and close buttons, hands the stored list to GiftAdapter, and shows or
 * hides the special panel. GiftAdapter turns each item's extra count into a digit badge by calling
 * getNumberIconRes.
 */
package com.quaronia.live.live.dialog.probability;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class SuperLuckTenResultDialog extends BaseDialogFragment {

    /**
     * The dialog owns this list and refills it on each updateGiftCounts call. It holds the same
     * item objects the caller passed in.
     */
    private final List<LuckPlayItem> gifts = new ArrayList<>();
    private LuckGiftsResult.SpecialGiftInfo specialGift;
    private ProbabilityLotteryDialog.OnContinueListener sendListener;
    private ProbabilityLotteryDialog.OnWatchPrizeListener watchListener;

    public static SuperLuckTenResultDialog newInstance() {
        return new SuperLuckTenResultDialog();
    }

    /**
     * Counts 1 to 9 map to a digit drawable. Any other value returns 0, which is handed to
     * setImageResource unchanged.
     */
    private static int getNumberIconRes(@IntRange(from = 1, to = 9) int number) {
        return switch (number) {
            case 1 -> R.drawable.ic_count_number_1;
            case 2 -> R.drawable.ic_count_number_2;
            case 3 -> R.drawable.ic_count_number_3;
            case 4 -> R.drawable.ic_count_number_4;
            case 5 -> R.drawable.ic_count_number_5;
            case 6 -> R.drawable.ic_count_number_6;
            case 7 -> R.drawable.ic_count_number_7;
            case 8 -> R.drawable.ic_count_number_8;
            case 9 -> R.drawable.ic_count_number_9;
            default -> 0;
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_super_luck_result_10;
    }

    public void setSendListener(ProbabilityLotteryDialog.OnContinueListener listener) {
        this.sendListener = listener;
    }

    public void setWatchListener(ProbabilityLotteryDialog.OnWatchPrizeListener listener) {
        this.watchListener = listener;
    }

    /**
     * May be null, or may hold a null gift. In either case initViews3 hides the special-gift
     * panel.
     */
    public void setSpecialGift(LuckGiftsResult.SpecialGiftInfo specialGift) {
        this.specialGift = specialGift;
    }

    /**
     * 根据服务返回的结果更新中奖的礼物次数
     *
     * @param gifts 中奖的礼物
     * @param info  服务返回结果
     */
    public void updateGiftCounts(List<LuckPlayItem> gifts, @NonNull List<LiveGiftInfo> info) {
        //清零数量
        for (LuckPlayItem item : gifts) {
            // This changes the caller's items themselves, because the same objects are then added
            // to this.gifts.
            item.setExtra(0);
        }

        // Clearing first means a second call replaces the earlier results instead of adding to
        // them.
        this.gifts.clear();
        this.gifts.addAll(gifts);
        for (int i = 0, size = this.gifts.size(); i < size; i++) {
            for (LiveGiftInfo data : info) {
                // Matches items by id against every info entry, so if ids repeat, the last
                // matching entry wins. Example: items with ids 5 and 7, and info [{giftId 5, num
                // 2}], give extras of 2 and 0.
                if (this.gifts.get(i).getId() == data.giftId) {
                    this.gifts.get(i).setExtra(data.num);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same sizing as the single-result dialog: width given as 0, 40dp side margins, wrapped
        // height.
        setSize(0, ViewGroup.LayoutParams.WRAP_CONTENT).setMarginLeft(DensityUtils.dp2px(40f)).setMarginRight(DensityUtils.dp2px(40f));
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialogFragment) {

        builder.setOnClickListener(R.id.btn_go_watch, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                LiveLogger.logNewHappyRotary(v.getContext(), "watch_prize");
                if (watchListener != null) {
                    watchListener.onWatchPrize();
                }
                dismissAllowingStateLoss();
            }
        });

        // Continue tells the OnContinueListener and then closes. No request is sent from here.
        builder.setOnClickListener(R.id.btn_prize_continue, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (sendListener != null) {
                    sendListener.onContinue();
                }
                dismissAllowingStateLoss();
            }
        });

        builder.setOnClickListener(R.id.iv_close, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });

        // Four columns with 8dp spacing. The item animator is turned off so items appear without
        // change animations.
        final RecyclerView recyclerView = builder.findView(R.id.recycler_view);
        final BaseQuickAdapter<LuckPlayItem, BaseViewHolder> adapter = new GiftAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        final RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration(DensityUtils.dp2px(8f), DensityUtils.dp2px(8f));
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The list is given to the adapter only at this point, and only if it is non-empty. An
        // empty result leaves the grid blank.
        if (gifts.size() > 0) {
            adapter.setNewInstance(gifts);
        }

        final View specialGiftLayout = builder.findView(R.id.rl_lottery_10_prize_sp);
        final TextView descriptionView = builder.findView(R.id.tv_lottery_prize_sp_description);
        final RemoteDraweeView imageView = builder.findView(R.id.riv_lottery_prize_sp_image);
        final TextView nameView = builder.findView(R.id.tv_lottery_prize_sp_name);
        final TextView countView = builder.findView(R.id.tv_lottery_prize_sp_count);
        final ImageView iconView = builder.findView(R.id.lottery_big_sp_count_icon);

        // The panel is shown only when both the wrapper and its gift are present. Otherwise it is
        // set to GONE, so it takes no space.
        if (specialGift != null && specialGift.gift != null) {
            descriptionView.setText(specialGift.title);
            imageView.setUri(Uri.parse(specialGift.gift.picUrl));
            nameView.setText(specialGift.gift.name);
            // The count view shows the special gift's raw price, not multiplied by ten as in the
            // grid cells.
            countView.setText(String.valueOf(specialGift.gift.price));
            specialGiftLayout.setVisibility(View.VISIBLE);
        } else {
            specialGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one grid cell per LuckPlayItem, using the item's extra field as its win count.
     */
    public static class GiftAdapter extends BaseQuickAdapter<LuckPlayItem, BaseViewHolder> {
        public GiftAdapter() {
            super(R.layout.item_super_luck_prize_1);
        }

        @Override
        public void convert(@NotNull BaseViewHolder viewHolder, LuckPlayItem item) {
            final RemoteDraweeView imageView = viewHolder.getView(R.id.iv_gift);
            // When the URL is empty the old image is cleared, so a recycled cell does not keep the
            // picture from the item it showed before.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                imageView.setUri(Uri.parse(item.getPicUrl()));
            } else {
                imageView.clearUri();
                imageView.setUri("");
            }
            // Same mapping as the single-result dialog: tv_price gets the name, and tv_name gets
            // the price times ten.
            viewHolder.setText(R.id.tv_price, item.getName());
            viewHolder.setText(R.id.tv_name, String.valueOf(item.getPrice() * 10));

            // A positive count shows the digit badge and hides blur_conner. A count of 0 makes the
            // badge invisible and shows blur_conner again, so that a reused cell is reset.
            if (item.getExtra() > 0) {
                viewHolder.setImageResource(R.id.iv_number, getNumberIconRes(item.getExtra()));
                viewHolder.setVisible(R.id.iv_number, true);
                viewHolder.setGone(R.id.blur_conner, true);
            } else {
                viewHolder.setVisible(R.id.iv_number, false);
                viewHolder.setGone(R.id.blur_conner, false);
            }
        }
    }
}
