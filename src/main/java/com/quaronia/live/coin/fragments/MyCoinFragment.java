/*
 * Shows the user's coin balances and a grid of recharge packages, and drives buying one. initViews
 * builds the grid and loads the package list, which fills the adapter and may replace the bill
 * URL, while onResume refreshes both balances. Tapping a package opens a PayDialog, and picking a
 * pay type there goes through onPayClicked to createOrder, which asks LiveRepository for an order
 * and hands it to a PayController cached per pay type. The payment outcome comes back through
 * payCallback. The isPaying flag allows one order request at a time, and the cached controllers
 * are destroyed in onDestroy.
 */
package com.quaronia.live.coin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.live.data.CoinRemainData;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.adapter.VirCoinAdapter;
import com.quaronia.live.live.gift.data.GiftsRechargeInfo;
import com.quaronia.live.live.gift.data.VirCoinInfo;
import com.quaronia.live.live.gift.view.LiveRechargeView;
import com.quaronia.live.pay.dialog.PayDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ApiCallback;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorHandler2;
import unnamed.LiveLogger;
import unnamed.PayListener;
import unnamed.PayController;
import unnamed.PayControllerFactory;
import unnamed.PaySource;
import unnamed.PayType;
import unnamed.GiftApi;
import unnamed.RxTransformers;
import unnamed.UserManager;

@EFragment(R.layout.live_fragment_coin)
public class MyCoinFragment extends TitledFragment {

    /**
     * Read from the fragment arguments by MyCoinFragment_; the value "h5" makes a successful
     * payment finish the host activity, and it is also sent with the recharge-click log.
     */
    @FragmentArg
    public String from;

    /**
     * Put into the result intent under "callbackId" when a payment succeeds and from is "h5".
     */
    @FragmentArg
    public String callbackId;

