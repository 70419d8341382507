/*
 * Runs an eight-slot lucky-draw turntable inside a bottom dialog fragment. When the view is
 * created it loads the prize list from LiveRepository, binds it to eight item views, and starts a
 * 500 ms timer that flips a banner image. A single or ten-draw button checks the cached coin
 * balance and then calls requestDraw. On success, onDrawResult finds the winning slot and
 * startSpinAnimation moves a highlight around the ring before showResultDialog opens a one-result
 * or ten-result child dialog. isLoading and the state of spinAnimator decide whether a new draw
 * may start and whether the dialog can be cancelled.
 */
package com.quaronia.live.live.dialog.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.LuckPlayData;
import com.quaronia.live.live.data.LuckPlayItem;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LuckTurnTableDialog;
import com.quaronia.live.live.dialog.LuckTurntableRoleDialog;
import com.quaronia.live.live.dialog.probability.SuperLuckOneResultDialog;
import com.quaronia.live.live.dialog.probability.SuperLuckTenResultDialog;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.view.LuckPlayItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonDialog;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.ViewHolder;
import unnamed.Analytics;
import unnamed.ClickUtils;
import unnamed.ApiCallback;
import unnamed.PreferenceUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils2;
import unnamed.RxSchedulers;

public class SuperLuckTurnTableDialog extends BaseDialogFragment {
    /**
     * Set through setParams. poolId goes with every draw request, and both ids are passed to the
     * single-result dialog and to the LuckTurnTableDialog opened from the luckRecharge button.
     */
    public String poolId;
    public String typeId;
    /**
     * Called by the positive button of the recharge prompt and handed on to LuckTurnTableDialog.
     * When it is null, that button does nothing.
     */
    public LuckTurnTableDialog.OnTurntableClickListener chargeListener = null;
    public LuckPlayData playData;
    public LuckTurnTableDialog.OnCloseListener dismissCallback;
    /**
     * Resource-scheme URIs for the banner image: startBannerSwitch shows this one on even timer
     * ticks and disabledUri on odd ticks.
     */
    public final Uri enabledUri =
            new Uri
                    .Builder()
                    .scheme("res")
                    .path(String.valueOf(2131232078))
                    .build();
    public final Uri disabledUri =
            new Uri
                    .Builder()
                    .scheme("res")
                    .path(String.valueOf(2131232079))
                    .build();
    /**
     * Given to the ten-result dialog as its send action, so sending there starts another ten-draw
     * that is reported to analytics as a continuation.
     */
    public final LuckTurnTableDialog.OnRetryListener tenDrawListener = this::drawTen;
    /**
     * Given to both result dialogs as their watch action, so it notifies dismissCallback and then
     * closes this turntable.
     */
    public final LuckTurnTableDialog.OnCloseListener closeListener = this::closeDialog;
    public RemoteDraweeView iconView;
    /**
     * itemViews holds the eight views in layout order, and bindPlayData binds prize i to
     * itemViews[i]. orderedItemViews holds the same views in ring order. Its indices are the spin
     * positions used by highlightItem and onDrawResult.
     */
    public final List<LuckPlayItemView> itemViews = new ArrayList<>(8);
    public final List<LuckPlayItemView> orderedItemViews = new ArrayList<>(8);
    /**
     * True from onStart to onAfter of a draw request. While it is set, requestDraw returns at
     * once, so only one request is in flight.
     */
    public boolean isLoading;
    public SuperLuckTenResultDialog tenResultDialog;
    public SuperLuckOneResultDialog oneResultDialog;
    public View extraView;
    public ValueAnimator spinAnimator;
    /**
     * Index into orderedItemViews of the slot that is currently highlighted. It starts at 0, so
     * the first spin clears slot 0 before lighting a new one.
     */
    public int selectedIndex;

    public static SuperLuckTurnTableDialog newInstance() {
        return new SuperLuckTurnTableDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131558687;
    }

