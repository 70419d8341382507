/*
 * Shows a dimmed overlay where a coin total and an envelope count are typed in, checked against
 * the config on every edit, and sent with RedEnvelopeApi.send. show(id) reloads the config, fills
 * both inputs with the config minimums, loads the balance and registers on EventBus. hide() closes
 * the keyboard, hides the view, calls the listener's onClose and unregisters. The hidden flag ties
 * these together: the text watchers only update cashAmount and numCount while it is false, so the
 * values sent are those from the last edit made while shown. A recharge result arriving on
 * EventBus refreshes the balance.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.live.R;
import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.event.RechargeResultEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BalanceApi;
import unnamed.CommonDialog;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils2;
import unnamed.PreferenceUtils;
import unnamed.RedEnvelopeApi;
import unnamed.ToastUtils2;

/**
 * Overlay panel for sending a red envelope. A coin total and a count are entered, checked against
 * RedEnvelopeConfig.instance, and then sent through RedEnvelopeApi.
 */
@EViewGroup
public class RedEnvelopeSendDialog extends RelativeLayout {

    /**
     * Distance in pixels that animLayout slides, converted from 196 dp once when the class loads.
     */
    private static final int animHeight = DensityUtils.dp2px(196.0f);

    /**
     * Swapped with brand_color between delayText and sendNowText to mark which send mode the
     * switch selects.
     */
    private static final int highlightColor = Color.parseColor("#66FAE100");

    @ViewById protected TextView cashText;

    @ViewById protected EditText cashInput;

    @ViewById protected EditText numInput;

    @ViewById protected CheckBox sendSwitch;

    @ViewById protected TextView balanceText;

    @ViewById protected TextView delayText;

    @ViewById protected TextView sendNowText;

    @ViewById protected TextView cashTip;

    @ViewById protected TextView numTip;

    @ViewById protected TextView ruleText;

    @ViewById protected View animLayout;

    @ViewById protected RedEnvelopeInputContainer inputContainer;

    /**
     * True until show() runs and again after hide(). It makes repeated show and hide calls return
     * early, and it stops the text watchers from touching cashAmount and numCount.
     */
    public boolean hidden = true;

    /**
     * Set by show() and passed unchanged to RedEnvelopeApi.send.
     */
    private long envelopeId;
    /**
     * Written only by the cash watcher. Text that is not an int gives 0, for example an empty
     * field or "12a".
     */
    private int cashAmount;
    private int numCount;

    /**
     * The three tips below are rebuilt from config by refreshConfigTips. numLimitTip is a raw
     * format that checkNumAmount fills with cashAmount.
     */
    private String coinLessTip;
    private String coinMaxTip;
    private String numLessTip;
    private String numMaxTip;
    private String numLimitTip;

    /**
     * Format string that show() fills with config.delay.
     */
    private String sendDelayTip;

    private RedEnvelopeListener listener;

    /**
     * True while animLayout rests in place. toggleAnimation flips it, and show() resets it to
     * true.
     */
    private boolean collapsed = true;

    /**
     * hideAnim slides animLayout down by animHeight over 200 ms and showAnim slides it back. Both
     * use fillAfter, so the view stays at the end position.
     */
    private final TranslateAnimation hideAnim;
    private final TranslateAnimation showAnim;

    /**
     * Stays null until a refresh finds RedEnvelopeConfig.instance set. Every check and show() bail
     * out while it is null.
     */
    private RedEnvelopeConfig config;

