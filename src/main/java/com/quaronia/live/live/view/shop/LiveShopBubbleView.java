/*
 * Shows a shop item bubble that scales in, counts down the item's remaining time in tenths of a
 * second, then scales out. show accepts at most one call per 10 seconds. With isRestart it first
 * plays the hide animation and shows the new item after a 600 ms timer; otherwise it shows the
 * item at once. setData binds the item and starts a 100 ms interval: each tick runs
 * updateCountdown, and completion starts the hide animation. cancelAll disposes both subscriptions
 * and stops animations, and show and the close handler call it before starting a new animation. A
 * click on the bubble acts on the item and dismisses it; the close view plays the hide animation
 * instead.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.event.ShowLiveRoomShoppinIconEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnimationEndListener;
import io.reactivex.disposables.Disposable;
import unnamed.LiveLogger;
import io.reactivex.Single;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.Router;
import io.reactivex.Flowable;

public class LiveShopBubbleView extends RelativeLayout {
    public SquareDraweeView coverImage;

    private Typeface getTypeface() {
        // 使用 ResourcesCompat 获取 Typeface，这是一个兼容性方法
        return ResourcesCompat.getFont(getContext(), R.font.zoroe);
    }
    public AppCompatTextView nameText;
    public AppCompatTextView countdownText;

    public AppCompatTextView numberText;
    /**
     * Holds the 600 ms delay before a restarted show; cancelAll disposes it.
     */
    public Disposable delayDisposable;
    /**
     * Holds the countdown interval started by setData; cancelAll disposes it.
     */
    public Disposable countdownDisposable;
    public Animation showAnimation;
    public Animation hideAnimation;

    /**
     * Last whole second written to countdownText; at ten seconds or more the text is rewritten
     * only when this changes.
     */
    public long lastSeconds = 0;

    public ShopItemData shopItem;

    /**
     * Time of the last accepted show; starting at 0 lets the first call through.
     */
    public volatile long lastShowTime = 0;

    public LiveShopBubbleView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveShopBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveShopBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final Animation createShowAnimation() {
        // Scales from nothing to full size around the bottom centre, so the bubble grows upward
        // from its base over 500 ms; createHideAnimation reverses it.
        Animation animation = new ScaleAnimation(0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(500);
        return animation;
    }

    public final Animation createHideAnimation() {
        Animation animation = new ScaleAnimation(1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(500);
        return animation;
    }

    public void dismiss() {
        cancelAll();
        setVisibility(GONE);
    }

    public void startHideAnimation() {
        startAnimation(hideAnimation);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_live_shop_bubble, this);
        coverImage = view.findViewById(R.id.iv_live_shop_item_cover);
        nameText = view.findViewById(R.id.tv_shop_name);
        countdownText = view.findViewById(R.id.tv_shop_countdown);
        numberText = view.findViewById(R.id.tv_shop_number);

        // 尝试设置自定义字体
        Typeface customTypeface = getTypeface();
        if (customTypeface != null) {
            numberText.setTypeface(customTypeface);
        }

        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (shopItem == null) {
                    return;
                }
                // Type 1 posts an event carrying the item, and type 2 opens the item's link when
                // it is non-empty; any other type only logs and dismisses.
                if (shopItem.getItemType() == 1) {
                    EventBus.getDefault().post(new ShowLiveRoomShoppinIconEvent(shopItem));
                } else if (shopItem.getItemType() == 2) {
                    if (!TextUtils.isEmpty(shopItem.getLinkUrl())) {
                        Router.routeUri(Uri.parse(shopItem.getLinkUrl()), getContext());
                    }
                }
                LiveLogger.logGoodsRemindBubbleClick(getContext(), String.valueOf(shopItem.getSortOrder()),
                        String.valueOf(shopItem.getItemId()), shopItem.getTag());
                dismiss();
            }
        });

        View closeView = view.findViewById(R.id.tv_shop_close);
        closeView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                cancelAll();
                // Unlike a bubble click, close animates out, and the hide listener sets GONE when
                // the animation ends.
                startHideAnimation();
            }
        });

        showAnimation = createShowAnimation();
        hideAnimation = createHideAnimation();
        // GONE is applied only when the hide animation finishes, so the view stays laid out while
        // it shrinks.
        hideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * The unused tick argument lets this serve as the timer's consumer.
     */
    private void startShow(ShopItemData shopItem, Long aLong1) throws Exception {
        startAnimation(showAnimation);
        setData(shopItem);
    }

    public void cancelAll() {
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        if (showAnimation != null) {
            showAnimation.cancel();
        }

        if (hideAnimation != null) {
            hideAnimation.cancel();
        }

        // Also detaches whatever animation is still set on the view.
        clearAnimation();
        setAnimation(null);
    }

    public void show(final ShopItemData shopItem, boolean isRestart) {
        long showTime = System.currentTimeMillis();
        long duration = showTime - lastShowTime;
        // A call within 10 seconds of the last accepted show is dropped, restarts included, and
        // lastShowTime is not updated for it.
        if (duration < 10000L) {
            return;
        }

        this.lastShowTime = showTime;
        if (isRestart) {
            cancelAll();
            startHideAnimation();
            // The 600 ms delay outlasts the 500 ms hide animation, so the new item scales in after
            // the old one has shrunk.
            delayDisposable = Single.timer(600, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.timerTransformer())
                    .subscribe(aLong -> {
                        startShow(shopItem, aLong);
                    });
        } else {
            cancelAll();
            startAnimation(showAnimation);
            setData(shopItem);
        }
    }

    private void restartShowAnimation() throws Exception {
        cancelAll();
        startHideAnimation();
    }

    private void updateCountdown(Long aLong) throws Exception {
        // Remaining ms is (remainTime + 1) * 1000 less 100 per tick, floored at 0. With remainTime
        // 12, tick 0 gives 13000 and "13", tick 40 gives 9000 and "9.0", and tick 45 gives 8500
        // and "8.5".
        long intervalTime = (shopItem.getRemainTime() + 1) * 1000L - aLong * 100;
        intervalTime = Math.max(0L, intervalTime);
        long time = intervalTime / 1000;
        String string = null;
        // Below ten seconds every tick writes seconds plus tenths; at ten or more only a new whole
        // second is written.
        if (time < 10) {
            lastSeconds = time;
            string = time + "." + (intervalTime % 1000) / 100;
        } else if (time != lastSeconds) {
            lastSeconds = time;
            string = String.valueOf(time);
        }
        if (!TextUtils.isEmpty(string)) {
            countdownText.setText(String.valueOf(string));
        }
    }

    private void setData(ShopItemData data) {
        shopItem = data;
        setVisibility(VISIBLE);
        coverImage.setUri(Uri.parse(shopItem.getImageUrl()));
        nameText.setText(shopItem.getTag());
        // A font size flag of 1 gives 10sp and any other value 9sp.
        if (shopItem.getFontSize() == 1) {
            nameText.setTextSize(10);
        } else {
            nameText.setTextSize(9);
        }

        numberText.setText(String.valueOf(shopItem.getPrice()));
        // Starting lastSeconds at remainTime makes tick 0, which yields remainTime + 1, differ
        // from it, so the first value is written.
        lastSeconds = shopItem.getRemainTime();
        // Ticks run every 100 ms with no initial delay, and the count is (remainTime + 1) * 10
        // plus two. With remainTime 12, ticks 0 to 131 run, the last two both show "0.0", and
        // completion then starts the hide animation.
        countdownDisposable = Flowable.intervalRange(0, 2 + (shopItem.getRemainTime() + 1) * 10L, 0, 100, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.intervalTransformer())
                .doOnComplete(() -> restartShowAnimation())
                .subscribe(aLong -> {
                    updateCountdown(aLong);
                });

        LiveLogger.logGoodsRemindBubbleDisplay(getContext(), String.valueOf(shopItem.getSortOrder()),
                String.valueOf(shopItem.getItemId()), shopItem.getTag());
    }

    public ShopItemData getShoppingData() {
        return shopItem;
    }
}
