/*
 * A borderless prompt dialog with one play image. Tapping the image stores a clicked flag in
 * preferences, notifies an optional OnPlayListener and dismisses the dialog. Creating the view
 * also stores the current time in preferences. Callers build the dialog through newInstance and
 * set the listener before the tap. The base class inflates the layout and binds it through
 * initBinding.
 */
package com.quaronia.live.live.dialog.probability;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLotteryGamePlayBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PreferenceUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class LotteryGamePlayDialog extends KtBaseVBDialogFragment<DialogLotteryGamePlayBinding> {

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Null until setListener is called. A tap with no listener still saves the flag and dismisses
     * the dialog.
     */
    @Nullable
    public OnPlayListener listener;

    public interface OnPlayListener {

        public void onPlay();
    }

    @JvmStatic
    @NotNull
    public static final LotteryGamePlayDialog newInstance() {
        return companion.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lottery_game_play;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets 48dp margins on each side and turns off dimming, so the screen behind the dialog
        // stays fully visible.
        setMarginLeft(DensityUtils.dp2px(48));
        setMarginRight(DensityUtils.dp2px(48));
        setDimAmount(0.0f);
    }

    @Override
    @NotNull
    public DialogLotteryGamePlayBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogLotteryGamePlayBinding binding = DialogLotteryGamePlayBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ImageView ivGamePlay = getBinding().ivGamePlay;
        Intrinsics.checkNotNullExpressionValue(ivGamePlay, "ivGamePlay");

        // A Function1 wrapper for the click handler: invoke casts its argument to the tapped View,
        // runs onClick and returns Unit.
        final class ConfirmClickAction extends Lambda implements Function1 {
            public ConfirmClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The flag is stored before the listener is called and before the dialog is
                // dismissed, so every tap that reaches this handler sets it.
                PreferenceUtils.putBoolean("gashapon_is_click_to_opened", true);
                OnPlayListener onPlayListener = LotteryGamePlayDialog.this.listener;
                if (onPlayListener != null) {
                    onPlayListener.onPlay();
                }
                // dismissAllowingStateLoss lets the dismissal go through after the host's state
                // has been saved, instead of throwing.
                LotteryGamePlayDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        // the click interval is left at its default value
        ViewExtensionsKt.setOnSingleClick$default(ivGamePlay, 0, new ConfirmClickAction(), 1, null);
        // Written each time the view is created, not only on the first show.
        PreferenceUtils.putLong("gashapon_pop_show_time", System.currentTimeMillis());
    }

    public final void setListener(@Nullable OnPlayListener onPlayListener) {
        this.listener = onPlayListener;
    }

    public final static class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LotteryGamePlayDialog newInstance() {
            // The arguments bundle is attached but empty; all configuration comes from setListener
            // after construction.
            Bundle args = new Bundle();
            LotteryGamePlayDialog fragment = new LotteryGamePlayDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
