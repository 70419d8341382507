/*
 * Shows a shop owner's management dashboard: it fetches the shop's management info and fills the
 * header, pending-shipment badge, monthly summary grid, one live session's figures and the bond
 * section, and wires tiles to product, order and dialog screens. onCreate sets up the views and
 * listeners, then calls loadShopInfo; onRestart and pull-to-refresh call it again. A successful
 * response flows through bindShopInfo into bindTransaction and bindBond. The shopInfo and
 * selectedTransaction fields keep the last bound data, so the session and indicator dialogs can
 * later be opened from it. Each dialog is created on first use, cached in a field, and cleared by
 * its destroy listener so the next open builds a new one.
 */
package com.quaronia.live.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.ActivityStoreManagementBinding;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;
import com.quaronia.live.shop.adapter.MonthlySummaryAdapter;
import com.quaronia.live.shop.data.HonestAmount;
import com.quaronia.live.shop.data.LiveTransaction;
import com.quaronia.live.shop.data.ShopInfoData;
import com.quaronia.live.shop.data.ShopManageInfoData;
import com.quaronia.live.shop.dialog.IndicatorDescriptionDialog;
import com.quaronia.live.shop.dialog.LiveSessionListDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.TimeUtils;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Holds no data of its own beyond the last bound response, the chosen session and cached dialogs;
 * every screen value is rewritten from these on each successful load.
 */
public final class StoreManageActivity extends KtBaseVBActivity<ActivityStoreManagementBinding> {
    /**
     * Last shop info passed to bindShopInfo. It is null until the first successful load and again
     * after onDestroy. showSessionDialog and showIndicatorDialog read their data from it, so
     * before a load they open with no list or do nothing.
     */
    @Nullable
    public ShopInfoData shopInfo;

    /**
     * Cached indicator dialog. Its destroy listener resets it to null, so showIndicatorDialog
     * rebuilds it with the description current at that time.
     */
    @org.jetbrains.annotations.Nullable
    public IndicatorDescriptionDialog indicatorDialog;

    /**
     * Cached session picker. Its list and selected id are pushed again on every showSessionDialog
     * call, and it is cleared when the dialog is destroyed.
     */
    @org.jetbrains.annotations.Nullable
    public LiveSessionListDialog sessionDialog;

    /**
     * Session whose figures are shown. It is set from the response's liveTransaction on every bind
     * and replaced when the user picks another session, so a reload or refresh resets the user's
     * choice.
     */
    @org.jetbrains.annotations.Nullable
    public LiveTransaction selectedTransaction;

    /**
     * One adapter instance, attached to the grid in onCreate; bindShopInfo only replaces its list.
     */
    @org.jetbrains.annotations.NotNull
    public MonthlySummaryAdapter summaryAdapter = new MonthlySummaryAdapter();

    /**
     * Formats session start times, using the device locale taken when the activity is constructed.
     */
    @NotNull
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Stores the info and fills every dashboard section from it. The scroll content is made
     * visible here because a load whose response has no shop info hides it.
     */
    @SuppressLint("SetTextI18n")
    public final void bindShopInfo(final ShopInfoData shopInfo) {
        this.shopInfo = shopInfo;
        View svContent = getBinding().svContent;
        Intrinsics.checkNotNullExpressionValue(svContent, "svContent");
        svContent.setVisibility(View.VISIBLE);
        getBinding().ivAvatar.setUri(shopInfo.avatar);
        getBinding().tvShopName.setText(shopInfo.name);
        // A count of zero or below clears the text instead of showing a number.
        getBinding().tvProductNum.setText(shopInfo.productNum > 0 ? String.valueOf(shopInfo.productNum) : null);
        // Pending-shipment badge: hidden at 0, otherwise shown and capped, so 99 shows "99" while
        // 100 shows "99+".
        if (shopInfo.waitSend == 0) {
            View tvBeShippedNum = getBinding().tvBeShippedNum;
            Intrinsics.checkNotNullExpressionValue(tvBeShippedNum, "tvBeShippedNum");
            tvBeShippedNum.setVisibility(View.GONE);
        } else {
            View tvBeShippedNum2 = getBinding().tvBeShippedNum;
            Intrinsics.checkNotNullExpressionValue(tvBeShippedNum2, "tvBeShippedNum");
            tvBeShippedNum2.setVisibility(View.VISIBLE);
            if (shopInfo.waitSend > 99) {
                getBinding().tvBeShippedNum.setText("99+");
            } else {
                getBinding().tvBeShippedNum.setText(String.valueOf(shopInfo.waitSend));
            }
        }
        ShopInfoData.Transaction transaction = shopInfo.transaction;
        // Without transaction data the grid keeps whatever list an earlier bind gave it.
        if (transaction != null) {
            this.summaryAdapter.setList(transaction.monthlySummaryList);
        }
        // The response's session becomes the selected one, so the session dialog marks it on its
        // next open.
        this.selectedTransaction = shopInfo.liveTransaction;
        bindTransaction(shopInfo.liveTransaction);
        bindBond(shopInfo);
    }

