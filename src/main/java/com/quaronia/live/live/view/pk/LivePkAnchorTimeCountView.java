/*
 * A linear layout that shows the anchor's PK countdown, with a PK icon in stage 1 and a
 * punishment-time label in stage 2. Callers set listeners with setListeners, then drive the view
 * through updateStage, which records the stage, switches the icon and label, and restarts the
 * child countdown. Tapping the close icon reports the last recorded stage. stopTimer and
 * getRemainTime pass through to that countdown child.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.live.databinding.ViewLivePkAnchorTimeCountBinding;
import com.quaronia.live.live.data.LivePkStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PkStageListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class LivePkAnchorTimeCountView extends LinearLayout {
    /**
     * Assigned in initView, which every constructor calls, so it is set once construction
     * finishes.
     */
    public ViewLivePkAnchorTimeCountBinding binding;

    @Nullable
    public OnCloseListener closeListener;
    /**
     * Holds the stage from the last updateStage call; it stays 0 until then, and that 0 is what a
     * close tap would report.
     */
    @LivePkStage
    public int stage;

    public interface OnCloseListener {
        void onClose(@LivePkStage int stage);
    }

    public LivePkAnchorTimeCountView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    public LivePkAnchorTimeCountView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public LivePkAnchorTimeCountView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ViewLivePkAnchorTimeCountBinding inflated = ViewLivePkAnchorTimeCountBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflated;
        ImageView imageView = inflated.ivClose;

        // Reports the current stage to the close listener when the close icon is tapped.
        final class CloseClickAction extends Lambda implements Function1 {
            CloseClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                // The listener is read at tap time, so a later setListeners call takes effect
                // without re-registering the click handler.
                OnCloseListener listener = closeListener;
                if (listener != null) {
                    listener.onClose(stage);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new CloseClickAction(), 1, null);
    }

    public final void setListeners(@Nullable OnCloseListener onCloseListener, @Nullable PkStageListener pkStageListener) {
        this.closeListener = onCloseListener;
        // The stage listener goes to the countdown child and is not kept here.
        binding.livePkTime.setListener(pkStageListener);
    }

    /**
     * For a stage other than 1 or 2, the icon and label keep their current visibility, but the
     * countdown still restarts with the new time and stage.
     */
    public final synchronized void updateStage(int time, @LivePkStage int stage, @Nullable String punishmentTime) {
        this.stage = stage;
        if (stage == 1) {
            binding.ivPk.setVisibility(View.VISIBLE);
            binding.tvPunishmentTime.setVisibility(View.GONE);
        } else if (stage == 2) {
            binding.ivPk.setVisibility(View.GONE);
            binding.tvPunishmentTime.setVisibility(View.VISIBLE);
            binding.tvPunishmentTime.setText(punishmentTime);
        }
        binding.livePkTime.setVisibility(View.VISIBLE);
        binding.livePkTime.startCountdown(time, stage);
    }

    public final void stopTimer() {
        binding.livePkTime.stopCountdown();
    }

    public final long getRemainTime() {
        return binding.livePkTime.getRemainTime();
    }
}