    @ViewById(R.id.tv_coin_count)
    public TextView tvCoinCount;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.tv_star_coin_value)
    public TextView tvStarCoinValue;

    public VirCoinAdapter coinAdapter;
    /**
     * Opened by the title-bar button; replaced by the recharge info's coinUrl when that is
     * non-empty.
     */
    public String billUrl = "https://m.streamhost.example/coin/bill";

    /**
     * Held in a field so the adapter keeps a single listener for the fragment's lifetime.
     */
    public final LiveRechargeView.CoinItemListener itemClickListener = this::onCoinSelected;

    public List<VirCoinInfo> coinList;

    public PayDialog payDialog;
    /**
     * True only while an order request is in flight; the request's onAfter resets it on both
     * success and failure.
     */
    public boolean isPaying = false;

    /**
     * Set only after an order is created, and read by the success log in payCallback.
     */
    public VirCoinInfo selectedCoin;

    /**
     * The dialog is shown before the click is logged, with the current time passed as a
     * millisecond string.
     */
    private void onCoinSelected(VirCoinInfo coinInfo) {
        showPayDialog(coinInfo);
        LiveLogger.logRechargeClick(getContext(), from, coinInfo.coin, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * A null info object changes nothing, and an empty coinUrl keeps the current bill URL. The
     * package list is applied only once initViews has built the adapter, and a null list leaves
     * the grid as it is.
     */
    private void updateRechargeInfo(GiftsRechargeInfo giftsRechargeInfo) throws Exception {
        if (giftsRechargeInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(giftsRechargeInfo.coinUrl)) {
            billUrl = giftsRechargeInfo.coinUrl;
        }
        if (giftsRechargeInfo.rechargeGoodsList != null && coinAdapter != null) {
            coinList = giftsRechargeInfo.rechargeGoodsList;
            coinAdapter.update(coinList);
        }
    }

    /**
     * The progress dialog is shown in onStart and hidden in onAfter, so it closes on success and
     * on failure. The call is bound to this fragment through RxTransformers.forFragment. It runs
     * on every resume, so the balance is reloaded after returning from a payment screen.
     */
    public final void loadRemainCoin() {
        LiveRepository.getInstance().getCoinRemain()
                .as(RxTransformers.forFragment(this))
                .subscribe(new ApiCallback<CoinRemainData>() {
                    @Override
                    public void onStart(@NonNull Disposable d) {
                        super.onStart(d);
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(@NonNull CoinRemainData data) {
                        tvCoinCount.setText(String.valueOf(data.coin));
                        tvStarCoinValue.setText(String.valueOf(data.starCoin));
                    }
                });
    }

    /**
     * Failure and cancel only show the reason as a toast and keep the pay dialog open. Success
     * closes the dialog, shows a success toast, may finish the activity, then logs the recharge.
     */
    public final PayListener payCallback = new PayListener() {
        @Override
        public void onFailure(PayType payType, PaySource channel, String order, String reason) {
            Toaster.show(reason);
        }

        @Override
        public void onCancel(PayType payType, PaySource channel, String order, String reason) {
            Toaster.show(reason);
        }

        @Override
        public void onSuccess(PayType payType, PaySource channel, String orderId, String tipInfo) {
            super.onSuccess(payType, channel, orderId, tipInfo);
            dismissPayDialog();
            Toaster.show("支付成功");
            // Opened from a web page: hand the callback id back to the caller and close
            if ("h5".equals(from) && getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("callbackId", callbackId);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            // Logging is wrapped so that any exception it throws is printed and does not escape
            // the payment callback.
            try {
                LiveLogger.logRechargeSucceed(getContext(), "profile_live", selectedCoin.coin, String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * dismissAllowingStateLoss lets the dialog close even when the callback arrives after the
     * fragment's state has been saved.
     */
    public final void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Cache of controllers keyed by pay type, filled by getPayHandler and torn down by
     * destroyPayHandlers.
     */
    public final HashMap<PayType, PayController> payHandlers = new HashMap<>();

    // One pay controller per pay type, created on first use
    public final PayController getPayHandler(@NonNull PayType payType) {
        // A key that maps to null is treated like a missing key and gets a new controller.
        if (!payHandlers.containsKey(payType)
                || payHandlers.get(payType) == null) {
            payHandlers.put(payType, PayControllerFactory.create(payType, PaySource.NICECOIN, "profile"));
        }
        return payHandlers.get(payType);
    }

    /**
     * Cleared when the dialog is destroyed, so dismissPayDialog never acts on a dialog that is
     * gone.
     */
    private void onPayDialogDestroyed() {
        payDialog = null;
    }

    /**
     * Does nothing if the activity is missing or finishing. Each call creates a new dialog and
     * overwrites the payDialog reference.
     */
    public final void showPayDialog(VirCoinInfo coinInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        payDialog = PayDialog.create(coinInfo, "profile");
        payDialog.setPayListener(payListener);
        payDialog.setOnDestroyListener(this::onPayDialogDestroyed);
        payDialog.show(getChildFragmentManager(), "livePayDialog");
    }

    /**
     * The dialog's from argument hides the field of the same name, and product is not used. When
     * checkPayPrivacy returns true, no order is created.
     */
    private void onPayClicked(PayType payType, VirCoinInfo coinInfo, String from, String product) {
        if (UserManager.checkPayPrivacy()) {
            return;
        }
        createOrder(getPayHandler(payType), coinInfo, from, payType);
    }

    public final PayDialog.PayListener payListener = this::onPayClicked;

    /**
     * The grid has three columns. loadRechargeInfo is called last because updateRechargeInfo needs
     * coinAdapter to exist. Any exception during setup is printed and stops the rest of the setup.
     */
    @AfterViews
    public void initViews() {
        try {
            findViews();
            setSubtitleRes(R.string.account_pay_type_alipay);
            btnAction.setText(R.string.my_bill);
            coinAdapter = new VirCoinAdapter(true);
            coinAdapter.setItemListener(itemClickListener);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new LiveRechargeView.ItemDecoration());
            recyclerView.setAdapter(coinAdapter);
            loadRechargeInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscription is registered through addSubscription, and each result goes to
     * updateRechargeInfo.
     */
    public final void loadRechargeInfo() {
        addSubscription(GiftApi.getGiftsRecharge(0L, 0L)
                .subscribe(this::updateRechargeInfo));
    }

    /**
     * Opens the current billUrl, either the default or the server's coinUrl, in WebViewActivityV2.
     */
    @Override
    public void onTitleBarBtnClick() {
        Intent intent = new Intent();
        intent.putExtra("url", billUrl);
        intent.setClass(getContext(), WebViewActivityV2.class);
        startActivity(intent);
    }

    @Click(R.id.btn_help)
    public void onHelpClick() {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.streamhost.example/live/help");
        intent.setClass(getContext(), WebViewActivityV2.class);
        startActivity(intent);
    }

    /**
     * The request sends only from and payType, and coinInfo is kept only for the success log. A
     * second call during a request returns at once: for example, a double tap sees isPaying
     * already true. On success the pay dialog is closed before the controller starts paying in the
     * current activity, and on failure the error goes to ErrorHandler2.
     */
    public final void createOrder(final PayController payHandler, final VirCoinInfo coinInfo, @NonNull final String from, @NonNull PayType payType) {
        if (isPaying || payHandler == null) {
            return;
        }
        isPaying = true;
        LiveRepository.getInstance().createPayOrder(from, payType)
                .as(RxTransformers.forFragment(this))
                .subscribe(new ApiCallback<PayOrder>() {
                    @Override
                    public void onSuccess(@NonNull PayOrder order) {
                        dismissPayDialog();
                        selectedCoin = coinInfo;
                        payHandler.startPay(order, payCallback, getActivity());
                    }

                    @Override
                    public void onFailed(@NonNull final ApiException e) {
                        ErrorHandler2.handle(e);
                    }

                    @Override
                    public void onAfter() {
                        isPaying = false;
                    }
                });
    }

    /**
     * Calls destroy on each non-null controller, but the map itself is not cleared.
     */
    public final void destroyPayHandlers() {
        if (!payHandlers.isEmpty()) {
            Set<Map.Entry<PayType, PayController>> entrySet = payHandlers.entrySet();
            for (Map.Entry<PayType, PayController> entry : entrySet) {
                if (entry.getValue() != null) {
                    entry.getValue().destroy();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRemainCoin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPayHandlers();
    }
}
