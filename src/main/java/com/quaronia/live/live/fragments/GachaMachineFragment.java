/*
 * Runs a gacha-style lottery screen: on view creation it wires the record, rule, coin and two play
 * buttons, sets up an auto-scrolling horizontal gift list, then fetches play data and the coin
 * balance from LiveRepository. A play click checks login and balance. When coins fall short it
 * opens an exchange dialog whose success re-clicks the same button; otherwise requestPlay sends
 * the play type to the repository. A successful result updates the shared gameCoin, runs a 25-tick
 * frame animation and ends by showing a reused result dialog. The requesting flag, gameCoin and
 * luckPlayData are shared across these callbacks, and each step toggles the host's cancelable
 * state through probabilityListener.
 */
package com.quaronia.live.live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLuckyDrawMachineBinding;
import com.quaronia.live.live.data.CoinRemainData;
import com.quaronia.live.live.data.LuckPlayData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.probability.GameCurrencyExchangeDialog;
import com.quaronia.live.live.dialog.probability.GashaponLuckResultDialog;
import com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog;
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.view.PressSateView;
import com.quaronia.live.live.view.adapter.GachaListAdapter;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import io.reactivex.Flowable;
import unnamed.RxTransformers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;
import unnamed.BalanceListener;

/**
 * Implements BalanceListener so an outside balance source can push coin updates into gameCoin and
 * the title text, alongside the fragment's own fetches.
 */
public final class GachaMachineFragment extends KtBaseVBFragment<FragmentLuckyDrawMachineBinding> implements BalanceListener {

    /**
     * Most recently created exchange dialog, kept so onDestroyView can dismiss it; each
     * showExchangeDialog call replaces it and onDestroyView clears it to null.
     */
    @Nullable
    public GameCurrencyExchangeDialog exchangeDialog;
    /**
     * Host callbacks for cancelability, finish, retry and dismiss events; every use is
     * null-checked, so the fragment still runs when no host listener is set.
     */
    @Nullable
    public ProbabilityLotteryDialog.LotteryListener probabilityListener;
    @Nullable
    public LuckyLotteryFragment.PositionListener luckyListener;
    /**
     * Receives record and rule button clicks; null leaves those buttons doing nothing.
     */
    @Nullable
    public ControlListener listener;
    /**
     * Empty until setIds is called; sent with every play request and passed to the result dialog
     * together with userId.
     */
    @NotNull
    public String lotteryId = "";
    @NotNull
    public String userId = "";
    /**
     * Cached balance read by canAfford. It is written by onGameCoinChanged, loadCoinBalance and
     * handleLuckResult, each of which also updates titleText, so the last writer wins.
     */
    public int gameCoin;
    /**
     * Created on the first result and reused for later results until onDestroyView sets it back to
     * null.
     */
    @Nullable
    public GashaponLuckResultDialog resultDialog;

    /**
     * Null until loadLuckPlayData succeeds, and both play buttons ignore clicks while it is null;
     * handleLuckResult changes its half flag in place.
     */
    @Nullable
    public LuckPlayData luckPlayData;
    @Nullable
    public Disposable luckAnimDisposable;
    /**
     * True while a play request is in flight. requestPlay sets it, and both the success and
     * failure callbacks clear it, so clicks and requestPlay calls during that window do nothing.
     */
    public boolean requesting;

    /**
     * Shows the play data's gift list in recordList; its contents are replaced by applyPlayData.
     */
    public final GachaListAdapter adapter = new GachaListAdapter();

    /**
     * Attached to the result dialog as its send listener. Continuing replays with type "2", the
     * same type the ten-play button sends, but without the login and canAfford checks that the
     * buttons run first.
     */
    public final ProbabilityLotteryDialog.OnContinueListener resultListener = new ProbabilityLotteryDialog.OnContinueListener() {
        @Override // com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog.OnContinueListener
        public void onContinue() {
            requestPlay("2", true);
        }
    };

    /**
     * Attached to the result dialog; the watch-prize action is forwarded to the host's onFinish.
     */
    public final ProbabilityLotteryDialog.OnWatchPrizeListener dialogListener = new ProbabilityLotteryDialog.OnWatchPrizeListener() {
        @Override // com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog.OnWatchPrizeListener
        public void onWatchPrize() {
            ProbabilityLotteryDialog.LotteryListener lotteryListener = GachaMachineFragment.this.probabilityListener;
            if (lotteryListener != null) {
                lotteryListener.onFinish();
            }
        }
    };

