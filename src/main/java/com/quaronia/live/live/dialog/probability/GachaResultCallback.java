/*
 * Routes the gacha machine's record and rule requests to the rule and record fragment, then moves
 * the lottery dialog's pager to page 1, where that fragment sits. Both fields are set once in the
 * constructor. The dialog's binding must still exist when either callback fires, because the page
 * switch reads it through getBindingOf.
 */
package com.quaronia.live.live.dialog.probability;

import com.quaronia.live.live.fragments.GachaMachineFragment;
import com.quaronia.live.live.fragments.LotteryRuleRecordFragment;

import org.jetbrains.annotations.Nullable;

public final class GachaResultCallback implements GachaMachineFragment.ControlListener {
    public final LotteryRuleRecordFragment fragment;
    public final ProbabilityLotteryDialog dialog;

    public GachaResultCallback(LotteryRuleRecordFragment lotteryRuleRecordFragment, ProbabilityLotteryDialog probabilityLotteryDialog) {
        this.fragment = lotteryRuleRecordFragment;
        this.dialog = probabilityLotteryDialog;
    }

    @Override
    public void onRecordShow() {
        this.fragment.showRecordTab();
        ProbabilityLotteryDialog.getBindingOf(this.dialog).viewPager.setCurrentItem(1);
    }

    @Override
    public void onRuleShow(@Nullable String url) {
        this.fragment.showRule(url);
        ProbabilityLotteryDialog.getBindingOf(this.dialog).viewPager.setCurrentItem(1);
    }
}
