/*
 * Animates likes by keeping a list of ILike items on an ordinary View and redrawing it on a timer,
 * through a Handler on the looper of the thread that built the view. Adding a like starts the
 * redraw loop if no redraw is pending. Each onDraw schedules the next frame while any like
 * remains, draws every like, and recycles those no longer alive through LikeFactory. Bulk adds are
 * spread over time by a message that reposts itself while counting down.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

import unnamed.LikeFactory;
import unnamed.LikeViewBase;

/**
 * 点赞动效
 */
public class LikeView extends View implements LikeViewBase {
    private LinkedList<ILike> likes;

    private int frameInterval = 20;
    private int maxNumber = 30;

    // 1：每300ms添加一个点赞，直到数量用完；2：重绘
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: addLikes(5) sends arg2 5, so one like is added now and the message
                    // reposts with 4, 3, 2 and 1, putting the last like 1200 ms after the first.
                    // The chain stops early once the view is not visible.
                    if (msg.arg2 > 0) {
                        if (getVisibility() == VISIBLE) {
                            addLike(LikeFactory.obtain(getContext(), 0));
                            Message message = Message.obtain();
                            message.what = 1;
                            message.arg1 = msg.arg1;
                            message.arg2 = msg.arg2 - 1;
                            sendMessageDelayed(message, 300);
                        }
                    }
                    break;
                case 2:
                    invalidate();
                    break;
            }
        }
    };

    public LikeView(Context context) {
        super(context);
        initLikes();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLikes();
    }

    public LikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLikes();
    }

    private void initLikes() {
        likes = new LinkedList<>();
    }


    @Override
    public final void addLikes(int likeNum) {
        Message message = Message.obtain();
        message.what = 1;
        // Caps the countdown at maxNumber, while the list cap in addLike still applies to each
        // single like.
        message.arg2 = Math.min(likeNum, maxNumber);
        handler.sendMessage(message);
    }

    @Override
    public final void addDefaultLike() {
        addLike(LikeFactory.obtain(getContext(), 0));

    }

    @Override
    public final void addLikeType3() {
        addLike(LikeFactory.obtain(getContext(), 3));
    }

    @Override
    public final void addLikeType1() {
        addLike(LikeFactory.obtain(getContext(), 1));
    }

    @Override
    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (likes != null && likes.size() != 0) {
            // The next frame is scheduled before drawing; once the list is empty no frame is
            // scheduled and the loop stops.
            handler.sendEmptyMessageDelayed(2, frameInterval);
            Iterator<ILike> iterator = likes.iterator();
            while (iterator.hasNext()) {
                ILike data = iterator.next();
                data.draw(canvas);
                if (!data.isAlive()) {
                    iterator.remove();
                    LikeFactory.recycle(getContext(), data);
                }
            }
        }
    }

    @Override
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    @Override
    public final void clearLikes() {
        // Drops both the pending bulk adds and the pending redraw.
        handler.removeCallbacksAndMessages(null);
        for (ILike data : likes) {
            LikeFactory.recycle(getContext(), data);
        }
        likes.clear();
    }

    public final void addLike(ILike like) {
        if (like == null) {
            return;
        }
        // Likes beyond maxNumber, or added while the view is not visible, are dropped rather than
        // queued.
        if (likes.size() < maxNumber) {
            if (getVisibility() == VISIBLE) {
                likes.add(like);
                // Checking for a pending redraw stops one adding call from starting a second frame
                // loop.
                if (!handler.hasMessages(2)) {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }
}