    public SuperLuckTurnTableDialog setParams(@NonNull String poolId, @NonNull String typeId) {
        this.poolId = poolId;
        this.typeId = typeId;
        return this;
    }

    public SuperLuckTurnTableDialog setChargeListener(LuckTurnTableDialog.OnTurntableClickListener onClick) {
        this.chargeListener = onClick;
        return this;
    }

    public SuperLuckTurnTableDialog setDismissCallback(LuckTurnTableDialog.OnCloseListener callback) {
        this.dismissCallback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, and setShowBottom
        // places the sheet at the bottom of the screen.
        setSize(-1, -2).setAnimStyle(2131886884).setShowBottom(true);
    }

    private void closeDialog() {
        if (dismissCallback != null) {
            dismissCallback.onClose();
        }
        // Uses the state-loss variant so the close still goes through when the callback arrives
        // after the fragment state has been saved.
        dismissAllowingStateLoss();
    }

    private void onChargeClick(View view) {
        if (this.chargeListener != null) {
            this.chargeListener.onClick();
        }
    }

    private void onSpinUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // The animated counter keeps growing past 7. Taking it modulo 8 wraps it onto the ring, so
        // a value of 13 lights slot 5.
        int index = value % 8;
        highlightItem(index);
    }

    /**
     * Reads the balance cached as a string under "nice_coin_balance", which onDrawResult refreshes
     * after every draw. A missing or "0" balance fails at once. Otherwise a single draw needs at
     * least 500 coins and a ten-draw at least 5000.
     */
    public final boolean hasEnoughCoins(@NonNull LuckPlayData data, boolean single) {
        String balance = PreferenceUtils.getString("nice_coin_balance", "0");
        if (TextUtils.equals(balance, "0")) {
            return false;
        }

        int minimumCoin = single ? 500 : 5000;
        try {
            // A balance of "4999" passes for a single draw and fails for a ten-draw. Text that is
            // not numeric, or that is outside the int range, throws, is caught below, and gives
            // false.
            int value = Integer.parseInt(balance);
            return value >= minimumCoin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void loadPlayData() {
        // Loads the prize list on the schedulers from applySingleSchedulers, bound to this
        // fragment through bindLifecycle. A null payload is ignored, and until a list is bound the
        // buy buttons return early because playData is null.
        LiveRepository.getInstance()
                .getLuckPlay()
                .compose(RxTransformers.applySingleSchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LuckPlayData>() {
                    @Override
                    public void onSuccess(@Nullable LuckPlayData data) {
                        if (data != null) {
                            bindPlayData(data);
                        }
                    }
                });
    }

    /**
     * Picks the slot where the wheel stops and starts the spin. The result dialog is shown only
     * when the spin ends. An empty or null gift list returns here with no spin and no dialog.
     */
    public final void onDrawResult(@NonNull LuckGiftsResult result) {
        List<LiveGiftInfo> infos = result.getGifts();
        if (infos == null || infos.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(String.valueOf(result.getRemainCoin()))) {
            // Caches the balance reported by the server, so the next hasEnoughCoins check uses the
            // balance left after this draw.
            PreferenceUtils.putString("nice_coin_balance", String.valueOf(result.getRemainCoin()));
        }

        LiveGiftInfo giftInfo;
        int index = 0;
        // The last gift in the list decides the landing slot. For a single draw that is the only
        // gift, and for a ten-draw it is the tenth.
        if (infos.size() == 1) {
            giftInfo = infos.get(0);
        } else {
            giftInfo = infos.get(infos.size() - 1);
        }

        // Looks up the winning gift id among the bound prizes in ring order. If no id matches,
        // index stays 0 and the wheel stops on the first ring slot.
        int count = this.orderedItemViews.size();
        for (int i = 0; i < count; i++) {
            if (giftInfo.giftId == this.orderedItemViews.get(i).getLuckData().getId()) {
                index = i;
                break;
            }
        }
        startSpinAnimation(index, result);
    }

    /**
     * The list must hold exactly one prize per item view. Any other size, or a null list, drops
     * the whole payload and leaves playData unchanged. A prize whose special flag is 1 is bound as
     * special.
     */
    public final void bindPlayData(LuckPlayData data) {
        List<LuckPlayItem> items = data.getGifts();
        if (items == null || items.size() != itemViews.size()) {
            return;
        }
        this.playData = data;
        int count = items.size();
        for (int i = 0; i < count; ++i) {
            LuckPlayItem item = items.get(i);
            LuckPlayItemView view = itemViews.get(i);
            view.bindData(item, item.getSpecial() == 1, false, 2131232081);
        }
        // Clockwise order around the grid, followed by the spin animation
        this.orderedItemViews.add(this.itemViews.get(0));
        // The sequence 0,1,2,4,7,6,5,3 puts layout view 3 last, so the highlight moves from it
        // straight back to view 0.
        this.orderedItemViews.add(this.itemViews.get(1));
        this.orderedItemViews.add(this.itemViews.get(2));
        this.orderedItemViews.add(this.itemViews.get(4));
        this.orderedItemViews.add(this.itemViews.get(7));
        this.orderedItemViews.add(this.itemViews.get(6));
        this.orderedItemViews.add(this.itemViews.get(5));
        this.orderedItemViews.add(this.itemViews.get(3));

        // extraView is the rule_hint view found in initViews3, and its visibility follows the
        // payload's showLotteryExtra flag.
        if (extraView != null) {
            extraView.setVisibility(data.showLotteryExtra ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * type is "1" for a single draw and "2" for a ten-draw. continueTen only marks repeats started
     * from the ten-result dialog for analytics. A call made while another request is loading is
     * dropped.
     */
    public final void requestDraw(@NonNull String type, boolean continueTen) {
        if (isLoading) {
            return;
        }
        LiveRepository
                .getInstance()
                .getLuckGifts(type, this.poolId)
                .compose(RxTransformers.applySingleSchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LuckGiftsResult>() {
                    @Override
                    public void onSuccess(LuckGiftsResult result) {
                        if (continueTen) {
                            Analytics.onEvent(getContext(), "continue_ten_lottery");
                        }
                        // The half flag is reset before the null check, so it is cleared even when
                        // the server returns no result.
                        playData.setHalf(0);
                        if (result == null) {
                            return;
                        }
                        onDrawResult(result);
                    }

                    @Override
                    public void onAfter() {
                        isLoading = false;
                        // Cancelling is allowed again only if no spin is running. Otherwise the
                        // end listener of the spin turns it back on.
                        setCancelable(spinAnimator == null || !spinAnimator.isRunning());
                    }

                    @Override
                    public void onStart(@NonNull Disposable b) {
                        isLoading = true;
                        setCancelable(false);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException exception) {
                        exception.printStackTrace();

                        int code = exception.getCode();
                        // Code -1 shows a generic failure toast. Each listed code shows its own
                        // message, and any other code gets only the stack trace with no toast.
                        if (code == -1) {
                            ToastUtils2.show("发送失败");
                            return;
                        }
                        switch (code) {
                            case 203600:
                                ToastUtils2.show("nice币不足");
                                break;
                            case 203601:
                                ToastUtils2.show("限制发送");
                                break;
                            case 203602:
                                ToastUtils2.show(2131822230);
                                break;
                            case 203609:
                                ToastUtils2.show(2131821447);
                                break;
                        }
                    }
                });
    }

    /**
     * Clears the old slot before lighting the new one, so at most one view is selected. Both
     * indices must be valid in orderedItemViews, which means play data must be bound before a spin
     * starts.
     */
    public final void highlightItem(int index) {
        this.orderedItemViews.get(selectedIndex).setSelected(false);
        this.selectedIndex = index;
        this.orderedItemViews.get(selectedIndex).setSelected(true);
    }

    /**
     * Each result dialog is created once and reused, and its listeners are set only on creation.
     * For a single gift, the matching prize is looked up in playData by id, and if none matches,
     * no dialog opens. For several gifts, the ten-result dialog gets counts for the full prize
     * list plus the special gift.
     */
    public final void showResultDialog(@NonNull LuckGiftsResult result) {
        List<LiveGiftInfo> infos = result.getGifts();
        if (infos == null || infos.isEmpty()) {
            return;
        }
        if (infos.size() == 1) {
            if (oneResultDialog == null) {
                oneResultDialog = SuperLuckOneResultDialog.newInstance();
                oneResultDialog.setWatchListener(closeListener::onClose);
                oneResultDialog.setSendListener(this::dismissAllowingStateLoss);
            }
            for (int i = 0, len = playData.getGifts().size(); i < len; i++) {
                if (playData.getGifts().get(i).getId() == infos.get(0).giftId) {
                    oneResultDialog.setData(poolId, typeId, playData.getGifts().get(i), result.getRotaryId());
                    oneResultDialog.show(getChildFragmentManager(), "luckOneResultDialog");
                    break;
                }
            }
            return;
        }
        if (tenResultDialog == null) {
            tenResultDialog = SuperLuckTenResultDialog.newInstance();
            tenResultDialog.setWatchListener(closeListener::onClose);
            tenResultDialog.setSendListener(tenDrawListener::onRetry);
        }
        tenResultDialog.updateGiftCounts(playData.getGifts(), infos);
        tenResultDialog.setSpecialGift(result.specialGiftInfo);
        tenResultDialog.show(getChildFragmentManager(), "luckTenResultDialog");
    }

    /**
     * Used as the retry action of the ten-result dialog. It skips the coin and spin checks of the
     * buy buttons, and requestDraw's isLoading guard is its only gate.
     */
    private void drawTen() {
        requestDraw("2", true);
    }

    /**
     * The prompt cannot be cancelled. The positive button forwards to chargeListener, and the
     * negative button uses the default dialog callback.
     */
    public final void showRechargeDialog() {
        CommonDialog
                .builder(getChildFragmentManager())
                .setMessage(getResources().getString(2131821942))
                .setPositiveText(getResources().getString(2131821265))
                .setNegativeText(getResources().getString(2131820999))
                .setCancelable(false)
                .setOnPositiveClickListener(this::onChargeClick)
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    public final void startSpinAnimation(int value, @NonNull LuckGiftsResult result) {
        // Adding 24 gives three full laps of eight before the target. For target 5 the counter
        // runs from 0 to 29 over 5000 ms, and 29 % 8 lands on slot 5. A new animator replaces the
        // old one on each draw.
        this.spinAnimator = ValueAnimator.ofInt(0, value + 24).setDuration(5000);
        this.spinAnimator.addUpdateListener(this::onSpinUpdate);
        this.spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setCancelable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The result dialog opens only when the spin finishes, and only then can the
                // turntable be cancelled again.
                showResultDialog(result);
                setCancelable(true);
            }
        });
        this.spinAnimator.start();
    }

    /**
     * interval emits 0, 1, 2 and so on, so the returned value alternates between true and false on
     * each tick.
     */
    public static Boolean isEvenTick(Long t) throws Exception {
        return (t & 1) == 0;
    }

    private void applyBannerUri(Boolean useEven) throws Exception {
        iconView.setUri(useEven ? enabledUri : disabledUri);
    }

    // Alternates the banner image every 500 ms
    public final void startBannerSwitch() {
        // The initial delay of 0 sets an image immediately. Ticks are mapped to true or false and
        // then delivered through applySchedulers to applyBannerUri, and bindLifecycle ties the
        // timer to this fragment.
        Observable
                .interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .map(SuperLuckTurnTableDialog::isEvenTick)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(this::applyBannerUri);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps run each time the view is created, so a recreated view loads the prizes again
        // and restarts the banner timer.
        loadPlayData();
        startBannerSwitch();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The spin listeners are removed before ValueAnimator.cancel(), so cancelling does not call
        // onAnimationEnd and no result dialog is shown on the closing turntable.
        super.onDismiss(dialog);
        if (spinAnimator != null) {
            spinAnimator.removeAllListeners();
            spinAnimator.cancel();
        }
        // Clearing playData makes the buy button handlers return early until new play data is
        // bound.
        playData = null;
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment dialog) {
        this.iconView = (RemoteDraweeView) viewHolder.findView(R.id.iv_overlay_luck_gift);

        LuckPlayItemView lucky8PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView1);
        LuckPlayItemView lucky16PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView2);
        LuckPlayItemView lucky32PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView3);
        LuckPlayItemView lucky64PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView4);
        LuckPlayItemView lucky128PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView5);
        LuckPlayItemView lucky256PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView6);
        LuckPlayItemView lucky512PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView7);
        LuckPlayItemView lucky1024PlayItemView = (LuckPlayItemView) viewHolder.findView(R.id.turntableItemView8);
        extraView = viewHolder.findView(R.id.rule_hint);
        // Both lists are cleared so that a recreated view does not keep references to views from
        // an earlier layout.
        itemViews.clear();
        orderedItemViews.clear();
        itemViews.add(lucky8PlayItemView);
        itemViews.add(lucky16PlayItemView);
        itemViews.add(lucky32PlayItemView);
        itemViews.add(lucky64PlayItemView);
        itemViews.add(lucky128PlayItemView);
        itemViews.add(lucky256PlayItemView);
        itemViews.add(lucky512PlayItemView);
        itemViews.add(lucky1024PlayItemView);
        for (LuckPlayItemView itemView : itemViews) {
            itemView.setBackground(ContextCompat.getDrawable(getContext(), 2131232080));
        }

        viewHolder.setOnClickListener(R.id.luckRecharge, new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                // Opens the regular LuckTurnTableDialog on the parent fragment manager with the
                // same ids and listeners, then dismisses this dialog, so one turntable replaces
                // the other.
                LuckTurnTableDialog.newInstance()
                        .withSourceIds(poolId, typeId)
                        .setOnTurntableClickListener(chargeListener)
                        .setDismissListener(dismissCallback)
                        .show(getParentFragmentManager(), "SuperLuckTurnTableDialog");
                dismiss();
            }
        });

        viewHolder.setOnClickListener(R.id.buyOneTime, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The checks run in this order: the fast-click filter, loaded play data, the coin
                // balance, which opens the recharge prompt when it is too low, and any spin still
                // running. requestDraw then applies its own isLoading guard.
                if (ClickUtils.isFastClick()) return;
                if (playData == null) return;
                if (!hasEnoughCoins(playData, true)) {
                    showRechargeDialog();
                    return;
                }
                if (spinAnimator != null && spinAnimator.isRunning()) {
                    return;
                }
                requestDraw("1", false);
            }
        });

        viewHolder.setOnClickListener(R.id.buyTenTime, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (ClickUtils.isFastClick()) return;
                if (playData == null) return;
                if (!hasEnoughCoins(playData, false)) {
                    showRechargeDialog();
                    return;
                }
                if (spinAnimator != null && spinAnimator.isRunning()) {
                    return;
                }
                requestDraw("2", false);
            }
        });

        viewHolder.setOnClickListener(R.id.btnShowRole, new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                LuckTurntableRoleDialog.newInstance(true).show(getChildFragmentManager(), "SuperLuckTurnTableDialog");
            }
        });

        // Makes the shadow a square as wide as the screen minus 22dp on each side. On a 1080 px
        // screen at density 3, 22dp is 66 px, so the square is 1080 - 132 = 948 px.
        int screenWidth = DensityUtils.getScreenWidth();
        int turntableHeight = screenWidth - DensityUtils.dp2px(22.0F) * 2;
        View shadowView = viewHolder.findView(R.id.turntable_shadow);
        ViewGroup.LayoutParams layoutParams = shadowView.getLayoutParams();
        layoutParams.width = turntableHeight;
        layoutParams.height = turntableHeight;
        shadowView.setLayoutParams(layoutParams);
    }
}
