/*
 * Shows the audience-side PK countdown: the inner `livePkTime` view runs the timer, and this view
 * shows either the PK icon or the punishment tip according to the stage. Every timer callback is
 * passed on to an optional listener set with `setTimeListener`. `updateStage` restarts the
 * countdown only when the stage value changes. `reset` clears the remembered stage so the next
 * update restarts the countdown. Each constructor calls `initView`, so `binding` is set once
 * construction returns.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.databinding.ViewLivePkAudienceTimeCountBinding;
import com.quaronia.live.live.data.LivePkStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PkStageListener;

public final class LivePkAudienceTimeCountView extends LinearLayout {

    /**
     * Last stage given to `updateStage`, or 0 after `reset`; comparing against it decides whether
     * the countdown restarts.
     */
    public int stage;

    public ViewLivePkAudienceTimeCountBinding binding;

    @Nullable public PkStageListener timeListener;

    public LivePkAudienceTimeCountView(@NotNull Context context) {
        super(context);
        initView(context);
    }
    public final void initView(Context context) {
        binding = ViewLivePkAudienceTimeCountBinding.inflate(LayoutInflater.from(context), this, true);
        binding.livePkTime.setListener(new PkStageListener() {
            @Override
            public void onPkStageChanged(int time) {
                // The field is read when each callback fires, so a listener set or cleared after
                // `initView` still takes effect; with no listener the event is dropped.
                PkStageListener timeListener = LivePkAudienceTimeCountView.this.timeListener;
                if (timeListener != null) {
                    timeListener.onPkStageChanged(time);
                }
            }

            @Override
            public void onPkTimeChanged(long time) {
                PkStageListener timeListener = LivePkAudienceTimeCountView.this.timeListener;
                if (timeListener != null) {
                    timeListener.onPkTimeChanged(time);
                }
            }
        });
    }

    public final synchronized void updateStage(
            int time, @LivePkStage int stage, @Nullable String tipText) {
        binding.livePkTime.setVisibility(View.VISIBLE);
        // A repeated call with the same stage only refreshes visibility and tip text, and the
        // running countdown ignores the new time. For example, `updateStage(300, 1, …)` followed
        // by `updateStage(290, 1, …)` keeps the first countdown.
        if (this.stage != stage) {
            binding.livePkTime.startCountdown(time, stage);
        }
        this.stage = stage;
        // Stage 1 shows the PK icon and stage 2 shows the punishment tip; any other stage leaves
        // both views as they were.
        if (stage == 1) {
            binding.ivPk.setVisibility(View.VISIBLE);
            binding.tvPunishmentTime.setVisibility(View.GONE);
        } else if (stage == 2) {
            binding.ivPk.setVisibility(View.GONE);
            binding.tvPunishmentTime.setVisibility(View.VISIBLE);
            binding.tvPunishmentTime.setText(tipText);
        }
    }

    public final void reset() {
        // With stage back at 0, the next `updateStage` with stage 1 or 2 restarts the countdown.
        this.stage = 0;
        binding.livePkTime.resetText();
    }

    public final void setTimeListener(@Nullable PkStageListener pkStageListener) {
        this.timeListener = pkStageListener;
    }

    public LivePkAudienceTimeCountView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePkAudienceTimeCountView(
            @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
