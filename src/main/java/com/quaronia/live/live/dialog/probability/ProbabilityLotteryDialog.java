/*
 * Hosts the lottery screen as a full-screen bottom dialog with a two-page pager: page 0 is the
 * lottery fragment and page 1 is the rule and record fragment. setParams must be called before the
 * view is created, because onViewCreated reads openTurntable, openTime and closeTime to build the
 * lottery fragment. The lottery fragment reports back through a LotteryListener, which forwards
 * finish and retry to the optional callback and also controls cancelability and dismissal. A
 * GachaResultCallback moves the pager to page 1. Going back, by the back key or the record
 * fragment's back listener, returns to page 0.
 */
package com.quaronia.live.live.dialog.probability;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.base.vp.BaseFragmentVpAdapter;
import com.quaronia.live.databinding.DialogProbabilityLotteryBinding;
import com.quaronia.live.live.fragments.LotteryRuleRecordFragment;
import com.quaronia.live.live.fragments.LuckyLotteryFragment;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.LotteryResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class ProbabilityLotteryDialog extends KtBaseVBDialogFragment<DialogProbabilityLotteryBinding> {

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Set through setParams; none of these are stored in the arguments bundle.
     */
    public long openTime;
    public long closeTime;
    public boolean openTurntable;
    @Nullable
    public LotteryResultCallback callback;

    /**
     * Implemented inline in onViewCreated and handed to the lottery fragment.
     */
    public interface LotteryListener {

        public void onCancelableChanged(boolean z);

        public void onDismiss();

        public void onFinish();

        public void onRetry();
    }

    public interface OnContinueListener {

        public void onContinue();
    }

    public interface OnSendPrizeListener {

        public void onSendPrize();
    }

    public interface OnWatchPrizeListener {

        public void onWatchPrize();
    }

    @JvmStatic
    @NotNull
    public static final ProbabilityLotteryDialog newInstance() {
        return companion.newInstance();
    }

    // The back key on the second page returns to the first page instead of closing the dialog.
    public static final boolean onKeyDown(ProbabilityLotteryDialog probabilityLotteryDialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(probabilityLotteryDialog, "this$0");
        // Only the release of the back key counts. Returning false on page 0 leaves back to the dialog's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || probabilityLotteryDialog.getBinding().viewPager.getCurrentItem() == 0) {
            return false;
        }
        probabilityLotteryDialog.getBinding().viewPager.setCurrentItem(0);
        return true;
    }

    /**
     * The parameter order is closeTime before openTime, the reverse of the field order and of the
     * create call that reads them.
     */
    public final void setParams(long closeTime, long openTime, boolean openTurntable) {
        this.closeTime = closeTime;
        this.openTime = openTime;
        this.openTurntable = openTurntable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_probability_lottery;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-size (-1, -1) window anchored at the bottom that slides in with the
        // DialogFromBottom style and does not dim the screen behind it.
        setShowBottom(true);
        setDimAmount(0.0f);
        setAnimStyle(R.style.DialogFromBottom);
        setSize(-1, -1);
    }

    @Override
    @NotNull
    public DialogProbabilityLotteryBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogProbabilityLotteryBinding binding = DialogProbabilityLotteryBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Logger.log("ProbabilityLotteryDialog", "openTurntable = " + this.openTurntable);
        // A click on the root view that no child consumes dismisses the whole dialog.
        FrameLayout frameLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");

        final class DismissClickAction extends Lambda implements Function1 {
            public DismissClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProbabilityLotteryDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        // the click interval is left at its default value
        ViewExtensionsKt.setOnSingleClick$default(frameLayout, 0, new DismissClickAction(), 1, null);
        ArrayList<Fragment> list = new ArrayList<>();
        LuckyLotteryFragment luckyLotteryFragment = LuckyLotteryFragment.companion.create(this.openTurntable, this.openTime, this.closeTime);
        LotteryRuleRecordFragment lotteryRuleRecordFragment = LotteryRuleRecordFragment.companion.createInstance();
        // The record fragment's back action does the same as the back key: it returns the pager to
        // page 0.
        lotteryRuleRecordFragment.setListener(new LotteryRuleRecordFragment.OnBackListener() {

            @Override
            public void onBack() {
                getBinding().viewPager.setCurrentItem(0);
            }
        });
        luckyLotteryFragment.setProbabilityListener(new LotteryListener() {

            // onFinish notifies the callback before dismissing, so the callback runs while the
            // dialog is still attached. onRetry only notifies and keeps the dialog open.
            @Override
            public void onFinish() {
                LotteryResultCallback lotteryCallback = callback;
                if (lotteryCallback != null) {
                    lotteryCallback.onFinish();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onRetry() {
                LotteryResultCallback lotteryCallback = callback;
                if (lotteryCallback != null) {
                    lotteryCallback.onRetry();
                }
            }

            @Override
            public void onCancelableChanged(boolean cancelable) {
                // Lets the lottery fragment switch whether the dialog can be cancelled, for
                // example by the back key.
                ProbabilityLotteryDialog.this.setCancelable(cancelable);
            }

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        });
        // The page switch in GachaResultCallback goes through getBindingOf, so this dialog's
        // binding must still exist when the gacha fires.
        luckyLotteryFragment.setGachaListener(new GachaResultCallback(lotteryRuleRecordFragment, this));
        list.add(luckyLotteryFragment);
        list.add(lotteryRuleRecordFragment);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The fragments go through the child fragment manager, so they belong to this dialog. The
        // list order makes page 0 the lottery and page 1 the rule and record fragment.
        BaseFragmentVpAdapter baseFragmentVpAdapter = new BaseFragmentVpAdapter(childFragmentManager, list);
        // Swiping is turned off with setScrollable(false), so pages are switched by setCurrentItem
        // calls from the gacha callback, the back listener and the back key.
        getBinding().viewPager.setScrollable(false);
        // With only two pages, an offscreen limit of 1 keeps the other page alive, so the record
        // fragment keeps its state while page 0 is shown.
        getBinding().viewPager.setOffscreenPageLimit(1);
        getBinding().viewPager.setAdapter(baseFragmentVpAdapter);
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    public void updateWindowAttributes() {
        super.updateWindowAttributes();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The listener is set on the Dialog itself, so this step is skipped when getDialog
            // returns null. Each key event then goes to onKeyDown with this dialog.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onKeyDown(this, dialogInterface, keyCode, event));
        }
    }

    /**
     * Optional; while it is null, onFinish and onRetry from the lottery fragment reach no
     * callback.
     */
    public final void setCallback(@Nullable LotteryResultCallback lotteryCallback) {
        this.callback = lotteryCallback;
    }

    // Gives classes outside this dialog access to its binding.
    public static final DialogProbabilityLotteryBinding getBindingOf(ProbabilityLotteryDialog dialog) {
        return dialog.getBinding();
    }

    public final static class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final ProbabilityLotteryDialog newInstance() {
            // The arguments bundle is attached but empty; timing and callbacks come from setParams
            // and setCallback.
            Bundle args = new Bundle();
            ProbabilityLotteryDialog fragment = new ProbabilityLotteryDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
