/*
 * Shows the floating red envelope icon in a live room. update() reads the stored RedPacketInfo,
 * counts the envelopes still open to the current user and picks the first one they can grab, then
 * sets the icon image, badge count, countdown and pulse animation. setData must come before
 * update, because update reads only the stored info. The choice update makes is kept in type,
 * sender and amount, and the click handler passes these to the listener set through
 * setRedPacketClickListener. hide stops the timer and pulse and removes the view from layout.
 */
package com.quaronia.live.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.RedPacketInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.Logger;
import unnamed.OnViewClickListener;
import unnamed.RedPacketClickListener;

public class RedEnvelopeIconView extends RelativeLayout {
    private final static String TAG = RedEnvelopeIconView.class.getSimpleName();
    private RemoteDraweeView iconView;
    private TextView countdownView;
    private TextView countView;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

    {
        // The countdown is a duration, so it is formatted without the device's time zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Captured once at construction, so the grabbed-check in update uses the user who was signed
     * in when the view was built.
     */
    private long currentUid;
    private AnimatorSet pulseAnimator;

    /**
     * Result of the last update. type is "remain" when a grabbable envelope was found and "delay"
     * otherwise. amount holds that envelope's packet id, with 0 meaning none was chosen, and
     * sender is its sender.
     */
    private String type = null;
    private long amount;
    private RedPacketInfo.SenderUserInfo sender;
    private CountDownTimer countDownTimer;
    private RedPacketInfo packetInfo;

    public RedEnvelopeIconView(Context context) {
        this(context, null);
    }

    public RedEnvelopeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_red_envelope_icon_view, this);

        iconView = findViewById(R.id.icon);
        countdownView = findViewById(R.id.count_down_view);
        countView = findViewById(R.id.count_view);

        currentUid = Me.getCurrentUser().uid;
        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (clickListener != null) {
                    clickListener.onRedPacketClick(type, sender, amount);
                }
            }
        });

        // Pulse: both scales run from 1 to 0.8 and back without end, each half taking 500 ms. It
        // is only started for the "remain" state.
        pulseAnimator = new AnimatorSet();
        ValueAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setDuration(500);
        pulseAnimator.play(scaleX).with(scaleY);
    }

    public void setData(RedPacketInfo packetInfo) {
        this.packetInfo = packetInfo;
    }

    public void hide() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        pulseAnimator.cancel();
        clearAnimation();

        setVisibility(View.GONE);

    }

    public void update() {
        if (packetInfo == null || packetInfo.getRedPacketLists() == null || packetInfo.getRedPacketLists().isEmpty() ||
                packetInfo.getIconInfo() == null || packetInfo.getIconInfo().getAmount() == 0) {
            setVisibility(View.GONE);
            return;
        }

        pulseAnimator.cancel();
        clearAnimation();

        // The choice is reset first, so an envelope picked by an earlier update never survives
        // into this one.
        amount = 0l;
        sender = null;
        type = "delay";

        // redNum starts at the icon's total and drops by one for each remain item the current user
        // has already grabbed. For example, a total of 3 with two of them grabbed gives a badge of
        // 1.
        int redNum = packetInfo.getIconInfo().getAmount();

        ArrayList<RedPacketInfo.RedPacketItem> redPacketLists = packetInfo.getRedPacketLists();

        if(redPacketLists != null && !redPacketLists.isEmpty()) {
            for (RedPacketInfo.RedPacketItem redPacketItem : redPacketLists) {
                String packetType = redPacketItem.getPacketType();
                ArrayList<Long> getedUids = redPacketItem.getGetedUids();

                if ("remain".equals(packetType)) {
                    if(getedUids == null || getedUids.isEmpty()){
                        // Only the first grabbable item is chosen, because amount stays non-zero
                        // after it.
                        if (amount == 0l) {
                            type = packetType;
                            amount = redPacketItem.getPacketId();
                            sender = redPacketItem.getSenderUserInfo();
                        }
                        continue;
                    }
                    // packets the current user has already grabbed are not counted
                    if (getedUids.contains(currentUid)) {
                        redNum--;
                    } else {
                        if (amount == 0l) {
                            type = packetType;
                            amount = redPacketItem.getPacketId();
                            sender = redPacketItem.getSenderUserInfo();
                        }
                    }
                }
            }
        }

        // The grabbable state uses the iconQiang image and the waiting state uses the plain icon.
        String iconUrl = ("remain".equals(type) ? packetInfo.getIconInfo().getIconQiang() : packetInfo.getIconInfo().getIcon());
        Logger.log(TAG, "redNum : " + redNum);
        // A count of zero hides the icon whatever type was chosen.
        if (redNum == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        iconView.setUri(Uri.parse(iconUrl));

        // Any earlier timer is cancelled so two timers never write to the same text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The waiting state shows an mm:ss countdown from the icon's seconds, ticking once a
        // second and hiding itself at zero. For example, 90 seconds reads 01:30.
        if ("remain".equals(type)) {
            countdownView.setVisibility(View.GONE);
        } else {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(timeFormat.format(packetInfo.getIconInfo().getCountDown() * 1000));
            countDownTimer = new CountDownTimer(packetInfo.getIconInfo().getCountDown() * 1000L, 1000L) {
                @Override
                public void onTick(long l) {
                    countdownView.setText(timeFormat.format(l));
                }

                @Override
                public void onFinish() {
                    countdownView.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }

        if ("remain".equals(type)) {
            pulseAnimator.start();
        }

        countView.setText(String.valueOf(redNum));
    }

    private RedPacketClickListener clickListener = null;

    public void setRedPacketClickListener(RedPacketClickListener listener) {
        clickListener = listener;
    }
}
