/*
 * Shows a bottom-anchored dialog with three views: a gift panel, a recharge panel and a graffiti
 * view. It swaps between them with one shared pair of slide animations, and the animating flag
 * locks out any swap while another is running. Each public show* entry point stores the Live and
 * an openType before show(). onViewCreated then wires the listeners, picks the first visible view
 * and loads gifts, VIP gifts and prizes; onResume loads props and the coin balance. Each send path
 * calls a repository, stores any returned remaining coin, refreshes both panels and posts
 * DisplaySendGiftEvent on EventBus. The fromGraffiti and backEnabled flags decide where leaving
 * the recharge page goes.
 */
package com.quaronia.live.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserLevel;
import com.quaronia.live.databinding.DialogLiveGiftAndRechargeBinding;
import com.quaronia.live.live.data.CoinRemainData;
import com.quaronia.live.live.data.GiftDialogOpenType;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.RedEnvelopSendDialogEvent;
import com.quaronia.live.live.event.ShowLetterDialogEvent;
import com.quaronia.live.live.gift.adapter.GiftGridAdapter;
import com.quaronia.live.live.gift.adapter.KnapsackPageAdapter;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.GiftBarTabType;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.GiftsRechargeInfo;
import com.quaronia.live.live.gift.data.GiftsVipListInfo;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.PrizeListData;
import com.quaronia.live.live.gift.data.PrizeListItem;
import com.quaronia.live.live.gift.data.VirCoinInfo;
import com.quaronia.live.live.gift.view.LiveGraffitiView;
import com.quaronia.live.pay.event.LiveShowPayDialogEvent;
import com.quaronia.live.prop.data.PropShopData;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.prop.ui.PropDetailFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AnimationEndListener;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GiftApi;
import unnamed.GiftLongClickListener;
import unnamed.GraffitiActionListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KnapsackClickListener;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.PropRepository;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserManager;
import unnamed.UserRepository;

/**
 * State sits in public fields that the listener objects and the response callbacks read and write
 * directly, so each of them sees the latest value at the moment it runs.
 */
public final class LiveGiftRechargeDialog extends KtBaseVBDialogFragment<DialogLiveGiftAndRechargeBinding> {

    /**
     * A long press on a gift opens the graffiti view with that gift preselected.
     */
    @NotNull
    public final GiftLongClickListener giftLongClickListener;

    /**
     * onViewCreated gives this one instance to both giftPanel and rechargePanel, so actions from
     * either panel come back to the same dialog methods.
     */
    @NotNull
    public final RechargeListener rechargeListener;
    /**
     * Use and revoke first ask for confirmation; renew opens the prop detail fragment as a child
     * of this dialog.
     */
    @NotNull
    public final KnapsackClickListener knapsackListener;
    /**
     * Keeps the last tapped prop in selectedProp, which loadShopProps reapplies after each reload.
     */
    @NotNull
    public final KnapsackPageAdapter.OnPropSelectListener knapsackItemListener;

    /**
     * Assigned in the static block; newInstance delegates to it.
     */
    @NotNull
    public static final Factory FACTORY;
    /**
     * The simple class name, used as the fragment tag by every entry point that calls show().
     */
    public static final String TAG;
    /**
     * True while a view swap runs. showGiftPage, showGraffitiPanel and showRechargePage return at
     * once while it is set, and in each of them only the hide animation's end handler clears it.
     */
    public boolean animating;
    /**
     * When true, leaving the recharge page goes back to the gift page; when false, the empty-area
     * tap closes the dialog instead. It starts true, and onRechargeRequired sets it back to true.
     */
    public boolean backEnabled;
    /**
     * Optional host hooks for show, dismiss and message popups; every use checks it for null
     * first.
     */
    @Nullable
    public DialogListener dialogListener;
    /**
     * Set when the recharge page was entered from the graffiti view. Back actions then return to
     * graffiti and clear the flag, and this check runs before the backEnabled check.
     */
    public boolean fromGraffiti;
    /**
     * Set in onPause so that onResume refreshes the user level only when returning from a pause,
     * not on the first resume.
     */
    public boolean wasPaused;
    @Nullable
    public GiftsRechargeInfo giftsRechargeInfo;
    @Nullable
    public CommonDialog.ConfirmDialogBuilder commonDialog;
    @Nullable
    public List<? extends PropShopItem> propList;
    /**
     * 1 means gift, 2 props, 3 recharge, 4 prize. It is read in onViewCreated, so it must be set
     * before show(), as every entry point does.
     */
    public int openType;
    @Nullable
    public Live live;
    @Nullable
    public String rechargeFrom;

    @NotNull
    public TranslateAnimation showAnim;

    @NotNull
    public final TranslateAnimation hideAnim;
    @Nullable
    public LiveGiftInfo selectedGift;
    @Nullable
    public PropShopItem selectedProp;
    @NotNull
    public String coinBalance;

    @NotNull
    public final GiftGridAdapter.GiftActionListener redPacketClickListener;

    /**
     * Callbacks that the gift and recharge panels fire back into the dialog.
     */
    public interface RechargeListener {
        void onRechargeRequired();

        void onBack();

        /**
         * The long argument is forwarded as the click group of the send request.
         */
        void onSendGift(@NotNull LiveGiftInfo liveGiftInfo, long v);

        void onSendPrize(@NotNull PrizeListItem prizeListItem, @NotNull String rotaryId, long v);

        void onRecharge();

        /**
         * v is the click group, v1 the bar tab (1 marks the sent gift as fromOtherSource) and v2
         * the count sent.
         */
        void onSendGiftWithPrivilege(@NotNull LiveGiftInfo liveGiftInfo, @NotNull GiftType giftType, long v,
                @LiveGiftInfo.GiftPrivilege @NotNull String privilege, @GiftBarTabType int v1, int v2);

        /**
         * The implementation here throws when from is null, so callers must pass a source.
         */
        void onPay(@NotNull VirCoinInfo virCoinInfo, @Nullable String from);

        void onSendPkGift(@NotNull LiveGiftInfo liveGiftInfo, long v);

        /**
         * Fetches gifts, VIP gifts and the balance again.
         */
        void reload();
    }

    /**
     * Lets the host react to this dialog; all three calls are skipped when no listener is set.
     */
    public interface DialogListener {
        void onShowMessage(@Nullable String title, @Nullable String content, @Nullable String picUrl);

        void onDialogShow();

        void onDialogDismiss();
    }

    /**
     * Creates plain instances with no arguments; all setup happens later through the show* entry
     * points.
     */
    public static final class Factory {

        public Factory() {
        }

        @JvmStatic
        @NotNull
        public final LiveGiftRechargeDialog create() {
            return new LiveGiftRechargeDialog();
        }

