/*
 * Shows a payment dialog with two pay options and a pay button, and hands the chosen PayType plus
 * either a VirCoinInfo or a money string to a listener. The arguments read in onCreate pick live
 * mode, where coin info goes to payListener, or non-live mode, where a money string goes to
 * confirmListener. onCreate must run before onViewCreated, because the texts filled there and the
 * pay click handler depend on isLive, coinInfo and money. payType starts from a saved preference
 * and is switched by selectAlipay and selectWeixin, which updatePayOptions calls once the views
 * are bound.
 */
package com.quaronia.live.pay.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPayBinding;
import com.quaronia.live.live.gift.data.VirCoinInfo;

import java.util.Arrays;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.PayType;
import unnamed.PreferenceUtils;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PayDialog extends KtBaseVBDialogFragment<DialogPayBinding> {
    /**
     * Holds the create factory, which is reached from Java through the static create below.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Receives onPay when the pay button is pressed in live mode; it is set through
     * setPayListener.
     */
    @Nullable
    public PayListener payListener;

    /**
     * Receives onConfirm in non-live mode; callers assign this public field directly.
     */
    @Nullable
    public ConfirmListener confirmListener;

    /**
     * Read from the "coin_info" argument. In live mode it supplies the coin and money texts and
     * the id passed to onPay, and when it is null the pay button does nothing.
     */
    @Nullable
    public VirCoinInfo coinInfo;

    /**
     * Read from the "money" argument and used only in non-live mode; a null or empty value makes
     * the pay button do nothing.
     */
    @Nullable
    public String money;

    /**
     * The initial WEIXIN value is replaced in onCreate by the saved preference, and
     * updatePayOptions may then force ALIPAY.
     */
    @NotNull
    public PayType payType = PayType.WEIXIN;

    /**
     * Read from the "from" argument and forwarded unchanged to either listener; it may be null.
     */
    @Nullable
    public String fromSource;
    /**
     * Selects live mode. It stays false when there are no arguments or the "is_live" key is
     * absent.
     */
    public boolean isLive;

    public PayDialog() {
    }

    @Override
    public int getLayoutId() {
        return 2131558654;
    }

    /**
     * The selection is shown only through setSelected, and the two layouts are always set opposite
     * to each other, so firstLayout stands for ALIPAY and secondLayout for WEIXIN.
     */
    public final void selectAlipay() {
        payType = PayType.ALIPAY;
        getBinding().secondLayout.setSelected(false);
        getBinding().firstLayout.setSelected(true);
    }

    public final void selectWeixin() {
        payType = PayType.WEIXIN;
        getBinding().secondLayout.setSelected(true);
        getBinding().firstLayout.setSelected(false);
    }

    /**
     * Reconciles payType with the options actually offered. For example, if WEIXIN is saved but
     * the package is absent, secondLayout becomes GONE and payType is forced to ALIPAY;
     * firstLayout is always VISIBLE. Nothing here writes the preference back.
     */
    public final void updatePayOptions() {
        // WeChat Pay is only offered when WeChat is installed
        boolean isWxInstalled = com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        RelativeLayout rlWxPay = getBinding().secondLayout;
        // Each of these non-null checks throws if the binding returns a null view.
        Intrinsics.checkNotNullExpressionValue(rlWxPay, "rlWxPay");
        rlWxPay.setVisibility( isWxInstalled ? View.VISIBLE : View.GONE);
        RelativeLayout rlAlipay = getBinding().firstLayout;
        Intrinsics.checkNotNullExpressionValue(rlAlipay, "rlAlipay");
        rlAlipay.setVisibility(View.VISIBLE);
        // When the WEIXIN option is visible, the current payType is kept. Otherwise ALIPAY is
        // forced, even if the preference said WEIXIN.
        if (isWxInstalled) {
            if (payType == PayType.WEIXIN) {
                selectWeixin();
            } else {
                selectAlipay();
            }
        } else {
            selectAlipay();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Arguments may be absent. In that case isLive stays false, and money, fromSource and
        // coinInfo stay null.
        Bundle args = getArguments();
        if (args != null) {
            isLive = args.getBoolean("is_live");
            money = args.getString("money");
            fromSource = args.getString("from");
            coinInfo = args.getParcelable("coin_info");
        }
        // The preference stores a PayType value string, and WEIXIN's value is used when nothing is
        // saved. The check below throws if getInstance returns null for the stored string.
        PayType savedPayType = PayType.getInstance(PreferenceUtils.getString("key_live_pay_dialog_default", PayType.WEIXIN.value));
        Intrinsics.checkNotNullExpressionValue(savedPayType, "getInstance(...)");
        payType = savedPayType;
        // Applies 40 dp on each side, converted to pixels, as the base dialog's margins.
        setMarginLeft(DensityUtils.dpToPx(40));
        setMarginRight(DensityUtils.dpToPx(40));
        setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Live mode fills two texts from coinInfo: the coin amount goes in thirdTextView and its
        // money in secondTextView. If coinInfo is null, null is passed as the format argument.
        if (isLive) {
            TextView tvNiceCoin = getBinding().thirdTextView;
            Intrinsics.checkNotNullExpressionValue(tvNiceCoin, "tvNiceCoin");
            tvNiceCoin.setVisibility(View.VISIBLE);
            TextView textView = getBinding().thirdTextView;
            StringCompanionObject fh = StringCompanionObject.INSTANCE;
            String string = getString(R.string.nice_coin_value);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            VirCoinInfo virCoinInfo = coinInfo;
            String format = String.format(string, Arrays.copyOf(new Object[]{virCoinInfo != null ? virCoinInfo.coin : null}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.setText(format);
            TextView textView2 = getBinding().secondTextView;
            String string2 = getString(2131822599);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            VirCoinInfo virCoinInfo2 = coinInfo;
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{virCoinInfo2 != null ? virCoinInfo2.money : null}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            textView2.setText(format2);
        } else {

            // Non-live mode hides the coin text and formats the money argument into
            // secondTextView, using the same string resource as live mode.
            TextView tvNiceCoin2 = getBinding().thirdTextView;
            Intrinsics.checkNotNullExpressionValue(tvNiceCoin2, "tvNiceCoin");
            tvNiceCoin2.setVisibility(View.GONE);
            TextView textView3 = getBinding().secondTextView;
            StringCompanionObject fh = StringCompanionObject.INSTANCE;
            String string3 = getString(2131822599);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            String format3 = String.format(string3, Arrays.copyOf(new Object[]{money}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
            textView3.setText(format3);
        }

        RelativeLayout rlWxPay = getBinding().secondLayout;
        Intrinsics.checkNotNullExpressionValue(rlWxPay, "rlWxPay");
        // In the Kotlin $default call, the mask 1 tells setOnSingleClick to use its own default
        // for its first optional parameter rather than the 0 passed here.
        ViewExtensionsKt.setOnSingleClick$default(rlWxPay, 0, new WxPayClickListener(), 1, null);

        RelativeLayout rlAlipay = getBinding().firstLayout;
        Intrinsics.checkNotNullExpressionValue(rlAlipay, "rlAlipay");
        ViewExtensionsKt.setOnSingleClick$default(rlAlipay, 0, new AlipayClickListener(), 1, null);

        ImageView tvCancel = getBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(tvCancel, "tvCancel");
        ViewExtensionsKt.setOnSingleClick$default(tvCancel, 0, new CancelClickListener(), 1, null);

        TextView tvPay = getBinding().fourthTextView;
        Intrinsics.checkNotNullExpressionValue(tvPay, "tvPay");
        ViewExtensionsKt.setOnSingleClick$default(tvPay, 0, new PayClickListener(), 1, null);
        // Runs last, so option visibility and the starting selection are applied after the texts
        // and click handlers are set up; the payType loaded in onCreate decides which layout
        // starts selected.
        updatePayOptions();
    }

    /**
     * Static bridges through which the inner listener classes reach the dialog's methods and
     * fields; the getters below serve the same purpose.
     */
    public static final void onWeixinClick(PayDialog payDialog) {
        payDialog.selectWeixin();
    }

    public static final void onAlipayClick(PayDialog payDialog) {
        payDialog.selectAlipay();
    }

    /**
     * A Java-callable shortcut to Companion.create.
     */
    @JvmStatic
    @NotNull
    public static final PayDialog create(@NotNull VirCoinInfo info, @NotNull String from) {
        return companion.create(info, from);
    }

    public final void setPayListener(@Nullable PayDialog.PayListener payListener) {
        this.payListener = payListener;
    }

    @NotNull
    @Override
    public DialogPayBinding initBinding(@NotNull View view) {
        // Wraps the inflated view with DialogPayBinding.bind; the checks throw if the view or the
        // binding is null.
        Intrinsics.checkNotNullParameter(view, "view");
        DialogPayBinding bind = DialogPayBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public static final String getFromSource(PayDialog payDialog) {
        return payDialog.fromSource;
    }

    public static final VirCoinInfo getCoinInfo(PayDialog payDialog) {
        return payDialog.coinInfo;
    }

    public static final PayListener getPayListener(PayDialog payDialog) {
        return payDialog.payListener;
    }

    public static final String getMoney(PayDialog payDialog) {
        return payDialog.money;
    }

    public static final PayType getPayType(PayDialog payDialog) {
        return payDialog.payType;
    }

    public static final ConfirmListener getConfirmListener(PayDialog payDialog) {
        return payDialog.confirmListener;
    }

    public static final boolean isLive(PayDialog payDialog) {
        return payDialog.isLive;
    }

    /**
     * All four listener classes share this shape: invoke casts its argument to View, handleClick
     * rejects a null view and returns Unit. This one selects WEIXIN.
     */
    private final class WxPayClickListener extends Lambda implements Function1 {
        WxPayClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return handleClick((View) obj);
        }

        public final Unit handleClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            onWeixinClick(PayDialog.this);
            return Unit.INSTANCE;
        }
    }

    private final class AlipayClickListener extends Lambda implements Function1 {
        AlipayClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return handleClick((View) obj);
        }

        public final Unit handleClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            onAlipayClick(PayDialog.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Closes the dialog with dismissAllowingStateLoss, so the close does not throw if the host's
     * state has already been saved.
     */
    private final class CancelClickListener extends Lambda implements Function1 {
        CancelClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return handleClick((View) obj);
        }

        public final Unit handleClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PayDialog.this.dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }
    }

    /**
     * This handler only calls a listener; it neither dismisses the dialog nor saves the chosen pay
     * type.
     */
    private final class PayClickListener extends Lambda implements Function1 {
        PayClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return handleClick((View) obj);
        }

        public final Unit handleClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Live mode calls payListener only when both coinInfo and payListener are non-null.
            // The coin's id is passed in its String form, so id 12 becomes "12".
            if(isLive(PayDialog.this)){
                VirCoinInfo info =getCoinInfo(PayDialog.this);
                if(info != null ){
                    PayListener payListener = getPayListener(PayDialog.this);
                    if(payListener != null){
                        payListener.onPay(getPayType(PayDialog.this),info, String.valueOf(info.id), getFromSource(PayDialog.this));
                    }
                }
            } else {
                // Non-live mode requires money to be non-null and non-empty; an empty string ""
                // skips the call just like null does.
                CharSequence charSequence = getMoney(PayDialog.this);
                boolean isNullOrEmpty;
                if (charSequence == null || charSequence.length() == 0) {
                    isNullOrEmpty = true;
                } else {
                    isNullOrEmpty = false;
                }
                if (!isNullOrEmpty) {
                    ConfirmListener confirmListener = getConfirmListener(PayDialog.this);
                    if (confirmListener != null) {
                        PayType payType = getPayType(PayDialog.this);
                        String momey = getMoney(PayDialog.this);
                        // This check cannot fail, because money was confirmed non-empty just
                        // above.
                        Intrinsics.checkNotNull(momey);
                        confirmListener.onConfirm(payType, momey, getFromSource(PayDialog.this));
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker overload only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final PayDialog create(@NotNull VirCoinInfo coinInfo, @NotNull String from) {
            Intrinsics.checkNotNullParameter(coinInfo, "coinInfo");
            Intrinsics.checkNotNullParameter(from, "from");
            Bundle bundle = new Bundle();
            bundle.putParcelable("coin_info", coinInfo);
            bundle.putString("from", from);
            bundle.putBoolean("is_live", true);
            PayDialog dialog = new PayDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public interface ConfirmListener {
        /**
         * The non-live callback receives the chosen PayType, the non-empty money string and the
         * from value.
         */
        void onConfirm(@NotNull PayType payType, @NotNull String money, @Nullable String from);
    }

    public interface PayListener {
        /**
         * When called from this dialog, coinInfo is non-null and id is the String form of
         * coinInfo.id.
         */
        void onPay(@NotNull PayType payType, @Nullable VirCoinInfo coinInfo, @NotNull String id, @Nullable String from);
    }
}