    /**
     * Fills the bond section from honestAmount. With no bond data the amount, icon and tip row are
     * all hidden and the amount text cleared, so nothing from an earlier bind stays on screen.
     */
    public final void bindBond(ShopInfoData shopInfoData) {
        if (shopInfoData.honestAmount == null) {
            View ivBond = getBinding().ivBond;
            Intrinsics.checkNotNullExpressionValue(ivBond, "ivBond");
            ivBond.setVisibility(View.GONE);
            View llBondTip = getBinding().llBondTip;
            Intrinsics.checkNotNullExpressionValue(llBondTip, "llBondTip");
            llBondTip.setVisibility(View.GONE);
            View tvBond = getBinding().tvBond;
            Intrinsics.checkNotNullExpressionValue(tvBond, "tvBond");
            tvBond.setVisibility(View.GONE);
            getBinding().tvBond.setText("");
            return;
        }
        getBinding().tvBond.setText(shopInfoData.honestAmount.amount);
        View tvBond2 = getBinding().tvBond;
        Intrinsics.checkNotNullExpressionValue(tvBond2, "tvBond");
        tvBond2.setVisibility(View.VISIBLE);
        View ivBond2 = getBinding().ivBond;
        Intrinsics.checkNotNullExpressionValue(ivBond2, "ivBond");
        // The icon shows only when the bond is not enough.
        ivBond2.setVisibility(shopInfoData.honestAmount.isEnough ? View.GONE : View.VISIBLE);
        View llBondTip2 = getBinding().llBondTip;
        Intrinsics.checkNotNullExpressionValue(llBondTip2, "llBondTip");
        HonestAmount honestAmount = shopInfoData.honestAmount;
        // The tip is shown only when the bond is not enough and a tip text exists
        boolean hideTip = true;
        if (!honestAmount.isEnough) {
            StringWithLan amountTip = honestAmount.amountTip;
            if (amountTip != null) {
                CharSequence str = amountTip.getStr();
                if (str != null && str.length() != 0) {
                    hideTip = false;
                }
            }
        }
        llBondTip2.setVisibility(hideTip ? View.GONE : View.VISIBLE);
        TextView textView = getBinding().tvBondTip;
        StringWithLan amountTip2 = shopInfoData.honestAmount.amountTip;
        // The tip text is set whether or not its row is visible; a missing tip clears it.
        textView.setText(amountTip2 != null ? amountTip2.getStr() : null);
    }

