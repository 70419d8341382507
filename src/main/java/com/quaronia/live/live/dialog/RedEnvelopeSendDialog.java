/*
 * Shows a bottom dialog where the viewer enters a red-envelope total amount and count for a live
 * room, checks both against RedEnvelopeConfig limits and sends them through RedEnvelopeApi. Text
 * watchers installed in initViews parse each input into the amount and count fields. They re-run
 * validateAmount and validateCount on every edit, so the inline error views stay current, and
 * sendRedEnvelope checks both again before the request. onCreate must run first, because it
 * resolves the config, the liveId argument, the slide animations and the error strings that
 * initViews and the validators read. On success the listener is notified, the coin balance is
 * refreshed and the dialog dismisses itself, while onStart and onDismiss switch the soft-input
 * mode of the dialog and host windows.
 */
package com.quaronia.live.live.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.CoinRemainData;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.ShowNoMoneyRechargeDialogEvent;
import com.quaronia.live.live.view.RedEnvelopeInputContainer;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.RedEnvelopeApi;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.SimpleTextWatcher;

public class RedEnvelopeSendDialog extends BaseDialogFragment {
    public static final String TAG = RedEnvelopeSendDialog.class.getSimpleName();
    /**
     * Vertical distance in pixels (196dp, converted once when the class loads) that showAnim and
     * hideAnim move the input panel by.
     */
    public static final int panelHeight = DensityUtils.dpToPx(196f);
    public static final int highlightColor = Color.parseColor("#66FAE100");
    /**
     * Live room id read from the "lid" argument in onCreate; it stays 0 when no arguments were
     * set.
     */
    public long liveId;

    public EditText amountInput;
    public EditText countInput;
    public TextView amountView;
    public CheckBox anonymousCheckBox;
    public TextView balanceView;

    public TextView amountRangeLabel;
    public TextView countRangeLabel;
    public String amountErrorMinMsg;
    public String amountErrorMaxMsg;
    public String countErrorMinMsg;
    public String countErrorMaxMsg;
    public String countErrorAmountMsg;
    public String totalLabelFormat;
    public TextView amountErrorView;
    public TextView countErrorView;
    public TextView hintView;

    public TranslateAnimation showAnim;
    public TranslateAnimation hideAnim;
    /**
     * True while the panel rests at its normal position; toggleInputPanel flips it and initViews
     * resets it to true.
     */
    public boolean panelExpanded = true;
    public View panelView;
    public RedEnvelopeInputContainer inputContainer;

    /**
     * Limits used by both validators and to seed the inputs; it is not null after onCreate, which
     * falls back to a default-constructed config.
     */
    public RedEnvelopeConfig config;

    /**
     * Last parsed value of amountInput, set to 0 whenever the text is not an integer, for example
     * when it is empty.
     */
    public int amount;

    /**
     * Last parsed value of countInput, set to 0 whenever the text is not an integer.
     */
    public int count;

    public SendResultListener sendResultListener;

    /**
     * Blocks a second request while one is in flight; it is set just before subscribing and
     * cleared in doFinally, whether the request succeeds, fails or is disposed.
     */
    private boolean sending;


