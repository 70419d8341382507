/*
 * Opens a red envelope as soon as the dialog is created and shows the outcome. show builds the
 * dialog, makes its window transparent, shows it and then sizes it. onCreate binds the views,
 * plays a bundled opening animation, fills in the sender and fires openRedPacket. The status field
 * chooses between animation, amount and message through updateStatusViews, and the result also
 * goes to OpenCallback. dismiss disposes the pending request, so a result that has not arrived yet
 * is no longer delivered.
 */
package com.quaronia.live.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.RedEnvelopeOpenedData;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.views.avatars.BaseAvatarView;

import unnamed.RedEnvelopeApi;
import unnamed.RedPacketParams;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

public class RedEnvelopeMoneyDialog extends Dialog {
    public BaseAvatarView avatarView;
    public TextView nameText;
    public View amountLayout;
    public TextView amountText;
    public TextView messageText;
    public SimpleDraweeView animView;

    /**
     * Sender of the envelope. onCreate reads its avatar, verification flag, VIP medal, name and
     * id, so it must be non-null.
     */
    public RedPacketParams sender;
    /**
     * Only 0, 1 and 2 are handled; any other value leaves the views as they were.
     */
    @Status
    public int status;   // 0 动画中，1 显示金额，2 显示提示信息

    public long liveId;
    public long userId;
    /**
     * Holds the pending open request so that dismiss can cancel it.
     */
    public Disposable subscription;
    public OpenCallback callback;

    public RedEnvelopeMoneyDialog(@NonNull Context context, long liveId, RedPacketParams data, long userId, OpenCallback oc) {
        super(context, R.style.NoBackgroundDialog);
        // An outside tap cancels the dialog, which runs through dismiss and so also stops a
        // pending request.
        setCanceledOnTouchOutside(true);
        this.sender = data;
        this.liveId = liveId;
        this.userId = userId;
        this.callback = oc;
    }

    private void onOpened(RedEnvelopeOpenedData data) throws Exception {
        // An empty message means the amount is shown and true is reported. Any message is shown
        // instead and reported as false. Both cases pass on the packet list from the reply, and
        // the callback runs before the views switch.
        if (TextUtils.isEmpty(data.getMessage())) {
            status = 1;
            amountText.setText(String.valueOf(data.getAmount()));
            if (callback != null) {
                callback.onResult(true, data.getRedPacketLists());
            }

        } else {
            status = 2;
            String message = data.getMessage();
            messageText.setText(message);

            if (callback != null) {
                callback.onResult(false, data.getRedPacketLists());
            }
        }
        updateStatusViews();
    }

    private void onOpenError(Throwable throwable) throws Exception {
        // Any error shows a fixed error string and reports false with a null packet list, so the
        // callback must accept null.
        status = 2;
        String message = getContext().getResources().getString(R.string.red_packet_opened_parmaeter_error);
        messageText.setText(message);

        if (callback != null) {
            callback.onResult(false, null);
        }
        updateStatusViews();
    }

    /**
     * Returns null if construction or showing throws; the exception is only printed, so callers
     * must check for null.
     */
    public static RedEnvelopeMoneyDialog show(Context context, long liveId, RedPacketParams data, long userId, OpenCallback oc) {
        RedEnvelopeMoneyDialog dialog = null;
        try {
            dialog = new RedEnvelopeMoneyDialog(context, liveId, data, userId, oc);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Centres the window at screen width minus 32 dp by 346 dp tall, applied after show().
            // For example, on a 1080 px screen where 32 dp is 96 px, the width is 984 px.
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32f);
            params.height = DensityUtils.dp2px(346f);
            dialog.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    public void dismiss() {
        // Skipped when the request has already finished or been disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        super.dismiss();
    }

    public final void updateStatusViews() {
        // Exactly one of the animation, the amount block and the message is visible for each
        // handled status.
        if (status == 0) {
            animView.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);

            messageText.setVisibility(View.GONE);
        } else if (status == 1) {
            animView.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);

            messageText.setVisibility(View.GONE);
        } else {
            if (status == 2) {
                animView.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);

                messageText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelope_money);

        avatarView = (BaseAvatarView) findViewById(R.id.avatarView);
        nameText = (TextView) findViewById(R.id.nameText);
        amountLayout = findViewById(R.id.amountLayout);
        amountText = (TextView) findViewById(R.id.amountText);
        messageText = (TextView) findViewById(R.id.messageText);
        animView = (SimpleDraweeView) findViewById(R.id.animView);

        // 动画 Uri
        Uri animUri = Uri.parse("asset:///gift/red_envelop/red_envelope_open_anim.webp");
        // Autoplay starts the bundled animation as soon as the controller is attached.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(animUri).build();
        animView.setController(controller);

        this.avatarView.setImgAvatar(sender.avatar);
        this.avatarView.setIsVerified(sender.verified);
        this.avatarView.setVipMedal(sender.vipMedal);

        String namesFormat = getContext().getResources().getString(R.string.red_packet_getnames);
        // The format string receives the sender's name as its only argument.
        this.nameText.setText(String.format(namesFormat, new Object[]{sender.name}));

        // The dialog enters the animation state before the request fires, so the animation plays
        // while the request runs. onOpened or onOpenError later moves to state 1 or 2 on the main
        // thread.
        this.status = 0;
        this.updateStatusViews();
        // 开红包操作，打开界面就立即打开红包
        subscription =  RedEnvelopeApi.openRedPacket(liveId, sender.id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onOpened(data), error -> onOpenError(error));
    }

    public interface OpenCallback {
        /**
         * success is true only when the reply had no message. redPacketInfo is null after an
         * error.
         */
        void onResult(boolean success, RedPacketInfo redPacketInfo);
    }

    public @interface Status {
    }
}
