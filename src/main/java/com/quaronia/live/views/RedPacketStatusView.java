/*
 * Shows one invite red-packet slot: an amount, an invite line and a background chosen by a status
 * string. bindInvite maps "unreceived", "receiving" and "received" to a text colour and a
 * drawable. For "receiving" it also starts an endlessly repeating animator on the background.
 * showReceived later switches the slot to the received look and cancels that animator if it is
 * running. The RedPacketStatusView_ subclass fills the @ViewById fields and then calls
 * applyTypeface.
 */
package com.quaronia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RedPacketData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AnimatorHelper;
import unnamed.FontManager;

@EViewGroup
public class RedPacketStatusView extends RelativeLayout {
    @ViewById
    protected TextView moneyView;
    @ViewById
    TextView inviteView;
    @ViewById
    protected RelativeLayout backgroundLayout;
    /**
     * Non-null only after a "receiving" bind, until showReceived or detaching cancels it while it
     * is running.
     */
    private ObjectAnimator animator;
    /**
     * Holds the last status bound or shown; it is null before either call, which getStatus turns
     * into "".
     */
    private String status;

    public RedPacketStatusView(Context context) {
        super(context);
    }

    public RedPacketStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs bound views and a non-null data.status, because equals is called on it. A status
     * outside the three known values leaves the colour and background as they are, but still sets
     * both texts and stores the status.
     */
    public final void bindInvite(RedPacketData.Invite data) {
        if (data.status.equals("unreceived")) {
            this.moneyView.setTextColor(Color.parseColor("#C0004D"));
            this.backgroundLayout.setBackgroundResource(R.drawable.redpacket_daily_locked);
        } else if (data.status.equals("receiving")) {
            this.moneyView.setTextColor(Color.parseColor("#C0004D"));
            this.backgroundLayout.setBackgroundResource(R.drawable.redpocket_daily_pocket_open);
            this.animator = AnimatorHelper.createAnimator(this.backgroundLayout, 1.0f);
            // -1 is ValueAnimator.INFINITE, so the animator runs until something cancels it.
            this.animator.setRepeatCount(-1);
            this.animator.start();
        } else if (data.status.equals("received")) {
            this.moneyView.setTextColor(Color.parseColor("#c5c5c5"));
            this.backgroundLayout.setBackgroundResource(R.drawable.redpocket_daily_pocket_got);
        }
        // Here the money string is shown as given; showReceived instead formats it through
        // R.string.yuan_value.
        this.moneyView.setText(data.money);
        this.inviteView.setText(data.invite);
        this.status = data.status;
    }

    @AfterViews
    protected final void applyTypeface() {
        // Uses the same font asset as RedPacketView, applied only to the amount text.
        Typeface typeface = FontManager.getInstance().getTypeface("fonts/super_gift.otf");
        this.moneyView.setTypeface(typeface);
    }

    /**
     * The null checks let this run before the views are bound; the status is still updated. For
     * example, money "5" is shown through the yuan_value format string in the received grey.
     */
    public final void showReceived(String money) {
        if (this.moneyView != null) {
            this.moneyView.setTextColor(Color.parseColor("#c5c5c5"));
            this.moneyView.setText(String.format(getResources().getString(R.string.yuan_value), money));
        }
        if (this.backgroundLayout != null) {
            this.backgroundLayout.setBackgroundResource(R.drawable.redpocket_daily_pocket_got);
        }
        this.status = "received";
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            // ObjectAnimator.cancel leaves animated properties where they stopped, so the layout
            // is handed to AnimatorHelper.resetView.
            AnimatorHelper.resetView(this.backgroundLayout);
            this.animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the animator is cancelled and dropped, but resetView is not called, unlike in
        // showReceived.
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    public String getStatus() {
        return TextUtils.isEmpty(status) ? "" : status;
    }
}
