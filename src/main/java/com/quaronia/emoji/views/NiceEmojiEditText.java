/*
 * Edit text that converts emoji as the user types: text changes that insert new characters have
 * the inserted span passed through EmojiSettings.addEmojis at emojiconSize and written back in
 * place. refreshEmojis reconverts the whole current text, and is triggered by setEmojiconSize and,
 * through WorkerPool, by each EmojiPageLoadedEvent, which arrives only while the view is attached
 * and registered with the default EventBus.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiSettings;
import unnamed.PixelConverter;
import unnamed.WorkerPool;

public class NiceEmojiEditText extends EditText {

    /**
     * Pixel size handed to addEmojis; only the one-argument constructor sets it from the text
     * size, and the others leave it at 0 until setEmojiconSize.
     */
    public int emojiconSize;
    public boolean useSystemDefault = false;

    public NiceEmojiEditText(Context context) {
        super(context);
        emojiconSize = (int) getTextSize();
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        refreshEmojis();
    }

    /**
     * Does nothing while emojis are disabled; otherwise hands the view's current editable to
     * addEmojis.
     */
    public final void refreshEmojis() {
        if (EmojiSettings.isEnabled()) {
            EmojiSettings.addEmojis(getText(), getPaint().getFontMetricsInt(),
                    emojiconSize, false);
        }
    }

    public final void replaceEmojisOnChange(CharSequence text, int start, int lengthBefore,
                                       int lengthAfter) {
        // Any exception from slicing, converting or replacing is printed and swallowed, so a
        // failed conversion never interrupts typing.
        try {
            // Pure deletions are skipped (lengthAfter is 0), and so are same-length replacements.
            // That also stops the replace below from re-entering this method when addEmojis keeps
            // the length. The >= also admits text appended at the very end, where length
            // equals start + lengthAfter.
            if (EmojiSettings.isEnabled() && lengthAfter > 0 && lengthAfter != lengthBefore &&
                    (getText() != null)
                    && getText().length() >= start + lengthAfter) {

                // Only the inserted span is converted: typing two characters at position 5 gives
                // start 5 and lengthAfter 2, so text 5..7 is converted and replaces that same
                // range.
                CharSequence subSequence = text.subSequence(start, start + lengthAfter);
                subSequence = EmojiSettings
                        .addEmojis(subSequence, this.getPaint().getFontMetricsInt(),
                                this.emojiconSize, false);
                getText().replace(start, start + lengthAfter, subSequence);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus rejects registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        reloadText(attrs);
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        reloadText(attrs);
    }

    public static void refreshEmojisOf(NiceEmojiEditText emojiconEditText) {
        emojiconEditText.refreshEmojis();
    }

    /**
     * Feeds the current text back through setText, which reports the change to onTextChanged; the
     * attribute set is not read.
     */
    public final void reloadText(AttributeSet attributeSet) {
        setText(getText());
    }

    /**
     * Runs on an EventBus background thread; the full refresh is handed to WorkerPool, and
     * editText captures this view for the Runnable.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EmojiPageLoadedEvent event) {
        final NiceEmojiEditText editText = this;
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                refreshEmojisOf(editText);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        replaceEmojisOnChange(text, start, lengthBefore, lengthAfter);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
