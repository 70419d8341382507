/*
 * Shows the result of one gashapon draw: a row of won gifts, a spinning image, and buttons whose
 * meaning depends on prizeType. setData must be called before the view is created, because
 * onViewCreated reads prizeType and luckGiftsResult once to pick the main button's image and fill
 * the list. For prizeType "1" the main button sends the prize through sendGashaponPrize, which
 * posts a gift event and tells resultListener; any other type calls continueListener instead. The
 * watch button, contentFrame and a non-"1" main button all close the dialog at once; a send closes
 * it only when the server replies, and stays open on failure.
 */
package com.quaronia.live.live.dialog.probability;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.DialogGashaponLuckResultBinding;
import com.quaronia.live.databinding.ItemGashaponPrizeBinding;
import com.quaronia.live.live.data.LuckPlayData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LuckGiftsResult;
import com.quaronia.live.live.gift.data.SendPrizeResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveLogger;
import unnamed.RxTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class GashaponLuckResultDialog
        extends KtBaseVBDialogFragment<DialogGashaponLuckResultBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by setData. liveId must be a decimal number, because a successful send parses it with
     * Long.parseLong.
     */
    @NotNull
    public String liveId = "";
    @NotNull
    public String userId = "";
    @Nullable
    public LuckPlayData luckPlayData;
    /**
     * Holds the gift list and the rotary id. It is null until setData runs; then the adapter gets
     * a null list and the send carries an empty rotary_id.
     */
    @Nullable
    public LuckGiftsResult luckGiftsResult;

    @Nullable
    public ProbabilityLotteryDialog.OnContinueListener continueListener;
    @Nullable
    public ProbabilityLotteryDialog.OnSendPrizeListener resultListener;
    @Nullable
    public ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizesListener;
    /**
     * "1" selects the send-prize path; any other value, including the default "", selects the
     * continue path.
     */
    @NotNull
    public String prizeType = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gashapon_luck_result;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker p0) {
            this();
        }

        @NotNull
        public final GashaponLuckResultDialog newInstance() {
            Bundle args = new Bundle();
            GashaponLuckResultDialog fragment = new GashaponLuckResultDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }

    // Click handler that does nothing.
    public static final class EmptyClickListener extends Lambda implements Function1 {
        public static final EmptyClickListener INSTANCE = new EmptyClickListener();

        public EmptyClickListener() {
            super(1);
        }

        public final void onClick(@NotNull final View it) {
            Intrinsics.checkNotNullParameter(it, "it");
        }

        @Override
        public Object invoke(final Object p0) {
            this.onClick((View) p0);
            return Unit.INSTANCE;
        }
    }

    public final void sendGashaponPrize() {
        // The request body has three fields. A missing result or a null id sends rotary_id as "".
        final Map<String, String> map = new HashMap<String, String>(3);
        map.put("uid", this.userId);
        map.put("live_id", this.liveId);
        final LuckGiftsResult luckGiftsResult = this.luckGiftsResult;
        String rotary_id;
        if (luckGiftsResult != null) {
            rotary_id = luckGiftsResult.getRotaryId();
        } else {
            rotary_id = null;
        }
        String s;
        if (rotary_id == null) {
            s = "";
        } else {
            s = rotary_id;
        }
        map.put("rotary_id", s);
        // autoDispose(this) ties the subscription to this dialog's lifecycle.
        LiveRepository.getInstance().sendPrize(map).compose(RxTransformers.ioToMain()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<SendPrizeResult>() {
            @Override
            public void onSuccess(@NotNull final SendPrizeResult sendPrizeResult) {
                Intrinsics.checkNotNullParameter(sendPrizeResult, "result");
                final User currentUser = Me.getCurrentUser();
                // The reply is filled in with the live id and the current user's details so it can
                // be shown as a gift sent by this user.
                sendPrizeResult.lid = Long.parseLong(GashaponLuckResultDialog.this.liveId);
                sendPrizeResult.userAvatar = currentUser.avatar;
                sendPrizeResult.userName = currentUser.name;
                sendPrizeResult.uid = currentUser.uid;
                sendPrizeResult.isVerified = currentUser.getVerified();
                sendPrizeResult.isFriend = false;
                // Only a success field equal to "yes" counts; any other value, null included,
                // shows the server's message instead of the gift.
                if (Intrinsics.areEqual("yes", sendPrizeResult.getSuccess())) {
                    final Context context = GashaponLuckResultDialog.this.getContext();
                    if (context != null) {
                        LiveLogger.logNewHappyRotary(context, "send_now");
                    }
                    // The LiveGift returned by copy() is flagged fromPrizeGift and posted on the
                    // default EventBus as a DisplaySendGiftEvent.
                    final LiveGift gift = sendPrizeResult.copy();
                    gift.fromPrizeGift = true;
                    EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                } else {
                    Toaster.show(sendPrizeResult.getMessage());
                }
                // Runs for both outcomes: the dialog closes and resultListener hears onSendPrize
                // even when success was not "yes".
                GashaponLuckResultDialog.this.dismissAllowingStateLoss();
                final ProbabilityLotteryDialog.OnSendPrizeListener o = GashaponLuckResultDialog.this.resultListener;
                if (o != null) {
                    o.onSendPrize();
                }
            }

            @Override
            public void onFailed(@NotNull final ApiException ex) {
                Intrinsics.checkNotNullParameter(ex, "e");
                // Code 203602 gets its own message, and other errors go to ErrorHandler2. On
                // failure the dialog stays open, so the button can be pressed again.
                if (ex.getCode() == 203602) {
                    Toaster.show(R.string.cannot_have_more_empty_gift);
                } else {
                    ErrorHandler2.handle(ex);
                }
            }
        });
    }

    @NotNull
    public PrizeAdapter prizeAdapter = new PrizeAdapter();
    /**
     * Binds each LiveGiftInfo to item_gashapon_prize. The title shows the price times ten, so a
     * price of 5 reads 50, and score shows num. Every bind forces the root width to itemWidth, so
     * the width must be set before the list is filled.
     */
    public static final class PrizeAdapter extends BaseQuickAdapter<LiveGiftInfo, BaseViewHolder> {
        @Nullable
        public Typeface typeface;
        public int itemWidth;

        public PrizeAdapter() {
            super(R.layout.item_gashapon_prize);
        }

        @Override
        public void convert(@NotNull final BaseViewHolder holder, @NotNull final LiveGiftInfo item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ItemGashaponPrizeBinding binding = ItemGashaponPrizeBinding.bind(holder.itemView);
            // All three text views share one typeface, which is loaded on the first bind.
            binding.title.setTypeface(this.getTypeFace());
            binding.size.setTypeface(this.getTypeFace());
            binding.score.setTypeface(this.getTypeFace());
            binding.image.setImageURI(item.picUrl);
            binding.title.setText(String.valueOf(item.price * 10));
            binding.score.setText(String.valueOf(item.num));
            final ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = this.itemWidth;
            binding.getRoot().setLayoutParams(layoutParams);
        }

        /**
         * Loads R.font.gein on first use and reuses it afterwards; if the load returns null, the
         * next call tries again.
         */
        @Nullable
        public final Typeface getTypeFace() {
            if (this.typeface == null) {
                this.typeface = ResourcesCompat.getFont(this.getContext(), R.font.gein);
            }
            return this.typeface;
        }

        public final void setItemWidth(final int itemWidth) {
            this.itemWidth = itemWidth;
        }
    }

    /**
     * Spins the view about its own centre: both pivots are half of its width and height.
     */
    @NotNull
    public final RotateAnimation rotateAnimation = new RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);

    /**
     * Only stores the values. onViewCreated reads prizeType and luckGiftsResult once, so a later
     * call changes what sendGashaponPrize sends but not the image or the list already shown.
     */
    public final void setData(@NotNull String lid, @NotNull String uid, @Nullable LuckPlayData luckPlayData, @NotNull LuckGiftsResult result, @NotNull String type) {
        Intrinsics.checkNotNullParameter(lid, "lid");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(type, "type");
        this.liveId = lid;
        this.userId = uid;
        this.luckPlayData = luckPlayData;
        this.luckGiftsResult = result;
        this.prizeType = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and wrap-content height, pinned to the top and moved down 258 dp.
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.TOP);
        setY(DensityUtils.dp2px(258));
    }

    @Override
    public void onDestroyView() {
        // The animation repeats forever, so it is cancelled and removed from the view before the
        // view is dropped.
        this.rotateAnimation.cancel();
        getBinding().iconView2.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The same "1" test picks both this image and what the button does when clicked.
        if (Intrinsics.areEqual(this.prizeType, "1")) {
            getBinding().iconView3.setImageResource(R.drawable.gashapon_yz);
        } else {
            getBinding().iconView3.setImageResource(R.drawable.gashapon_yxcp);
        }
        ImageView imageView = getBinding().iconView4;
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The watch listener is told first, then the dialog closes.
                final ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener = GashaponLuckResultDialog.this.watchPrizesListener;
                if (watchPrizeListener != null) {
                    watchPrizeListener.onWatchPrize();
                }
                GashaponLuckResultDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(final Object p0) {
                this.onClick((View) p0);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        ImageView imageView2 = getBinding().iconView3;
        ViewExtensionsKt.setOnSingleClick$default(imageView2, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Type "1" stays open until the callback of sendGashaponPrize closes it; other
                // types notify continueListener and close at once.
                if (Intrinsics.areEqual(GashaponLuckResultDialog.this.prizeType, "1")) {
                    GashaponLuckResultDialog.this.sendGashaponPrize();
                }
                else {
                    final ProbabilityLotteryDialog.OnContinueListener d = GashaponLuckResultDialog.this.continueListener;
                    if (d != null) {
                        d.onContinue();
                    }
                    GashaponLuckResultDialog.this.dismissAllowingStateLoss();
                }
            }

            @Override
            public Object invoke(final Object p0) {
                this.onClick((View) p0);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        // A no-op handler makes squareFrame clickable, so taps on it stop there instead of passing
        // to views behind it.
        ViewExtensionsKt.setOnSingleClick$default(getBinding().squareFrame, 0, EmptyClickListener.INSTANCE, 1, (Object) null);
        FrameLayout frameLayout = getBinding().contentFrame;
        ViewExtensionsKt.setOnSingleClick$default(frameLayout, 0, new Function1() {
            public final void onClick(@NotNull final View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Closes without calling any listener.
                GashaponLuckResultDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(final Object p0) {
                this.onClick((View) p0);
                return Unit.INSTANCE;
            }
        }, 1, (Object) null);
        // One turn every 10 s at constant speed, repeated forever, restarting from 0° each
        // time.
        this.rotateAnimation.setDuration(10000L);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rotateAnimation.setRepeatMode(Animation.RESTART);
        getBinding().iconView2.startAnimation(this.rotateAnimation);
        // Six items share the screen width minus 3 dp on each side. Example: a 1080 px screen at 3
        // px per dp gives (1080 − 18) / 6 = 177 px per item.
        this.prizeAdapter.setItemWidth((DensityUtils.getScreenWidth() - DensityUtils.dp2px(3) * 2) / 6);
        // With no item animator, setList shows the items without change animations.
        getBinding().resultList.setItemAnimator(null);
        // Orientation 0 is horizontal and not reversed, so the prizes form one row that scrolls
        // sideways.
        getBinding().resultList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        getBinding().resultList.setAdapter(this.prizeAdapter);
        final PrizeAdapter adapter = this.prizeAdapter;
        List<LiveGiftInfo> list;
        if (this.luckGiftsResult != null) {
            list = this.luckGiftsResult.getGifts();
        } else {
            list = null;
        }
        adapter.setList(list);
    }

    @Override
    @NotNull
    public DialogGashaponLuckResultBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogGashaponLuckResultBinding dialogGashaponLuckResultBinding = DialogGashaponLuckResultBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(dialogGashaponLuckResultBinding, "bind(...)");
        return dialogGashaponLuckResultBinding;
    }

    /**
     * Despite its name, this stores the continue listener, which is called for prize types other
     * than "1".
     */
    public final void setSendListener(@NotNull ProbabilityLotteryDialog.OnContinueListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.continueListener = listener;
    }

    /**
     * Heard after any send reply that reaches onSuccess, whether or not success was "yes".
     */
    public final void setResultListener(@Nullable ProbabilityLotteryDialog.OnSendPrizeListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Called when iconView4 is tapped, just before the dialog closes.
     */
    public final void setWatchPrizesListener(@Nullable ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener) {
        this.watchPrizesListener = watchPrizeListener;
    }
}
