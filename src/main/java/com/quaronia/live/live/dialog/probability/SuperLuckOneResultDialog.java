/*
 * Shows the result of a single lottery draw, with the prize picture, its name and its price times
 * ten, and lets the user send the prize, go watch it, or close the dialog. The host must call
 * setData and any listener setters before the views are built, because initViews3 reads the stored
 * item once, through bindView. Sending posts uid, live id and rotary id to LiveRepository. On a
 * usable reply the dialog tells the send listener, dismisses itself, fills the reply with the
 * current user's details and either broadcasts the gift on EventBus or shows the server message.
 */
package com.quaronia.live.live.dialog.probability;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.LuckPlayItem;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.SendPrizeResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public class SuperLuckOneResultDialog extends BaseDialogFragment {

    /**
     * Filled in initViews3 and used by bindView, so these views are null until the dialog's views
     * are built.
     */
    RemoteDraweeView prizeImage;
    private TextView nameView;
    private TextView scoreView;

    /**
     * Set only through setData; while it is null, bindView leaves the views empty.
     */
    private LuckPlayItem luckPlayItem;

    private String uid;
    private String liveId;
    private String rotaryId;

    /**
     * Both listeners are optional and each click handler checks them for null, so the dialog still
     * dismisses when none is set.
     */
    private ProbabilityLotteryDialog.OnSendPrizeListener sendListener;
    private ProbabilityLotteryDialog.OnWatchPrizeListener watchListener;

    public static SuperLuckOneResultDialog newInstance() {
        return new SuperLuckOneResultDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_super_luck_result_1;
    }

    public void setSendListener(ProbabilityLotteryDialog.OnSendPrizeListener listener) {
        this.sendListener = listener;
    }

    public void setWatchListener(ProbabilityLotteryDialog.OnWatchPrizeListener listener) {
        this.watchListener = listener;
    }

    /**
     * Runs once from initViews3. Calling setData afterwards does not refresh what is on screen.
     */
    private void bindView() {
        if (luckPlayItem == null) {
            return;
        }

        prizeImage.setImageURI(luckPlayItem.getPicUrl());
        // The view bound as scoreView (tv_price) gets the item's name, and nameView (tv_name) gets
        // the price multiplied by ten: a price of 5 shows "50".
        scoreView.setText(luckPlayItem.getName());
        nameView.setText(String.valueOf(luckPlayItem.getPrice() * 10));
    }

    public void setData(@NonNull String liveId, @NonNull String uid, @NonNull LuckPlayItem item, String rotaryId) {
        this.liveId = liveId;
        this.uid = uid;
        this.luckPlayItem = item;
        this.rotaryId = rotaryId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is passed as 0 with 40dp margins on the left and right. Height wraps the content.
        setSize(0, ViewGroup.LayoutParams.WRAP_CONTENT).setMarginLeft(DensityUtils.dp2px(40f)).setMarginRight(DensityUtils.dp2px(40f));
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialogFragment) {
        prizeImage = builder.findView(R.id.iv_gift);
        nameView = builder.findView(R.id.tv_name);
        scoreView = builder.findView(R.id.tv_price);

        builder.setOnClickListener(R.id.btn_go_watch, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Logs the event before notifying the listener and closing, so the log is written
                // even when no listener is set.
                LiveLogger.logNewHappyRotary(v.getContext(), "watch_prize");
                if (watchListener != null) {
                    watchListener.onWatchPrize();
                }
                dismissAllowingStateLoss();
            }
        });

        // Sending does not close the dialog straight away. It closes only once a non-null reply
        // arrives in onSuccess.
        builder.setOnClickListener(R.id.tv_send, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                sendPrize();
            }
        });

        builder.setOnClickListener(R.id.iv_close, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });

        // Must come after the findView calls above; otherwise the views bindView writes to would
        // still be null.
        bindView();
    }

    private void sendPrize() {
        final Map<String, String> params = new HashMap<>(3);
        params.put("uid", uid);
        params.put("live_id", liveId);
        params.put("rotary_id", rotaryId);
        // The request runs on the io scheduler and delivers on the main thread. It is bound to
        // this fragment's lifecycle, so the callbacks are tied to the dialog being alive.
        LiveRepository.getInstance().sendPrize(params)
                .compose(RxTransformers.ioMain())
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(new ApiCallback<SendPrizeResult>() {
                    @Override
                    public void onSuccess(@Nullable SendPrizeResult data) {
                        // A null reply ends here, so the dialog stays open and no toast is shown.
                        if (data == null) {
                            return;
                        }
                        if (sendListener != null) {
                            sendListener.onSendPrize();
                        }
                        // The listener is notified and the dialog dismissed before the reply is
                        // checked for "yes". A send the server refuses therefore still closes the
                        // dialog.
                        dismissAllowingStateLoss();

                        final User sender = Me.getCurrentUser();
                        // liveId has to be numeric text here, or Long.parseLong throws. The
                        // remaining fields are copied from the current user so the gift is shown
                        // as sent by them.
                        data.lid = Long.parseLong(liveId);
                        data.userAvatar = sender.avatar;
                        data.userName = sender.name;
                        data.uid = sender.uid;
                        data.isVerified = sender.getVerified();
                        data.isFriend = false;
                        // Only a success value of exactly "yes" posts the gift event. Any other
                        // value shows the server message, and only when that message is non-empty.
                        if ("yes".equals(data.getSuccess())) {
                            LiveLogger.logNewHappyRotary(getContext(), "send_now");
                            LiveGift gift = data.getGift();
                            data.fromPrizeGift = true;
                            EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                        } else if (!TextUtils.isEmpty(data.getMessage())) {
                            Toaster.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        // Any API failure shows a fixed string and leaves the dialog open, so the
                        // user can try again.
                        Toaster.show(R.string.lottery_dial_prize_not_exists);
                    }
                });
    }
}
