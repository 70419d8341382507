/*
 * Shows the lucky-gift explanation page: a reversed, auto-scrolling vertical list of award entries
 * plus a rules text, both filled from one lucky-award request. onViewCreated sets up the list and
 * its adapter, wires the tap handler, then calls loadAwardData. The lifecycle-bound callback
 * passes the result through applyAwardData into bindData, which fills the list, starts scrolling
 * and sets the rules text. A tap on the content container asks the PageSwitchListener given to
 * setPromptListener to show the record page. onDestroyView stops the scrolling before the base
 * class tears the view down.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLuckyGiftExplainBinding;
import com.quaronia.live.live.data.LuckyAwardData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LuckyGiftPromptDialog;
import com.quaronia.live.live.view.adapter.LuckyAwardAdapter;
import com.quaronia.live.views.AutoScrollRecyclerView;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;

public final class LuckyGiftExplainFragment extends KtBaseVBFragment<FragmentLuckyGiftExplainBinding> {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Stays null until setPromptListener is called; the tap handler checks for null, so a tap
     * before that does nothing.
     */
    @Nullable
    public LuckyGiftPromptDialog.PageSwitchListener promptListener;
    /**
     * Created once per fragment instance and attached in onViewCreated; bindData replaces its
     * whole list on each successful load.
     */
    @NotNull
    public final LuckyAwardAdapter adapter = new LuckyAwardAdapter();

    public LuckyGiftExplainFragment() {
        super(2131558779);
    }

    /**
     * The request is composed with bindLifecycle(this), so its result is tied to this fragment's
     * lifecycle. Only onSuccess is overridden, so a failed request leaves the list and rules text
     * as they were.
     */
    public final void loadAwardData() {
        LiveRepository.getInstance().getLuckyAward()
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LuckyAwardData>() {
                    @Override
                    public void onSuccess(@NotNull LuckyAwardData data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        applyAwardData(LuckyGiftExplainFragment.this, data);
                    }
                });
    }

    /**
     * Replaces the adapter's items with luckyGiftAwardShow, then starts auto-scroll and sets the
     * rules string. It goes through requireBinding, so it must run while the view exists.
     */
    public final void bindData(LuckyAwardData data) {
        adapter.setList(data.luckyGiftAwardShow);
        requireBinding().ruleList.startAutoScroll();
        requireBinding().explainText.setText(data.rules.getStr());
    }

    @Override
    public void onDestroyView() {
        // Any exception from reaching the list or stopping its scroll is printed and swallowed, so
        // super.onDestroyView below always runs.
        try {
            requireBinding().ruleList.stopAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AutoScrollRecyclerView autoScrollRecyclerView = requireBinding().ruleList;
        // Without an item animator, list changes appear at once instead of animating.
        autoScrollRecyclerView.setItemAnimator(null);
        autoScrollRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Every item gets 16 dp of bottom spacing, converted to pixels on each layout
                // pass.
                outRect.bottom = DensityUtils.dp2px(16);
            }
        });
        // Orientation 1 is vertical, and reverseLayout true stacks items from the bottom;
        // setScrollReverse below pairs with this layout direction.
        autoScrollRecyclerView.setLayoutManager(new LinearLayoutManager(autoScrollRecyclerView.getContext(), 1, true));
        autoScrollRecyclerView.setAutoScrollEnable(true);
        autoScrollRecyclerView.setScrollReverse(true);
        autoScrollRecyclerView.setAutoTimeSpace(8L);
        autoScrollRecyclerView.setAdapter(adapter);
        requireBinding().contentContainer.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LuckyGiftPromptDialog.PageSwitchListener promptListener = getPromptListener(LuckyGiftExplainFragment.this);
                if (promptListener != null) {
                    promptListener.showRecord();
                }
            }
        });
        // The load starts last, after the adapter is attached, so the list that bindData sets goes
        // straight into the visible list.
        loadAwardData();
    }

    /**
     * Static accessor that the anonymous click listener uses to read the current listener at tap
     * time, not at setup time.
     */
    public static final LuckyGiftPromptDialog.PageSwitchListener getPromptListener(LuckyGiftExplainFragment fragment) {
        return fragment.promptListener;
    }

    public static final void applyAwardData(LuckyGiftExplainFragment fragment, LuckyAwardData awardData) {
        fragment.bindData(awardData);
    }

    @Override
    @NotNull
    public FragmentLuckyGiftExplainBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLuckyGiftExplainBinding bind = FragmentLuckyGiftExplainBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    /**
     * The listener is read again on every tap, so calling this at any time before a tap takes
     * effect.
     */
    public final void setPromptListener(@NotNull LuckyGiftPromptDialog.PageSwitchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.promptListener = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LuckyGiftExplainFragment create() {
            return new LuckyGiftExplainFragment();
        }
    }
}
