/*
 * A dialog fragment on a view-binding base that shows a prize image chosen by rank type and closes
 * from its one button. The rank type must be given through setRankType before the view is created,
 * because the image is picked only in onViewCreated. Setting the type afterwards does not change
 * the image already shown.
 */
package com.quaronia.live.live.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogRankPrizeIntroBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BillType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class RankPrizeIntroDialog extends KtBaseVBDialogFragment<DialogRankPrizeIntroBinding> {
    /**
     * newInstance delegates to this factory, so both return a fresh dialog built by
     * Factory.create.
     */
    @NotNull
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        /**
         * Constructor taking the marker, used by the static field; it just delegates to the
         * no-argument one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final RankPrizeIntroDialog create() {
            RankPrizeIntroDialog dialog = new RankPrizeIntroDialog();
            // Arguments start as an empty Bundle; rankType is passed through the setter, not
            // through the arguments.
            dialog.setArguments(new Bundle());
            return dialog;
        }
    }
    @Nullable
    public BillType rankType;

    @JvmStatic
    @NotNull
    public static final RankPrizeIntroDialog newInstance() {
        return factory.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_prize_intro;
    }

    @Override
    @NotNull
    public DialogRankPrizeIntroBinding initBinding(@NotNull View view) {
        DialogRankPrizeIntroBinding bind = DialogRankPrizeIntroBinding.bind(view);
        return bind;
    }

    /**
     * Null is ignored, so once set the type can be replaced but not cleared. The inner check only
     * skips assigning a value equal to the current one.
     */
    public final void setRankType(@Nullable BillType billType) {
        if (billType != null) {
            if (this.rankType == null || billType != this.rankType) {
                this.rankType = billType;
            }
        }
    }

    /**
     * Only TOTAL_RANKING and WEEKLY map to asset images; null or any other type leaves prizeView
     * as the layout set it. requireBinding needs the view, so this must run after the view exists,
     * as it does from onViewCreated.
     */
    public final void updatePrizeImage(BillType billType) {
        if (billType != null) {
            if (billType == BillType.TOTAL_RANKING) {
                requireBinding().prizeView.setUri(Uri.parse("asset:///ui/live_ranking_dialog_prize_totally_image.png"));
            } else if (billType == BillType.WEEKLY) {
                requireBinding().prizeView.setUri(Uri.parse("asset:///ui/live_ranking_dialog_prize_weekly_image.png"));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 20 dp on each side, converted to pixels for the current screen density.
        setMarginLeft(DensityUtils.dp2px(20));
        setMarginRight(DensityUtils.dp2px(20));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button button = requireBinding().btnKnowPrivilege;
        ViewExtensionsKt.setOnSingleClick$default(button, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // dismissAllowingStateLoss closes the dialog even after the host's state is saved,
                // where dismiss would throw.
                RankPrizeIntroDialog.this.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }, 1, null);
        updatePrizeImage(this.rankType);
    }
}