        /**
         * The marker argument is ignored; the static block calls this with null.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds the animations and listeners only. Nothing here touches the binding; the listeners
     * use it only when they fire after the view exists.
     */
    public LiveGiftRechargeDialog() {
        super();

        this.coinBalance = "0";

        // Y goes from 1.0 to 0.0 of the view's own height, so the view rises into place.
        this.showAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // Y goes from 0.0 to 1.0 of the view's own height, the reverse of showAnim.
        this.hideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        this.rechargeListener = new RechargeListener() {

            @Override
            public void onRechargeRequired() {
                // Forcing this true means that backing out of the recharge page reached from this
                // confirm returns to the gift page.
                LiveGiftRechargeDialog.this.backEnabled = true;
                LiveGiftRechargeDialog.this.showRechargeConfirm("live_send_gift");
            }

            @Override
            public void onBack() {
                // Order matters: a graffiti origin wins over backEnabled, and closing the dialog
                // is the last resort.
                if (LiveGiftRechargeDialog.this.fromGraffiti) {
                    LiveGiftRechargeDialog.this.fromGraffiti = false;
                    LiveGiftRechargeDialog.this.showGraffitiPanel(null);
                    return;
                }
                if (LiveGiftRechargeDialog.this.backEnabled) {
                    LiveGiftRechargeDialog.this.showGiftPage(0);
                    return;
                }
                // Dismisses allowing state loss, so it also works after the host has saved its
                // state.
                LiveGiftRechargeDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onSendGift(@NotNull LiveGiftInfo liveGiftInfo, long v) {
                Intrinsics.checkNotNullParameter((Object) liveGiftInfo, "giftInfo");
                LiveGiftRechargeDialog.this.sendGiftByStrings(liveGiftInfo, v);
            }

            @Override
            public void onSendPrize(@NotNull PrizeListItem prizeListItem, @NotNull String rotaryId, long v) {
                Intrinsics.checkNotNullParameter((Object) prizeListItem, "prizeItem");
                Intrinsics.checkNotNullParameter((Object) rotaryId, "rotaryId");
                LiveGiftRechargeDialog.this.sendPrizeGift(prizeListItem, rotaryId, v);
            }

            @Override
            public void onRecharge() {
                LiveGiftRechargeDialog.this.showRechargePage("live_recharge");
            }

            @Override
            public void onSendGiftWithPrivilege(@NotNull LiveGiftInfo liveGiftInfo, @NotNull GiftType giftType, long v, @LiveGiftInfo.GiftPrivilege @NotNull String privilege, @GiftBarTabType int v1, int v2) {
                Intrinsics.checkNotNullParameter((Object) liveGiftInfo, "giftInfo");
                Intrinsics.checkNotNullParameter((Object) giftType, "type");
                Intrinsics.checkNotNullParameter((Object) privilege, "privilege");
                LiveGiftRechargeDialog.this.sendGiftWithPrivilege(liveGiftInfo, giftType, v, privilege, v1, v2);
            }

            @Override
            public void onPay(@NotNull VirCoinInfo virCoinInfo, @Nullable String from) {
                Intrinsics.checkNotNullParameter((Object) virCoinInfo, "coinInfo");
                Context context = LiveGiftRechargeDialog.this.getContext();
                Intrinsics.checkNotNull(context);
                // Both values are checked before logging, so a missing context or source throws
                // here.
                Intrinsics.checkNotNull(from);
                LiveLogger.logRechargeClick(context, from, virCoinInfo.coin, String.valueOf(System.currentTimeMillis()));
                // The payment flow is left to whoever handles LiveShowPayDialogEvent; the dialog
                // stays open.
                EventBus.getDefault().post(new LiveShowPayDialogEvent(virCoinInfo, from));
            }


            @Override
            public void onSendPkGift(@NotNull LiveGiftInfo liveGiftInfo, long v) {
                Intrinsics.checkNotNullParameter((Object) liveGiftInfo, "giftInfo");
                LiveGiftRechargeDialog.this.sendPkGift(liveGiftInfo, v);
            }

            @Override
            public void reload() {
                LiveGiftRechargeDialog.this.refreshGiftData();
                LiveGiftRechargeDialog.this.loadVipGifts();
                LiveGiftRechargeDialog.this.refreshCoinBalance();
            }
        };
        this.backEnabled = true;
        this.giftLongClickListener = info -> LiveGiftRechargeDialog.this.showGraffitiPanel(info);
        this.redPacketClickListener = () -> {
            // Both the null check and the non-zero liveId check must pass before the red envelope
            // event is posted and the dialog closes.
            if (LiveGiftRechargeDialog.this.live != null) {
                Live live = LiveGiftRechargeDialog.this.live;
                Intrinsics.checkNotNull(live);
                if (live.liveId != 0L) {
                    EventBus eventBus = EventBus.getDefault();
                    Live live2 = LiveGiftRechargeDialog.this.live;
                    Intrinsics.checkNotNull(live2);
                    eventBus.post(new RedEnvelopSendDialogEvent(live2.liveId));
                    LiveGiftRechargeDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        this.knapsackItemListener = new KnapsackPageAdapter.OnPropSelectListener() {

            @Override
            public void onPropSelected(@NotNull PropShopItem propShopItem) {
                Intrinsics.checkNotNullParameter((Object) propShopItem, "item");
                LiveGiftRechargeDialog.this.selectedProp = propShopItem;
            }

        };
        this.knapsackListener = new KnapsackClickListener() {

            @Override
            public void onUse(@NotNull PropShopItem propShopItem) {
                Intrinsics.checkNotNullParameter((Object) propShopItem, "item");
                LiveGiftRechargeDialog.this.showUsePropDialog(propShopItem);
            }

            @Override
            public void onRenew(@NotNull PropShopItem propShopItem) {
                Intrinsics.checkNotNullParameter((Object) propShopItem, "selectedProp");
                // Opens the prop detail fragment for this prop, with PropDetailCallback handling
                // its results.
                PropDetailFragment propDetailFragment = PropDetailFragment.factory.create(propShopItem);
                // The callback keeps this dialog, the prop and the fragment, so it can update the
                // panel or close the fragment and open recharge.
                propDetailFragment.setListener(new PropDetailCallback(LiveGiftRechargeDialog.this, propShopItem, propDetailFragment));
                propDetailFragment.show(LiveGiftRechargeDialog.this.getChildFragmentManager(), "PropDetailDialog");
            }

            @Override
            public void onRevokeUse(@NotNull PropShopItem propShopItem) {
                Intrinsics.checkNotNullParameter((Object) propShopItem, "item");
                LiveGiftRechargeDialog.this.showUnusePropDialog(propShopItem);
            }

        };
    }

    /**
     * Same as FACTORY.create().
     */
    @JvmStatic
    @NotNull
    public static final LiveGiftRechargeDialog newInstance() {
        return FACTORY.create();
    }

    // Gives classes outside this dialog access to its view binding.
    public static final DialogLiveGiftAndRechargeBinding bindingOf(LiveGiftRechargeDialog dialog) {
        return dialog.requireBinding();
    }

    /**
     * i is an open type: 1, 2 and 4 switch to the gift, prop and prize tabs, while other values
     * such as 0 from the back paths keep the current tab. The gift panel slides in and whichever
     * other view is showing slides out.
     */
    public final void showGiftPage(@GiftDialogOpenType int i) {
        // Drops the request while another swap runs; it is not queued.
        if (this.animating) {
            return;
        }
        this.animating = true;
        // Only the hide animation's end releases the animating lock and sets both other views to
        // GONE. Clearing the animation keeps the finished slide from lingering on the view.
        this.hideAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                LiveGiftRechargeDialog.this.animating = false;
                LiveGiftRechargeDialog.this.requireBinding().rechargePanel.setVisibility(View.GONE);
                LiveGiftRechargeDialog.this.requireBinding().rechargePanel.clearAnimation();
                LiveGiftRechargeDialog.this.requireBinding().graffitiView.setVisibility(View.GONE);
                LiveGiftRechargeDialog.this.requireBinding().graffitiView.clearAnimation();
            }
        });
        this.showAnim.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                LiveGiftRechargeDialog.this.requireBinding().giftPanel.clearAnimation();
            }

        });
        // Made visible before the animation starts so it is seen sliding in from below.
        this.requireBinding().giftPanel.setVisibility(View.VISIBLE);
        this.requireBinding().giftPanel.startAnimation(this.showAnim);
        switch (i) {
            case 1:
                this.requireBinding().giftPanel.showGiftTab(true);
                break;
            case 2:
                this.requireBinding().giftPanel.showPropTab(true);
                break;
            case 4:
                this.requireBinding().giftPanel.showPrizeTab(true);
                break;
            // For 0 and any other value the panel keeps its current tab.
            default:
                break;
        }
        // Only one outgoing view is animated, with the recharge panel checked first.
        if (this.requireBinding().rechargePanel.getVisibility() == View.VISIBLE) {
            this.requireBinding().rechargePanel.startAnimation(this.hideAnim);
        } else if (this.requireBinding().graffitiView.getVisibility() == View.VISIBLE) {
            this.requireBinding().graffitiView.startAnimation(this.hideAnim);
        }
    }

    /**
     * openType 2 only reaches giftPanel.setOpenType; onViewCreated sets visibility only for types
     * 1 and 3.
     */
    public final void showKnapsackPanel(@NotNull Live live, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter((Object) live, "liveData");
        Intrinsics.checkNotNullParameter((Object) fragmentManager, "manager");
        this.live = live;
        this.openType = 2;
        this.show(fragmentManager, TAG);
    }

    /**
     * With openType 1, onViewCreated shows the gift panel and makes the recharge panel INVISIBLE.
     */
    public final void showGiftPanel(@NotNull Live live, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter((Object) live, "liveData");
        Intrinsics.checkNotNullParameter((Object) fragmentManager, "manager");
        this.live = live;
        this.openType = 1;
        this.show(fragmentManager, TAG);
    }

    /**
     * Returns at once when graffitiSendSwitch is 0. It reads giftsRechargeInfo directly, so gifts
     * must already be loaded before this is called.
     */
    public final void showGraffitiPanel(@Nullable LiveGiftInfo liveGiftInfo) {
        if (this.giftsRechargeInfo.graffitiSendSwitch == 0) {
            return;
        }
        if (this.animating) {
            return;
        }
        // The lock is set only after the switch check, so a disabled switch never leaves animating
        // set.
        this.animating = true;
        this.hideAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                LiveGiftRechargeDialog.this.animating = false;
                LiveGiftRechargeDialog.this.requireBinding().giftPanel.setVisibility(View.GONE);
                LiveGiftRechargeDialog.this.requireBinding().giftPanel.clearAnimation();
                LiveGiftRechargeDialog.this.requireBinding().rechargePanel.setVisibility(View.GONE);
                LiveGiftRechargeDialog.this.requireBinding().rechargePanel.clearAnimation();
            }

        });
        this.showAnim.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(@NotNull Animation animation) {
                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                super.onAnimationEnd(animation);
                LiveGiftRechargeDialog.this.requireBinding().graffitiView.clearAnimation();
            }

        });
        this.requireBinding().graffitiView.setVisibility(View.VISIBLE);

        // Callers returning from the recharge page pass null here.
        this.requireBinding().graffitiView.setSelectItem(liveGiftInfo);

        this.requireBinding().graffitiView.startAnimation(this.showAnim);
        // Only one outgoing view is animated, and the gift panel is checked before the recharge
        // panel.
        if (this.requireBinding().giftPanel.getVisibility() == View.VISIBLE) {
            this.requireBinding().giftPanel.startAnimation(this.hideAnim);
        } else if (this.requireBinding().rechargePanel.getVisibility() == View.VISIBLE) {
            this.requireBinding().rechargePanel.startAnimation(this.hideAnim);
        }
    }

    /**
     * Uses the same openType 4 as showLuckyPanel.
     */
    public final void showPrizePanel(@NotNull Live live, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter((Object) live, "liveData");
        Intrinsics.checkNotNullParameter((Object) fragmentManager, "manager");
        this.live = live;
        this.openType = 4;
        this.show(fragmentManager, TAG);
    }

    /**
     * Forwards title, content and picture URL to the host; without a listener the message is
     * dropped.
     */
    public final void showDialogMessage(LiveGift.DialogMessage dialogMessage) {
        if (this.dialogListener != null) {
            DialogListener dialogListener = this.dialogListener;
            Intrinsics.checkNotNull(dialogListener);
            dialogListener.onShowMessage(dialogMessage.title, dialogMessage.content, dialogMessage.picUrl);
        }
    }

    /**
     * With openType 3, onViewCreated shows the recharge panel first and passes from on as its
     * source.
     */
    public final void rechargeLive(@NotNull Live live, @Nullable String from, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter((Object) live, "liveData");
        Intrinsics.checkNotNullParameter((Object) fragmentManager, "manager");
        this.live = live;

        this.openType = 3;
        this.rechargeFrom = from;
        this.show(fragmentManager, TAG);
    }

    /**
     * Slides the recharge panel in with the given source; the gift panel is checked before
     * graffiti when picking the view to slide out.
     */
    public final void showRechargePage(@Nullable String rechargeFrom) {

        if (this.animating) {
            return;
        }

        this.animating = true;
        this.hideAnim.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(@NotNull Animation animation) {

                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                animating = false;

                LiveGiftRechargeDialog.this.requireBinding().giftPanel.setVisibility(View.GONE);

                LiveGiftRechargeDialog.this.requireBinding().giftPanel.clearAnimation();

                LiveGiftRechargeDialog.this.requireBinding().graffitiView.setVisibility(View.GONE);
                requireBinding().graffitiView.clearAnimation();
            }
        });
        showAnim.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(@NotNull Animation animation) {

                Intrinsics.checkNotNullParameter((Object) animation, "animation");
                super.onAnimationEnd(animation);
                requireBinding().rechargePanel.clearAnimation();
            }
        });
        // The source is set before the panel becomes visible, so the panel shows with the right
        // source.
        requireBinding().rechargePanel.setRechargeFrom(rechargeFrom);
        requireBinding().rechargePanel.setVisibility(View.VISIBLE);

        requireBinding().rechargePanel.startAnimation(showAnim);
        if (requireBinding().giftPanel.getVisibility() == View.VISIBLE) {
            requireBinding().giftPanel.startAnimation(hideAnim);
        } else if (requireBinding().graffitiView.getVisibility() == View.VISIBLE) {

            LiveGiftRechargeDialog.this.requireBinding().graffitiView.startAnimation(hideAnim);
        }
    }

    /**
     * Same as showPrizePanel: both open with openType 4.
     */
    public final void showLuckyPanel(@NotNull Live live, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter((Object) live, "liveData");
        Intrinsics.checkNotNullParameter((Object) fragmentManager, "manager");
        this.live = live;
        this.openType = 4;
        this.show(fragmentManager, TAG);
    }

    /**
     * Needs the view to exist. If the gift panel is already showing it only switches to the prop
     * tab; otherwise it slides the gift page in with type 2.
     */
    public final void showKnapsackTab() {

        requireBinding().giftPanel.setLiveData(live);
        if (requireBinding().giftPanel.getVisibility() == View.VISIBLE) {
            requireBinding().giftPanel.showPropTab(true);
        } else {
            showGiftPage(2);
        }
    }

    /**
     * Updates the source even when the recharge panel is already showing; it slides the panel in
     * only when it is not VISIBLE.
     */
    public final void showRechargeFrom(@Nullable String rechargeFrom) {

        requireBinding().rechargePanel.setRechargeFrom(rechargeFrom);
        if (requireBinding().rechargePanel.getVisibility() != View.VISIBLE) {
            showRechargePage(rechargeFrom);
        }
    }

    /**
     * Switches in place when the gift panel is showing; otherwise it slides the gift page in with
     * type 4.
     */
    public final void showPrizeTab() {

        requireBinding().giftPanel.setLiveData(live);
        if (requireBinding().giftPanel.getVisibility() == View.VISIBLE) {
            requireBinding().giftPanel.showPrizeTab(true);
        } else {
            showGiftPage(4);
        }
    }

    /**
     * Does nothing without a live or with a liveId of 0. On success it stores the info, selects
     * the first gift, fills all three views and then refreshes the user level.
     */
    public final void loadGiftsRecharge() {

        if (live != null) {
            Live live1 = live;
            Intrinsics.checkNotNull(live1);
            if (live1.liveId != 0L) {
                Live object = live;
                Intrinsics.checkNotNull(object);

                long liveId = object.liveId;
                Live object2 = live;
                Intrinsics.checkNotNull(object2);
                // The response carries the gift list, the recharge goods and the graffiti setup
                // for this room and owner.
                Observable proxy = GiftApi.getGiftsRecharge(liveId, object2.ownerUid).compose(RxTransformers.applySchedulers()).as(RxTransformers.autoDispose(this));
                final class GiftsRechargeHandler extends Lambda implements Function1 {

                    public final void handle(@NotNull GiftsRechargeInfo result) {
                        Intrinsics.checkNotNullParameter((Object) result, "result");

                        giftsRechargeInfo = result;
                        // The first gift in the list becomes the gift grid's default selection.
                        selectedGift = result.giftList.get(0);
                        requireBinding().rechargePanel.setData(result.rechargeGoodsList);
                        requireBinding().giftPanel.setGifts(result.giftList, selectedGift);

                        LiveGraffitiView liveGraffitiView = requireBinding().graffitiView;
                        List<LiveGiftInfo> list = result.graffitiList;

                        Live currentLive = live;
                        Intrinsics.checkNotNull(currentLive);
                        // The graffiti view receives the room id and owner uid as strings, plus
                        // the count bounds graffitiNumMin and graffitiNumMax.
                        String liveId = String.valueOf(currentLive.liveId);
                        Live currentLive2 = live;
                        Intrinsics.checkNotNull(currentLive2);
                        String ownerUid = String.valueOf(currentLive2.ownerUid);
                        liveGraffitiView.setupGraffiti(list, liveId, ownerUid, result.graffitiNumMin, result.graffitiNumMax);

                        // Runs only after a successful load, so the level shown matches the
                        // freshly filled panel.
                        refreshUserLevel();
                    }

                    GiftsRechargeHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        handle((GiftsRechargeInfo) obj);
                        return Unit.INSTANCE;
                    }
                }
                Function1 handler = new GiftsRechargeHandler();
                proxy.subscribe(result -> handler.invoke(result));
            }
        }
    }

    /**
     * After the live check, a gift with the fixed letter client key posts ShowLetterDialogEvent
     * and sends nothing. Other gifts are sent with owner uid, liveId, giftId and click group, all
     * as strings.
     */
    public final void sendGiftByStrings(LiveGiftInfo giftInfo, long clickGroup) {
        if (live == null || live.liveId == 0L) {
            Toaster.show("发送失败");
            return;
        }
        if (Intrinsics.areEqual("DP46", giftInfo.clientKey)) {
            EventBus.getDefault().post(new ShowLetterDialogEvent(live.liveId, live.ownerUid, giftInfo.giftId));
            return;
        }
        // Unlike sendGiftWithPrivilege and sendPkGift, this path writes no deliver_gift log.
        LiveRepository.getInstance().sendGiftToReceiver(String.valueOf(live.ownerUid), String.valueOf(live.liveId),
                        String.valueOf(giftInfo.giftId), String.valueOf(clickGroup))
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(@NotNull LiveGift gift) {
                        Intrinsics.checkNotNullParameter(gift, "gift");

                        String remainingCoin = gift.remainingCoin;
                        // An empty or null remainingCoin leaves the stored and displayed balance
                        // as it was.
                        if (!TextUtils.isEmpty(remainingCoin)) {

                            Intrinsics.checkNotNull((Object) remainingCoin);
                            // remainingCoin must be integer text, because Integer.parseInt throws
                            // on anything else.
                            PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(remainingCoin));
                            updateCoinBalance(remainingCoin);
                        }
                        // An exception while filling in the sender details is only printed, and
                        // the event is still posted below.
                        try {
                            User user = Me.getCurrentUser();
                            Intrinsics.checkNotNullExpressionValue((Object) user, "getCurrentUser(...)");
                            Live currentLive = live;
                            Intrinsics.checkNotNull(currentLive);

                            gift.lid = currentLive.liveId;
                            gift.userAvatar = user.avatar;
                            gift.userName = user.name;
                            gift.uid = user.uid;
                            gift.isVerified = user.getVerified();
                            // isFriend is always false for gifts sent from here.
                            gift.isFriend = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Posted with the sender fields set, so the display shows the current user
                        // as sender.
                        EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                        refreshUserLevel();
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        // Each known code gets its own fixed toast; for any other code a toast
                        // appears only when the exception is recoverable.
                        switch (e.getCode()) {
                            case 203600:
                                Toaster.show("nice币不足");
                                break;
                            case 203601:
                                Toaster.show("限制发送");
                                break;
                            case 800153:
                                Toaster.show("礼物不存在");
                                break;
                            default:
                                if (e.isRecoverable()) {
                                    Toaster.show("发送失败");
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * params comes from the graffiti view's onSend. After any success the dialog closes, whether
     * or not a gift event was posted.
     */
    public final void sendGraffiti(JSONObject params) {
        LiveRepository.getInstance().sendGift(params)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(@NotNull LiveGift data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        // Same balance handling as the other send paths: an empty value keeps the
                        // old balance.
                        if (!TextUtils.isEmpty(data.remainingCoin)) {
                            String coin = data.remainingCoin;
                            Intrinsics.checkNotNullExpressionValue(coin, "coin");
                            PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(coin));
                            String coin2 = data.remainingCoin;
                            Intrinsics.checkNotNullExpressionValue(coin2, "coin");
                            updateCoinBalance(coin2);
                        }
                        // A new LiveGift is built here rather than reusing the response, and it
                        // carries only the room id, the sender and the graffiti data.
                        LiveGift gift = new LiveGift();
                        Live currentLive = live;
                        Intrinsics.checkNotNull(currentLive);
                        gift.lid = currentLive.liveId;
                        Live currentLive2 = live;
                        Intrinsics.checkNotNull(currentLive2);
                        // uid, name and avatar are the sender's, taken from the current user.
                        User user = Me.getCurrentUser();
                        gift.uid = user.uid;
                        gift.userName = user.name;
                        gift.userAvatar = user.avatar;
                        // The event is posted only when the request params contain a graffiti_data
                        // object; the gift is displayed with that JSON as text.
                        JSONObject graffitiData = params.optJSONObject("graffiti_data");
                        if (graffitiData != null) {
                            gift.graffitiData = graffitiData.toString();
                            EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                        }
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * The one place that keeps coinBalance, the recharge panel text and the gift panel balance the
     * same.
     */
    public final void updateCoinBalance(@NotNull String coin) {
        Intrinsics.checkNotNullParameter(coin, "coin");
        this.coinBalance = coin;
        this.requireBinding().rechargePanel.setBalanceText(coin);
        this.requireBinding().giftPanel.setBalance(coin);
    }

    /**
     * The confirm cannot be cancelled. The positive button goes to showRechargeFrom with the same
     * source, such as live_send_gift or live_scrawl.
     */
    public final void showRechargeConfirm(String rechargeFrom) {
        CommonDialog.builder(this.getChildFragmentManager()).setTitle(this.getResources().getString(2131821950)).setPositiveText(this.getResources().getString(2131821285)).setNegativeText(this.getResources().getString(2131820859)).setCancelable(false).setOnPositiveClickListener(view -> showRechargeFrom(rechargeFrom)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
    }

    public final void setBackEnabled(boolean enable) {
        this.backEnabled = enable;
    }

    public final void setDialogListener(@Nullable DialogListener listener) {
        this.dialogListener = listener;
    }

    public final void refreshGiftData() {
        this.loadGiftsRecharge();
    }

    /**
     * Replaces the balance with the server value; called on every resume and from reload.
     */
    public final void refreshCoinBalance() {
        // This subscription is bound to ON_STOP, unlike the autoDispose(this) calls elsewhere.
        LiveRepository.getInstance().getCoinRemain()
                .as(RxTransformers.autoDisposeUntil(this, Lifecycle.Event.ON_STOP))
                .subscribe(new ApiCallback<CoinRemainData>() {
                    @Override
                    public void onSuccess(@NotNull CoinRemainData data) {
                        Intrinsics.checkNotNullParameter(data, "data");
                        updateCoinBalance(String.valueOf(data.coin));
                    }
                });
    }

    /**
     * Passes selectedGift so the current selection survives the VIP list arriving.
     */
    public final void loadVipGifts() {
        LiveRepository.getInstance().getGiftsVipList().as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<GiftsVipListInfo>() {
            @Override
            public void onSuccess(@NotNull GiftsVipListInfo data) {
                Intrinsics.checkNotNullParameter((Object) data, "data");
                // The result goes to setGiftList, a different call from the setGifts used by
                // loadGiftsRecharge.
                requireBinding().giftPanel.setGiftList(data.giftList, selectedGift);
            }
        });
    }

    /**
     * Fills the prize tab; called once from onViewCreated.
     */
    public final void loadPrizeList() {
        LiveRepository.getInstance().getPrizeList().compose(RxTransformers.applySingleSchedulers()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<PrizeListData>() {
            @Override
            public void onSuccess(@NotNull PrizeListData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                requireBinding().giftPanel.setPrizeData(data);
            }
        });
    }

    /**
     * Skipped for logged-out users. Called on every resume.
     */
    public final void loadShopProps() {
        if (UserManager.isLoggedOut()) {
            return;
        }

        PropRepository.getInstance().getShopProps("yes").as(RxTransformers.autoDisposeUntil(this, Lifecycle.Event.ON_STOP)).subscribe(new ApiCallback<PropShopData>() {
            @Override
            public void onSuccess(@Nullable PropShopData data) {
                List propList = null;
                // propList changes only when shopProp is non-null and non-empty, so useProp and
                // unuseProp keep working on the last non-empty list.
                if ((data != null ? data.shopProp : null) != null) {
                    Collection propList2 = data.shopProp;
                    Intrinsics.checkNotNullExpressionValue((Object) propList2, "propList");

                    if (!propList2.isEmpty()) {
                        LiveGiftRechargeDialog.this.propList = data.shopProp;
                    }
                }
                // The remembered selection is applied before setPropData.
                if (LiveGiftRechargeDialog.this.selectedProp != null) {
                    LiveGiftRechargeDialog.this.requireBinding().giftPanel.setSelectedProp(LiveGiftRechargeDialog.this.selectedProp);
                }

                // The panel always gets the response's list even when propList was kept. For
                // example, an empty response shows an empty backpack while propList still holds
                // the old items.
                if (data != null) {
                    propList = data.shopProp;

                }
                LiveGiftRechargeDialog.this.requireBinding().giftPanel.setPropData(propList);

            }
        });
    }

    /**
     * Shows a fixed title with no content or picture through the host; without a listener nothing
     * is shown.
     */
    public final void showInsufficientTips() {
        if (this.dialogListener != null) {
            DialogListener dialogListener = this.dialogListener;
            Intrinsics.checkNotNull(dialogListener);
            dialogListener.onShowMessage(getResources().getString(2131822237), null, null);
        }
    }

    /**
     * Does nothing for a null gift or one without a dialogMessage.
     */
    public final void handleGiftMessage(LiveGift gift) {
        if (gift == null) {
            return;
        }
        LiveGift.DialogMessage dialogMessage = gift.dialogMessage;
        if (dialogMessage != null) {
            Intrinsics.checkNotNullExpressionValue(dialogMessage, "dialogMessage");
            showDialogMessage(dialogMessage);
        }
    }

    /**
     * The positive button calls useProp with this prop. The builder is kept in commonDialog before
     * show().
     */
    public final void showUsePropDialog(final PropShopItem propShopItem) {
        this.commonDialog = CommonDialog.builder(this.getChildFragmentManager())
                .setTitle(this.getString(2131822031))
                .setMessage(this.getString(2131822032))
                .setPositiveText(this.getResources().getString(2131821840))
                .setNegativeText(this.getResources().getString(2131820859))
                .setCancelable(false)
                .setOnPositiveClickListener(view -> this.useProp(propShopItem))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback());
        if (this.commonDialog != null) {
            this.commonDialog.show();
        }
    }

    /**
     * Same as showUsePropDialog but with revoke texts, and the positive button calls unuseProp.
     */
    public final void showUnusePropDialog(final PropShopItem propShopItem) {
        this.commonDialog = CommonDialog.builder(this.getChildFragmentManager())
                .setTitle(this.getString(2131822033))
                .setMessage(this.getString(2131822034))
                .setPositiveText(this.getResources().getString(2131821840))
                .setNegativeText(this.getResources().getString(2131820859))
                .setCancelable(false)
                .setOnPositiveClickListener(view -> this.unuseProp(propShopItem))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback());
        if (this.commonDialog != null) {
            this.commonDialog.show();
        }
    }

    /**
     * On success, the first item in propList with the same propKey gets useState 2 (in use), and the panel
     * redraws the passed item.
     */
    public final void useProp(final PropShopItem propShopItem) {

        // Matching below is by propId, and the loop stops at the first match.
        PropRepository.getInstance().useProp(propShopItem.propId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>() {

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // super.onFailed runs first; after it a non-empty server message is shown,
                // otherwise a fixed toast appears only when the error is recoverable.
                super.onFailed(e);
                if (!TextUtils.isEmpty(e.getMsg())) {
                    Toaster.show(e.getMsg());
                } else if (e.isRecoverable()) {
                    Toaster.show(2131821852);
                }
            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {

                if (propList != null) {
                    Collection<? extends PropShopItem> propList = LiveGiftRechargeDialog.this.propList;
                    Intrinsics.checkNotNull(propList);

                    if (!propList.isEmpty()) {
                        for (PropShopItem item : LiveGiftRechargeDialog.this.propList) {

                            // Only the copy inside propList gets useState 2; the item passed in is
                            // left as it was.
                            if (Intrinsics.areEqual(item.propId, propShopItem.propId)) {

                                item.useState = 2;
                                break;

                            }
                        }
                        // The panel update runs only when propList is non-null and non-empty, so
                        // with no loaded list the panel is not redrawn.
                        LiveGiftRechargeDialog.this.requireBinding().giftPanel.updateKnapsackItem(propShopItem);
                    }
                }
            }
        });
    }

    /**
     * On success, every item, the matching one included, gets useState 1 (not in use).
     */
    public final void unuseProp(final PropShopItem propShopItem) {
        // Unlike useProp, a failure with an empty message always shows the fixed toast, whether or
        // not it is recoverable.
        PropRepository.getInstance().unuseProp(propShopItem.propId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter((Object) e, "e");
                // The server message is preferred whenever it is non-empty.
                if (TextUtils.isEmpty(e.getMsg())) {
                    Toaster.show(2131821852);
                } else {
                    Toaster.show(e.getMsg());
                }
            }

            @Override
            public void onSuccess(@Nullable EmptyData baseResult) {
                // The success toast shows even when propList is null or empty.
                Toaster.show(2131822038);
                if (LiveGiftRechargeDialog.this.propList != null) {
                    Collection<? extends PropShopItem> propList = LiveGiftRechargeDialog.this.propList;
                    Intrinsics.checkNotNull(propList);
                    if (!propList.isEmpty()) {

                        for (PropShopItem item : LiveGiftRechargeDialog.this.propList) {
                            item.useState = 1;
                        }
                        LiveGiftRechargeDialog.this.requireBinding().giftPanel.updateKnapsackItem(propShopItem);
                    }
                }
            }

        });
    }

    /**
     * Skipped for logged-out users. Called after each successful send and load, and on resume
     * after a pause.
     */
    public final void refreshUserLevel() {
        if (UserManager.isLoggedOut()) {
            return;
        }
        UserRepository userRepository = UserRepository.getInstance();
        userRepository.fetchUserLevel().compose(RxTransformers.applySingleSchedulers()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<UserLevel>() {

            @Override
            public void onSuccess(@NotNull UserLevel data) {
                Intrinsics.checkNotNullParameter(data, "data");
                requireBinding().giftPanel.updateUserLevel(data, false);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Any failure hides the level display instead of keeping stale data.
                requireBinding().giftPanel.hideUserLevel();
            }
        });
    }

    /**
     * Called right after the request is subscribed, so the event is logged whether or not the send
     * succeeds.
     */
    public final void logDeliverGift(long liveId, long giftId, String sendType, long groupId) {
        Map<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("function_tapped", "from_gift_list");
            hashMap.put("live_id", String.valueOf(liveId));
            hashMap.put("id", String.valueOf(giftId));
            hashMap.put("type", sendType);
            hashMap.put("groupid", String.valueOf(groupId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports the deliver_gift event with these five fields through NiceLogAgent.
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "deliver_gift", hashMap);
    }

    /**
     * Order: view listeners first, then animation setup, the first visible view by openType, the
     * show notification, the cached balance and finally the loads.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        requireBinding().graffitiView.setGraffitiListener(new GraffitiActionListener() {
            @Override
            public void onCoinNotEnough() {
                // Marking the graffiti origin makes the later back action return to the graffiti
                // view.
                LiveGiftRechargeDialog.this.fromGraffiti = true;
                LiveGiftRechargeDialog.this.showRechargeConfirm("live_scrawl");
            }

            @Override
            public void onBack() {
                LiveGiftRechargeDialog.this.showGiftPage(0);
            }

            @Override
            public void onSend(@NotNull JSONObject jSONObject) {
                Intrinsics.checkNotNullParameter(jSONObject, "paramsObject");
                LiveGiftRechargeDialog.this.sendGraffiti(jSONObject);
            }

            @Override
            public void onRecharge(@NotNull String rechargeFrom) {
                Intrinsics.checkNotNullParameter(rechargeFrom, "rechargeFrom");
                LiveGiftRechargeDialog.this.fromGraffiti = true;
                LiveGiftRechargeDialog.this.showRechargePage(rechargeFrom);
            }
        });
        // Tapping outside the panels while the recharge page is visible goes back to graffiti or
        // the gift page as the flags allow; in every other case the dialog closes.
        requireBinding().emptyArea.setOnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "v");
                // Example: recharge visible, fromGraffiti false and backEnabled false leads to
                // dismissAllowingStateLoss.
                if (LiveGiftRechargeDialog.this.requireBinding().rechargePanel.getVisibility() == View.VISIBLE) {
                    if (LiveGiftRechargeDialog.this.fromGraffiti) {
                        LiveGiftRechargeDialog.this.fromGraffiti = false;
                        LiveGiftRechargeDialog.this.showGraffitiPanel(null);
                        return;
                    } else if (LiveGiftRechargeDialog.this.backEnabled) {
                        LiveGiftRechargeDialog.this.showGiftPage(0);
                        return;
                    }
                }
                LiveGiftRechargeDialog.this.dismissAllowingStateLoss();
            }
        });
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back key: step back from the graffiti or recharge page instead of closing the dialog.
            dialog.setOnKeyListener((di, keyCode, event) -> {
                Intrinsics.checkNotNullParameter(di, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((Object) event, "event");
                // Acting only on key-up makes one press trigger once; key-down returns false.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // While the graffiti view is visible, back is consumed and does nothing.
                if (requireBinding().graffitiView.getVisibility() == View.VISIBLE) {
                    return true;
                }
                // fromGraffiti is checked before the recharge panel's visibility, so it returns to
                // graffiti whenever the flag is set.
                if (fromGraffiti) {
                    fromGraffiti = false;
                    showGraffitiPanel(null);
                    return true;
                } else if (requireBinding().rechargePanel.getVisibility() == View.VISIBLE && backEnabled) {
                    showGiftPage(0);
                    return true;
                } else {
                    // Returning false leaves the key to the dialog's default back handling.
                    return false;
                }
            });
        }

        // Registered before the first load, so callbacks from the panels already reach this
        // dialog.
        requireBinding().giftPanel.setGiftRechargeListener(rechargeListener);
        requireBinding().giftPanel.setGiftLongClickListener(giftLongClickListener);
        requireBinding().giftPanel.setRedPacketClickListener(redPacketClickListener);
        requireBinding().giftPanel.setOnKnapsackClickListener(knapsackListener);
        requireBinding().giftPanel.setOnKnapsackItemClickListener(knapsackItemListener);
        requireBinding().giftPanel.setSelectedGiftChangeListener(info -> selectedGift = info);
        requireBinding().giftPanel.setOpenType(openType);
        requireBinding().giftPanel.setLiveData(live);
        requireBinding().rechargePanel.setGiftRechargeListener(rechargeListener);
        // Rebuilt with the same values as in the constructor; hideAnim is final, so it only gets
        // its duration.
        showAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(200L);
        hideAnim.setDuration(200L);
        // Only types 1 and 3 set visibility here; types 2 and 4 leave both panels as they are and
        // rely on setOpenType.
        if (openType == 1) {
            requireBinding().giftPanel.setVisibility(View.VISIBLE);
            // INVISIBLE is not VISIBLE, so the swap methods never slide this panel out.
            requireBinding().rechargePanel.setVisibility(View.INVISIBLE);
        } else if (openType == 3) {
            requireBinding().giftPanel.setVisibility(View.INVISIBLE);
            requireBinding().rechargePanel.setVisibility(View.VISIBLE);
            requireBinding().rechargePanel.setRechargeFrom(rechargeFrom);
        }

        // Notified before the loads start, once the listeners and first view are in place.
        if (dialogListener != null) {
            dialogListener.onDialogShow();
        }

        // Shows the cached balance, "0" on a new instance, until refreshCoinBalance in onResume
        // replaces it.
        updateCoinBalance(coinBalance);
        // refreshGiftData runs loadGiftsRecharge, which needs live to be set before show().
        refreshGiftData();
        loadVipGifts();
        loadPrizeList();
    }

    /**
     * After the same live and letter-key checks as sendGiftByStrings, it posts a form with type
     * code, count, click group, privilege and a time-based unique_id. It logs the send once the
     * request is subscribed.
     */
    public final void sendGiftWithPrivilege(LiveGiftInfo giftInfo, GiftType type, long clickGroup, @LiveGiftInfo.GiftPrivilege String privilege, @GiftBarTabType int barTab, int count) {
        if (live == null || live.liveId == 0L) {
            Toaster.show("发送失败");
            return;
        }
        // The fixed letter client key diverts to ShowLetterDialogEvent with no request and no log.
        if (Intrinsics.areEqual("DP46", giftInfo.clientKey)) {
            EventBus.getDefault().post(new ShowLetterDialogEvent(live.liveId, live.ownerUid, giftInfo.giftId));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(live.ownerUid));
        params.put("live_id", String.valueOf(live.liveId));
        params.put("gift_id", String.valueOf(giftInfo.giftId));
        params.put("type", type.code);
        params.put("count", String.valueOf(count));
        params.put("click_group", String.valueOf(clickGroup));
        // unique_id is the current time in milliseconds, so it differs between calls made in
        // different milliseconds.
        params.put("unique_id", String.valueOf(System.currentTimeMillis()));
        params.put("privilege", privilege);

        // The liveId is passed both in the params and as a separate argument.
        LiveRepository.getInstance().sendGiftWithParams(params, live.liveId)
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(@NotNull LiveGift gift) {
                        Intrinsics.checkNotNullParameter(gift, "gift");
                        String remainingCoin = gift.remainingCoin;
                        if (!TextUtils.isEmpty(remainingCoin)) {
                            PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(remainingCoin));
                            updateCoinBalance(remainingCoin);
                        }
                        // Example: barTab 1 sets fromOtherSource to true; any other tab sets it to
                        // false.
                        gift.fromOtherSource = barTab == 1;
                        EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                        // The returned gift may carry a dialogMessage, which is shown through the
                        // host.
                        handleGiftMessage(gift);
                        refreshUserLevel();
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // Each known code gets its own toast or handler, and for any other code a
                        // toast appears only when the error is recoverable.
                        switch (e.getCode()) {
                            case 203600:
                                Toaster.show("nice币不足");
                                break;
                            case 203601:
                                Toaster.show("限制发送");
                                break;
                            case 203602:
                                Toaster.show(2131822234);
                                break;
                            case 203604:
                                Toaster.show("主播正在被其他观众索吻，稍等一会再试试");
                                break;
                            case 203605:
                                // For this code the error data is parsed as a LiveGift so its
                                // dialog message can be shown; a parse failure is only printed.
                                try {
                                    LiveGift gift = LoganSquare.parse(e.getData(), LiveGift.class);
                                    handleGiftMessage(gift);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;
                            case 203606:
                                showInsufficientTips();
                                break;
                            case 203612:
                                Toaster.show("升级贵宾特权后才可使用哦！");
                                break;
                            case 203901:
                                Toaster.show("直播未报名");
                                break;
                            case 203902:
                                Toaster.show("没有剩余免费礼物了");
                                break;
                            default:
                                if (e.isRecoverable()) {
                                    Toaster.show(2131822232);
                                }
                                break;
                        }
                    }
                });

        // Logs type.label as the send type.
        logDeliverGift(live.liveId, giftInfo.giftId, type.label, clickGroup);
    }

    /**
     * Same checks as the other send paths, then sends by click group with the numeric ids. Every
     * gift sent here is displayed as fromOtherSource and logged as pk_prop.
     */
    public final void sendPkGift(LiveGiftInfo giftInfo, long clickGroup) {
        if (live == null || live.liveId == 0L) {
            Toaster.show("发送失败");
            return;
        }
        if (Intrinsics.areEqual("DP46", giftInfo.clientKey)) {
            EventBus.getDefault().post(new ShowLetterDialogEvent(live.liveId, live.ownerUid, giftInfo.giftId));
            return;
        }
        LiveRepository.getInstance().sendClickGroupGift(live.liveId, live.ownerUid, giftInfo.giftId, clickGroup)
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(@NotNull LiveGift gift) {
                        Intrinsics.checkNotNullParameter(gift, "gift");
                        String remainingCoin = gift.remainingCoin;
                        if (!TextUtils.isEmpty(remainingCoin)) {
                            PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(remainingCoin));
                            updateCoinBalance(remainingCoin);
                        }
                        // Always true here, whatever tab the gift came from.
                        gift.fromOtherSource = true;
                        EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                        refreshUserLevel();
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // Extra codes cover prop-specific cases; for any other code a toast
                        // appears only when the error is recoverable.
                        switch (e.getCode()) {
                            case 203600:
                                Toaster.show("nice币不足");
                                break;
                            case 203601:
                                Toaster.show("限制发送");
                                break;
                            case 800150:
                                Toaster.show("PK道具不存在");
                                break;
                            case 800151:
                                Toaster.show("此道具仅PK时可赠送");
                                break;
                            case 800152:
                                Toaster.show("本场PK此道具已达到数量限制");
                                break;
                            case 800153:
                                Toaster.show("礼物不存在");
                                break;
                            default:
                                if (e.isRecoverable()) {
                                    Toaster.show("发送失败");
                                }
                                break;
                        }
                    }
                });

        // Logged right after subscribing, so failed sends are logged too.
        logDeliverGift(live.liveId, giftInfo.giftId, "pk_prop", clickGroup);
    }

    /**
     * Only the live check applies; there is no letter-key diversion. The request uses rotaryId and
     * the click group, and prizeItem is not used. Results go to the shared singleton handlers.
     */
    public final void sendPrizeGift(PrizeListItem prizeItem, String rotaryId, long clickGroup) {
        if (live == null || live.liveId == 0L) {
            Toaster.show("发送失败");
            return;
        }
        Observable proxy = GiftApi.sendPrize(String.valueOf(live.ownerUid), String.valueOf(live.liveId), rotaryId, String.valueOf(clickGroup))
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDispose(this));
        // SendPrizeResultHandler handles the result and SendPrizeErrorHandler handles any stream
        // error.
        proxy.subscribe(result -> SendPrizeResultHandler.INSTANCE.invoke(result),
                error -> SendPrizeErrorHandler.INSTANCE.invoke(error));
    }

    /**
     * Binds the inflated layout; the fragment reaches every view through requireBinding.
     */
    @NotNull
    @Override
    public DialogLiveGiftAndRechargeBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogLiveGiftAndRechargeBinding dialogLiveGiftAndRechargeBindingBind = DialogLiveGiftAndRechargeBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(dialogLiveGiftAndRechargeBindingBind, "bind(...)");
        return dialogLiveGiftAndRechargeBindingBind;
    }

    @Override
    public int getLayoutId() {
        return 2131558629;
    }

    static {
        // Runs once per class load, before any newInstance call.
        FACTORY = new Factory(null);
        TAG = LiveGiftRechargeDialog.class.getSimpleName();
    }

    /**
     * Marks the pause so that onResume refreshes the user level.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.wasPaused = true;
    }

    /**
     * Props and balance reload on every resume, the first one included. The user level reloads
     * only after a pause, because the first load already refreshes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.wasPaused = false;
            refreshUserLevel();
        }
        // Runs after the optional level refresh; the two requests are independent.
        loadShopProps();
        refreshCoinBalance();
    }

    @Override
    public void onDestroyView() {
        // Clears graffiti and pending gift work before super.onDestroyView.
        requireBinding().graffitiView.clearGraffiti();
        requireBinding().giftPanel.cancelPending();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter((Object) dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        if (this.dialogListener != null) {
            this.dialogListener.onDialogDismiss();
        }
    }

    /**
     * The window settings are applied here, before the view is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOutCancel(true).setDimAmount(0.0f).setSize(0, -1).setAnimStyle(2131886883).setShowBottom(true);
    }

}
