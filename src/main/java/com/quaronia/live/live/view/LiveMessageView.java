/*
 * Shows live-room notice messages one at a time in a banner that slides in from the left while
 * fading in, scrolls text that is too wide, then plays the entry animation in reverse and hides.
 * addMessage and addMessages queue messages and call showNext, which hands the queue head to
 * showNotice when nothing is showing. showNotice posts hideRunnable, which calls startHide; when
 * the reversed animation ends, hideListener calls hideNotice, and hideNotice calls showNext again
 * to show the next message. The showing flag, currentMessage and the click fields hold the state
 * of the message on screen. A bouncing guide arrow can appear after the entry animation, and a tap
 * can open the message's link.
 */
package com.quaronia.live.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.SystemNotice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

import unnamed.LiveLogger;
import unnamed.WorkerPool;
import unnamed.OnViewClickListener;
import com.facebook.common.util.UriUtil;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.Router;

@EViewGroup(R.layout.view_live_message)
public class LiveMessageView extends RelativeLayout {

    public static final String TAG = LiveMessageView.class.getSimpleName();
    public static final int DEFAULT_WIDTH = DensityUtils.dp2px(115f);
    @ViewById(R.id.msg_text)
    public NiceEmojiTextView textView;
    @ViewById(R.id.icon)
    public RemoteDraweeView iconView;
    @ViewById(R.id.scroll_view)
    public HorizontalScrollView scrollView;
    @ViewById(R.id.badgeLayout)
    public LinearLayout badgeLayout;
    @ViewById(R.id.container_layout)
    public LinearLayout containerLayout;
    @ViewById(R.id.guide)
    public ImageView guideView;
    /**
     * Scrolls overflowing text; startScroll builds a new one for each message, and
     * updateNoticeText cancels it.
     */
    public ObjectAnimator outObjectAnimator;
    /**
     * Created once in showNotice to animate alpha 0→1 and translationX from minus the screen width
     * to 0; every message reuses it, and startHide reverses it to hide the banner.
     */
    public ObjectAnimator objectAnimator;
    public LiveNoticeMessage currentMessage;
    /**
     * showNotice resets these three fields for each message; it sets them only for live messages
     * of the free_style_board system type.
     */
    public boolean hasClickUrl = false;
    public String clickUrl = "";
    public String newLiveUrl = "";
    /**
     * addMessage puts system messages at the head and the rest at the tail; showNext only takes
     * from the head.
     */
    public final LinkedList<LiveNoticeMessage> messageQueue = new LinkedList<>();
    /**
     * True from showNotice until hideNotice.
     */
    public boolean showing = false;
    public final Runnable hideRunnable = this::startHide;
    /**
     * Both callbacks post hideNotice instead of calling it, so hideNotice runs after the animator
     * has finished its callback.
     */
    public final AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            post(this::hideCancel);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            post(this::hideEnd);
        }

        private void hideCancel() {
            hideNotice();
        }

        private void hideEnd() {
            hideNotice();
        }
    };

    /**
     * Whether the entry animation ends or is cancelled, showGuide is posted; showGuide decides
     * whether the guide appears.
     */
    public final AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            post(this::showCancel);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            post(this::showEnd);
        }

        private void showCancel() {
            showGuide();
        }

        private void showEnd() {
            showGuide();
        }
    };
    public boolean isAnchor = false;

    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the guide down 10dp and back, 500 ms each way, forever, until hideGuide clears it.
     */
    private Animation getGuideAnim() {
        Animation animation = new TranslateAnimation(0, 0, 0, DensityUtils.dp2px(10));
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * Runs 5 s after showGuide through WorkerPool; the infinite animation must be cleared, not
     * only hidden.
     */
    private void hideGuide() {
        guideView.clearAnimation();
        guideView.setVisibility(GONE);
    }

    /**
     * A system message jumps to the head, so it is shown next, ahead of anything already waiting;
     * showNext shows it at once if the banner is idle.
     */
    public void addMessage(LiveNoticeMessage message) {
        if (message.isSystemType()) {
            messageQueue.addFirst(message);
        } else {
            messageQueue.addLast(message);
        }
        showNext();
    }

    public void addMessages(List<LiveNoticeMessage> messages) {
        for (LiveNoticeMessage message : messages) {
            if (message.isLiveType()) {
                // goes right after the first queued live-type message, or to the front if there is none
                int i = 0;
                // Only the first live message counts. For example, adding a batch L1, L2 to queue
                // [A(live), B] gives [A, L1, B] and then [A, L2, L1, B], so later live messages in
                // a batch go ahead of earlier ones.
                for (int j = 0; j < messageQueue.size(); j++) {
                    if (messageQueue.get(j).isLiveType()) {
                        i = j + 1;
                        break;
                    }
                }
                messageQueue.add(i, message);
            } else {
                messageQueue.add(message);
            }
        }
        showNext();
    }

    /**
     * An empty value gives white and a value without '#' gets one, so "FAE100" becomes "#FAE100";
     * a value that still fails to parse falls back to brand_primary. The fill has 4dp rounded
     * corners.
     */
    public final GradientDrawable createBackground(String colorValue) {
        String color = colorValue;
        if (TextUtils.isEmpty(colorValue)) {
            color = "#FFFFFF";
        } else if (!colorValue.startsWith("#")) {
            color = "#" + colorValue;
        }
        int mode;
        try {
            mode = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            mode = ContextCompat.getColor(getContext(), R.color.brand_primary);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(mode);
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(4));
        return gradientDrawable;
    }

    /**
     * Keeps the common_tv_primary default when the value is empty or fails to parse, and otherwise
     * adds '#' as createBackground does.
     */
    public final int parseTextColor(String colorValue) {
        int mode = ContextCompat.getColor(getContext(), R.color.common_tv_primary);

        if (!TextUtils.isEmpty(colorValue)) {
            String color = colorValue;
            if (!colorValue.startsWith("#")) {
                color = "#" + colorValue;
            }
            try {
                mode = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mode;
    }

    /**
     * 当通用提示被点击时执行的方法
     */
    public final void onNoticeClick() {
        // The guide is hidden on every tap, even one that does nothing more.
        guideView.setVisibility(GONE);
        if (!hasClickUrl) {
            return;
        }
        // clickUrl wins over newLiveUrl. Each tap that opens newLiveUrl adds one to the stored
        // counter, and showGuide stops showing the guide once it reaches 5.
        if (!TextUtils.isEmpty(clickUrl)) {
            logPopularityTapped();
            Router.routeUrl(clickUrl, getContext());
        } else if (!TextUtils.isEmpty(newLiveUrl)) {
            int guideTimes = PreferenceUtils.getInt("key_live_notice_msg_guide_times", 0);
            PreferenceUtils.putInt("key_live_notice_msg_guide_times", guideTimes + 1);

            LiveLogger.logLargeGiftNotice(getContext(), "notice_click", String.valueOf(currentMessage.lid), currentMessage.newLiveGiftId, currentMessage.newLiveLid);
            Router.routeUrl(newLiveUrl, getContext());
        }
    }

    /**
     * 隐藏通用提示
     */
    public final void hideNotice() {
        // Reached through hideListener after the reversed animation. Clearing showing makes
        // isShowing false, so the showNext at the end can show the next queued message at once.
        showing = false;
        // Removes hideListener so that the next start of the shared animator does not hide the
        // banner again.
        objectAnimator.removeAllListeners();
        setVisibility(GONE);
        scrollView.setScrollX(0);
        currentMessage = null;
        showNext();
    }

    /**
     * 开始隐藏
     */
    public final void startHide() {
        // The check makes a hideRunnable that fires after the banner is already hidden do nothing.
        if (showing && getVisibility() == VISIBLE) {
            objectAnimator.cancel();
            // reverse plays the entry animation backwards, moving the view off to the left and
            // fading it. hideListener is added only after reverse is called, so it reports the end
            // of the hide.
            objectAnimator.reverse();
            objectAnimator.addListener(hideListener);
        }
    }

    @AfterViews
    public void initViews() {
        guideView.setVisibility(GONE);
        badgeLayout.setVisibility(GONE);
        textView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                onNoticeClick();
            }
        });

        containerLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                onNoticeClick();
            }
        });
    }

    /**
     * Consumes touches that reach the scroll view, so the user cannot drag it; only
     * outObjectAnimator moves it.
     */
    @Touch(R.id.scroll_view)
    public boolean onScrollTouch() {
        return true;
    }

    public void logPopularityTapped() {
        Map<String, String> ev = new HashMap<>(1);
        try {
            ev.put("function_tapped", "popularity_notice_tapped");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "liveroom_popularity_notice", ev);
    }

    public final void showNext() {
        // The iterator only peeks at the head. The head is removed only when it is handed to
        // showNotice; otherwise it waits until hideNotice calls showNext again.
        if (messageQueue.size() == 0) return;
        Iterator<LiveNoticeMessage> iterator = messageQueue.iterator();
        if (iterator.hasNext()) {
            LiveNoticeMessage next = iterator.next();
            if (!isShowing()) {
                showNotice(next);
                // showNotice does not touch the queue, so poll removes the message that was just
                // shown.
                messageQueue.poll();
            }
        }
    }

    public final boolean isShowing() {
        return showing && getVisibility() == VISIBLE;
    }

    public final void showGuide() {
        int guideTimes = PreferenceUtils.getInt("key_live_notice_msg_guide_times", 0);
        // The guide appears only for non-system messages that have newLiveUrl, and only while
        // fewer than 5 guided clicks are stored.
        if (currentMessage == null
                || currentMessage.isSystemType()
                || TextUtils.isEmpty(currentMessage.newLiveUrl) || guideTimes >= 5)
            return;

        guideView.setVisibility(VISIBLE);
        guideView.startAnimation(getGuideAnim());
        WorkerPool.postDelayed(this::hideGuide, 5000);
    }

    public final void showNotice(LiveNoticeMessage message) {
        currentMessage = message;
        // Starts INVISIBLE and becomes VISIBLE just before the animator starts.
        setVisibility(INVISIBLE);
        guideView.setVisibility(GONE);
        showing = true;

        int width;
        // The room left for text is the screen width minus 38dp and minus 108dp, or 166dp when the
        // badge shows. For example, a 1080px screen at density 3 gives 1080 − 114 − 324 = 642px,
        // or 468px with the badge.
        if (TextUtils.isEmpty(message.newLiveUrl)) {
            width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(38f) - DensityUtils.dp2px(108f);
            badgeLayout.setVisibility(GONE);
            if (TextUtils.isEmpty(message.getExtra())) {
                // setExtra writes the default colour back into the message: white without a live
                // link, #FAE100 with one.
                message.setExtra("#FFFFFF");
            }
        } else {
            width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(38f) - DensityUtils.dp2px(166f);
            badgeLayout.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(message.getExtra())) {
                message.setExtra("#FAE100");
            }
            try {
                LiveLogger.logLargeGiftNotice(getContext(), "notice_show", String.valueOf(currentMessage.lid), message.newLiveGiftId, message.newLiveLid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        containerLayout.setBackground(createBackground(message.getExtra()));
        final String text = message.getMessage();
        long duration = message.getDuration();
        boolean isLive = message.isLiveType();
        // Clicks stay off unless the free_style_board case below turns them on, so a tap on the
        // new message never opens the previous message's link.
        hasClickUrl = false;
        clickUrl = "";
        newLiveUrl = "";
        StringBuilder sb;
        if (isLive) {
            sb = new StringBuilder();
            // free_style_board shows the text without a prefix, uses the message's own icon or the
            // default icon, and can be tapped. Other live messages get a fixed prefix, and
            // non-live messages get the gray icon.
            if (!TextUtils.isEmpty(message.systemType) && "free_style_board".equals(message.systemType)) {
                sb.append(text);
                if (TextUtils.isEmpty(message.iconUrl)) {
                    iconView.setUri(UriUtil.getUriForResourceId(R.drawable.icon_message_v2));
                } else {
                    iconView.setUri(Uri.parse(message.iconUrl));
                }
                hasClickUrl = true;
                clickUrl = message.clickUrl;
                newLiveUrl = message.newLiveUrl;
            } else {
                sb.append("公告:");
                sb.append("  ");
                sb.append(text);
                iconView.setImageResource(R.drawable.icon_message_v2);
            }
        } else {
            sb = new StringBuilder(text);
            iconView.setImageResource(R.drawable.icon_message_gray);
        }
        textView.setText(sb);
        // The text colour comes from getExtraId, while the background colour comes from getExtra.
        int i = parseTextColor(message.getExtraId());
        textView.setTextColor(i);

        float f = textView.getPaint().measureText(sb.toString());
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // The scroll view is as wide as the measured text but no wider than the room left; any
        // extra is handled by startScroll.
        if (f > width) {
            layoutParams.width = width;
        } else {
            layoutParams.width = (int) f;
        }
        scrollView.setLayoutParams(layoutParams);

        if (objectAnimator == null) {
            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", -DensityUtils.getScreenWidth(), 0);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(LiveMessageView.this, alpha, translationX);
        }
        int showDuration;
        if (isLive) {
            showDuration = 500;
        } else {
            showDuration = 300;
        }
        objectAnimator.setDuration(showDuration);
        // Clears the hideListener left from the previous message before the animator runs again.
        objectAnimator.removeAllListeners();
        objectAnimator.addListener(showListener);
        setVisibility(VISIBLE);
        objectAnimator.start();
        Logger.debug(TAG, "showNotice");
        // scroll the text only when it is wider than the visible area
        scrollView.post(() -> {
            if (scrollView.getChildCount() <= 0) {
                return;
            }
            // childWidth − scrollViewWidth is the overflow in pixels; posting waits for layout so
            // both widths are measured.
            int childWidth = scrollView.getChildAt(0).getRight();
            int scrollViewWidth = scrollView.getMeasuredWidth();
            if (childWidth <= scrollViewWidth) {
                return;
            }
            startScroll(childWidth - scrollViewWidth, duration, isLive, sb.length());
        });
        // Cancels any pending hide, then hides after the message duration plus the entry animation
        // time.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, duration + showDuration);
    }

    /**
     * overflow is in pixels, and messageDuration is the message duration in ms.
     */
    public final void startScroll(int overflow, long messageDuration, boolean isLive, int textLength) {
        // Non-live messages always scroll in a fixed 500 ms.
        long scrollDuration;
        if (isLive) {
            long maxScrollTime = messageDuration - 1500;
            // Integer division gives one second per 8 characters. For example, 40 chars needs 5000
            // ms, which is capped at 2500 when messageDuration is 4000. Fewer than 8 chars gives 0 ms.
            scrollDuration = textLength / 8 * 1000L;
            if (scrollDuration > maxScrollTime) {
                scrollDuration = maxScrollTime;
            }
            Logger.debug(TAG, "maxScrolltime : " + maxScrollTime + " textLength : " + textLength + " duration : " + scrollDuration);
        } else {
            scrollDuration = 500L;
        }
        // Scrolls linearly from the start of the text to its end.
        outObjectAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0, overflow).setDuration(scrollDuration);
        outObjectAnimator.setInterpolator(new LinearInterpolator());
        // The scroll finishes 1500 ms (live) or 500 ms before messageDuration. For example,
        // messageDuration=4000 and scrollDuration=2500 give delay 0. Live messages need
        // messageDuration of at least 1500, because a smaller value makes scrollDuration negative.
        long startDelay = messageDuration - scrollDuration - (isLive ? 1500 : 500);
        outObjectAnimator.setStartDelay(startDelay);
        outObjectAnimator.start();
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void onSystemNotice(SystemNotice systemNotice) {
        // Only changes the text when the notice's cid matches the message on screen.
        if (showing && systemNotice != null && currentMessage != null && currentMessage.getCid() == systemNotice.cid) {
            WorkerPool.post(() -> updateNoticeText(systemNotice));
        }
    }

    /**
     * Only the text changes: the scroll width and the pending hide time stay as set for the
     * original message. Any running scroll is cancelled and the text goes back to its start.
     */
    private void updateNoticeText(SystemNotice systemNotice) {
        textView.setText(systemNotice.content);
        if (outObjectAnimator != null) {
            outObjectAnimator.removeAllListeners();
            outObjectAnimator.cancel();
            scrollView.setScrollX(0);
        }
    }
}