    /**
     * Runs when the anonymous box changes. Checked gives amountRangeLabel the highlight colour and
     * countRangeLabel G100, and unchecked swaps them back to the colours initViews sets.
     */
    private void updateButtonColors(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.amountRangeLabel.setTextColor(highlightColor);
            this.countRangeLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), R.color.G100));
        } else {
            this.amountRangeLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), R.color.G100));
            this.countRangeLabel.setTextColor(highlightColor);
        }
    }

    @Override
    public void initViews3(@androidx.annotation.NonNull ViewHolder builder, @androidx.annotation.NonNull final BaseDialogFragment dialog) {
        amountInput = (EditText) builder.findView(R.id.amount_input);
        countInput = (EditText) builder.findView(R.id.count_input);
        amountView = (TextView) builder.findView(R.id.amount);
        anonymousCheckBox = (CheckBox) builder.findView(R.id.anonymous_chk);
        balanceView = (TextView) builder.findView(R.id.balance);

        amountRangeLabel = (TextView) builder.findView(R.id.amount_range_label);
        countRangeLabel = (TextView) builder.findView(R.id.count_range_label);

        amountErrorView = (TextView) builder.findView(R.id.amount_error);
        countErrorView = (TextView) builder.findView(R.id.count_error);
        hintView = (TextView) builder.findView(R.id.hint);

        panelView = builder.findView(R.id.input_panel);
        inputContainer = (RedEnvelopeInputContainer) builder.findView(R.id.input_container);

        builder.setOnClickListener(R.id.send_btn, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                sendRedEnvelope();
            }
        });
        builder.setOnClickListener(R.id.toggle, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                toggleInputPanel();
            }
        });
        builder.setOnClickListener(R.id.count_panel, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onCountFocus(v);
            }
        });
        builder.setOnClickListener(R.id.count_input, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onCountFocus(v);
            }
        });
        builder.setOnClickListener(R.id.amount_panel, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onAmountFocus(v);
            }
        });
        builder.setOnClickListener(R.id.amount_input, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onAmountFocus(v);
            }
        });
    }

    // Consumes the IME action so the keyboard's action key does nothing
    public static boolean onAmountEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    public static boolean onCountEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * When v is the panel rather than the input, moves focus to amountInput and opens the
     * keyboard. In either case the cursor move is posted, so it runs after the focus change has
     * been handled.
     */
    public final void onAmountFocus(View v) {
        if (v != amountInput) {
            amountInput.requestFocus();
            KeyboardUtils.showSoftInput(amountInput);
        }
        amountInput.post(() -> selectAllAmount());
    }

    public final void onCountFocus(View v) {
        if (v != countInput) {
            countInput.requestFocus();
            KeyboardUtils.showSoftInput(countInput);
        }
        countInput.post(() -> selectAllCount());
    }

    /**
     * Places the cursor after the last character; for example, the text "100" gives selection
     * index 3.
     */
    private void selectAllAmount() {
        amountInput.setSelection(amountInput.getText().length());
    }

    private void selectAllCount() {
        countInput.setSelection(countInput.getText().length());
    }

    private void showHint() {
        hintView.setVisibility(View.VISIBLE);
    }

    private void hideHint() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard first in both branches. From the expanded state it slides the panel down
     * by panelHeight with showAnim, where fillAfter holds it there, calls lockTouch and shows the
     * hint 50 ms later. From the collapsed state it runs hideAnim back to offset 0, calls
     * enableTouch and hides the hint after 150 ms. clearAnimation stops any slide still running,
     * so a quick second toggle starts fresh.
     */
    public final void toggleInputPanel() {
        KeyboardUtils.hideSoftInput(inputContainer);
        if (panelExpanded) {
            panelExpanded = false;
            inputContainer.lockTouch();
            panelView.clearAnimation();
            panelView.startAnimation(showAnim);
            panelView.postDelayed(() -> showHint(), 50);
        } else {
            panelExpanded = true;
            inputContainer.enableTouch();
            panelView.clearAnimation();
            panelView.startAnimation(hideAnim);
            panelView.postDelayed(() -> hideHint(), 150);
        }
    }

    @SuppressLint("AutoDispose")
    public final void sendRedEnvelope() {
        if (sending) {
            return;
        }
        if (!validateAmount()) {
            Toaster.show(R.string.send_red_envelope_amount_invalid);
            return;
        }

        if (!validateCount()) {
            Toaster.show(R.string.send_red_envelope_count_invalid);
            return;
        }

        sending = true;
        addDisposable(RedEnvelopeApi.sendRedEnvelope(liveId, amount, count, !anonymousCheckBox.isChecked())
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> sending = false)
                .subscribe(this::onSendResult, this::onSendError)
        );
    }

    /**
     * Notifies the listener and refreshes the balance. It then toasts the server's message, or the
     * default success text when msg is empty, and dismisses with state loss allowed. Toasts are
     * skipped once the fragment has no context.
     */
    private void onSendResult(String msg) throws Exception {
        if (sendResultListener != null) {
            sendResultListener.onSent();
        }
        refreshCoinBalance();
        if (!TextUtils.isEmpty(msg)) {
            if (getContext() != null) {
                Toaster.show(msg);
            }
        } else {
            if (getContext() != null) {
                Toaster.show(R.string.send_red_envelope_default_success_msg);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing once detached. An ApiRequestException with code 203600 posts a
     * ShowNoMoneyRechargeDialogEvent with source "live_red_packet" instead of a toast. Other API
     * errors toast their message when it is non-empty and stay silent otherwise, and any other
     * throwable shows the generic send_failed text.
     */
    private void onSendError(Throwable e) throws Exception {
        if (getContext() == null) return;
        if (e instanceof ApiRequestException) {
            ApiRequestException exception = (ApiRequestException) e;
            if (exception.code == 203600) {
                EventBus.getDefault().post(new ShowNoMoneyRechargeDialogEvent("live_red_packet", false));
            } else if (!TextUtils.isEmpty(exception.message)) {
                Toaster.show(exception.message);
            }
        } else {
            Toaster.show(R.string.send_failed);
        }
    }

    /**
     * Fetches the coin balance and writes it into balanceView when that view exists; the
     * subscription is disposed at ON_STOP. It is called on view creation and after a successful
     * send.
     */
    public final void refreshCoinBalance() {
        LiveRepository.getInstance()
                .getCoinRemain()
                .as(RxTransformers.autoDisposeUntil(this, Lifecycle.Event.ON_STOP))
                .subscribe(new ApiCallback<CoinRemainData>() {
                    @Override
                    public void onSuccess(@androidx.annotation.NonNull CoinRemainData remain) {
                        if (balanceView != null) {
                            balanceView.setText(String.valueOf(remain.coin));
                        }
                    }
                });
    }

    /**
     * Inclusive range check on the amount field. With minAmount 10 and maxAmount 1000, 5 shows
     * amountErrorMinMsg and 1200 shows amountErrorMaxMsg, while 10 and 1000 pass and hide the
     * error. The result lets sendRedEnvelope refuse to send.
     */
    public final boolean validateAmount() {
        int amount = this.amount;
        if (amount < this.config.minAmount) {
            amountErrorView.setText(amountErrorMinMsg);
            amountErrorView.setVisibility(View.VISIBLE);
            return false;
        } else if (amount > this.config.maxAmount) {
            amountErrorView.setText(amountErrorMaxMsg);
            amountErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            amountErrorView.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Checks count against minQuantity and maxQuantity. Then, only when amount is positive, it
     * requires count not to exceed amount; for example, amount 5 with count 8 fails with 5
     * formatted into countErrorAmountMsg. The max message is formatted here from
     * config.maxQuantity, while the min message was formatted in onCreate.
     */
    public final boolean validateCount() {
        int count = this.count;
        if (count < this.config.minQuantity) {
            countErrorView.setText(countErrorMinMsg);
            countErrorView.setVisibility(View.VISIBLE);
            return false;
        } else if (count > this.config.maxQuantity) {
            countErrorView.setText(String.format(countErrorMaxMsg, config.maxQuantity));
            countErrorView.setVisibility(View.VISIBLE);
            return false;
        } else if (this.amount > 0 && count > this.amount) {
            countErrorView.setText(String.format(countErrorAmountMsg, amount));
            countErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            countErrorView.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Installs the listeners before seeding the text, so the setText calls below pass through the
     * watchers and fill amount and count from config.minAmount and config.minQuantity. This needs
     * onCreate's config and strings and the views looked up in initViews3. The balance first shows
     * the value cached under "nice_coin_balance" until refreshCoinBalance replaces it.
     */
    public final void initViews() {
        amountInput.setOnEditorActionListener((v, actionId, event) -> onAmountEditorAction(v, actionId, event));
        countInput.setOnEditorActionListener((v, actionId, event) -> onCountEditorAction(v, actionId, event));
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets amount to 0 before parsing, so empty, non-numeric or
                // int-overflowing text leaves 0, which fails the minimum check whenever minAmount
                // is above 0. Count is validated again too, because its rule depends on amount.
                String value = s.toString();
                amount = 0;
                try {
                    amount = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                amountView.setText(String.valueOf(amount));
                RedEnvelopeSendDialog.this.validateAmount();
                RedEnvelopeSendDialog.this.validateCount();
            }
        });
        countInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                count = 0;
                try {
                    count = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RedEnvelopeSendDialog.this.validateCount();
            }
        });
        anonymousCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateButtonColors(buttonView, isChecked));
        // A touch reported by the container's layout listener toggles the panel, just as the
        // toggle button does.
        inputContainer.setLayoutTouchListener(() -> toggleInputPanel());

        // Resets the panel state so a recreated view starts expanded, with no slide offset left
        // over.
        panelExpanded = true;
        panelView.clearAnimation();
        inputContainer.unlockTouch();

        String amount = String.valueOf(config.minAmount);
        amountInput.setText(amount);
        amountView.setText(amount);
        countInput.setText(String.valueOf(config.minQuantity));
        // The label's format string is filled with config.delay.
        amountRangeLabel.setText(String.format(totalLabelFormat, config.delay));

        amountErrorView.setVisibility(View.GONE);
        countErrorView.setVisibility(View.GONE);

        hintView.setVisibility(View.GONE);

        amountRangeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.G100));
        countRangeLabel.setTextColor(highlightColor);

        anonymousCheckBox.setChecked(false);

        int coinBalance = PreferenceUtils.getInt("nice_coin_balance", 0);
        balanceView.setText(String.valueOf(coinBalance));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the dialog's placement to the base class setters: anchored at the bottom, 443dp
        // tall, 16dp side margins, 83dp y offset, 0.6 dim, and cancelable by touching outside.
        setOutCancel(true);
        setDimAmount(0.6f);
        setShowBottom(true);
        setY(DensityUtils.dpToPx(83f));
        setSize(0, DensityUtils.dpToPx(443f));
        setMarginLeft(DensityUtils.dpToPx(16f));
        setMarginRight(DensityUtils.dpToPx(16f));

        if (getArguments() != null) {
            this.liveId = getArguments().getLong("lid");
        }


        // showAnim moves the panel from offset 0 down to panelHeight and hideAnim moves it back.
        // Both take 200 ms and keep their end position.
        this.showAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, panelHeight
        );
        this.showAnim.setDuration(200);
        this.showAnim.setFillAfter(true);
        this.hideAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, panelHeight,
                Animation.ABSOLUTE, 0
        );
        this.hideAnim.setDuration(200);
        this.hideAnim.setFillAfter(true);
        this.countErrorAmountMsg = getResources().getString(R.string.red_envelope_input_error_count_amount);
        this.totalLabelFormat = getResources().getString(R.string.red_envelope_count_total);

        // A null shared instance is replaced by a default-constructed config, so the validators
        // and initViews have a config to read.
        this.config = RedEnvelopeConfig.instance;
        if (this.config == null) {
            this.config = new RedEnvelopeConfig();
        }
        // The min-amount, max-amount and min-count messages embed their limits here; the max-count
        // text stays a raw format string that validateCount fills in.
        this.amountErrorMinMsg = String.format(getResources().getString(R.string.red_envelope_input_error_amount_min), config.minAmount);
        this.amountErrorMaxMsg = String.format(getResources().getString(R.string.red_envelope_input_error_amount_max), config.maxAmount);
        this.countErrorMinMsg = String.format(getResources().getString(R.string.red_envelope_count_error_min), config.minQuantity);
        this.countErrorMaxMsg = getResources().getString(R.string.red_envelope_count_error_max);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sendResultListener != null) {
            sendResultListener.onDismiss();
        }
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (getActivity() != null) {
            window = getActivity().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        refreshCoinBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_red_envelope_send_dialog;
    }

    /**
     * Stores liveId under "lid", the key that onCreate reads.
     */
    public static RedEnvelopeSendDialog newInstance(long liveId) {
        RedEnvelopeSendDialog fragment = new RedEnvelopeSendDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("lid", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SendResultListener listener) {
        this.sendResultListener = listener;
    }

    /**
     * Callbacks from the dialog: onSent fires after a successful send, before dismissal, and
     * onDismiss fires on every dismissal.
     */
    public interface SendResultListener {
        void onSent();

        void onDismiss();
    }
}
