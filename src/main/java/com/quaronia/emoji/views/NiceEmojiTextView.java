/*
 * Text view whose text, set through setText, is converted with EmojiSettings.addEmojis at
 * emojiconSize while emojis are enabled. Size changes re-set the current text to convert it again.
 * The view stays subscribed to the default EventBus while attached and visible, so an
 * EmojiPageLoadedEvent can trigger a redraw.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiSettings;
import unnamed.PixelConverter;
import unnamed.WorkerPool;

public class NiceEmojiTextView extends TextView {

    public int emojiconSize;
    public boolean useSystemDefault = false;

    public NiceEmojiTextView(Context context) {
        super(context);
        this.initEmojiconSize(null);
    }

    public void setEmojiconSize(int pixels) {
        this.emojiconSize = pixels;
        // The one-argument TextView.setText ends in the two-argument overload overridden below, so
        // the current text is reconverted at the new size.
        super.setText(this.getText());
    }

    /**
     * The superclass constructor may already have set text through the override while emojiconSize
     * was still 0, so the text is set again once the size is known; the attribute set is not read.
     */
    public final void initEmojiconSize(AttributeSet attributeSet) {
        this.emojiconSize = (int) this.getTextSize();
        this.setText(this.getText());
    }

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
     * Visibility also drives the subscription, so a hidden window gets no events.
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

    public NiceEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initEmojiconSize(attrs);
    }

    public NiceEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initEmojiconSize(attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (EmojiSettings.isEnabled()) {
            text = EmojiSettings.addEmojis(text, this.getPaint().getFontMetricsInt(),
                    this.emojiconSize, false);
        }
        super.setText(text, type);
    }

    /**
     * ASYNC delivery is off the poster's thread; the invalidate goes through WorkerPool.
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

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
