/*
 * Shows a dialog while the current user waits for an anchor to accept a link, with avatars, a
 * queue status line and a countdown to the wait data's auto-cancel time. The anchor, its lid and
 * the wait data arrive through newInstance arguments, setData or saved state. onViewCreated then
 * wires the two click targets and calls refreshContent, which fills the views and starts the
 * timer. Taps on the countdown text and on the cancel text go to the listener. When the timer
 * completes, the listener gets onTimeout and the dialog dismisses itself.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.ALinkAudienceWaitingAnchorData;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.live.views.avatars.Avatar56View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import unnamed.ViewHolder;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.OnViewClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DensityUtils;
import unnamed.UserManager;

public class ALinkInvitingAnchorDialog extends BaseDialogFragment {

    /**
     * Events go to whatever listener setListener stored; with none set, taps do nothing and a
     * timeout only dismisses the dialog.
     */
    public interface AnchorInvitingCallback {
        /**
         * 点击倒计时文本时回调
         * @param anchor 主播
         * @param anchorLid 主播的 lid
         */
        void onInvite(DialogFragment dialog, User anchor, String anchorLid);

        /**
         * 点击取消文本时回调
         */
        void onCancel(DialogFragment dialog);

        /**
         * 倒计时结束时回调
         */
        void onTimeout();
    }

    public AnchorInvitingCallback listener;

    public TextView titleText;
    public TextView statusText;
    public Avatar56View selfAvatar;
    public Avatar56View anchorAvatar;
    public TextView countdownText;
    public AppCompatTextView cancelText;
    public BallPulse loadingView;
    public RelativeLayout multiAvatarLayout;
    public Avatar40View avatarLeft;
    public Avatar40View avatarMiddle;
    public Avatar40View avatarRight;

    public String anchorLid;
    public User anchorUser;
    public ALinkAudienceWaitingAnchorData waitData;

    public long lastClickTime = 0;
    public Disposable timerDisposable;
    /**
     * Absolute deadline in epoch milliseconds, copied from the wait data's autoCancelTimestamp and
     * compared against System.currentTimeMillis in startCountdown.
     */
    public long deadlineMillis = 0;

    /**
     * Reached only from doOnComplete, so only after the last tick of a countdown that ran to its
     * end; a disposed timer never gets here.
     */
    private void notifyTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
        dismissAllowingStateLoss();
    }

    /**
     * current is the intervalRange tick index 0, 1, 2 and so on, so remainSeconds falls from
     * totalSeconds to 0. The context check keeps getString from running after the fragment
     * detaches, because ticks keep arriving on the main thread until the timer is disposed.
     */
    private void updateCountdown(long totalSeconds, Long current) {
        try {
            if (getContext() == null) {
                return;
            }
            long remainSeconds = totalSeconds - current;
            if (remainSeconds < 0) {
                countdownText.setText(R.string.anchor_inviting);
            } else {
                countdownText.setText(getString(R.string.inviting_seconds, String.valueOf(remainSeconds)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keys written here must match the ones onCreate reads and onSaveInstanceState writes.
     */
    public static ALinkInvitingAnchorDialog newInstance(User anchorUser, @NonNull String anchorLid, ALinkAudienceWaitingAnchorData connectConfig) {
        ALinkInvitingAnchorDialog dialog = new ALinkInvitingAnchorDialog();
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchorUser);
        args.putString("anchor_lid", anchorLid);
        args.putParcelable("wait_data", connectConfig);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Does nothing until wait data, bound views and a context all exist. A call before
     * onViewCreated is harmless, and setData callers must call this again to show new data.
     */
    public final void refreshContent() {
        if  (waitData == null) {
            return;
        }
        if (statusText == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        deadlineMillis = waitData.autoCancelTimestamp;
        titleText.setText(R.string.init_link_hint);
        // The single-anchor status is written first and is replaced by the queue message when
        // waitNum is one or more, so waitNum 3 shows the multi text with 3.
        statusText.setText(String.format(getString(R.string.at_linkmic_page_calling_single), anchorUser.name));
        selfAvatar.setImgAvatar(UserManager.getInstance().getCurrentUser().avatar);
        anchorAvatar.setData(anchorUser);
        int queueCount = waitData.waitNum;
        if (queueCount >= 1) {
            statusText.setText(getString(R.string.at_linkmic_page_calling_multi, queueCount));
        }
        List<String> audiences = waitData.audiences;
        // With no audience list the avatar layout is left as is, but the countdown still runs.
        if (audiences == null) {
            startCountdown();
            return;
        }
        // 按头像数量切换单头像与多头像布局
        if (audiences.size() > 2) { // 三个及以上头像
            selfAvatar.setVisibility(View.GONE);
            multiAvatarLayout.setVisibility(View.VISIBLE);
            avatarMiddle.setVisibility(View.VISIBLE);
            avatarLeft.setImgAvatar(waitData.audiences.get(0));
            avatarMiddle.setImgAvatar(waitData.audiences.get(1));
            avatarRight.setImgAvatar(waitData.audiences.get(2));
        } else if (waitData.audiences.size() > 1) { // 两个头像
            selfAvatar.setVisibility(View.GONE);
            multiAvatarLayout.setVisibility(View.VISIBLE);
            avatarMiddle.setVisibility(View.GONE);
            avatarLeft.setImgAvatar(waitData.audiences.get(0));
            avatarRight.setImgAvatar(waitData.audiences.get(1));
        } else { // 不足两个头像
            selfAvatar.setVisibility(View.VISIBLE);
            multiAvatarLayout.setVisibility(View.GONE);
        }
        startCountdown();
    }

    public final void startCountdown() {
        // Disposing any running timer first means repeated refreshContent calls leave a single
        // countdown.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Integer division truncates toward zero: a deadline 10.6 s away gives 10, and one 0.4 s
        // past gives 0, which still runs one tick. Only a deadline at least a full second past
        // returns here, with no timer and no onTimeout.
        long totalSeconds = (deadlineMillis - System.currentTimeMillis()) / 1000;
        if (totalSeconds < 0) {
            return;
        }
        // Emits totalSeconds + 1 values, 0 through totalSeconds, the first at once and then one
        // per second. With totalSeconds 10 the text reads 10 down to 0, and completion then calls
        // notifyTimeout.
        timerDisposable = Observable.intervalRange(0, totalSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::notifyTimeout)
                .subscribe(i -> updateCountdown(totalSeconds, i));
        // The timer is also passed to the base class through addDisposable.
        addDisposable(timerDisposable);
    }

    /**
     * Only stores the values; the views change on the next refreshContent call.
     */
    public void setData(User anchorUser, String anchorLid, ALinkAudienceWaitingAnchorData connectConfig) {
        this.anchorUser = anchorUser;
        this.anchorLid = anchorLid;
        this.waitData = connectConfig;
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dlg) {
        titleText = builder.findView(R.id.title);
        loadingView = builder.findView(R.id.loading_view);
        statusText = builder.findView(R.id.status);
        selfAvatar = builder.findView(R.id.avatar_self);
        anchorAvatar = builder.findView(R.id.avatar_anchor);
        countdownText = builder.findView(R.id.count_down);
        cancelText = builder.findView(R.id.btn_cancel);
        multiAvatarLayout = builder.findView(R.id.layout_mul_black);
        avatarLeft = builder.findView(R.id.avatar_left);
        avatarMiddle = builder.findView(R.id.avatar_middle);
        avatarRight = builder.findView(R.id.avatar_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_alinking_inviting_anchor_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.AlinkInviteDialogAnimation);
        setOutCancel(true);
        setDimAmount(0.0f);
        setShowBottom(true);
        setSize(0, DensityUtils.dp2px(270.0f));
        if (getArguments() != null) {
            anchorLid = getArguments().getString("anchor_lid");
            anchorUser = getArguments().getParcelable("anchor");
            waitData = getArguments().getParcelable("wait_data");
            // Arguments are cleared once copied into the fields, so a later onCreate reads them
            // back from the saved state instead.
            setArguments(null);
        } else if (savedInstanceState != null) {
            anchorLid = savedInstanceState.getString("anchor_lid");
            anchorUser = savedInstanceState.getParcelable("anchor");
            waitData = savedInstanceState.getParcelable("wait_data");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("anchor_lid", anchorLid);
        outState.putParcelable("anchor", anchorUser);
        outState.putParcelable("wait_data", waitData);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        try {
            if (loadingView != null) {
                loadingView.resetScales();
                loadingView.clearAnimation();
                loadingView = null;
            }
        } catch (Exception e) {
            Logger.e("AudienceInvitingAnchorDialog", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingView != null) {
            loadingView.startAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // 视图创建后一秒内忽略点击
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    return;
                }
                if (listener != null) {
                    listener.onInvite(ALinkInvitingAnchorDialog.this, anchorUser, anchorLid);
                }
            }
        });
        cancelText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onCancel(ALinkInvitingAnchorDialog.this);
                }
            }
        });
        // Set after both listeners are attached and before refreshContent. Clicks never update it,
        // so after the first second every invite tap calls onInvite.
        lastClickTime = System.currentTimeMillis();
        refreshContent();
    }

    public void setListener(AnchorInvitingCallback listener) {
        this.listener = listener;
    }
}
