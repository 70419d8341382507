/*
 * Shows an incoming link-up invite with the inviter's avatar and name and a seconds countdown,
 * reporting the outcome through InviteListener. newInstance places the invite in the arguments,
 * onCreate reads it, and onViewCreated fills the views, takes waitExpireTime as the countdown
 * length and starts the timer. Tapping actionButton dismisses and calls onAccept, tapping
 * countdownText dismisses and calls onFinish("normal"), and a timer that runs out calls
 * onFinish("overdue") and dismisses. With no listener set, every outcome only dismisses.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.ALinkAnchorInviteInfo;
import com.quaronia.live.views.avatars.Avatar44View;

import java.util.concurrent.TimeUnit;

import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ALinkInviteReceiveDialog extends BaseDialogFragment {
    public static final String TAG = ALinkInviteReceiveDialog.class.getSimpleName();

    public static ALinkInviteReceiveDialog newInstance(ALinkAnchorInviteInfo inviteInfo) {
        final ALinkInviteReceiveDialog dialog = new ALinkInviteReceiveDialog();
        final Bundle args = new Bundle();
        args.putParcelable("data", inviteInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public ALinkAnchorInviteInfo inviteInfo;
    public TextView nameText;
    public TextView countdownText;
    public TextView actionButton;
    public Avatar44View avatarView;

    /**
     * Default length, overwritten by waitExpireTime in onViewCreated before the countdown starts.
     */
    public int countdownSeconds = 10; // 倒计时秒数
    public InviteListener listener;

    /**
     * Runs when the timer completes; the listener hears "overdue" before the dialog closes.
     */
    private void onTimeout() throws Exception {
        if (listener != null) {
            listener.onFinish("overdue"); // 结束
        }
        dismissAllowingStateLoss();
    }

    private void onTick(Long num) throws Exception {
        try {
            // Tick values run from 0 to countdownSeconds, so with 10 seconds the text reads 10, 9,
            // ... 0; the clamp keeps a negative result at 0.
            long t = countdownSeconds - num;
            if (t < 0) {
                t = 0;
            }
            // 倒数秒数
            if (getContext() != null) {
                // The format resource needs a string placeholder, since t is passed as a String;
                // the text is skipped when getContext() returns null.
                String text = getContext().getResources().getString(2131821463);
                countdownText.setText(String.format(text, String.valueOf(t)));
            }
            Logger.debug(TAG, Thread.currentThread().getName());
        } catch (Exception localEx) {
            localEx.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Emits countdownSeconds + 1 values one second apart, the first at once, then completes,
        // so onTimeout fires about countdownSeconds seconds in, right after 0 is shown; with 0 it
        // shows 0 and times out at once. observeOn puts onTick and onTimeout on the main thread,
        // where views may be touched.
        Flowable.intervalRange(0L, countdownSeconds + 1, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onTimeout)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(this::onTick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps don't cancel, so the invite closes only through a tap on a control or the
        // timer; the 40dp side margins are converted to pixels.
        setOutCancel(false).setDimAmount(0.6f).setMarginLeft(DensityUtils.dp2px(40.0f)).setMarginRight(DensityUtils.dp2px(40.0f));
        if (getArguments() != null) {
            inviteInfo = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inviteInfo is used without a null check, so the dialog has to be built through
        // newInstance with a non-null invite.
        avatarView.setImgAvatar(inviteInfo.userAvatar);
        nameText.setText(inviteInfo.userName);
        countdownSeconds = inviteInfo.waitExpireTime;

        actionButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Accept and decline dismiss first and then notify, the reverse of the order in
                // onTimeout.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
        countdownText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onFinish("normal");
                }
            }
        });

        // Started last, after countdownSeconds has been taken from the invite.
        startCountdown();
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        avatarView = builder.findView(R.id.avatar);
        nameText = builder.findView(R.id.tv_nick);
        countdownText = builder.findView(R.id.tv_countdown);
        actionButton = builder.findView(R.id.btn_action);
    }

    @Override
    public int getLayoutId() {
        return 2131558604;
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    /**
     * onFinish gets "overdue" on timeout and "normal" when countdownText is tapped.
     */
    public interface InviteListener {
        void onAccept();

        void onFinish(String reason);
    }
}
