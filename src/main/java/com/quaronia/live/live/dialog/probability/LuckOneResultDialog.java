/*
 * Shows one prize and lets the user either view their prizes or send this prize in the live room.
 * setData must be called before the views are built, because initViews3 fills the image, name and
 * coin text from the stored item straight away. Sending posts uid, live_id and rotary_id to the
 * repository. On a non-null reply it notifies the send listener, dismisses the dialog and copies
 * the current user's details onto the result. It then either posts a gift display event or shows
 * the server's message.
 */
package com.quaronia.live.live.dialog.probability;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import unnamed.ErrorHandler2;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public class LuckOneResultDialog extends BaseDialogFragment {
    public RemoteDraweeView prizeImage;
    public TextView nameText;
    public TextView coinText;
    /**
     * Set through setData. While it is still null, updateViews returns early and leaves the views
     * blank.
     */
    public LuckPlayItem luckPlayItem;
    public String liveId;
    public String userId;
    public String rotaryId;
    public ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener;
    public ProbabilityLotteryDialog.OnSendPrizeListener sendPrizeListener;

    public static LuckOneResultDialog newInstance() {
        return new LuckOneResultDialog();
    }

    public void setWatchPrizeListener(ProbabilityLotteryDialog.OnWatchPrizeListener watchPrizeListener) {
        this.watchPrizeListener = watchPrizeListener;
    }

    public void setSendPrizeListener(ProbabilityLotteryDialog.OnSendPrizeListener sendPrizeListener) {
        this.sendPrizeListener = sendPrizeListener;
    }

    public void setData(@NonNull String liveId, @NonNull String userId,
                        @NonNull LuckPlayItem luckPlayItem, String rotaryId) {
        this.liveId = liveId;
        this.userId = userId;
        this.luckPlayItem = luckPlayItem;
        this.rotaryId = rotaryId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes a width of 0 with a fixed 355dp height and 40dp side margins.
        setSize(0, DensityUtils.dp2px(355.0f))
                .setMarginLeft(DensityUtils.dp2px(40.0f))
                .setMarginRight(DensityUtils.dp2px(40.0f));
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialog) {
        // These views are looked up before updateViews runs at the end of this method, because
        // that method needs them non-null.
        prizeImage = (RemoteDraweeView) builder.findView(R.id.prize_image);
        coinText = (TextView) builder.findView(R.id.coin_text);
        nameText = (TextView) builder.findView(R.id.name_text);

        builder.setOnClickListener(R.id.watch_prize_tx, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                LiveLogger.logNewHappyRotary(v.getContext(), "watch_prize");
                if (watchPrizeListener != null) {
                    watchPrizeListener.onWatchPrize();
                }
                // The watch listener is called before dismissing, so it runs while this dialog is
                // still attached.
                dismissAllowingStateLoss();
            }
        });

        builder.setOnClickListener(R.id.send_text, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                sendPrize();
            }
        });

        builder.setOnClickListener(R.id.close_img, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });

        updateViews();
    }

    public final void updateViews() {
        if (luckPlayItem == null) {
            return;
        }

        // A null or empty picture URL leaves the image untouched instead of parsing an empty Uri.
        if (!TextUtils.isEmpty(luckPlayItem.getPicUrl())) {
            prizeImage.setUri(Uri.parse(luckPlayItem.getPicUrl()));
        }
        nameText.setText(luckPlayItem.getName());
        // The coin text is the item price times ten; for example, a price of 5 shows "50".
        coinText.setText(String.valueOf(luckPlayItem.getPrice() * 10));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_one_result;
    }

    public final void sendPrize() {
        // The capacity of 3 matches the three keys. A null userId, liveId or rotaryId is put as
        // is, because HashMap accepts null values.
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", userId);
        params.put("live_id", liveId);
        params.put("rotary_id", rotaryId);
        LiveRepository.getInstance().sendPrize(params)
                .compose(RxTransformers.applySchedulers()).as(RxTransformers.bindToLifecycle(this))
                .subscribe(new ApiCallback<SendPrizeResult>() {
                    @Override
                    public void onSuccess(@Nullable final SendPrizeResult result) {
                        // A null result ends here without notifying the listener or dismissing, so
                        // the dialog stays open.
                        if (result == null) {
                            return;
                        }

                        if (sendPrizeListener != null) {
                            sendPrizeListener.onSendPrize();
                        }
                        // The listener fires and the dialog closes on any non-null reply, whether
                        // the server reports success or not.
                        dismissAllowingStateLoss();
                        User user = Me.getCurrentUser();
                        // The sender fields come from the current user, not from the reply. liveId
                        // must parse as a long, or Long.parseLong throws NumberFormatException.
                        result.lid = Long.parseLong(liveId);
                        result.userAvatar = user.avatar;
                        result.userName = user.name;
                        result.uid = user.uid;
                        result.isVerified = user.getVerified();
                        result.isFriend = false;
                        // Only a success field equal to "yes" posts the gift display event; any
                        // other value, null included, goes to the toast.
                        if ("yes".equals(result.getSuccess())) {
                            LiveLogger.logNewHappyRotary(getContext(), "send_now");

                            // The LiveGift returned by copy is marked fromPrizeGift before
                            // posting, so subscribers can tell it apart from other sent gifts.
                            LiveGift liveGift = result.copy();
                            liveGift.fromPrizeGift = true;
                            EventBus.getDefault().post(new DisplaySendGiftEvent(liveGift));
                        } else {
                            Toaster.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        // Code 203602 shows the room-in-private-mode toast; every other failure
                        // goes to the shared error handler.
                        if (e.getCode() == 203602) {
                            Toaster.show(R.string.room_in_private_mode);
                        } else {
                            ErrorHandler2.handle(e);
                        }
                    }
                });
    }
}
