/*
 * Binds gift-bill entries into popularity rows: the user name and total coin count, the avatar
 * with its vitality flag, a badge when the user's badge maps to a drawable, and either a medal for
 * ranks 1 to 3 or the numeric rank above 3. The showVitalityTop flag is adapter-wide and applied
 * to each avatar at bind time, so changing it only affects rows bound afterwards.
 */
package com.quaronia.live.live.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ItemPopularityListViewBinding;
import com.quaronia.live.live.data.GiftBillItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PopularityListAdapter extends BaseQuickAdapter<GiftBillItem, BaseViewHolder> {
    /**
     * Defaults to true in the constructor.
     */
    public boolean showVitalityTop;

    public PopularityListAdapter() {
        super(R.layout.item_popularity_list_view);
        this.showVitalityTop = true;
    }

    /**
     * Does not refresh anything itself, so visible rows keep the old value until they are rebound.
     */
    public final void setShowVitalityTop(boolean showVitalityTop) {
        this.showVitalityTop = showVitalityTop;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(@NotNull BaseViewHolder holder, @NotNull GiftBillItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemPopularityListViewBinding itemPopularityListViewBindingBind = ItemPopularityListViewBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(itemPopularityListViewBindingBind, "bind(...)");
        TextView textView = itemPopularityListViewBindingBind.valueText;
        User.Pojo pojo = item.userInfo;
        // The user's name goes into valueText and the coin total into nameText. A null userInfo
        // passes null to setText, which leaves valueText empty.
        textView.setText(pojo != null ? pojo.name : null);
        itemPopularityListViewBindingBind.nameText.setText(String.valueOf(item.totalNcoin));
        // Without user info, only the badge is hidden; the avatar is not touched in this branch.
        if (item.userInfo == null) {
            View ivBadge = itemPopularityListViewBindingBind.ivBadge;
            Intrinsics.checkNotNullExpressionValue(ivBadge, "ivBadge");
            ivBadge.setVisibility(View.GONE);
        } else {
            itemPopularityListViewBindingBind.avatar.setShowVitalityTop(this.showVitalityTop);
            User userValueOf = User.valueOf(item.userInfo);
            // The second argument is true only when both follow and followMe are set on the
            // converted user.
            itemPopularityListViewBindingBind.avatar.setData(userValueOf, userValueOf.follow && userValueOf.followMe);
            // A value of 0 means the badge has no drawable, so the badge view is hidden.
            int badgeDrawable = User.getBadgeDrawable(userValueOf.badge);
            if (badgeDrawable != 0) {
                View ivBadge2 = itemPopularityListViewBindingBind.ivBadge;
                Intrinsics.checkNotNullExpressionValue(ivBadge2, "ivBadge");
                ivBadge2.setVisibility(View.VISIBLE);
                itemPopularityListViewBindingBind.ivBadge.setImageResource(badgeDrawable);
            } else {
                View ivBadge3 = itemPopularityListViewBindingBind.ivBadge;
                Intrinsics.checkNotNullExpressionValue(ivBadge3, "ivBadge");
                ivBadge3.setVisibility(View.GONE);
            }
        }
        // Ranks above 3 show the number as text and hide the medal; for example, rank 7 shows "7".
        // Lower ranks hide the text and show a medal instead.
        if (item.rank > 3) {
            View giftRanking = itemPopularityListViewBindingBind.giftRanking;
            Intrinsics.checkNotNullExpressionValue(giftRanking, "giftRanking");
            giftRanking.setVisibility(View.VISIBLE);
            itemPopularityListViewBindingBind.giftRanking.setText(String.valueOf(item.rank));
            View giftMedal = itemPopularityListViewBindingBind.giftMedal;
            Intrinsics.checkNotNullExpressionValue(giftMedal, "giftMedal");
            giftMedal.setVisibility(View.GONE);
            return;
        }
        View giftRanking2 = itemPopularityListViewBindingBind.giftRanking;
        Intrinsics.checkNotNullExpressionValue(giftRanking2, "giftRanking");
        giftRanking2.setVisibility(View.GONE);
        View giftMedal2 = itemPopularityListViewBindingBind.giftMedal;
        Intrinsics.checkNotNullExpressionValue(giftMedal2, "giftMedal");
        giftMedal2.setVisibility(View.VISIBLE);
        // Ranks 1, 2 and 3 each pick their own medal drawable.
        int i = item.rank;
        if (i == 1) {
            itemPopularityListViewBindingBind.giftMedal.setImageResource(R.drawable.icon_gift_bill_top1);
        } else if (i == 2) {
            itemPopularityListViewBindingBind.giftMedal.setImageResource(R.drawable.icon_gift_bill_top2);
        } else {
            if (i != 3) {
                return;
            }
            itemPopularityListViewBindingBind.giftMedal.setImageResource(R.drawable.icon_gift_bill_top3);
        }
    }
}