    public RedEnvelopeSendDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(context.getResources().getColor(R.color.black_alpha_60));
        // A tap on the dim background closes the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RedEnvelopeSendDialog.this.onBackgroundClick(view);
            }
        });

        hideAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, animHeight);
        hideAnim.setDuration(200);
        hideAnim.setFillAfter(true);

        showAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, animHeight, Animation.ABSOLUTE, 0);
        showAnim.setDuration(200);
        showAnim.setFillAfter(true);

        // Sets config only if RedEnvelopeConfig.instance is already set. show() returns early while
        // config is null.
        refreshConfigTips();

        // Unlike the other tips, this one does not depend on config, so it is loaded once here.
        numLimitTip = getResources().getString(R.string.red_envelope_num_limit_tip);
        sendDelayTip = context.getResources().getString(R.string.red_envelope_send_delay);
    }

    private void onBackgroundClick(View view) {
        hide();
    }

    /**
     * Runs once the subclass has bound the view fields, which this method uses without null
     * checks.
     */
    @AfterViews
    protected final void setupViews() {
        // Both editor handlers return true, which consumes IME actions such as Done so the
        // keyboard's default action does not run.
        cashInput.setOnEditorActionListener(
                (v, actionId, event) -> RedEnvelopeSendDialog.this.onCashEditorAction(
                        v, actionId, event));

        numInput.setOnEditorActionListener(
                (v, actionId, event) -> RedEnvelopeSendDialog.this.onNumEditorAction(
                        v, actionId, event));

        cashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                if (hidden) {
                    return;
                }

                String amt = s.toString();

                // The reset comes before the parse, so a failed parse leaves 0 instead of the last
                // value. Integer.valueOf also fails above the int range, so "3000000000" gives 0
                // and cashText shows "0".
                cashAmount = 0;
                try {
                    cashAmount = Integer.valueOf(amt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cashText.setText(String.valueOf(cashAmount));

                checkCashAmount();
                // Rechecked here because the count-versus-coins rule depends on cashAmount.
                // Lowering cash from 50 to 5 with a count of 10 makes the count tip appear.
                checkNumAmount();
            }
        });

        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                if (hidden) {
                    return;
                }

                String count = s.toString();

                numCount = 0;
                try {
                    numCount = Integer.valueOf(count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkNumAmount();
            }
        });

        // Only repaints the labels. The switch state itself is read at send time.
        sendSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> RedEnvelopeSendDialog.this.updateSwitchColors(
                        buttonView, isChecked));

        // A touch reported by inputContainer toggles the panel the same way the rule icon does.
        inputContainer.setLayoutTouchListener(() -> RedEnvelopeSendDialog.this.toggleAnimation());
    }

    private static boolean onNumEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    private static boolean onCashEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * Checked means a delayed send, since onSendClick sends immediately only when the switch is
     * off. delayText then gets highlightColor and sendNowText gets brand_color. Unchecked reverses
     * this.
     */
    private void updateSwitchColors(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            delayText.setTextColor(highlightColor);
            sendNowText.setTextColor(
                    this.getResources().getColor(R.color.brand_color));

        } else {
            delayText.setTextColor(
                    this.getResources().getColor(R.color.brand_color));
            sendNowText.setTextColor(highlightColor);
        }
    }

    /**
     * numMaxTip is kept as a raw format string and filled with maxQuantity when shown. When
     * instance is null, any earlier config and tips are kept.
     */
    private void refreshConfigTips() {
        if (RedEnvelopeConfig.instance != null) {
            config = RedEnvelopeConfig.instance;
            coinLessTip = String.format(getResources().getString(R.string.red_envelope_coin_less_tip), config.minAmount);
            coinMaxTip = String.format(getResources().getString(R.string.red_envelope_coin_max_tip), config.maxAmount);
            numLessTip = String.format(getResources().getString(R.string.red_envelope_num_less_tip), config.minQuantity);
            numMaxTip = getResources().getString(R.string.red_envelope_num_max_tip);
        }
    }

    /**
     * Returns false without a tip while config is null. The range is inclusive: with minAmount 10
     * and maxAmount 200, both 10 and 200 pass, while 9 and 201 show a tip.
     */
    private boolean checkCashAmount() {
        if (config == null) {
            return false;
        }
        if (cashAmount < config.minAmount) {
            cashTip.setText(coinLessTip);
            cashTip.setVisibility(View.VISIBLE);
            return false;
        } else if (cashAmount > config.maxAmount) {
            cashTip.setText(coinMaxTip);
            cashTip.setVisibility(View.VISIBLE);
            return false;
        }

        // Reached only for minAmount <= cashAmount <= maxAmount.
        cashTip.setVisibility(View.GONE);

        return true;
    }

    /**
     * Re-reads config first, so a config that arrived after construction is used. The order of
     * checks is below minQuantity, above maxQuantity, then more envelopes than coins. For example, 50 coins
     * split 60 ways fails. That last check is skipped while cashAmount is 0.
     */
    private boolean checkNumAmount() {
        refreshConfigTips();
        if (config == null) {
            return false;
        }
        if (numCount < config.minQuantity) {
            numTip.setText(numLessTip);
            numTip.setVisibility(View.VISIBLE);
            return false;
        } else if (numCount > config.maxQuantity) {
            numTip.setText(String.format(numMaxTip, config.maxQuantity));
            numTip.setVisibility(View.VISIBLE);
            return false;
        } else if (cashAmount > 0 && numCount > cashAmount) {
            numTip.setText(String.format(numLimitTip, cashAmount));
            numTip.setVisibility(View.VISIBLE);
            return false;
        }

        numTip.setVisibility(View.GONE);

        return true;
    }

    public final void show(long redEnvelopeId) {
        // Refreshes first so a config that arrived after construction lets the panel open.
        refreshConfigTips();
        if (!hidden || config == null) {
            return;
        }

        this.envelopeId = redEnvelopeId;

        // hidden is cleared before the setText calls below, so the watchers run and parse the
        // defaults into cashAmount and numCount. With minAmount 10, cashAmount becomes 10.
        hidden = false;
        collapsed = true;
        // Clears any slide left by fillAfter and unlocks input so the panel matches collapsed =
        // true.
        animLayout.clearAnimation();
        inputContainer.unlockTouch();

        String defaultCash = String.valueOf(config.minAmount);
        cashInput.setText(defaultCash);
        cashText.setText(defaultCash);
        numInput.setText(String.valueOf(config.minQuantity));
        delayText.setText(String.format(sendDelayTip, config.delay));

        // Hides any tips that the watcher checks raised for the default values.
        cashTip.setVisibility(View.GONE);
        numTip.setVisibility(View.GONE);
        ruleText.setVisibility(View.GONE);

        // The colors are set directly because setChecked(false) fires the change listener only
        // when the switch was checked.
        delayText.setTextColor(getResources().getColor(R.color.brand_color));
        sendNowText.setTextColor(highlightColor);
        sendSwitch.setChecked(false);

        // The cached balance shows at once. refreshBalance then replaces it when the request
        // returns, and an empty cache leaves the old text in place.
        String availBalance = PreferenceUtils.getString("nice_coin_balance", "");
        if (!TextUtils.isEmpty(availBalance)) {
            balanceText.setText(availBalance);
        }
        refreshBalance();

        // Guarded because greenrobot EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setVisibility(View.VISIBLE);

        refreshConfigTips();
    }

    public final void hide() {
        if (hidden) {
            return;
        }

        // Set first, so edits made while closing no longer update the amounts.
        hidden = true;
        KeyboardUtils2.hideSoftInput(getContext(), this);
        setVisibility(View.GONE);

        // Runs on every close, including the close that follows a successful send.
        if (listener != null) {
            listener.onClose();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Click
    protected final void onCashClick(View v) {
        // A tap on the surrounding layout focuses the input and opens the keyboard. A tap on the
        // input itself already does both.
        if (v != cashInput) {
            cashInput.requestFocus();
            KeyboardUtils2.showSoftInput(getContext(), cashInput);
        }

        // Posted so the cursor move runs after the current click has been handled.
        cashInput.post(() -> RedEnvelopeSendDialog.this.moveCashCursorToEnd());
    }

    @Click
    protected final void onNumClick(View v) {
        if (v != numInput) {
            numInput.requestFocus();
            KeyboardUtils2.showSoftInput(getContext(), numInput);
        }

        numInput.post(() -> RedEnvelopeSendDialog.this.moveNumCursorToEnd());
    }

    @Click
    protected void toggleAnimation() {
        KeyboardUtils2.hideSoftInput(getContext(), this);
        if (collapsed) {
            collapsed = false;
            inputContainer.lockTouch();
            animLayout.clearAnimation();
            animLayout.startAnimation(hideAnim);
            animLayout.postDelayed(() -> RedEnvelopeSendDialog.this.showRuleTip(), 50);
        } else {
            collapsed = true;
            inputContainer.unlockTouch();
            animLayout.clearAnimation();
            animLayout.startAnimation(showAnim);
            animLayout
                    .postDelayed(() -> RedEnvelopeSendDialog.this.hideRuleTip(), 150);
        }
    }

    private void showRuleTip() {
        ruleText.setVisibility(View.VISIBLE);
    }

    private void hideRuleTip() {
        ruleText.setVisibility(View.GONE);
    }

    @Click
    protected final void onSendClick() {
        // Cash is checked before count, so only the first failing field gets a toast, though both
        // checks update their inline tips.
        if (!checkCashAmount()) {
            ToastUtils2.show(getContext(), R.string.red_envelope_cash_hint);
            return;
        }

        if (!checkNumAmount()) {
            ToastUtils2.show(getContext(), R.string.red_envelope_num_hint);
            return;
        }

        // The switch is off by default after show(), so the default is an immediate send.
        boolean immediate = !sendSwitch.isChecked();

        RedEnvelopeApi.send(
                envelopeId, cashAmount, numCount, immediate)
                .subscribe(
                        msg -> RedEnvelopeSendDialog.this.onSendSuccess(msg),
                        error -> RedEnvelopeSendDialog.this.onSendError(error));
    }

    /**
     * A server message is shown if present. Then onSuccess runs, then the fixed success toast,
     * then hide(), which also triggers onClose.
     */
    private void onSendSuccess(String msg) throws Exception {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }

        if (listener != null) {
            listener.onSuccess();
        }

        ToastUtils2.makeText(getContext(), R.string.code_send_success, Toast.LENGTH_SHORT).show();
        hide();
    }

    /**
     * Insufficient-coin errors offer a recharge dialog and leave the panel open. Other API errors
     * toast their message only when it is not empty. Any other throwable shows send_fail.
     */
    private void onSendError(Throwable error) throws Exception {
        if (error instanceof ApiRequestException) {
            ApiRequestException e = (ApiRequestException) error;
            // 203600: not enough coins, offer to recharge
            if (e.code == 203600) {
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
                builder.title = getContext().getString(R.string.please_recharge);
                builder.positiveText = getContext().getString(R.string.go_recharge);
                builder.negativeText = getResources().getString(R.string.cancel);
                builder.cancelable = false;
                builder.positiveListener = (v) -> RedEnvelopeSendDialog.this.onRechargeClick(v);
                builder.negativeListener = new CommonDialog.DialogCallback();
                builder.show();
                ToastUtils2.makeText(getContext(), "nice币不足", Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(e.message)) {
                    ToastUtils2.makeText(getContext(), e.message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            ToastUtils2.makeText(getContext(), R.string.send_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RechargeResultEvent e) {
        refreshBalance();
    }

    private void refreshBalance() {
        // Failures are only printed, so balanceText keeps whatever it showed before.
        BalanceApi.getBalance()
                .subscribe(value -> RedEnvelopeSendDialog.this.showBalance(value),
                        Throwable::printStackTrace);
    }

    private void showBalance(String balance) throws Exception {
        if (!TextUtils.isEmpty(balance)) {
            balanceText.setText(balance);
        }
    }

    /**
     * Opens the coin screen while the panel stays open, so a later RechargeResultEvent can update
     * its balance.
     */
    private void onRechargeClick(View v) {
        ProfileCoinActivity_
                .intent(getContext())
                .start();
    }

    private void moveCashCursorToEnd() {
        cashInput.setSelection(cashInput.getText().length());
    }

    private void moveNumCursorToEnd() {
        numInput.setSelection(numInput.getText().length());
    }

    /**
     * Holds one listener, replaced on each call. A null value is allowed, and both callbacks check
     * for it.
     */
    public void setRedEnvelopeListener(RedEnvelopeListener listener) {
        this.listener = listener;
    }

    public interface RedEnvelopeListener {
        void onSuccess();

        void onClose();
    }
}
