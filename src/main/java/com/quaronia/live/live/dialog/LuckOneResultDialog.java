/*
 * Shows one lucky-draw prize with its image, name and price, and offers three buttons: watch, send
 * and cancel. A caller creates it with newInstance and must call init with the live id, user id,
 * prize item and rotary id before the views are built. initViews3 wires the buttons and calls
 * updateViews to fill the views from that item. Sending posts the ids through
 * LiveRepository.sendPrize. On a non-null result it notifies the send listener, dismisses the
 * dialog, stamps the result with the live id and the current user, and either posts the gift on
 * the EventBus or shows the server message.
 */
package com.quaronia.live.live.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.RxTransformers;
import unnamed.Analytics;
import unnamed.ToastUtils2;
import unnamed.ViewHolder;

public class LuckOneResultDialog extends BaseDialogFragment {
    public TextView countText;
    public String liveId;
    public TextView nameText;
    public LuckPlayItem playItem;
    public RemoteDraweeView prizeImage;
    public LuckTurnTableDialog.OnActionListener sendListener;
    public String userId;
    public LuckTurnTableDialog.OnCloseListener watchListener;
    public String rotaryId;

    /**
     * Returns without touching any view when no item has been supplied through init. An empty
     * picture URL leaves the image as it is. The count shows price times ten, so a price of 5
     * displays "50".
     */
    public final void updateViews() {
        if (this.playItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.playItem.getPicUrl())) {
            this.prizeImage.setUri(Uri.parse(this.playItem.getPicUrl()));
        }
        this.nameText.setText(this.playItem.getName());
        this.countText.setText(String.valueOf(this.playItem.getPrice() * 10));
    }

    public static LuckOneResultDialog newInstance() {
        return new LuckOneResultDialog();
    }

    // Sends the won prize as a gift in the current live room.
    public final void sendPrize() {
        // The map has capacity 3 for exactly the three request keys. rotaryId is not marked
        // @NonNull, so its value may be null.
        HashMap<String, String> hashMap = new HashMap<>(3);
        hashMap.put("uid", this.userId);
        hashMap.put("live_id", this.liveId);
        hashMap.put("rotary_id", this.rotaryId);
        LiveRepository.getInstance().sendPrize(hashMap).compose(RxTransformers.applySchedulers()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<SendPrizeResult>() {
            @Override
            public void onFailed(@NotNull ApiException apiException) {
                ToastUtils2.show(R.string.send_giftinfo_failed);
            }

            @Override
            public void onSuccess(@Nullable SendPrizeResult sendPrizeResult) {
                // A null result is ignored completely: no listener call, no dismiss, no toast.
                if (sendPrizeResult == null) {
                    return;
                }
                // The listener and the dismiss run before the success flag is checked, so they
                // also happen when the server answers with something other than "yes".
                if (LuckOneResultDialog.this.sendListener != null) {
                    LuckOneResultDialog.this.sendListener.onAction();
                }
                LuckOneResultDialog.this.dismissAllowingStateLoss();
                User currentUser = Me.getCurrentUser();
                // Long.parseLong throws NumberFormatException unless liveId is a plain decimal
                // number; for example "12345" becomes 12345L.
                sendPrizeResult.lid = Long.parseLong(LuckOneResultDialog.this.liveId);
                sendPrizeResult.userAvatar = currentUser.avatar;
                sendPrizeResult.userName = currentUser.name;
                sendPrizeResult.uid = currentUser.uid;
                sendPrizeResult.isVerified = currentUser.getVerified();
                sendPrizeResult.isFriend = false;
                // The literal is compared first, so a null success value falls into the else
                // branch instead of throwing.
                if ("yes".equals(sendPrizeResult.getSuccess())) {
                    Analytics.onEvent(LuckOneResultDialog.this.getContext(), "send_now");
                    LiveGift gift = sendPrizeResult.getGift();
                    sendPrizeResult.fromPrizeGift = true;
                    // Only the gift object taken from the result goes into the event.
                    EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
                } else if (!TextUtils.isEmpty(sendPrizeResult.getMessage())) {
                    ToastUtils2.show(sendPrizeResult.getMessage());
                }
            }
        });
    }

    public void setSendListener(LuckTurnTableDialog.OnActionListener listener) {
        this.sendListener = listener;
    }

    public void setWatchListener(LuckTurnTableDialog.OnCloseListener listener) {
        this.watchListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_number;
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment baseDialogFragment) {
        this.prizeImage = (RemoteDraweeView) viewHolder.findView(R.id.image_prize);
        this.countText = (TextView) viewHolder.findView(R.id.count);
        this.nameText = (TextView) viewHolder.findView(R.id.name);
        // Watch logs an analytics event, lets the optional listener react, then dismisses.
        viewHolder.setOnClickListener(R.id.watch_now, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                Analytics.onEvent(view.getContext(), "watch_prize");
                if (LuckOneResultDialog.this.watchListener != null) {
                    LuckOneResultDialog.this.watchListener.onClose();
                }
                LuckOneResultDialog.this.dismissAllowingStateLoss();
            }
        });
        viewHolder.setOnClickListener(R.id.tv_sent, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LuckOneResultDialog.this.sendPrize();
            }
        });
        viewHolder.setOnClickListener(R.id.iv_cancel, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LuckOneResultDialog.this.dismissAllowingStateLoss();
            }
        });
        // This runs after the three views are found, so init must already have stored the prize
        // item or the views stay empty.
        updateViews();
    }

    /**
     * The values live only in fields and are not written to the arguments Bundle.
     */
    public void init(@NonNull String liveId, @NonNull String userId, @NonNull LuckPlayItem luckPlayItem, String rotaryId) {
        this.liveId = liveId;
        this.userId = userId;
        this.playItem = luckPlayItem;
        this.rotaryId = rotaryId;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Sets the height to 355dp and 40dp side margins; the width argument is 0.
        setSize(0, DensityUtils.dp2px(355.0f)).setMarginLeft(DensityUtils.dp2px(40.0f)).setMarginRight(DensityUtils.dp2px(40.0f));
    }
}
