/*
 * Bottom dialog for opening or renewing VIP. It reads the VIP level and the source and anchor
 * context from its arguments, then loads the sale data for that level. It lets the user pay
 * through the "wx", "alipay" or "nice" (coin balance) pay way. Loading binds the first sale item
 * and selects "wx", which redraws the price line; pay-way taps repeat that selection. A buy tap
 * logs an event and then takes one of two routes. It either creates a server order and hands it to
 * a cached pay handler through PayOrderAction and PayCallback, or it buys directly with coins.
 * Both successful routes end in onPaySuccess, which notifies the listener and dismisses the
 * dialog.
 */
package com.quaronia.live.user.vip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.live.databinding.DialogVipPayBinding;
import com.quaronia.live.user.vip.data.VipDetail;
import com.quaronia.live.user.vip.data.VipPayData;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityReference;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.ErrorHandler2;
import unnamed.LiveApi2;
import unnamed.PayControllerFactory;
import unnamed.PaySource;
import unnamed.PayType;
import unnamed.RxTransformers;
import unnamed.VipApi;
import unnamed.ViewExtensionsKt;
import io.reactivex.Single;

/**
 * VIP 支付对话框
 */
public final class VipPayDialog extends KtBaseVBDialogFragment<DialogVipPayBinding> {

    /**
     * newInstance writes the four Bundle keys that onCreate reads back, so the key strings in both
     * places must match.
     */
    @NotNull
    public static final Factory factory = new Factory();
    public VipDetail vipDetail;
    /**
     * These context strings start as empty strings and are overwritten from the arguments in
     * onCreate. They are sent with the log event and with both purchase requests.
     */
    public String sourceLid = "";
    public String anchorId = "";
    public String anchorName = "";
    /**
     * payData and selectedItem stay null until bindPayData accepts a non-empty product list.
     * selectPayWay and onBuyClick return early while either one is null.
     */
    public VipPayData payData;
    public VipPayData.VipSaleItem selectedItem;
    /**
     * The default "wx" matches the row pre-selected in onViewCreated. Only the exact tags "wx",
     * "alipay" and "nice" lead to a purchase in onBuyClick.
     */
    public String payWay = "wx"; // wx, alipay, nice
    
    /**
     * Built lazily by showNoMoneyDialog and reused after that; cleared in onDestroyView.
     */
    @Nullable
    public NiceAlertDialog noMoneyDialog;
    
    // PayHelper 支付处理器
    public ActivityReference wxPayHandler;
    /**
     * Each handler is created the first time pay uses its type and is kept for later taps.
     * onDestroyView destroys whichever handlers exist.
     */
    public ActivityReference aliPayHandler;

    // 支付成功回调
    @Nullable
    public VipActivatedListener successListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public final void setSuccessListener(@NotNull VipActivatedListener listener) {
        this.successListener = listener;
    }

    /**
     * VIP 开通回调
     */
    public interface VipActivatedListener {
        /**
         * Receives the congratulation text built in onPaySuccess, just before the dialog dismisses
         * itself.
         */
        void onVipActivated(@NotNull String message);
    }

    public static final class Factory {
        @NotNull
        public final VipPayDialog newInstance(@Nullable VipDetail vipDetail, @NotNull String sourceLid, @NotNull String anchorId, @NotNull String anchorName) {
            VipPayDialog dialog = new VipPayDialog();
            Bundle bundle = new Bundle();
            // vipDetail may be null. onCreate then reads back null, and loadPayData requests the
            // sale data with an empty level id.
            bundle.putParcelable("vip_detail", vipDetail);
            bundle.putString("source_lid", sourceLid);
            bundle.putString("anchor_id", anchorId);
            bundle.putString("anchor_name", anchorName);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @NotNull
    @Override
    public DialogVipPayBinding initBinding(@NotNull View view) {
        return DialogVipPayBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_pay;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            vipDetail = args.getParcelable("vip_detail");
            // Missing keys fall back to "" rather than null.
            sourceLid = args.getString("source_lid", "");
            anchorId = args.getString("anchor_id", "");
            anchorName = args.getString("anchor_name", "");
        }
        setDimAmount(0.6f);
        setOutCancel(true);
        setShowBottom(true);
        setAnimStyle(R.style.BottomDialogAnimation);
    }

