/*
 * Shows an incoming PK link invitation with the inviter's avatar and name, and resolves it as
 * accepted, refused or withdrawn. onCreate reads the invitation and its expiry from the arguments.
 * onViewCreated then wires the buttons and starts two Rx streams: a one-second countdown that
 * relabels the refuse button and refuses automatically at zero, and a five-second poll that closes
 * the dialog when the inviter cancels. Accepting calls the repository and reports onAccepted and
 * closes only on success. Refusing, by button or by timeout, reports onRefuse with a reason and
 * closes.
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
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.concurrent.TimeUnit;

import unnamed.ApiCallback;
import unnamed.ViewHolder;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LivePkInviteReceiveDialog extends BaseDialogFragment {
    public static final String TAG = LivePkInviteReceiveDialog.class.getSimpleName();
    /**
     * Seconds before the automatic refusal; 60 unless onCreate replaces it with the invitation's
     * expireSecond. It also sets the countdown length and checkInterval.
     */
    public int timeoutSeconds = 60;

    public TextView titleText;
    public RemoteDraweeView avatarView;
    public TextView nameText;
    public TextView refuseButton;
    public TextView acceptButton;
    public TextView subtitleText;

    public PkNormalBeInvited invited;
    public long liveId;
    public InviteListener listener;
    /**
     * Number of cancel polls, derived as timeoutSeconds / 3 with integer division; 60 gives 20
     * polls, five seconds apart.
     */
    public int checkInterval;

    /**
     * Runs when the countdown completes: it reports the refusal with reason "overdue", so the host
     * can tell it from a manual refusal, logs it, then closes.
     */
    private void onTimeout() throws Exception {
        if (listener != null) {
            listener.onRefuse(invited, "overdue");
        }
        LiveLogger.logLinkLive(getContext(), "timeout_refuse", String.valueOf(invited.uid), null, null, "pk");
        dismissAllowingStateLoss();
    }

    /**
     * aLong is the countdown tick counting up from 0; the remaining seconds are timeoutSeconds
     * minus it, floored at 0, and go into the refuse_with_cd label. Relabeling is skipped once the
     * fragment has no context, and any exception is printed instead of reaching the stream.
     */
    private void updateCountdown(Long aLong) throws Exception {
        try {
            long t = timeoutSeconds - aLong;
            if (t < 0) t = 0;
            if (getContext() != null) {
                String txt = getContext().getResources()
                        .getString(R.string.refuse_with_cd);
                refuseButton.setText(String.format(txt, t + ""));
            }
            Logger.debug(TAG, Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Packs the live id under "lid" and the invitation under "data"; onCreate reads them back
     * under the same keys.
     */
    public static LivePkInviteReceiveDialog newInstance(long liveId, PkNormalBeInvited p) {
        LivePkInviteReceiveDialog dialog = new LivePkInviteReceiveDialog();
        Bundle args = new Bundle();
        args.putLong("lid", liveId);
        args.putParcelable("data", p);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pk_invite_receive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touching outside does not close the dialog, so the invitation ends only through a
        // button, the timeout or a cancel poll.
        setOutCancel(false);
        setDimAmount(0.6f);
        setMarginLeft(DensityUtils.dp2px(40.0f));
        setMarginRight(DensityUtils.dp2px(40.0f));

        if (getArguments() != null) {
            invited = getArguments().getParcelable("data");
            if (invited != null) {
                timeoutSeconds = invited.expireSecond;
            }
            liveId = getArguments().getLong("lid");
        }
        // Computed after timeoutSeconds is settled, so it follows expireSecond; for example, 30
        // gives 10.
        checkInterval = timeoutSeconds / 3;
    }


    /**
     * Fills the inviter's details into the views set in initViews3 and starts both streams.
     * invited must be non-null here, because its fields are read directly.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText(R.string.transfer_pk_link);
        subtitleText.setText(R.string.pk_link_during_connecting);

        avatarView.setUri(invited.inviterInfo.avatar);
        nameText.setText(invited.inviterInfo.name);
        avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onAvatarClick(invited.uid);
                }
            }
        });
        acceptButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                LiveLogger.logLinkLive(getContext(), "accept", String.valueOf(invited.uid), null, null, "pk");
                // Accept only sends the request; the dialog closes later, in agree's success path.
                agree();
            }
        });
        refuseButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onRefuse(invited, "normal");
                }
                LiveLogger.logLinkLive(getContext(), "refuse", String.valueOf(invited.uid), null, null, "pk");
                dismissAllowingStateLoss();
            }
        });

        startCountdown();
        startCancelPolling();
    }

    // Every 5 seconds, ask whether the inviter has withdrawn the invitation
    public final void startCancelPolling() {
        // Emits checkInterval ticks, the first 5 seconds in and then every 5 seconds, delivered on
        // the main thread; each tick runs one cancel check.
        Flowable.intervalRange(0, checkInterval, 5, 5, TimeUnit.SECONDS)
                .compose(RxTransformers.observableIoToMain())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(aLong -> onPollTick(aLong));
    }

    private void onPollTick(Long aLong) throws Exception {
        checkCancelled();
    }

    public final void startCountdown() {
        // Emits timeoutSeconds + 1 values, 0 through timeoutSeconds, the first at once and then
        // one per second. With 60 the label reads 60 down to 0, and completion fires onTimeout
        // about 60 seconds in.
        Flowable.intervalRange(0, timeoutSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> onTimeout())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(aLong -> updateCountdown(aLong));
    }

    /**
     * Sends the acceptance with the inviter's uid and live id, this room's liveId, the link id and
     * the PK type. The listener hears onAccepted and the dialog closes only on success; a failure
     * just shows an error and leaves the countdown running.
     */
    public final void agree() {
        LiveRepository.getInstance()
                .inviteMultiPkWithType(invited.inviterUid,
                        invited.inviterLid, liveId,
                        invited.linkPkId, invited.pkType,false)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<PkInviteAgree>() {
                    @Override
                    public void onSuccess(@NonNull PkInviteAgree pkInviteAgree) {
                        if (listener != null) {
                            listener.onAccepted(invited);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        showError(e);
                    }
                });
    }

    /**
     * Asks whether the inviter withdrew link linkPkId. Only a positive cancel flag shows a toast
     * and closes the dialog, and that path sends no onRefuse to the listener.
     */
    public final void checkCancelled() {
        LiveRepository.getInstance()
                .checkLinkCancel(invited.linkPkId,
                        String.valueOf(invited.inviterUid))
                .compose(RxTransformers.singleIoToMain())
                .as(RxTransformers.bindLifecycle(LivePkInviteReceiveDialog.this))
                .subscribe(new ApiCallback<CheckCancel>() {
                    @Override
                    public void onSuccess(@NonNull CheckCancel checkCancel) {
                        if (checkCancel.cancel) {
                            Toaster.show("对方已取消邀请");
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * Only recoverable errors are shown; an empty server message falls back to the generic
     * request_failed text.
     */
    public final void showError(@NonNull ApiException e) {
        if (e.isRecoverable()) {
            Toaster.show(TextUtils.isEmpty(e.getMsg()) ?
                    getString(R.string.request_failed) : e.getMsg());
        }
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialogFragment) {
        // Binds the view fields by id; onViewCreated and the countdown read them.
        titleText = (TextView) builder.findView(R.id.title);
        avatarView = (RemoteDraweeView) builder.findView(R.id.avatar);
        nameText = (TextView) builder.findView(R.id.nick_name);
        refuseButton = (TextView) builder.findView(R.id.btn_refuse);
        acceptButton = (TextView) builder.findView(R.id.btn_accept);
        subtitleText = (TextView) builder.findView(R.id.sub_title);
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public interface InviteListener {
        void onAvatarClick(long uid);

        /**
         * reason is "normal" for the refuse button and "overdue" for the timeout.
         */
        void onRefuse(PkNormalBeInvited p, String reason);

        void onAccepted(PkNormalBeInvited p);
    }
}
