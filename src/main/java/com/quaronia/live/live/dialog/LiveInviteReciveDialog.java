package com.quaronia.live.live.dialog;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseDialogFragment;
import com.quaronia.live.live.data.LiveMultisData;
import com.quaronia.live.views.avatars.Avatar48View;

import java.util.concurrent.TimeUnit;

import unnamed.ViewHolder;
import unnamed.Analytics;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Dialog for an incoming invitation. Accepting, refusing or letting the countdown run out all
 * dismiss it and report to the listener.
 */
public class LiveInviteReciveDialog extends BaseDialogFragment {

    public static LiveInviteReciveDialog newInstance(LiveMultisData multisData) {
        LiveInviteReciveDialog fragment = new LiveInviteReciveDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", multisData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 0.6 dim and no outside-tap dismissal leave accept, refuse or timeout as the outcomes.
        setOutCancel(false);
        setDimAmout(0.6f);
        setmMarginLeft(DensityUtils.dp2px(40f));
        setmMarginRight(DensityUtils.dp2px(40f));
        // If the argument is missing, user stays null.
        liveMultisData = getArguments().getParcelable("data");
        if (liveMultisData == null) {
            return;
        }
        user = User.valueOf(liveMultisData.userInfo);
    }

    private User user;

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        avatarView = (Avatar48View) holder.findView(R.id.img_avatar);
        nameText = (TextView) holder.findView(R.id.tv_name);
        refuseButton = (TextView) holder.findView(R.id.btn_cancel);
        acceptButton = (TextView) holder.findView(R.id.btn_ok);
    }

    private Avatar48View avatarView;
    private TextView nameText;
    private TextView refuseButton;
    private TextView acceptButton;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        avatarView.setData(User.valueOf(liveMultisData.userInfo));
        nameText.setText(User.valueOf(liveMultisData.userInfo).name);

        avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onUserClick(user);
                }
            }
        });
        acceptButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismisses before notifying, so the listener can show other UI without this
                // dialog on top.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAccept(liveMultisData);
                }
                Analytics.logEvent(getContext(), "accept", String.valueOf(user.uid), null);
            }
        });
        refuseButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    // "normal" marks a refusal by the user, as opposed to "overdue" for a timeout.
                    listener.onRefuse(liveMultisData, "normal");
                }
                Analytics.logEvent(getContext(), "refuse", String.valueOf(user.uid), null);
            }
        });

        // Count down from 60 to 0, one tick per second
        countdownDisposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) this::updateCountdown)
                .doOnComplete(this::onCountdownFinished).subscribe();
    }

    private Disposable countdownDisposable;

    /**
     * Ticks run 0 to 60, so the remaining seconds are 60 - l. For example, tick 15 shows 45. The
     * floor at 0 keeps the text from going negative.
     */
    private void updateCountdown(Long l) throws Exception {
        long s = 60L - l;
        if (s < 0) {
            s = 0;
        }
        String text = getContext().getResources().getString(R.string.live_invite_refuse);
        refuseButton.setText(String.format(text, String.valueOf(s)));
    }

    /**
     * Runs when the tick sequence completes and is reported as a refusal with reason "overdue".
     */
    private void onCountdownFinished() throws Exception {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onRefuse(liveMultisData, "overdue");
        }
        Analytics.logEvent(getContext(), "timeout_refuse", String.valueOf(user.uid), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing stops further ticks, so a dialog paused mid-countdown does not auto-refuse
        // from the background.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_invite_receive;
    }

    /**
     * Set from the arguments in onCreate and handed back unchanged to every listener callback.
     */
    public LiveMultisData liveMultisData;
    public InviteReceiveListener listener;

    public interface InviteReceiveListener {
        void onUserClick(User user);

        void onAccept(LiveMultisData multisData);

        void onRefuse(LiveMultisData multisData, String reason);
    }
}