    @Override
    public void onDestroyView() {
        // 清理 PayHelper
        if (wxPayHandler != null) {
            // Releases any handler that pay created; a type that was never used has a null handler
            // and is skipped.
            wxPayHandler.destroy();
        }
        if (aliPayHandler != null) {
            aliPayHandler.destroy();
        }
        super.onDestroyView();
        // Clearing the cached alert makes the next showNoMoneyDialog build a new one.
        noMoneyDialog = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pre-selects the "wx" row to match the default payWay. selectPayWay changes nothing until
        // data is bound, so row taps made before loading finishes have no effect.
        requireBinding().rlWx.setSelected(true);
        // The trailing mask 1 tells the Kotlin default bridge to ignore the 0 and use that
        // parameter's default. Each listener only forwards to a static helper at the end of the
        // class.
        ViewExtensionsKt.setOnSingleClick$default(requireBinding().rlWx, 0, new Function1<View, Unit>() {
            public final void onClick(@NotNull View view) {
                handlePayWayClick(VipPayDialog.this, "wx");
            }

            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(requireBinding().rlAlipay, 0, new Function1<View, Unit>() {
            public final void onClick(@NotNull View view) {
                handlePayWayClick(VipPayDialog.this, "alipay");
            }

            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(requireBinding().rlNice, 0, new Function1<View, Unit>() {
            public final void onClick(@NotNull View view) {
                handlePayWayClick(VipPayDialog.this, "nice");
            }

            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(requireBinding().tvBuy, 0, new Function1<View, Unit>() {
            public final void onClick(@NotNull View view) {
                handleBuyClick(VipPayDialog.this);
            }

            @Override
            public Unit invoke(View p1) {
                onClick(p1);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // With no anchor name the source line is hidden. Otherwise the name plus the anchor suffix
        // string fills the tv_source_vip format.
        if (anchorName == null || anchorName.length() == 0) {
            TextView sourceView = requireBinding().tvSource;
            sourceView.setVisibility(View.GONE);
        } else {
            String str = anchorName + getString(R.string.text_recharge_anchor_buy_vip);
            requireBinding().tvSource.setText(getString(R.string.tv_source_vip, new Object[]{str}));
            TextView sourceView2 = requireBinding().tvSource;
            sourceView2.setVisibility(View.VISIBLE);
        }
        // Sale data is requested each time the view is created, and the result reaches bindPayData
        // through handlePayDataLoaded.
        loadPayData();
    }

    public final void loadPayData() {
        VipApi vipApi = VipApi.getInstance();
        // A null vipDetail or a null id is sent as an empty level id.
        String levelId = vipDetail != null ? vipDetail.id : null;
        if (levelId == null) {
            levelId = "";
        }
        // The request is composed with the dialog's lifecycle binding. On failure the shared error
        // handler runs and payData stays unset, so buy taps then return early.
        vipApi.getVipPayData(levelId)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<VipPayData>() {
                    @Override
                    public void onSuccess(@NotNull VipPayData data) {
                        handlePayDataLoaded(VipPayDialog.this, data);
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        ErrorHandler2.handle(e);
                    }
                });
    }

    public final void bindPayData(VipPayData data) {
        // A null or empty product list shows a toast and returns before payData is assigned. The
        // dialog then stays in its unloaded state.
        if (data.productSales == null || data.productSales.isEmpty()) {
            Toaster.show(R.string.no_vip_product);
            return;
        }
        payData = data;
        // The first sale item is the one priced and bought. selectedItem is assigned only here, so
        // no other code changes it.
        selectedItem = data.productSales.get(0);
        requireBinding().tvBuy.setText(getBuyButtonText(data));
        // Resets the pay way through the default bridge: mask 1 replaces the null with "wx". This
        // also redraws the row selection and the price line for the new data.
        selectPayWay$default(this, null, 1, null);
    }

    /**
     * 获取购买按钮文案
     */
    @NotNull
    public final String getBuyButtonText(VipPayData data) {
        String str;
        // Renewal users see the renewal label; everyone else sees the open label.
        if (data.isRenewal) {
            str = getString(R.string.vip_button_renewals);
        } else {
            str = getString(R.string.vip_button_open);
        }
        return str;
    }

    /**
     * Kotlin default-argument bridge. When bit 0 of i is set, str becomes "wx"; for example, the
     * call with (d, null, 1, null) ends in selectPayWay("wx").
     */
    public static void selectPayWay$default(VipPayDialog dialog, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "wx";
        }
        dialog.selectPayWay(str);
    }

    /**
     * While no data is bound, the request is ignored and payWay keeps its old value. Otherwise the
     * tag is stored, only the matching row is marked selected (an unknown tag selects none), and
     * the price text is recomputed.
     */
    public final void selectPayWay(String payWay2) {
        VipPayData data = payData;
        if (data == null) {
            return;
        }
        VipPayData.VipSaleItem item = selectedItem;
        if (item == null) {
            return;
        }
        payWay = payWay2;


        String str = payWay;
        requireBinding().rlWx.setSelected("wx".equals(str));

        requireBinding().rlAlipay.setSelected("alipay".equals(str));
        requireBinding().rlNice.setSelected("nice".equals(str));

        updatePriceText(data, item);
    }

    /**
     * 更新价格文本
     */
    public final void updatePriceText(VipPayData data, VipPayData.VipSaleItem item) {
        int coinDiff;
        String str;
        int accountCoin = data.accountCoin;
        boolean z = true;
        if ("nice".equals(payWay)) {
            boolean isRenewal = data.isRenewal;

            // In coin mode the price is renewalsCoin for a renewal and coin otherwise. The
            // shortfall is that price minus accountCoin.
            int settlePrice = isRenewal ? item.renewalsCoin : item.coin;
            
            coinDiff = settlePrice - accountCoin;

            
            // A shortfall of zero or less keeps z true and counts as affordable. Example: a price
            // of 300 with a balance of 200 gives a shortfall of 100, so z becomes false and the
            // insufficient text shows 200 and 100. With a balance of 300 the shortfall is 0, so
            // the coin price is shown instead.
            if (coinDiff > 0) {
                z = false;
            }
            
            if (z) {
                if (isRenewal) {
                    str = getString(R.string.text_renewal_pay_nice_coin, new Object[]{Integer.valueOf(item.renewalsCoin)});
                } else {
                    str = getString(R.string.text_first_begin_pay_nice_coin, new Object[]{Integer.valueOf(item.coin)});
                }
            } else {
                str = getString(R.string.text_insufficient_nice_coin, new Object[]{Integer.valueOf(accountCoin), Integer.valueOf(coinDiff)});
            }
        } else {
            // The "wx" and "alipay" ways both show a money price: renewalsPrice on renewal, price
            // otherwise.
            if (data.isRenewal) {
                str = getString(R.string.text_renewal_pay_rmb, new Object[]{item.renewalsPrice});
            } else {
                str = getString(R.string.text_first_begin_pay_rmb, new Object[]{item.price});
            }
        }
        requireBinding().textView4.setText(str);
    }

    /**
     * 购买按钮点击
     */
    public final void onBuyClick() {
        // The event is logged before the guards, so taps made before data loads are recorded too.
        logBuyClick();

        VipPayData data = payData;
        if (data == null) {
            return;
        }
        VipPayData.VipSaleItem priceWayData = selectedItem;
        if (priceWayData == null) {
            return;
        }

        String str = payWay;
        boolean z = str.length() == 0;
        if (z) {
            return;
        }

        // The hash-code branches are the compiled form of a string switch. Each branch is
        // confirmed with equals, so only the exact strings "nice", "wx" and "alipay" act, and any
        // other tag returns with no payment.
        int hashCode = str.hashCode();
        if (hashCode != -1414960566) {
            if (hashCode != 3809) {
                if (hashCode == 3381085 && str.equals("nice")) {

                    // The shortfall is recomputed from the current payData with the same test as
                    // updatePriceText. Zero or less buys with coins; anything above zero shows the
                    // recharge prompt instead.
                    int price = data.isRenewal ? priceWayData.renewalsCoin : priceWayData.coin;

                    if (price - data.accountCoin <= 0) {
                        payWithNiceCoin();
                        return;
                    } else {
                        showInsufficientDialog();
                        return;
                    }
                }
                return;
            }
            if (str.equals("wx")) {
                pay(PayType.WEIXIN);
                return;
            }
            return;
        }
        if (str.equals("alipay")) {
            pay(PayType.ALIPAY);
        }
    }

    public final void logBuyClick() {

        Map map = new HashMap(8);
        map.put("function_tapped", "dialog_buy_click");

        // The selected item's productId is logged under vip_level_id, or "" when no item is
        // selected yet.
        VipPayData.VipSaleItem item2 = selectedItem;
        String productId = null;

        if (item2 != null) {
            productId = item2.productId;
        }
        
        String productId2 = productId;
        if (productId2 == null) {
            productId2 = "";
        }
        map.put("vip_level_id", productId2);
        map.put("source_lid", sourceLid);
        map.put("anchor_id", anchorId);
        map.put("pay_way", payWay);
        NiceLogAgent.onActionEvent(getContext(), "vip", map);
    }

    /**
     * A handler field is reused if present. Otherwise a new one is created and kept in that field.
     * Missing product or item ids are sent as "". The order is created off the main thread and
     * handled on the main thread, and the subscription is tracked with the dialog's disposables.
     */
    public final void pay(PayType payWay2) {
        ActivityReference handler;
        // Any type other than WEIXIN uses the Alipay handler. onBuyClick only ever passes WEIXIN
        // or ALIPAY.
        if (payWay2 == PayType.WEIXIN) {
            handler = wxPayHandler;
            if (handler == null) {
                handler = wxPayHandler = PayControllerFactory.create(PayType.WEIXIN, PaySource.VIP, "vip_pay_dialog");
            }
        } else {
            handler = aliPayHandler;
            if (handler == null) {
                handler = aliPayHandler = PayControllerFactory.create(PayType.ALIPAY, PaySource.VIP, "vip_pay_dialog");
            }
        }

        VipPayData.VipSaleItem item = selectedItem;

        String str = "";
        String str2 = (item != null ? item.productId : null);
        if (str2 == null) {
            str2 = str;
        }

        str = "";
        String str3 = (item != null ? item.id : null);
        if (str3 != null) {
            str = str3;
        }
        
        // A new callback is made for each order. On success it reaches onPaySuccess through
        // handlePaySuccess.
        PayCallback callback = new PayCallback(this);

        // The chosen pay type is sent along with the item ids and the anchor and source context.
        Single orderObservable = LiveApi2.createPayOrder(str2, str, anchorId, sourceLid, payWay2)
                .compose(RxTransformers.ioToMain());
        // PayOrderAction is the success step of the subscription. It starts the handler with the
        // created order, this callback and the dialog's current activity.
        Function1 onNext = new PayOrderAction(handler, callback, this);
        // invokeSubscriber bridges the subscribe lambda to the function object. If order creation
        // fails, the error goes to the shared handler and no payment starts.
        addDisposable(orderObservable.subscribe(o -> invokeSubscriber(onNext, o), e -> ErrorHandler2.handle((Throwable) e)));
    }

    public final void payWithNiceCoin() {
        // A coin purchase only needs a selected item, because onBuyClick has already compared the
        // price with the balance.
        VipPayData.VipSaleItem item = selectedItem;
        if (item == null) {
            return;
        }

        // A missing product id or item id is sent as an empty string, as in pay.
        String str = "";

        String productId = item.productId;
        String productIdValue = productId != null ? productId : str;

        String id = item.id;
        String itemId = id != null ? id : str;

        VipApi.getInstance().buyVipWithCoin(productIdValue, itemId, anchorId, sourceLid)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        // The base failure handling runs first. Then the single server code
                        // checked here shows the no-money dialog, and any other code goes to the
                        // shared error handler.
                        super.onFailed(e);
                        if (e.getCode() == 203600) {
                            handleNoMoneyError(VipPayDialog.this);
                            return;
                        }
                        ErrorHandler2.handle(e);
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData data) {
                        // The success body carries no data; this route ends in onPaySuccess just
                        // like the order route.
                        handlePaySuccess(VipPayDialog.this);
                    }
                });
    }

    /**
     * Lets a Java lambda call the Kotlin function object; the Unit it returns is discarded.
     */
    public static final void invokeSubscriber(Function1 function, Object obj) {
        function.invoke(obj);
    }

    public final void onPaySuccess() {
        VipActivatedListener callback = successListener;
        if (callback != null) {
            // The message embeds vipDetail's name between a fixed prefix and suffix. It is built
            // only when a listener is set.
            String str = "恭喜您已成功开通" + (vipDetail != null ? vipDetail.name : null) + "贵宾";
            callback.onVipActivated(str);
        }
        // Dismissal allows state loss, so it does not throw if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }



    /**
     * Static entry used by PayCallback and by the coin purchase callback.
     */
    public static final void handlePaySuccess(VipPayDialog dialog) {
        dialog.onPaySuccess();
    }

    /**
     * 显示余额不足对话框
     */

    public final void showInsufficientDialog() {
        // Shown when onBuyClick's own balance check fails. It is built anew on each call, cannot
        // be cancelled, and its positive button opens the coin page.
        VipPayDialog dialog = this;

        CommonDialog.builder(getContext())
                .setTitle(getString(R.string.insufficient_money))
                .setPositiveText(getString(R.string.insufficient_money_gotopay))
                .setNegativeText(getString(R.string.insufficient_money_back))
                .setCancelable(false)
                .setOnPositiveClickListener(view -> onInsufficientConfirm(dialog, view))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    public static final void onInsufficientConfirm(VipPayDialog dialog, View it) {
        // Starts the coin page from the dialog's context with the "vip_pay_dialog" tag, and leaves
        // this dialog open.
        ProfileCoinActivity_.intent(dialog.getContext()).from("vip_pay_dialog").start();
    }

    /**
     * 显示余额不足对话框
     */

    public final void showNoMoneyDialog() {
        // Shown when the coin purchase fails with the no-money code. It is built once per view and
        // reused, and shown as a child fragment under the tag "noMoneyDialog".
        VipPayDialog dialog = this;

        if (noMoneyDialog == null) {
            noMoneyDialog = new NiceAlertDialog.Builder()

                    .setTitle(getString(R.string.insufficient_money))
                    .setOkText(getString(R.string.insufficient_money_gotopay))
                    .setCancelText(getString(R.string.insufficient_money_back))
                    .setOutCancel(false)
                    .setOkClickListener(view -> onNoMoneyConfirm(dialog, view))
                    .build();
        }
        BaseDialogFragment baseDialogFragment = noMoneyDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.show(getChildFragmentManager(), "noMoneyDialog");
        }
    }

    public static final void onNoMoneyConfirm(VipPayDialog dialog, View it) {
        dialog.openCoinPage();
    }

    public final void openCoinPage() {

        // Uses a different from tag than onInsufficientConfirm, so the two recharge entry points
        // stay distinguishable.
        ProfileCoinActivity_.intent(this).from("vip_pay_insufficient").start();
    }

    /**
     * These static helpers are the targets of the click lambdas and the API callbacks; each one
     * forwards to the matching instance method.
     */
    public static final void handlePayDataLoaded(VipPayDialog dialog, VipPayData data) {
        dialog.bindPayData(data);
    }

    public static final void handleBuyClick(VipPayDialog dialog) {
        dialog.onBuyClick();
    }

    public static final void handlePayWayClick(VipPayDialog dialog, String payWay) {
        dialog.selectPayWay(payWay);
    }

    public static final void handleNoMoneyError(VipPayDialog dialog) {
        dialog.showNoMoneyDialog();
    }

}
