/*
 * Shows the red envelope list entrance. setData fills the icon and a count badge, adds an optional
 * mm:ss countdown, and adds a wobble when the entrance carries tips. reset stops the timer and
 * animation and hides the view. setData never changes the view's own visibility, so after reset
 * the view stays gone until it is made visible elsewhere.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.RedEnvelopeEntrance;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class RedEnvelopeListEntranceView extends RelativeLayout {
    private TextView countView;
    private TextView countdownView;
    private RemoteDraweeView iconView;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

    {
        // The countdown is a duration, so it is formatted without the device's time zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    private CountDownTimer countDownTimer;

    public RedEnvelopeListEntranceView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_red_envelope_icon_view, this);

        iconView = findViewById(R.id.icon);
        countdownView = findViewById(R.id.count_down_view);
        countView = findViewById(R.id.count_view);
    }

    public void setData(RedEnvelopeEntrance entrance) {
        // A null entrance or a zero amount leaves every view as it was, including any running
        // countdown.
        if (entrance == null || entrance.amount == 0) {
            return;
        }

        iconView.setUri(Uri.parse(entrance.icon));

        // The earlier timer is cancelled before a new one starts, so only one timer updates the
        // text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // For example, a countDown of 75 shows 01:15 at once and then ticks each second until the
        // label hides at zero.
        if (entrance.countDown > 0) {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText(timeFormat.format(entrance.countDown * 1000));
            countDownTimer = new CountDownTimer(entrance.countDown * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    countdownView.setText(timeFormat.format(l));
                }

                @Override
                public void onFinish() {
                    countdownView.setVisibility(GONE);
                }
            };
            countDownTimer.start();
        } else {
            countdownView.setVisibility(GONE);
        }

        //运动动画
        iconView.clearAnimation();
        // The previous wobble was just cleared, so an entrance without tips stands still.
        if (!TextUtils.isEmpty(entrance.tips)) {
            // Rocks the icon between -25 and 25 degrees around a point at half its width and 73%
            // of its height. At 300 ms per swing, 50 reversed repeats give 51 swings, about 15
            // seconds.
            RotateAnimation animation = new RotateAnimation(-25, 25, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.73f);
            animation.setRepeatCount(50);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(300);
            iconView.startAnimation(animation);
        }
        countView.setText(String.valueOf(entrance.amount));

    }

    /**
     * Hides the entrance and stops its countdown and wobble, so the next setData starts clean.
     */
    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        iconView.clearAnimation();
        countdownView.setVisibility(GONE);
        setVisibility(GONE);
    }

}
