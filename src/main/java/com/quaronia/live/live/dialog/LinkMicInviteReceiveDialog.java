/*
 * Shows a prompt asking the user to accept or refuse an incoming link invitation, counting down to
 * an automatic refusal. onCreate reads the invite and the countdown length from arguments and
 * derives how many cancel checks to run. onViewCreated fills the views, wires the avatar, accept
 * and refuse clicks, and starts two timers bound to this fragment's lifecycle. One timer ticks
 * every second, rewriting the refuse label, and calls onTimeout when it completes. The other asks
 * LiveLinkApi every three seconds whether the inviter withdrew and dismisses the dialog if so.
 * Accept, refuse and timeout each notify ReceiveActionListener and log an event with the inviter's
 * id.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.CheckCancel;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveLinkUser;

import java.util.concurrent.TimeUnit;

import unnamed.ViewHolder;
import unnamed.LiveLinkApi;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import io.reactivex.Flowable;

public class LinkMicInviteReceiveDialog extends BaseDialogFragment {

    /**
     * Log tag used by updateCountdown.
     */
    public static final String TAG = LinkMicInviteReceiveDialog.class.getSimpleName();

    public interface ReceiveActionListener {
        void onAvatarClick(LiveLinkUser userInfo);
        void onAccept(LiveLinkInviteInfo inviteInfo, @LiveLinkType int linkType);
        void onRefuse(@LiveLinkType int linkType);
    }

    public static LinkMicInviteReceiveDialog newInstance(LiveLinkInviteInfo inviteInfo, long countdownTime) {
        LinkMicInviteReceiveDialog dialog = new LinkMicInviteReceiveDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", inviteInfo);
        args.putLong("count_time", countdownTime);
        dialog.setArguments(args);
        return dialog;
    }

    public ReceiveActionListener listener;
    public LiveLinkInviteInfo inviteInfo;
    public TextView titleView;
    public RemoteDraweeView inviterAvatar;
    public TextView nameView;
    public TextView refuseView;
    public TextView acceptView;
    public TextView tipView;

    @LiveLinkType
    public final int linkType = 1;

    /**
     * The 60 only applies when no arguments are set; with arguments, a missing count_time key
     * gives 0 because Bundle.getLong defaults to 0.
     */
    public long countTime = 60L;
    /**
     * Used as a count of cancel checks, not as a duration: countTime / 3 by integer division, so
     * 60 gives 20 checks and 61 also gives 20.
     */
    public long tickInterval;

    @Override
    public int getLayoutId() {
        return 2131558630;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOutCancel(false);
        setDimAmount(0.6f);
        setMarginLeft(DensityUtils.dp2px(40f));
        setMarginRight(DensityUtils.dp2px(40f));
        if (getArguments() != null) {
            inviteInfo = getArguments().getParcelable("data");
            countTime = getArguments().getLong("count_time");
        }
        // A countTime under 3 gives 0, and then startCancelPolling emits no ticks and no check is
        // made.
        tickInterval = countTime / 3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(2131820975);
        tipView.setText(2131821464);
        // inviteInfo must be non-null here; every click handler and the timers read it as well.
        inviterAvatar.setUri(inviteInfo.userInfo.userAvatar);
        nameView.setText(inviteInfo.userInfo.userName);
        inviterAvatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onAvatarClick(inviteInfo.userInfo);
                }
            }
        });
        acceptView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Dismisses first, then notifies, then logs "accept"; the refuse handler follows
                // the same order with "refuse".
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAccept(inviteInfo, linkType);
                }
                LiveLogger.logLinkLive(getContext(), "accept", inviteInfo.inviterUid, null, null, "link_mic");
            }
        });
        refuseView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onRefuse(linkType);
                }
                LiveLogger.logLinkLive(getContext(), "refuse", inviteInfo.inviterUid, null, null, "link_mic");
            }
        });
        // Both timers start together with the view, so the countdown and the cancel checks run
        // concurrently.
        startCountdown();
        startCancelPolling();
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        titleView = (TextView) builder.findView(2131364837);
        inviterAvatar = (RemoteDraweeView) builder.findView(2131362658);
        nameView = (TextView) builder.findView(2131364595);
        refuseView = (TextView) builder.findView(2131362053);
        acceptView = (TextView) builder.findView(2131362085);
        tipView = (TextView) builder.findView(2131364527);
    }

    public final void startCountdown() {
        // Emits 0 through countTime, first value immediately and one per second after that. For 60
        // the label reads 60, 59 … 0 across 60 seconds, and onTimeout runs after the last value.
        Flowable.intervalRange(0L, countTime + 1, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxTransformers.applyTimerSchedulers())
                .doOnComplete(() -> onTimeout())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(aLong -> updateCountdown(aLong));
    }

    // Checks every 3 seconds whether the inviter has cancelled the invitation
    public final void startCancelPolling() {
        // Start delay and period are both 3 s, so with 20 checks they fall at 3, 6 … 60 seconds,
        // matching the countdown's length.
        Flowable.intervalRange(0L, tickInterval, 3L, 3L, TimeUnit.SECONDS)
                .compose(RxTransformers.applyTimerSchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(aLong -> onPollTick(aLong));
    }

    private void updateCountdown(Long aLong) throws Exception {
        try {
            // Remaining seconds are countTime minus the tick index, held at zero or above.
            long second = countTime - aLong < 0 ? 0 : (countTime - aLong);
            // Wrapped in try so that a failure, such as getString on a detached fragment, only
            // prints a stack trace.
            refuseView.setText(String.format(getString(2131821463), String.valueOf(second)));
            Logger.debug(TAG, Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is notified before the dismissal here, the reverse of the button handlers, and
     * the event is logged as "timeout_refuse".
     */
    private void onTimeout() throws Exception {
        if (listener != null) {
            // 超时默认拒绝
            listener.onRefuse(linkType);
        }
        LiveLogger.logLinkLive(getContext(), "timeout_refuse", inviteInfo.inviterUid, null, null, "link_mic");
        dismissAllowingStateLoss();
    }

    private void onPollTick(Long aLong) throws Exception {
        queryCancelState();
    }

    /**
     * Each check sends the inviter id, the invitee id and the linkMicId as a new request whose
     * response is also bound to the lifecycle.
     */
    public final void queryCancelState() {
        LiveLinkApi.checkCancel(inviteInfo.inviterUid, inviteInfo.inviteeUid, inviteInfo.linkMicId)
                .compose(RxTransformers.applyRequestSchedulers())
                .as(RxTransformers.bindLifecycle(this))
                  .subscribe(checkCancel -> handleCancel(checkCancel));
    }

    private void handleCancel(CheckCancel checkCancel) throws Exception {
        // Only isCancel == 1 closes the dialog; this path notifies no listener and logs nothing.
        // Any other value leaves the dialog and both timers running.
        if (checkCancel.isCancel == 1) {
            Toaster.show("对方已取消邀请");
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the invite read from arguments, or null if none were supplied.
     */
    public LiveLinkInviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public void setListener(ReceiveActionListener listener) {
        this.listener = listener;
    }
}