    /**
     * Frames cycled by startLuckAnimation using tick % 6, so the array needs at least six entries.
     */
    @NotNull
    public final Integer[] animIcons = {2131231937, 2131231938, 2131231939, 2131231940, 2131231941, 2131231942};

    @NotNull
    public static final Factory FACTORY = new Factory(null);

    @Override // com.quaronia.live.base.fragment.KtBaseVBFragment
    @NotNull
    public FragmentLuckyDrawMachineBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLuckyDrawMachineBinding bind = FragmentLuckyDrawMachineBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    /**
     * Builds the fragment with an empty argument Bundle; ids and listeners are supplied afterwards
     * through the setters.
     */
    public final static class Factory {
        public Factory() {
        }

        /**
         * Delegates to the no-argument constructor; FACTORY is built through this overload with
         * null.
         */
        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final GachaMachineFragment create() {
            Bundle bundle = new Bundle();
            GachaMachineFragment fragment = new GachaMachineFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Host hooks for the record and rule buttons; onRuleShow receives null when play data or its
     * rule is missing.
     */
    public interface ControlListener {
        void onRecordShow();

        void onRuleShow(@Nullable String url);
    }

    public GachaMachineFragment() {
        super(2131558778);
    }

    public final void setListener(@Nullable ControlListener activity) {
        this.listener = activity;
    }

    public final void setLuckyListener(@Nullable LuckyLotteryFragment.PositionListener positionListener) {
        this.luckyListener = positionListener;
    }

    public final void setProbabilityListener(@Nullable ProbabilityLotteryDialog.LotteryListener lotteryListener) {
        this.probabilityListener = lotteryListener;
    }

    /**
     * Returns this so it can be chained after FACTORY.create(); the ids are only checked for
     * non-null.
     */
    @NotNull
    public final GachaMachineFragment setIds(@NotNull String lid, @NotNull String uid) {
        Intrinsics.checkNotNullParameter(lid, "lid");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.lotteryId = lid;
        this.userId = uid;
        return this;
    }

    /**
     * Writes the pushed value into gameCoin and titleText through requireBinding, so a push is
     * handled only while the view binding exists.
     */
    @Override // unnamed.BalanceListener
    public void onGameCoinChanged(int value) {
        this.gameCoin = value;
        requireBinding().titleText.setText(String.valueOf(value));
    }

    @Override // com.quaronia.live.base.fragment.KtBaseVBFragment, androidx.fragment.app.Fragment
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = getContext();
        // With no context the typeface is null, and setTypeface then falls back to the default
        // face.
        Typeface typeface = context != null ? ResourcesCompat.getFont(context, 2131296258) : null;
        requireBinding().titleText.setTypeface(typeface);
        ImageView imageView = requireBinding().ivRecord;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivRecord");
        // The record button only forwards to the host listener, if there is one.
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new Function1() {
            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GachaMachineFragment.ControlListener listener = GachaMachineFragment.this.listener;
                if (listener != null) {
                    listener.onRecordShow();
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ImageView imageView2 = requireBinding().ivRule;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivRule");
        // The rule button passes the localized rule from play data, or null when data or rule is
        // absent.
        ViewExtensionsKt.setOnSingleClick$default(imageView2, 0, new Function1() {
            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GachaMachineFragment.ControlListener listener = GachaMachineFragment.this.listener;
                if (listener != null) {
                    LuckPlayData data = GachaMachineFragment.this.luckPlayData;
                    LuckPlayData.Rule rule;
                    String ruleUrl = null;
                    if (data != null && (rule = data.rule) != null) {
                        ruleUrl = rule.localized();
                    }
                    listener.onRuleShow(ruleUrl);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);
        LinearLayout linearLayout = requireBinding().llGameCoin;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llGameCoin");
        // Mask 3 gives cost 0 and autoPlay true; with cost 0 the exchange success callback
        // re-clicks no play button.
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new Function1() {
            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GachaMachineFragment.showExchangeDialogDefaults(GachaMachineFragment.this, 0, false, 3, null);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);
        requireBinding().ivPlayOnce.setRound(DensityUtils.dp2px(24));
        PressSateView pressSateView = requireBinding().ivPlayOnce;
        Intrinsics.checkNotNullExpressionValue(pressSateView, "ivPlayOnce");
        ViewExtensionsKt.setOnSingleClick$default(pressSateView, 0, new Function1() {
            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Clicks are ignored before play data arrives or while a request is pending, and
                // the click also stops if a login dialog is shown.
                if (GachaMachineFragment.this.luckPlayData == null || GachaMachineFragment.this.requesting) {
                    return;
                }
                if (UserManager.checkLoginDialog()) {
                    return;
                }
                LuckPlayData physicalSize = GachaMachineFragment.this.luckPlayData;
                Intrinsics.checkNotNull(physicalSize);
                // Example: with half == 1, calcCost gives 30 and canAfford needs at least 300
                // coins. At 250 it shows the toast and opens the exchange dialog for 30; mask 2
                // leaves autoPlay at true, so a successful exchange re-clicks this single-play
                // button.
                if (!GachaMachineFragment.this.canAfford(physicalSize, true)) {
                    Toaster.show(2131821262);
                    LuckPlayData physicalSize2 = GachaMachineFragment.this.luckPlayData;
                    Intrinsics.checkNotNull(physicalSize2);
                    int cost = GachaMachineFragment.this.calcCost(physicalSize2, true);
                    GachaMachineFragment.showExchangeDialogDefaults(GachaMachineFragment.this, cost, false, 2, null);
                } else {
                    GachaMachineFragment.this.requestPlay("1", false);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);
        requireBinding().ivPlayTen.setRound(DensityUtils.dp2px(24));
        PressSateView pressSateView2 = requireBinding().ivPlayTen;
        Intrinsics.checkNotNullExpressionValue(pressSateView2, "ivPlayTen");
        ViewExtensionsKt.setOnSingleClick$default(pressSateView2, 0, new Function1() {
            public final void invoke(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same guards as the single play. The ten-play cost is 1000 and needs 10000 coins;
                // autoPlay false makes a successful exchange re-click this ten-play button.
                if (GachaMachineFragment.this.luckPlayData == null || GachaMachineFragment.this.requesting) {
                    return;
                }
                if (UserManager.checkLoginDialog()) {
                    return;
                }
                LuckPlayData physicalSize = GachaMachineFragment.this.luckPlayData;
                Intrinsics.checkNotNull(physicalSize);
                if (!GachaMachineFragment.this.canAfford(physicalSize, false)) {
                    Toaster.show(2131821262);
                    LuckPlayData physicalSize2 = GachaMachineFragment.this.luckPlayData;
                    Intrinsics.checkNotNull(physicalSize2);
                    int cost = GachaMachineFragment.this.calcCost(physicalSize2, false);
                    GachaMachineFragment.this.showExchangeDialog(cost, false);
                } else {
                    GachaMachineFragment.this.requestPlay("2", false);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return Unit.INSTANCE;
            }
        }, 1, null);
        // Scales a 39dp margin by screen width over a 375dp design width. On a 750 px wide screen
        // at density 2, f = 750 / 750 = 1 and each side gets 78 px.
        float f = (1.0f * DensityUtils.getScreenWidth()) / DensityUtils.dp2px(375);
        int b = DensityUtils.dp2px(39);
        ViewGroup.LayoutParams layoutParams = requireBinding().recordList.getLayoutParams();
        // Only margin-capable layout params are adjusted; any other type keeps its existing
        // margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMarginStart((int) (f * b));
            marginLayoutParams.setMarginEnd((int) (f * b));
            requireBinding().recordList.setLayoutParams(layoutParams);
        }
        // Horizontal list (orientation 0), no item animations, automatic scrolling with touch
        // disabled.
        requireBinding().recordList.setItemAnimator(null);
        requireBinding().recordList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        requireBinding().recordList.setAutoScrollEnable(true);
        requireBinding().recordList.setScrollReverse(false);
        requireBinding().recordList.setAutoTimeSpace(4L);
        requireBinding().recordList.setEnableTouch(false);
        requireBinding().recordList.setAdapter(this.adapter);
        // Both loads start after the list and adapter are in place, because applyPlayData fills
        // the adapter and starts auto scroll; the two requests do not depend on each other.
        loadLuckPlayData();
        loadCoinBalance();
    }

    public final void loadCoinBalance() {
        // On success the fetched balance replaces gameCoin and the title text; failures go to
        // ApiCallback's own handling.
        LiveRepository.getInstance().getCoinRemain().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<CoinRemainData>() {
            @Override
            public void onSuccess(@NotNull CoinRemainData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                GachaMachineFragment.this.gameCoin = data.gameCoin;
                GachaMachineFragment.this.requireBinding().titleText.setText(String.valueOf(data.gameCoin));
            }
        });
    }

    public final void loadLuckPlayData() {
        // On success the data goes to applyPlayData; there is no success-path retry here.
        LiveRepository.getInstance().getLuckPlayInfo().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LuckPlayData>() {
            @Override
            public void onSuccess(@NotNull LuckPlayData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                GachaMachineFragment.this.applyPlayData(data);
            }
        });
    }

    /**
     * Requires ten times the play cost: a single play at 100 (or 30 when half == 1) needs 1000 (or
     * 300) coins, and the ten-play at 1000 needs 10000.
     */
    public final boolean canAfford(LuckPlayData playData, boolean once) {
        int calcCost = calcCost(playData, once);
        return this.gameCoin >= calcCost * 10;
    }

    /**
     * The ten-play cost is always 1000 regardless of half; the single play costs 30 when half == 1
     * and 100 otherwise.
     */
    public final int calcCost(LuckPlayData playData, boolean once) {
        if (!once) {
            return 1000;
        }
        return playData.getHalf() == 1 ? 30 : 100;
    }

    /**
     * Returns at once while a request is pending. Otherwise it marks requesting, makes the host
     * non-cancelable and sends type with lotteryId.
     */
    public final void requestPlay(final String type, boolean autoPlay) {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        ProbabilityLotteryDialog.LotteryListener lotteryListener = this.probabilityListener;
        if (lotteryListener != null) {
            lotteryListener.onCancelableChanged(false);
        }
        LiveRepository.getInstance().getLuckGiftsByType(type, this.lotteryId).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LuckGiftsResult>() {
            @Override
            public void onSuccess(@NotNull LuckGiftsResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Cleanup comes before handling the result, so requesting is false again even if
                // handleLuckResult later starts the animation, which disables cancelability once
                // more.
                GachaMachineFragment.this.requesting = false;
                ProbabilityLotteryDialog.LotteryListener lotteryListener2 = GachaMachineFragment.this.probabilityListener;
                if (lotteryListener2 != null) {
                    lotteryListener2.onCancelableChanged(true);
                }
                GachaMachineFragment.this.handleLuckResult(data, type);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Failure mirrors the success cleanup, so a later play is possible after an error.
                GachaMachineFragment.this.requesting = false;
                ProbabilityLotteryDialog.LotteryListener lotteryListener2 = GachaMachineFragment.this.probabilityListener;
                if (lotteryListener2 != null) {
                    lotteryListener2.onCancelableChanged(true);
                }
                // Code 203623 shows the same message resource the play buttons use when canAfford
                // fails, code 203601 shows a fixed text, and every other code goes to
                // ErrorHandler2.
                int code = e.getCode();
                if (code != 203601) {
                    if (code != 203623) {
                        ErrorHandler2.handle(e);
                        return;
                    } else {
                        Toaster.show(2131821262);
                        return;
                    }
                }
                Toaster.show("限制发送");
            }
        });
    }

    /**
     * Clears the half flag on the cached play data, so the next single play costs 100 instead of
     * 30 without a refetch. The balance is then taken from the result's remaining coin.
     */
    public final void handleLuckResult(LuckGiftsResult data, String type) {
        LuckPlayData playData = this.luckPlayData;
        if (playData != null) {
            playData.setHalf(0);
        }
        this.gameCoin = data.getRemainCoin();
        requireBinding().titleText.setText(String.valueOf(this.gameCoin));
        Collection gifts = data.getGifts();
        // A null or empty gift list stops here: the balance is updated, but there is no animation
        // and no result dialog.
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        // Runs only when isViewCreated reports true. It matches applyPlayData's half != 1 branch,
        // then starts the animation that leads to the result dialog.
        if (isViewCreated()) {
            View imageView = requireBinding().ivPlayFirst;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivPlayFirst");
            imageView.setVisibility(View.GONE);
            requireBinding().ivPlayOnce.setBackgroundResource(2131231927);
            startLuckAnimation(data, type);
        }
    }

    /**
     * Stores the data for the click handlers. When half == 1 it shows ivPlayFirst and the
     * alternate single-play background; any other value hides it and uses the normal background.
     */
    public final void applyPlayData(LuckPlayData playData) {
        this.luckPlayData = playData;
        if (playData.getHalf() == 1) {
            View imageView = requireBinding().ivPlayFirst;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivPlayFirst");
            imageView.setVisibility(View.VISIBLE);
            requireBinding().ivPlayOnce.setBackgroundResource(2131231926);
        } else {
            View imageView2 = requireBinding().ivPlayFirst;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivPlayFirst");
            imageView2.setVisibility(View.GONE);
            requireBinding().ivPlayOnce.setBackgroundResource(2131231927);
        }
        // Replaces the list with this data's gifts and restarts scrolling.
        this.adapter.setList(playData.getGifts());
        requireBinding().recordList.startAutoScroll();
    }

    /**
     * Bit 1 of the mask replaces cost with 0 and bit 2 replaces autoPlay with true. For example,
     * mask 2 keeps cost and forces autoPlay true, and mask 3 gives (0, true).
     */
    public static /* synthetic */ void showExchangeDialogDefaults(GachaMachineFragment gachaMachineFragment, int i, boolean z, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            z = true;
        }
        gachaMachineFragment.showExchangeDialog(i, z);
    }

    /**
     * Creates a fresh dialog on each call with the needed cost; the listener captures cost and
     * autoPlay for the retry.
     */
    public final void showExchangeDialog(final int cost, final boolean autoPlay) {
        GameCurrencyExchangeDialog exchangeDialog = GameCurrencyExchangeDialog.Companion.newInstance(cost);
        this.exchangeDialog = exchangeDialog;
        if (exchangeDialog != null) {
            exchangeDialog.setListener(new GameCurrencyExchangeDialog.ExchangeListener() {
                @Override
                public void onExchanged(int coin, boolean resetPlay) {
                    LuckyLotteryFragment.PositionListener positionListener = GachaMachineFragment.this.luckyListener;
                    if (positionListener != null) {
                        positionListener.onPageChanged(coin);
                    }
                    if (cost > 0) {
                        if (autoPlay) {
                            GachaMachineFragment.this.requireBinding().ivPlayOnce.performClick();
                        } else {
                            GachaMachineFragment.this.requireBinding().ivPlayTen.performClick();
                        }
                    }
                }

                @Override
                public void onInsufficientCoins() {
                    ProbabilityLotteryDialog.LotteryListener lotteryListener = GachaMachineFragment.this.probabilityListener;
                    if (lotteryListener != null) {
                        lotteryListener.onRetry();
                    }
                }
            });
        }
        GameCurrencyExchangeDialog gameCurrencyExchangeDialog = this.exchangeDialog;
        if (gameCurrencyExchangeDialog != null) {
            // Nice-coin use is enabled before the dialog is shown under the tag exchange_luck in
            // the child fragment manager.
            gameCurrencyExchangeDialog.enableUseNiceCoin();
        }
        GameCurrencyExchangeDialog gameCurrencyExchangeDialog2 = this.exchangeDialog;
        if (gameCurrencyExchangeDialog2 != null) {
            gameCurrencyExchangeDialog2.show(getChildFragmentManager(), "exchange_luck");
        }
    }

    /**
     * Listeners are attached only when the dialog is first created. Every call refreshes its data
     * with the ids, the cached play data, the result and the type, then shows it under the tag
     * luck_result.
     */
    public final void showResultDialog(final LuckGiftsResult data, String type) {
        if (this.resultDialog == null) {
            GashaponLuckResultDialog resultDialog = GashaponLuckResultDialog.Companion.newInstance();
            this.resultDialog = resultDialog;
            if (resultDialog != null) {
                resultDialog.setWatchPrizesListener(this.dialogListener);
            }
            GashaponLuckResultDialog gashaponLuckResultDialog = this.resultDialog;
            if (gashaponLuckResultDialog != null) {
                gashaponLuckResultDialog.setSendListener(this.resultListener);
            }
            GashaponLuckResultDialog gashaponLuckResultDialog2 = this.resultDialog;
            if (gashaponLuckResultDialog2 != null) {
                gashaponLuckResultDialog2.setResultListener(new ProbabilityLotteryDialog.OnSendPrizeListener() {
                    @Override
                    public void onSendPrize() {
                        ProbabilityLotteryDialog.LotteryListener lotteryListener = GachaMachineFragment.this.probabilityListener;
                        if (lotteryListener != null) {
                            lotteryListener.onDismiss();
                        }
                    }
                });
            }
        }
        GashaponLuckResultDialog gashaponLuckResultDialog3 = this.resultDialog;
        if (gashaponLuckResultDialog3 != null) {
            gashaponLuckResultDialog3.setData(this.lotteryId, this.userId, this.luckPlayData, data, type);
        }
        GashaponLuckResultDialog gashaponLuckResultDialog4 = this.resultDialog;
        if (gashaponLuckResultDialog4 != null) {
            gashaponLuckResultDialog4.show(getChildFragmentManager(), "luck_result");
        }
    }

    /**
     * Keeps the host non-cancelable until the final tick, so the animation cannot be dismissed
     * halfway.
     */
    public final void startLuckAnimation(final LuckGiftsResult data, final String type) {
        ProbabilityLotteryDialog.LotteryListener lotteryListener = this.probabilityListener;
        if (lotteryListener != null) {
            lotteryListener.onCancelableChanged(false);
        }
        Function1 onTick = new Function1() {
            public final void invoke(Long tick) {
                // Ticks 0 to 23 show frame tick % 6, giving four passes over the six frames. For
                // example, tick 13 shows frame 1.
                int i = (int) (tick % 6);
                Logger.log("GachaMachineFragment", "startLuckAnim index : " + i);
                Intrinsics.checkNotNull(tick);
                if (tick.longValue() < 24) {
                    GachaMachineFragment.this.requireBinding().backgroundImage.setImageResource(GachaMachineFragment.this.animIcons[i]);
                }
                // Tick 24 is the last emission. It sets the resting image, restores cancelability
                // and opens the result dialog.
                if (tick.longValue() == 24) {
                    GachaMachineFragment.this.requireBinding().backgroundImage.setImageResource(2131231936);
                    ProbabilityLotteryDialog.LotteryListener lotteryListener = GachaMachineFragment.this.probabilityListener;
                    if (lotteryListener != null) {
                        lotteryListener.onCancelableChanged(true);
                    }
                    GachaMachineFragment.this.showResultDialog(data, type);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Long) obj);
                return Unit.INSTANCE;
            }
        };
        // Emits 0 through 24 starting at once, 100 ms apart, so the animation lasts about 2.4 s
        // before the result appears.
        Disposable bind = Flowable.intervalRange(0L, 25L, 0L, 100L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(obj -> invokeCallback(onTick, obj));
        // The subscription is kept in luckAnimDisposable and also registered with the base
        // fragment's disposables.
        this.luckAnimDisposable = bind;
        addDisposable(bind);
    }

    /**
     * Bridges the subscribe lambda to the Function1 tick handler.
     */
    public static final void invokeCallback(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed with state loss allowed, so teardown after state saving does not
        // throw. Nulling resultDialog makes the next showResultDialog build a new one and attach
        // its listeners again.
        GashaponLuckResultDialog gashaponLuckResultDialog = this.resultDialog;
        if (gashaponLuckResultDialog != null) {
            gashaponLuckResultDialog.dismissAllowingStateLoss();
        }
        this.resultDialog = null;
        GameCurrencyExchangeDialog gameCurrencyExchangeDialog = this.exchangeDialog;
        if (gameCurrencyExchangeDialog != null) {
            gameCurrencyExchangeDialog.dismissAllowingStateLoss();
        }
        this.exchangeDialog = null;
        // Stopping auto scroll is wrapped so that any exception from it is only printed and
        // super.onDestroyView still runs.
        try {
            requireBinding().recordList.stopAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