    /**
     * Shows one session's start time, deal amount and sale count. A null session shows fixed
     * placeholder texts with zero amount and count.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTransaction(LiveTransaction liveTransaction) {
        if (liveTransaction == null) {
            getBinding().tvSession.setText("场次: 暂无数据");
            getBinding().tvDealAmount.setText("¥0.0");
            getBinding().tvSaleNum.setText("0");
            return;
        }
        // addTime is scaled by 1000 before formatting, e.g. 1700000000 becomes 1700000000000.
        String sessionTime = TimeUtils.format(liveTransaction.addTime * 1000, this.dateFormat);
        getBinding().tvSession.setText("场次: " + sessionTime);
        getBinding().tvDealAmount.setText(liveTransaction.amount);
        getBinding().tvSaleNum.setText(liveTransaction.num);
    }

    /**
     * Applies one bundled font to the four numeric text views. If the font comes back null or
     * loading throws, the views keep their current typeface and the error is only printed.
     */
    public final void applyTypeface() {
        try {
            Typeface font = ResourcesCompat.getFont(this, 2131296258);
            if (font == null) {
                return;
            }
            getBinding().tvProductNum.setTypeface(font);
            getBinding().tvDealAmount.setTypeface(font);
            getBinding().tvSaleNum.setTypeface(font);
            getBinding().tvBond.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the session picker with the shop's live list and the selected session's id, or 0 when
     * none is selected. The list is null when no shop info has been loaded.
     */
    public final void showSessionDialog() {
        long id;
        List<LiveTransaction> liveList = this.shopInfo == null ? null : this.shopInfo.liveList;
        LiveTransaction liveTransaction = selectedTransaction;
        if (liveTransaction == null) {
            id = 0;
        } else {
            Intrinsics.checkNotNull(liveTransaction);
            id = liveTransaction.id;
        }
        // Listeners are attached only when the dialog is created; a cached dialog keeps the ones
        // it already has.
        if (this.sessionDialog == null) {
            this.sessionDialog = LiveSessionListDialog.Companion.newInstance();
            LiveSessionListDialog liveSessionListDialog = this.sessionDialog;
            Intrinsics.checkNotNull(liveSessionListDialog);
            liveSessionListDialog.setListener(selected -> onTransactionSelected(this, selected));
            BaseDialogFragment baseDialogFragment = this.sessionDialog;
            Intrinsics.checkNotNull(baseDialogFragment);
            baseDialogFragment.setOnDestroyListener(() -> onSessionDialogDestroyed(this));
        }
        LiveSessionListDialog liveSessionListDialog2 = this.sessionDialog;
        Intrinsics.checkNotNull(liveSessionListDialog2);
        // Data is pushed on every open, so a cached dialog still shows the latest list and
        // selection.
        liveSessionListDialog2.setTransactions(liveList, id);
        BaseDialogFragment baseDialogFragment2 = this.sessionDialog;
        Intrinsics.checkNotNull(baseDialogFragment2);
        baseDialogFragment2.show(getSupportFragmentManager(), "liveSessionListDialog");
    }

    /**
     * Called by the session dialog with the picked session: stores it so the next open marks it,
     * then redraws the session figures.
     */
    public static final void onTransactionSelected(StoreManageActivity this$0, LiveTransaction liveTransaction) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectedTransaction = liveTransaction;
        this$0.bindTransaction(liveTransaction);
    }

    /**
     * Drops the cached picker once it is destroyed, so the next open creates and wires a fresh
     * one.
     */
    public static final void onSessionDialogDestroyed(StoreManageActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sessionDialog = null;
    }

    /**
     * Opens the indicator description only when loaded shop info has transaction data with a
     * non-empty description; otherwise the tap does nothing.
     */
    public final void showIndicatorDialog() {
        if (this.shopInfo == null) {
            return;
        }
        ShopInfoData shopInfoData = this.shopInfo;
        Intrinsics.checkNotNull(shopInfoData);
        if (shopInfoData.transaction == null) {
            return;
        }
        ShopInfoData shopInfoData2 = this.shopInfo;
        Intrinsics.checkNotNull(shopInfoData2);
        CharSequence indicatorDesc = shopInfoData2.transaction.indicatorDesc;
        if (indicatorDesc == null || indicatorDesc.length() == 0) {
            return;
        }
        // The description is passed only at creation, so a cached dialog keeps the text it was
        // built with until it is destroyed.
        if (this.indicatorDialog == null) {
            IndicatorDescriptionDialog.Companion companion = IndicatorDescriptionDialog.Companion;
            ShopInfoData shopInfoData3 = this.shopInfo;
            Intrinsics.checkNotNull(shopInfoData3);
            String indicatorDesc2 = shopInfoData3.transaction.indicatorDesc;
            Intrinsics.checkNotNullExpressionValue(indicatorDesc2, "indicatorDesc");
            this.indicatorDialog = companion.newInstance(indicatorDesc2);
            IndicatorDescriptionDialog indicatorDescriptionDialog = this.indicatorDialog;
            Intrinsics.checkNotNull(indicatorDescriptionDialog);
            indicatorDescriptionDialog.setOnDestroyListener(() -> onIndicatorDialogDestroyed(this));
        }
        IndicatorDescriptionDialog indicatorDescriptionDialog2 = this.indicatorDialog;
        if (indicatorDescriptionDialog2 == null) {
            return;
        }
        indicatorDescriptionDialog2.show(getSupportFragmentManager(), "indicatorDescriptionDialog");
    }

    /**
     * Clears the cache so a later open builds the dialog with the description current at that
     * time.
     */
    public static final void onIndicatorDialogDestroyed(StoreManageActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.indicatorDialog = null;
    }

    /**
     * Sets the title, wires each tile through the single-click helper, configures pull-to-refresh
     * and a three-column summary grid, then applies fonts and starts the first load.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getBinding().titlebar.titlebarTitle.setText(getString(2131822350));
        LinearLayout titlebarReturn = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(titlebarReturn, "titlebarReturn");
        // Each anonymous Function1 forwards the view to its own onClick and returns Unit, as the
        // helper expects; here the back arrow acts like the system back.
        ViewExtensionsKt.setOnSingleClick$default(titlebarReturn, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.onBackPressed();
            }
        }, 1, null);
        getBinding().refreshHeader.setColorSchemeResources(2131100017);
        // Pull-down only; loading more is turned off for this screen.
        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the whole dashboard; loadShopInfo's callbacks stop the refresh
        // indicator on both success and failure.
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(this, refreshLayout));
        RelativeLayout rlProductManage = getBinding().rlProductManage;
        Intrinsics.checkNotNullExpressionValue(rlProductManage, "rlProductManage");
        ViewExtensionsKt.setOnSingleClick$default(rlProductManage, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.startActivity(new Intent(StoreManageActivity.this, ProductManageActivity.class));
            }
        }, 1, null);
        TextView tvIndicatorDescription = getBinding().tvIndicatorDescription;
        Intrinsics.checkNotNullExpressionValue(tvIndicatorDescription, "tvIndicatorDescription");
        ViewExtensionsKt.setOnSingleClick$default(tvIndicatorDescription, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.showIndicatorDialog();
            }
        }, 1, null);
        RelativeLayout rlAddProduct = getBinding().rlAddProduct;
        Intrinsics.checkNotNullExpressionValue(rlAddProduct, "rlAddProduct");
        ViewExtensionsKt.setOnSingleClick$default(rlAddProduct, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Product creation is opened with a from extra of 1.
                Intent intent = new Intent(StoreManageActivity.this, ProductAddActivity.class);
                intent.putExtra("from", 1);
                StoreManageActivity.this.startActivity(intent);
            }
        }, 1, null);
        RecyclerView recyclerView = getBinding().rvMonthlySummary;
        // Item animations are off, so replacing the list on each reload redraws items without
        // change animations.
        recyclerView.setItemAnimator(null);
        // Items are spaced 8dp apart, converted to pixels for the device.
        recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(8)));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(this.summaryAdapter);
        TextView tvChangeSession = getBinding().tvChangeSession;
        Intrinsics.checkNotNullExpressionValue(tvChangeSession, "tvChangeSession");
        ViewExtensionsKt.setOnSingleClick$default(tvChangeSession, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.showSessionDialog();
            }
        }, 1, null);
        // The three order tiles open the order list with indices 0, 1 and 2 for the pending,
        // shipped and all-orders tiles.
        RelativeLayout rlBeShipped = getBinding().rlBeShipped;
        Intrinsics.checkNotNullExpressionValue(rlBeShipped, "rlBeShipped");
        ViewExtensionsKt.setOnSingleClick$default(rlBeShipped, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.openOrderList(0);
            }
        }, 1, null);
        RelativeLayout rlShipped = getBinding().rlShipped;
        Intrinsics.checkNotNullExpressionValue(rlShipped, "rlShipped");
        ViewExtensionsKt.setOnSingleClick$default(rlShipped, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.openOrderList(1);
            }
        }, 1, null);
        RelativeLayout rlAllOrders = getBinding().rlAllOrders;
        Intrinsics.checkNotNullExpressionValue(rlAllOrders, "rlAllOrders");
        ViewExtensionsKt.setOnSingleClick$default(rlAllOrders, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(@org.jetbrains.annotations.NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                StoreManageActivity.this.openOrderList(2);
            }
        }, 1, null);
        // Loading starts last, after every view and listener is set up.
        applyTypeface();
        loadShopInfo();
    }

    /**
     * Drops the loaded info and the cached indicator dialog with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.shopInfo = null;
        this.indicatorDialog = null;
    }

    /**
     * Reloads when the user returns to this screen, for example from the product or order screens
     * opened here, so changed counts show up.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadShopInfo();
    }

    public static final void onRefresh(StoreManageActivity this$0, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.loadShopInfo();
    }

    /**
     * Requests the management info, bound to the activity lifecycle so delivery is tied to this
     * screen's life. Success binds the data and ends the refresh; failure ends it as failed and
     * may show a toast.
     */
    public final void loadShopInfo() {
        ShopApi2.getInstance().getShopManageInfo().as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<ShopManageInfoData>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull ShopManageInfoData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // A response without shop info counts as a failure: code -4 goes through onFailed,
                // which ends the refresh as failed, and the content is hidden so stale data is not
                // left visible.
                if (data.shopInfo == null) {
                    onFailed(new ApiException(-4, new Exception("infoData is null")));
                    View svContent = StoreManageActivity.this.getBinding().svContent;
                    Intrinsics.checkNotNullExpressionValue(svContent, "svContent");
                    svContent.setVisibility(View.GONE);
                    return;
                }
                // The refresh indicator is stopped before the data is bound.
                StoreManageActivity.this.getBinding().refreshLayout.finishRefresh();
                StoreManageActivity storeManageActivity = StoreManageActivity.this;
                ShopInfoData infoData = data.shopInfo;
                Intrinsics.checkNotNullExpressionValue(infoData, "infoData");
                storeManageActivity.bindShopInfo(infoData);
            }

            @Override
            public void onFailed(@org.jetbrains.annotations.NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                StoreManageActivity.this.getBinding().refreshLayout.finishRefresh(false);
                StoreManageActivity.this.showError(e);
            }
        });
    }

    /**
     * Opens the order list with index passed as the order_index extra.
     */
    public final void openOrderList(int index) {
        Intent context = new Intent(this, OrderManageListActivity.class);
        context.putExtra("order_index", index);
        startActivity(context);
    }

    /**
     * Toasts only recoverable errors; a null or empty message falls back to a string resource.
     */
    public final void showError(ApiException apiException) {
        if (apiException.isRecoverable()) {
            CharSequence msg = apiException.getMsg();
            Toaster.show(msg == null || msg.length() == 0 ? getString(2131821739) : apiException.getMsg());
        }
    }

    /**
     * Inflates the layout binding for this screen from the activity's inflater.
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public ActivityStoreManagementBinding getViewBinding() {
        ActivityStoreManagementBinding binding = ActivityStoreManagementBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
