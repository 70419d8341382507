/*
 * Shows a title inside a horizontal scroll view and, when the text is wider than the visible area,
 * animates one scroll from the start of the text to its end. setTitle stores the title and
 * refreshes the display. refreshTitle reapplies the stored title once the views are bound, so a
 * title set before binding is not lost.
 */
package com.quaronia.live.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.WorkerPool;

@EViewGroup
public class FmTitleAutoScrollView extends RelativeLayout {
    @ViewById
    protected NiceEmojiTextView contentText;
    @ViewById
    protected HorizontalScrollView scrollView;

    protected ObjectAnimator scrollAnimator;

    private String title;

    public FmTitleAutoScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected final void refreshTitle() {
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    public void setTitle(String tit) {
        this.title = tit;
        // A null or empty title is still stored, but the text and scroll state already shown stay
        // unchanged.
        if (!TextUtils.isEmpty(tit)) {
            updateTitle(tit);
        }
    }

    private void updateTitle(String titleStr) {
        try {
            final String tit = titleStr;
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleText(tit);
                }
            });

            // The previous animation is stopped and the view scrolled back to the left edge, so a
            // new title starts from its beginning. Listeners are removed before cancel so none of
            // them react to the cancellation.
            if (null != scrollAnimator) {
                scrollAnimator.removeAllListeners();
                scrollAnimator.cancel();
                scrollView.setScrollX(0);
            }

            if (null != scrollView) {
                // Deferred with post so the widths are read later from the UI thread's queue
                // rather than straight after the text change.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        startAutoScroll();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTitleText(String tit) {
        if (null != contentText) {
            contentText.setText(tit);
        }
    }

    private void startAutoScroll() {
        if (scrollView.getChildCount() > 0) {
            // Compares the right edge of the scrolled content with the view's own width. For
            // example, 900 px of text in a 600 px view gives a 300 px scroll over 2.5 s, played
            // once; content that fits gets no animation.
            int realWith = scrollView.getChildAt(0).getRight();
            int showWith = scrollView.getMeasuredWidth();
            if (realWith <= showWith) {
                return;
            }
            scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0, realWith - showWith)
                    .setDuration(2500);
            scrollAnimator.start();

        }
    }
}
