/*
 * Text view that, while EmojiSettings reports emojis enabled, runs its text through
 * EmojiSettings.addEmojis before drawing, using the paint's font metrics and the draw request's
 * pixel text size. It registers with the default EventBus on attach and when its window becomes
 * visible, and unregisters on detach or when the window is hidden. Each EmojiPageLoadedEvent is
 * answered by posting an invalidate through WorkerPool so the text is drawn again.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiSettings;
import unnamed.WorkerPool;

/**
 * Fast emoji text view.
 */
public class FastEmojiTextView extends FastTextView {

    public FastEmojiTextView(Context context) {
        this(context, null);
    }

    @Override
    public CharSequence transformText(CharSequence text) {
        // When disabled the text is returned untouched.
        if(EmojiSettings.isEnabled()) {
            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
            fm.top = -39;
            fm.ascent = -33;
            fm.descent = 9;
            fm.bottom = 10;
            fm.leading = 0;

            text = EmojiSettings.addEmojis(text, getPaint().getFontMetricsInt(), getDrawRequest().getTextSizePx(), false);
        }

        return text;
    }

    /**
     * The isRegistered guard lets both the attach and the visibility callbacks call this, since
     * EventBus refuses a second registration of the same subscriber.
     */
    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    /**
     * A hidden window drops its subscription and gets it back when visible again.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            registerEventBus();
        } else {
            unregisterEventBus();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ASYNC delivery runs this on an EventBus background thread, so the invalidate is handed to
     * WorkerPool.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EmojiPageLoadedEvent event) {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
