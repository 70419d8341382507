/*
 * Draws a horizontal strip of bitmaps that scrolls continuously and is tiled to fill the view's
 * width. The constructor reads styled attributes and loads either an array of drawables, each
 * repeated by an optional count and played in a random order, or a single drawable decoded on a
 * worker thread. onDraw moves scrollOffset by the absolute speed on each frame and posts the next
 * frame while scrolling is on. startScrolling and stopScrolling toggle that loop, and
 * startScrolling falls back to a default drawable when nothing is loaded. The measured height is
 * the tallest loaded bitmap.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.WorkerPool;

@SuppressWarnings("unused")
public class ScrollingImageView extends View {
    private int currentIndex = 0;

    public List<Bitmap> bitmaps;

    public boolean loading;

    private int[] indices;

    private int imageHeight = 0;

    private Rect clipBounds = new Rect();

    private float speed;

    private float scrollOffset = 0.0f;

    private boolean scrolling;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position in the styleable. Position 0 decides autoplay, 1 is the
        // image source, 2 is the repeat counts, 3 is the sequence length and 4 is the speed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        int playImmediately;
        try {
            playImmediately = a.getInt(0, 0);
            // The speed is a dimension in pixels per frame, with a default of 10. Its sign sets
            // the direction that onDraw draws in.
            speed = a.getDimension(4, 10.0f);

            // This is the length of the random play sequence (indices), with a default of 1000
            // entries.
            int randomness = a.getInt(3, 1000);

            // This is an optional int array whose entry j says how many times image j is added to
            // bitmaps.
            int durationResId = a.getResourceId(2, 0);
            int[] durations = new int[0];
            if (durationResId > 0) {
                durations = getResources().getIntArray(durationResId);
            }

            // In the layout editor the single-image branch is always taken.
            int srcType = isInEditMode() ? TypedValue.TYPE_STRING : a.peekValue(1).type;

            if (srcType == TypedValue.TYPE_REFERENCE) {
                int finalImagesList = a.getResourceId(1, 0);
                TypedArray ta = getResources().obtainTypedArray(finalImagesList);
                try {
                    int repeat = 1;
                    int durationsSum = 0;
                    for(int durationItem: durations) {
                        durationsSum += durationItem;
                    }
                    // The initial capacity covers whichever is larger, the image count or the sum
                    // of the repeat counts. The list still grows if clamped counts add more.
                    bitmaps = new ArrayList<Bitmap>(Math.max(ta.length(), durationsSum));
                    for (int j = 0; j < ta.length(); j++) {
                        // Counts below 1 are clamped to 1, and images past the end of durations
                        // get 1. For example, durations {3, 0} with images A and B gives bitmaps
                        // [A, A, A, B].
                        repeat = (durations.length > 0 && j < durations.length) ? Math.max(1, durations[j]) : 1;
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(j, 0));
                        for (int i = 0; i < repeat; i++) {
                            bitmaps.add(bitmap);
                        }

                        // Each image can raise imageHeight, so it ends up as the tallest image,
                        // which onMeasure uses.
                        imageHeight = Math.max(bitmap.getHeight(), imageHeight);
                    }

                    Random random = new Random();
                    // Each position picks uniformly from bitmaps, so repeats weight the choice.
                    // With [A, A, A, B], each entry is A with probability 3/4.
                    indices = new int[randomness];
                    for (int i = 0; i < indices.length; i++) {
                        indices[i] = random.nextInt(bitmaps.size());
                    }
                } finally {
                    ta.recycle();
                }
            } else if (srcType == TypedValue.TYPE_STRING) {
                // Setting loading stops startScrolling from decoding the fallback while this
                // decode is pending. The empty list makes onDraw return early until then.
                loading = true;
                bitmaps = Collections.emptyList();

                // decode the single source drawable in the background
                final int finalImage = a.getResourceId(1, 0);
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), finalImage);
                            if (bitmap != null) {
                                // bitmaps, indices and imageHeight are replaced together, so the
                                // one-entry sequence always points at index 0 of the new list.
                                bitmaps = Collections.singletonList(bitmap);
                                indices = new int[1];
                                indices[0] = 0;
                                imageHeight = bitmaps.get(0).getHeight();
                                loading = false;

                                // The new height and the redraw are posted back to the UI thread.
                                WorkerPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestLayout();
                                        postInvalidateOnAnimation();
                                    }
                                });
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            }
        } finally {
            a.recycle();
        }

        // When attribute 0 is 0 (its default), scrolling starts as soon as the view is built.
        if (playImmediately == 0) {
            startScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is taken from the spec, while the height ignores the spec and uses
        // imageHeight. The height stays 0 until a bitmap has loaded and requestLayout runs.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                imageHeight);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if(canvas == null || bitmaps.isEmpty()) { return; }

        // determine size
        canvas.getClipBounds(clipBounds);

        // move offset
        while(scrollOffset <= -getBitmap(currentIndex).getWidth()) {
            scrollOffset += getBitmap(currentIndex).getWidth();
            currentIndex = (currentIndex + 1) % indices.length;
        }

        float topSpacing = 0;
        float x = scrollOffset;
        int currentOffset = 0;
        // Tiles bitmaps from scrollOffset until the right edge is passed. A recycled bitmap is
        // skipped without advancing x.
        while(x < clipBounds.width()) {
            Bitmap currentBitmap = getBitmap((currentIndex + currentOffset) % indices.length);
            if(currentBitmap.isRecycled()){
                currentOffset++;
                continue;
            }
            // A negative speed mirrors each position, so the strip moves right. With a clip width
            // of 300, x = -5 and a bitmap width of 100, the bitmap is drawn at 205.
            canvas.drawBitmap(currentBitmap,
                    speed < 0 ? clipBounds.width() - x - currentBitmap.getWidth() : x,
                    topSpacing, null);
            x += currentBitmap.getWidth();
            currentOffset++;
        }

        if(scrolling && speed != 0.0f) {
            // The offset always decreases, and direction comes only from the mirroring above.
            scrollOffset -= Math.abs(speed);
            // Posting the next frame from inside onDraw keeps the animation running until
            // scrolling is cleared.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Maps a position in the play sequence to its bitmap through indices.
     */
    private Bitmap getBitmap(int index) {
        return bitmaps.get(indices[index]);
    }

    public final void startScrolling() {
        // A pending decode only skips the fallback; scrolling still starts once its bitmap is in.
        if((bitmaps == null || bitmaps.isEmpty()) && !loading){
            // fall back to the default processing drawable
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_live_processing_indeterminate);
                        if (bitmap != null) {
                            bitmaps = Collections.singletonList(bitmap);
                            indices = new int[1];
                            indices[0] = 0;
                            imageHeight = bitmaps.get(0).getHeight();
                        }

                        // The decode runs off the UI thread, so the new height and the redraw are
                        // posted back to it.
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestLayout();
                                postInvalidateOnAnimation();
                            }
                        });
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }

        // A redraw is posted only when scrolling switches on. Once running, onDraw keeps itself
        // going.
        if(!scrolling) {
            scrolling = true;
            postInvalidateOnAnimation();
        }
    }

    public final void stopScrolling() {
        if(scrolling) {
            scrolling = false;
            // This draws one more frame, which does not post another, so the strip stops at its
            // current offset.
            invalidate();
        }
    }

    public void setSpeed(float value) {
        speed = value;
        // While scrolling, the new speed is picked up on the next frame. Otherwise it only affects
        // the next draw.
        if(scrolling) {
            postInvalidateOnAnimation();
        }
    }
}
