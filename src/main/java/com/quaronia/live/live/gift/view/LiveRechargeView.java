/*
 * Shows a recharge panel made of a three-column grid of coin packages, filled by setData, plus
 * tappable texts and a button. Their clicks are forwarded to one RechargeListener or open a web
 * page. Every constructor calls initView, which inflates the layout and wires the list, adapter
 * and click handlers, so binding and coinAdapter are set before any public method runs. Choosing a
 * package in the adapter reaches coinListener, which calls the listener's onPay with the package
 * and the rechargeFrom value set by the host. Pay, recharge and reload taps do nothing until the
 * host calls setGiftRechargeListener with a non-null listener.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.databinding.ViewLiveRechargeBinding;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.gift.adapter.VirCoinAdapter;
import com.quaronia.live.live.gift.data.VirCoinInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public final class LiveRechargeView extends LinearLayout {
    /**
     * Bridge handed to the adapter in initView. It reads giftRechargeListener and rechargeFrom at
     * tap time, so values set after construction still apply.
     */
    @NotNull
    public final LiveRechargeView.CoinItemListener coinListener = new LiveRechargeView.CoinItemListener() {
        @Override
        public void onCoinSelected(@NotNull VirCoinInfo coinInfo) {
            Intrinsics.checkNotNullParameter(coinInfo, "coinInfo");
            LiveGiftRechargeDialog.RechargeListener listener = LiveRechargeView.this.giftRechargeListener;
            // With no listener set, the selection is dropped silently.
            if (listener != null) {
                listener.onPay(coinInfo, LiveRechargeView.this.rechargeFrom);
            }

        }
    };
    /**
     * Receiver of the pay, recharge and reload actions. It stays null until the host sets it, and
     * every method that forwards to it checks for null first.
     */
    @Nullable
    public LiveGiftRechargeDialog.RechargeListener giftRechargeListener;
    @Nullable
    public VirCoinAdapter coinAdapter;
    /**
     * Source tag passed unchanged to onPay; it may stay null.
     */
    @Nullable
    public String rechargeFrom;
    /**
     * Assigned once in initView. The null checks before each use throw only if it was never
     * assigned, which cannot happen after a constructor returns.
     */
    public ViewLiveRechargeBinding binding;

    public LiveRechargeView(@NotNull Context context) {
        super(context);
        this.initView(context);
    }

    public LiveRechargeView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public LiveRechargeView(@NotNull Context context, @Nullable AttributeSet attrs, int styleResId) {
        super(context, attrs, styleResId);
        this.initView(context);
    }

    public final void initView(Context context) {
        // Inflates with attachToRoot set to true, so the inflated views become children of this
        // LinearLayout.
        ViewLiveRechargeBinding inflated = ViewLiveRechargeBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        // Registering any click listener makes the view clickable, and that is what lets the no-op
        // onRootClick take taps on empty areas.
        this.setOnClickListener((it) -> onRootClick(it));
        // The adapter must exist before setAdapter below, and before setData, which updates it.
        this.coinAdapter = new VirCoinAdapter();
        VirCoinAdapter adapter = this.coinAdapter;
        if (adapter != null) {
            adapter.setItemListener(this.coinListener);
        }

        // Three columns. With ItemDecoration, each cell gets 8dp on both sides, so neighbouring
        // cells sit 16dp apart and the outer cells sit 8dp from the edges.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        ViewLiveRechargeBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.rechargeList.setLayoutManager(layoutManager);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.rechargeList.addItemDecoration(new LiveRechargeView.ItemDecoration());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.rechargeList.setAdapter(this.coinAdapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The four handlers below map coinText to the help page, bonusText to the bill page,
        // amountText to onRechargeClick and payButton to reload.
        currentBinding.coinText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveRechargeView.this.openHelpPage();
            }
        });
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.bonusText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveRechargeView.this.openBillPage();
            }
        });
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.amountText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveRechargeView.this.onRechargeClick();
            }
        });
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.payButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveRechargeView.this.reload();
            }
        });
    }

    // Swallows clicks so they do not reach views underneath
    public static final void onRootClick(View it) {
    }

    /**
     * Forwards to the listener's onRecharge, and does nothing while no listener is set.
     */
    public final void onRechargeClick() {
        LiveGiftRechargeDialog.RechargeListener listener = this.giftRechargeListener;
        if (listener != null) {
            listener.onRecharge();
        }

    }

    /**
     * Passes the page address in the "url" extra to WebViewActivityV2, then records the tap with
     * LiveLogger as enter_my_bill with no extra value.
     */
    public final void openBillPage() {
        Intent i = new Intent();
        i.putExtra("url", "https://m.app.example/coin/bill");
        i.setClass(this.getContext(), WebViewActivityV2.class);
        this.getContext().startActivity(i);
        LiveLogger.logRechargeTapped(this.getContext(), "enter_my_bill", (String)null);
    }

    /**
     * Asks the listener to reload, and does nothing without one.
     */
    public final void reload() {
        LiveGiftRechargeDialog.RechargeListener listener = this.giftRechargeListener;
        if (listener != null) {
            listener.reload();
        }

    }

    /**
     * Launches the same way as openBillPage, but for the help page and without a log call.
     */
    public final void openHelpPage() {
        Intent i = new Intent();
        i.putExtra("url", "https://m.app.example/live/help");
        i.setClass(this.getContext(), WebViewActivityV2.class);
        this.getContext().startActivity(i);
    }

    /**
     * Only stored here; it takes effect on the next package selection.
     */
    public final void setRechargeFrom(@Nullable String rechargeFrom) {
        this.rechargeFrom = rechargeFrom;
    }

    /**
     * The text is shown in titleText; passing null leaves that TextView empty.
     */
    public final void setBalanceText(@Nullable String text) {
        ViewLiveRechargeBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.titleText.setText(text);
    }

    /**
     * Null and empty lists both take the else branch. The footer is shown and the grid hidden,
     * while the adapter keeps whatever items it held before.
     */
    public final void setData(@Nullable List<? extends VirCoinInfo> coinList) {
        ViewLiveRechargeBinding currentBinding;
        if (coinList != null && !coinList.isEmpty()) {
            RecyclerViewAdapterBase adapter = this.coinAdapter;
            if (adapter != null) {
                // Updates happen only for a non-empty list. For example, a list of two packages
                // replaces the adapter's data, the footer is hidden and the grid becomes visible.
                adapter.update(coinList);
            }

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.footerLayout.setVisibility(View.GONE);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.rechargeList.setVisibility(View.VISIBLE);
        } else {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.footerLayout.setVisibility(View.VISIBLE);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            currentBinding.rechargeList.setVisibility(View.GONE);
        }
    }

    public final void setGiftRechargeListener(@Nullable LiveGiftRechargeDialog.RechargeListener listener) {
        this.giftRechargeListener = listener;
    }

    /**
     * Callback the adapter invokes when a coin package is chosen; coinListener implements it.
     */
    public interface CoinItemListener {
        void onCoinSelected(@NotNull VirCoinInfo coinInfo);
    }

    /**
     * Gives every grid cell the same fixed margins, whatever its position or column.
     */
    public static final class ItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The pixel sizes are computed once, when the decoration is created.
         */
        public final int bottomSpacing = DensityUtils.dp2px(16.0F);
        public final int sideSpacing = DensityUtils.dp2px(8.0F);

        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites whatever the super call set. For example, at density 2 each item gets
            // 16px on the left and right and 32px below.
            outRect.set(this.sideSpacing, 0, this.sideSpacing, this.bottomSpacing);
        }
    }
}
