/*
 * Lets the user pick how many units to exchange and sends that count to the repository's game-coin
 * call. The count lives in exchangeCount and is kept in step with the edit text along three paths:
 * the text watcher parses typed input, and the increase and decrease images rewrite the text,
 * which fires that watcher. Every path ends in updateTotal, which shows ten times the count.
 * requestExchange checks the locally stored balance and locks itself with exchanging while a
 * request is open. On success it reports the received coins to the listener and closes.
 * enableUseNiceCoin changes the secondary button's label only if it is called before the view is
 * created.
 */
package com.quaronia.live.live.dialog.probability;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogGameCurrencyExchangeBinding;
import com.quaronia.live.live.data.GameCoinData;
import com.quaronia.live.live.data.providable.LiveRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.SimpleTextWatcher;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

@SuppressLint("SetTextI18n")
public final class GameCurrencyExchangeDialog
        extends KtBaseVBDialogFragment<DialogGameCurrencyExchangeBinding> {
    /**
     * Preset count read from the arguments. Above zero it also becomes the starting count and
     * makes btnExchangeUse visible.
     */
    public int useCoin;
    @Nullable public ExchangeListener listener;
    /**
     * Picks the label of btnExchangeUse. It is read only in onViewCreated, so it must be set
     * before the view exists; it is also echoed back through onExchanged.
     */
    public boolean useNiceCoin;
    /**
     * Current count. It stays at 1 or more, except when the field is emptied: the watcher then
     * sets it to 0 and requestExchange does nothing.
     */
    public int exchangeCount = 1;
    /**
     * True from the moment a request is sent until one of its callbacks runs, so a double tap on
     * either button cannot start a second request.
     */
    public boolean exchanging;

    @NotNull
    private static final String KEY_USE_COIN = "use_coin";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Runs on every edit once onViewCreated adds it. Typing "0" becomes 1 and the text is
     * rewritten, which fires this watcher again with "1"; that second pass leaves the text alone,
     * so the loop stops after one round.
     */
    @NotNull
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            String text;
            if (s != null) {
                text = s.toString();
            } else {
                text = null;
            }
            if (text == null || text.length() == 0) {
                GameCurrencyExchangeDialog.this.exchangeCount = 0;
            } else {
                GameCurrencyExchangeDialog.this.exchangeCount = Integer.parseInt(text);
                if (GameCurrencyExchangeDialog.this.exchangeCount == 0) {
                    GameCurrencyExchangeDialog.this.exchangeCount = 1;
                    // setText puts the caret at the start, so it is moved back to the end of the
                    // rewritten number.
                    GameCurrencyExchangeDialog.this.getBinding().editText.setText(String.valueOf(GameCurrencyExchangeDialog.this.exchangeCount));
                    GameCurrencyExchangeDialog.this.getBinding().editText.setSelection(String.valueOf(GameCurrencyExchangeDialog.this.exchangeCount).length());
                }
            }
            GameCurrencyExchangeDialog.this.updateTotal();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_currency_exchange;
    }
    /**
     * Callbacks from requestExchange. onExchanged gets the game coins from the reply plus which
     * button started it; onInsufficientCoins fires when the stored balance is below the count.
     */
    public interface ExchangeListener {
        void onExchanged(final int coin, boolean useNiceCoin);
        void onInsufficientCoins();
    }

    @NotNull
    public static GameCurrencyExchangeDialog newInstance(int useCoin) {
        return Companion.newInstance(useCoin);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final GameCurrencyExchangeDialog newInstance(int useCoin) {
            Bundle bundle = new Bundle();
            bundle.putInt(GameCurrencyExchangeDialog.KEY_USE_COIN, useCoin);
            GameCurrencyExchangeDialog fragment = new GameCurrencyExchangeDialog();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Side margins of 40 dp, converted to pixels for the dialog window.
        setMarginLeft(DensityUtils.dp2px(40));
        setMarginRight(DensityUtils.dp2px(40));
        setOutCancel(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.useCoin = arguments.getInt(KEY_USE_COIN);
        }
        // Example: useCoin 30 starts the field at 30, while useCoin 0 or missing arguments starts
        // it at 1.
        this.exchangeCount = this.useCoin > 0 ? this.useCoin : 1;
    }

    @Override
    public void onDestroyView() {
        // Detaches the watcher added in onViewCreated, so it is not left on the edit text when the
        // view is torn down.
        getBinding().editText.removeTextChangedListener(this.textWatcher);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = getBinding().ivClose;
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GameCurrencyExchangeDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(final Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        TextView textView = getBinding().btnExchange;
        Intrinsics.checkNotNullExpressionValue(textView, "btnExchange");
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Plain exchange button. It goes through the default bridge with mask 1, so
                // useNiceCoin is false.
                GameCurrencyExchangeDialog.requestExchange$default(GameCurrencyExchangeDialog.this, false, 1, null);
            }

            @Override
            public Object invoke(final Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        TextView textView2 = getBinding().btnExchangeUse;
        Intrinsics.checkNotNullExpressionValue(textView2, "btnExchangeUse");
        ViewExtensionsKt.setOnSingleClick$default(textView2, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The secondary button passes true; the flag changes nothing in the request itself
                // and is only handed back through onExchanged.
                GameCurrencyExchangeDialog.this.requestExchange(true);
            }

            @Override
            public Object invoke(final Object p1) {
                onClick((View) p1);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        View findViewById = getBinding().btnExchangeUse;
        Intrinsics.checkNotNullExpressionValue(findViewById, "btnExchangeUse");
        // Example: with useCoin 0, btnExchangeUse is hidden and only the plain exchange is
        // offered.
        boolean visible = this.useCoin > 0;
        findViewById.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.useNiceCoin) {
            getBinding().btnExchangeUse.setText(getString(R.string.nice_coin_exchange));
        } else {
            getBinding().btnExchangeUse.setText(getText(R.string.nice_fish_exchange));
        }
        // The text is set before the watcher is added, so this write does not fire it; updateTotal
        // is therefore called directly to fill in the first total.
        getBinding().editText.setText(String.valueOf(this.exchangeCount));
        updateTotal();
        getBinding().editText.addTextChangedListener(this.textWatcher);
        getBinding().firstImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                GameCurrencyExchangeDialog.onViewCreated$lambda$3(GameCurrencyExchangeDialog.this, view);
            }
        });
        getBinding().thirdImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                GameCurrencyExchangeDialog.onViewCreated$lambda$4(GameCurrencyExchangeDialog.this, view);
            }
        });
    }

    public static final void onViewCreated$lambda$3(final GameCurrencyExchangeDialog this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.increaseCount();
    }

    public static final void onViewCreated$lambda$4(final GameCurrencyExchangeDialog this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.decreaseCount();
    }

    /**
     * Reads the shown text rather than exchangeCount, so it builds on what the user typed. Empty
     * or non-digit text counts as 1, so an empty field becomes 2. At 99999999 or more nothing
     * changes, which keeps exchangeCount * 10 inside int range (999999990). The setText call fires
     * the watcher, which refreshes the total. Example: "7" becomes 8 and the total shows 80.
     */
    public final void increaseCount() {
        Editable text = getBinding().editText.getText();
        String raw;
        String trimmed;
        if (text != null && (raw = text.toString()) != null) {
            trimmed = StringsKt.trim(raw).toString();
        } else {
            trimmed = null;
        }
        int current;
        if (trimmed == null || trimmed.length() == 0 || !TextUtils.isDigitsOnly(trimmed)) {
            current = 1;
        } else {
            current = Integer.parseInt(trimmed);
        }
        if (current >= 99999999) {
            return;
        }
        this.exchangeCount = current + 1;
        getBinding().editText.setText(String.valueOf(this.exchangeCount));
        getBinding().editText.setSelection(String.valueOf(this.exchangeCount).length());
    }

    /**
     * Parses the text the same way as increaseCount, and the result never goes below 1. Examples:
     * "5" gives 4, "1" stays 1, and "" or "abc" gives 1. The setText call fires the watcher, which
     * updates the total.
     */
    public final void decreaseCount() {
        Editable text = getBinding().editText.getText();
        String raw;
        String trimmed;
        if (text != null && (raw = text.toString()) != null) {
            trimmed = StringsKt.trim(raw).toString();
        } else {
            trimmed = null;
        }
        int current;
        if (trimmed == null || trimmed.length() == 0 || !TextUtils.isDigitsOnly(trimmed)) {
            current = 1;
        } else {
            current = Integer.parseInt(trimmed);
        }
        this.exchangeCount = current > 1 ? current - 1 : 1;
        getBinding().editText.setText(String.valueOf(this.exchangeCount));
        getBinding().editText.setSelection(String.valueOf(this.exchangeCount).length());
    }

    public final void setListener(@Nullable ExchangeListener listener) {
        this.listener = listener;
    }

    public final void updateTotal() {
        // Ten per unit: a count of 12 shows 120, and an empty field (count 0) shows 0.
        getBinding().totalTextView.setText(String.valueOf(this.exchangeCount * 10));
    }

    /**
     * Does nothing while a request is open or when the count is 0. The count is compared with the
     * int stored under nice_coin_balance (0 if missing), whichever button was used. A count of 5
     * against a balance of 3 reports onInsufficientCoins and sends nothing.
     */
    public final void requestExchange(boolean useNiceCoin) {
        if (this.exchanging) {
            return;
        }
        if (this.exchangeCount > 0) {
            if (PreferenceUtils.getInt("nice_coin_balance", 0) < this.exchangeCount) {
                ExchangeListener listener = this.listener;
                if (listener != null) {
                    listener.onInsufficientCoins();
                }
                return;
            }
            // Set before subscribing so that a second tap during the call returns at the first
            // check; both callbacks clear it.
            this.exchanging = true;
            // The count goes to the server as a decimal string, and autoDispose(this) ties the
            // subscription to this dialog's lifecycle.
            LiveRepository.getInstance().getGameCoin(String.valueOf(this.exchangeCount)).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<GameCoinData>() {
                @Override
                public void onFailed(@NotNull final ApiException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Only the lock is released; the dialog stays open with the same count, so the
                    // user can press again.
                    GameCurrencyExchangeDialog.this.exchanging = false;
                }

                @Override
                public void onSuccess(@NotNull final GameCoinData data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    GameCurrencyExchangeDialog.this.exchanging = false;
                    final GameCurrencyExchangeDialog.ExchangeListener listener = GameCurrencyExchangeDialog.this.listener;
                    if (listener != null) {
                        // Reports the coin amount from the reply, not the count that was
                        // requested.
                        listener.onExchanged(data.gameCoin, useNiceCoin);
                    }
                    Toaster.show(GameCurrencyExchangeDialog.this.getString(R.string.exchanged_game_coin));
                    // dismissAllowingStateLoss still closes the dialog even if its state has
                    // already been saved.
                    GameCurrencyExchangeDialog.this.dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    @NotNull
    public DialogGameCurrencyExchangeBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogGameCurrencyExchangeBinding dialogGameCurrencyExchangeBinding = DialogGameCurrencyExchangeBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(dialogGameCurrencyExchangeBinding, "bind(...)");
        return dialogGameCurrencyExchangeBinding;
    }

    // Default-argument bridge: bit 0 of mask makes useNiceCoin fall back to false.
    public static void requestExchange$default(final GameCurrencyExchangeDialog dialog, boolean useNiceCoin, final int mask, final Object marker) {
        if ((mask & 1) != 0) {
            useNiceCoin = false;
        }
        dialog.requestExchange(useNiceCoin);
    }

    public final void enableUseNiceCoin() {
        this.useNiceCoin = true;
    }
}
