/*
 * Shows an incoming multi-person PK invitation and settles it in one of four ways: the user
 * accepts, the user taps the countdown text to refuse, the countdown runs out, or a server poll
 * reports that the inviter cancelled. The invitation and the receiver's live id arrive in the
 * arguments bundle from newInstance. onCreate reads them and derives the countdown length and the
 * poll count. onViewCreated fills in the inviter's avatar and name, wires the clicks and starts
 * both timers. Results go back to the host through InviteListener, and the dialog dismisses itself
 * after a successful accept, a refusal, a timeout or a cancel.
 */
package com.quaronia.live.live.dialog;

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
import com.quaronia.live.live.data.CheckCancel;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.concurrent.TimeUnit;

import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.ApiCallback;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PkMultiInviteReceiveDialog extends BaseDialogFragment {
    public static final String TAG = PkMultiInviteReceiveDialog.class.getSimpleName();
    public TextView countdownText;
    public TextView acceptButton;
    /**
     * Invitation payload from the "data" argument. onViewCreated, the timers and the requests read
     * it without a null check, so it must be present.
     */
    public PkMultiBeInvited invited;
    public InviteListener listener;
    public TextView titleText;
    public TextView subtitleText;
    public RemoteDraweeView avatarView;
    public TextView nameView;
    public long liveId;
    /**
     * Seconds left to answer. It defaults to 60 and is replaced by the invitation's expireSecond
     * when an invitation is supplied.
     */
    public int countdownSeconds = 60;
    /**
     * For a 60 s countdown this is 60 / 3 = 20 cancel checks. Integer division applies, so a 10 s
     * countdown gives 3.
     */
    public int pollThreshold;  // 轮询检查次数

    /**
     * The keys "lid" and "data" must match the ones onCreate reads back.
     */
    public static PkMultiInviteReceiveDialog newInstance(long lid, PkMultiBeInvited data) {
        PkMultiInviteReceiveDialog dialog = new PkMultiInviteReceiveDialog();
        Bundle args = new Bundle();
        args.putLong("lid", lid);
        args.putParcelable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    public PkMultiBeInvited getInvited() {
        return this.invited;
    }

    public void setListener(InviteListener l) {
        this.listener = l;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_multi_invite_receive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setOutCancel(false);
        this.setDimAmount(0.6f);
        this.setMarginLeft(DensityUtils.dp2px(40.0f));
        this.setMarginRight(DensityUtils.dp2px(40.0f));
        if (this.getArguments() != null) {
            this.invited = this.getArguments().getParcelable("data");
            this.liveId = this.getArguments().getLong("lid");
            if (this.invited != null) {
                this.countdownSeconds = this.invited.expireSecond;
            }
        }

        // This is computed after expireSecond has been applied. Moving it above that step would
        // always base the poll count on the default 60.
        this.pollThreshold = this.countdownSeconds / 3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标题固定
        titleText.setText(R.string.title_multi_pk_invite);
        subtitleText.setText("邀请你进行多人PK");

        // 设置邀请人信息
        this.avatarView.setUri(this.invited.inviterInfo.avatar);
        this.nameView.setText(this.invited.inviterInfo.name);

        this.avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // An avatar tap forwards the invitation's uid to the host. Without a listener,
                // nothing happens.
                if (PkMultiInviteReceiveDialog.this.listener != null) {
                    PkMultiInviteReceiveDialog.this.listener.onUserClick(PkMultiInviteReceiveDialog.this.getInvited().uid);
                }
            }
        });

        this.acceptButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Logs the accept and then sends it. The dialog stays open until the server call
                // succeeds.
                LiveLogger.logLinkLive(getContext(), "accept",
                        String.valueOf(PkMultiInviteReceiveDialog.this.getInvited().uid), null, null, "pk_multi");
                PkMultiInviteReceiveDialog.this.sendAccept();
            }
        });

        // 点击倒计时文字 = 拒绝
        this.countdownText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Refusing dismisses first, then reports "normal" to the listener and logs it. No
                // server call is made on this path.
                PkMultiInviteReceiveDialog.this.dismissAllowingStateLoss();
                if (PkMultiInviteReceiveDialog.this.listener != null) {
                    PkMultiInviteReceiveDialog.this.listener.onRefused(PkMultiInviteReceiveDialog.this.invited, "normal");
                }
                LiveLogger.logLinkLive(getContext(), "refuse",
                        String.valueOf(PkMultiInviteReceiveDialog.this.getInvited().uid), null, null, "pk_multi");
            }
        });

        // Both timers start only once the views exist, because the countdown writes into
        // countdownText.
        this.startCountdown();
        this.startCancelPolling();
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment fragment) {
        this.titleText = (TextView) builder.findView(2131364837);
        this.avatarView = (RemoteDraweeView) builder.findView(2131362658);
        this.nameView = (TextView) builder.findView(2131364595);
        this.countdownText = (TextView) builder.findView(2131362053);
        this.acceptButton = (TextView) builder.findView(2131362085);
        this.subtitleText = (TextView) builder.findView(2131364527);
    }

    public final void startCountdown() {
        // Emits ticks 0 through countdownSeconds, one second apart, starting immediately:
        // countdownSeconds + 1 values in all. With 60, the text runs from 60 down to 0 and the
        // flow completes after the last tick. With 0, it shows 0 once and then completes.
        Flowable.intervalRange(0L, countdownSeconds + 1, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // Completion means nobody answered in time, so the dialog reports "overdue",
                    // logs a timeout refusal and dismisses.
                    if (PkMultiInviteReceiveDialog.this.listener != null) {
                        PkMultiInviteReceiveDialog.this.listener.onRefused(PkMultiInviteReceiveDialog.this.invited, "overdue");
                    }
                    LiveLogger.logLinkLive(getContext(), "timeout_refuse",
                            String.valueOf(PkMultiInviteReceiveDialog.this.getInvited().uid), null, null, "pk_multi");
                    PkMultiInviteReceiveDialog.this.dismissAllowingStateLoss();
                })
                .as(RxTransformers.autoDispose(PkMultiInviteReceiveDialog.this))
                .subscribe(tick -> {
                    try {
                        // Remaining time is countdownSeconds minus the tick. For example, tick 15
                        // of 60 shows 45, passed to the format string as text.
                        long time = countdownSeconds - tick;
                        if (time < 0) {
                            time = 0;
                        }

                        // getContext() returns null once the fragment is detached, so the text
                        // update is skipped instead of throwing.
                        if (PkMultiInviteReceiveDialog.this.getContext() != null) {
                            String countdownFormat = PkMultiInviteReceiveDialog.this.getContext().getResources().getString(R.string.live_pkm_countdown);
                            PkMultiInviteReceiveDialog.this.countdownText.setText(String.format(countdownFormat, "" + time));
                        }
                        Logger.log(TAG, Thread.currentThread().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public final void startCancelPolling() {
        // Emits pollThreshold ticks, the first after 5 s and then every 5 s. With 20, a check runs
        // at 5 s, 10 s and so on, twenty times. A threshold of 0 emits nothing.
        Flowable.intervalRange(0L, this.pollThreshold, 5L, 5L, TimeUnit.SECONDS)
                .compose(RxTransformers.applyObservableSchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe(tick -> PkMultiInviteReceiveDialog.this.checkCancelled());
    }

    public final void checkCancelled() {
        // Asks the server whether the inviter has withdrawn this link PK, keyed by linkPkId and
        // the inviter uid as a string. A cancel shows a toast and dismisses without calling the
        // listener; a false result changes nothing.
        LiveRepository.getInstance().checkLinkCancel(
                this.invited.linkPkId,
                String.valueOf(this.invited.inviterUid)
        ).compose(RxTransformers.applySingleSchedulers())
                .as(RxTransformers.autoDispose(PkMultiInviteReceiveDialog.this))
                .subscribe(new ApiCallback<CheckCancel>() {
                    @Override
                    public void onSuccess(@NonNull CheckCancel data) {
                        if (data.cancel) {
                            Toaster.show("对方已取消邀请");
                            PkMultiInviteReceiveDialog.this.dismissAllowingStateLoss();
                        }
                    }
                });
    }

    public final void sendAccept() {
        // Accepts by sending the inviter uid, the inviter live id, this live id and linkPkId. On
        // success, the listener gets the invitation and the server's PkInviteAgree, and the dialog
        // closes. The countdown keeps running until then.
        LiveRepository.getInstance().inviteMultiPk(
                PkMultiInviteReceiveDialog.this.invited.inviterUid,
                PkMultiInviteReceiveDialog.this.invited.inviterLid,
                PkMultiInviteReceiveDialog.this.liveId,
                invited.linkPkId
        ).as(RxTransformers.autoDispose(PkMultiInviteReceiveDialog.this))
                .subscribe(new ApiCallback<PkInviteAgree>() {
                    @Override
                    public void onSuccess(@NonNull PkInviteAgree data) {
                        if (PkMultiInviteReceiveDialog.this.listener != null) {
                            PkMultiInviteReceiveDialog.this.listener.onAccepted(PkMultiInviteReceiveDialog.this.getInvited(), data);
                        }
                        PkMultiInviteReceiveDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // On failure the dialog stays open, so the user can retry before the
                        // countdown ends. A toast appears only for recoverable errors, using the
                        // server message or a generic string when that message is empty.
                        if (e.isRecoverable()) {
                            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? PkMultiInviteReceiveDialog.this.getString(R.string.live_operate_err) : e.getMsg());
                        }
                    }
                });
    }

    /**
     * The action passed to onRefused is "normal" for a tap and "overdue" for a timeout.
     * onUserClick receives the invitation's uid.
     */
    public interface InviteListener {
        void onAccepted(PkMultiBeInvited invited, PkInviteAgree agree);

        void onRefused(PkMultiBeInvited invited, String action);

        void onUserClick(long uid);
    }
}
