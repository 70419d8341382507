/*
 * A dialog fragment that shows a prize image chosen by ranking type and closes from its cancel
 * button. The type can arrive through setRankType at any time: it is stored, and the image is
 * updated when the image view exists. onViewCreated then applies the stored type again, so a type
 * set before the views were found is not lost. Only two types have an image.
 */
package com.quaronia.live.live.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.BillType;
import unnamed.ViewHolder;

public class DialogRankPrizeIntro extends BaseDialogFragment {
    public RemoteDraweeView prizeImage;

    public BillType rankType;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_prize_intro;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves a 20 dp margin on each side, converted to pixels for the current screen density.
        setMarginLeft(DensityUtils.dpToPx(20.0F)).setMarginRight(DensityUtils.dpToPx(20.0F));
    }

    @Override
    public void initViews3(@NonNull ViewHolder holder, @NonNull BaseDialogFragment dialog) {
        prizeImage = (RemoteDraweeView) holder.findView(R.id.rank_prize_image_view);
        holder.setOnClickListener(R.id.rank_prize_cancel_button, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Dismisses even when the host's state has already been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updatePrizeImage(rankType);
    }

    public void setRankType(BillType rankType) {
        if (rankType == null) {
            return;
        }

        // Only a non-null type that differs from the stored one is kept and redrawn, so passing
        // the current type again does nothing.
        if (this.rankType == null || rankType != this.rankType) {
            this.rankType = rankType;
            updatePrizeImage(this.rankType);
        }
    }

    public final void updatePrizeImage(BillType rankType) {
        if (rankType == null) {
            return;
        }

        // Until initViews3 has found the image view there is nothing to draw into; the stored
        // rankType is applied again from onViewCreated.
        if (prizeImage == null) {
            return;
        }

        // TOTAL_RANKING and WEEKLY each load a bundled asset image; any other type leaves the
        // current image as it is.
        if (rankType == BillType.TOTAL_RANKING) {
            prizeImage.setUri(Uri.parse("asset:///ui/live_ranking_dialog_prize_totally_image.png"));
        } else if (rankType == BillType.WEEKLY) {
            prizeImage.setUri(Uri.parse("asset:///ui/live_ranking_dialog_prize_weekly_image.png"));
        }
    }
}
