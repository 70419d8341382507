/*
 * Draws a rounded bar of section labels near the right edge of a ListView and turns touches on it
 * into list jumps through the adapter's SectionIndexer. onSizeChanged must run first, because it
 * creates bounds; until then draw, hitTest and section lookup do nothing. A four-value state
 * machine controls visibility. setState and showIndexBar change the state, and the handler steps
 * scrollProgress on frame messages queued 10 ms apart while showing or hiding. While a finger is
 * down, selectedIndex names the touched section, and draw can repeat it enlarged in a centred
 * bubble.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.quaronia.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class IndexScroller {
    /**
     * Screen density and font scale are read once in the constructor and used to turn the base
     * sizes below into pixels.
     */
    public float density;
    public float scaledDensity;
    public float scrollProgress;
    /**
     * Base sizes are in dp, except textSizeBase, which is in sp and is multiplied by
     * scaledDensity.
     */
    public final int indexbarWidthBase = 28;
    public final int indexbarPaddingBase = 24;
    public final int bubbleSizeBase = 27;
    public final int marginBase = 16;
    public final int cornerRadiusBase = 14;
    public final int textSizeBase = 12;
    public float indexbarWidth;
    public float indexbarPadding;
    public float indexbarMargin;
    public float bubblePadding;
    /**
     * Bar rectangle in view pixels, null until onSizeChanged runs.
     */
    public RectF bounds;

    public int height;
    public int width;
    /**
     * Holds one of the STATE_ constants and is assigned only inside setState.
     */
    public int state = 0;

    /**
     * Index into sections of the section under the finger, or -1 when no touch is active.
     */
    public int selectedIndex = -1;

    public boolean touching = false;

    public ListView listView = null;

    /**
     * Each message advances scrollProgress one step for the current state. It is created without a
     * Looper argument, so it is bound to the thread that builds the scroller.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (state) {

                case STATE_HIDDEN:

                    break;

                case STATE_SHOWING:

                    // Each frame closes 20% of the gap to 1: 0.2, 0.36, 0.488 and so on. 1 -
                    // progress is 0.8^n, so the 11th frame passes 0.9 and snaps to visible.
                    scrollProgress += 0.2 * (1 - scrollProgress);

                    if (scrollProgress > 0.9) {

                        scrollProgress = 1.0f;

                        setState(STATE_VISIBLE);

                    }

                    // Each step repaints the list and queues the next frame. Once the state is
                    // visible, that queued frame lands in the no-op case and the loop stops.
                    listView.invalidate();

                    scheduleFrame(10);

                    break;

                case STATE_VISIBLE:

                    break;

                case STATE_HIDING:

                    // Each frame shrinks progress by 20%, from 1.0 to 0.8^n. After 11 frames it
                    // drops below 0.1, snaps to 0 and turns the state hidden, which ends the loop
                    // the same way.
                    scrollProgress -= 0.2 * scrollProgress;

                    if (scrollProgress < 0.1) {

                        scrollProgress = 0.0f;

                        setState(STATE_HIDDEN);

                    }

                    listView.invalidate();

                    scheduleFrame(10);

                    break;

            }

        }

    };

    public static final int STATE_HIDDEN = 0;

    public static final int STATE_SHOWING = 1;

    public static final int STATE_VISIBLE = 2;

    public static final int STATE_HIDING = 3;

    public SectionIndexer sectionIndexer = null;

    public String[] sections = null;

    public boolean showBubble = false;

    public WeakReference<Context> contextRef;

    /**
     * The context is dereferenced at once, so it must be non-null here. The list's adapter is read
     * now, so it has to be set before construction, or setAdapter must be called afterwards.
     */
    public IndexScroller(Context context, ListView lv) {

        contextRef = new WeakReference<Context>(context);

        density = contextRef.get().getResources().getDisplayMetrics().density;

        scaledDensity = contextRef.get().getResources().getDisplayMetrics().scaledDensity;

        listView = lv;

        setAdapter(listView.getAdapter());

        indexbarWidth = indexbarWidthBase * density;

        indexbarPadding = indexbarPaddingBase * density;

        indexbarMargin = marginBase * density;

        bubblePadding = 5 * density;

    }

    public void release() {
    }

    /**
     * Accepts any x at or right of the bar's left edge, and any y between its top and bottom
     * inclusive.
     */
    public boolean hitTest(float x, float y) {

        if (bounds == null)
            return false;

        return x >= bounds.left
                && (y >= bounds.top && y <= bounds.top + bounds.height());

    }

    public final int textColor = Color.parseColor("#c5c5c5");

    public final int backgroundColor = Color.parseColor("#f2f2f2");

    /**
     * Paints the bar background first. During a touch with showBubble set, it then draws the
     * selected section enlarged in a bubble, and finally each section label in its slot.
     */
    public void draw(Canvas canvas) {

        if (state == STATE_HIDDEN)
            return;

        if (bounds == null)
            return;

        Paint indexbarPaint = new Paint();

        indexbarPaint.setColor(backgroundColor);

        indexbarPaint.setAntiAlias(true);

        canvas.drawRoundRect(bounds, cornerRadiusBase * density, cornerRadiusBase * density, indexbarPaint);

        // With no sections, only the empty rounded background is drawn.
        if (sections == null || sections.length <= 0) {
            return;
        }

        if (touching && showBubble) {
            Paint bubblePaint = new Paint();

            bubblePaint.setColor(backgroundColor);

            bubblePaint.setAntiAlias(true);

            bubblePaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            Paint textPaint = new Paint();

            textPaint.setColor(textColor);

            textPaint.setAntiAlias(true);

            textPaint.setTextSize(50 * scaledDensity);

            float _textWidth = textPaint.measureText(sections[selectedIndex]);

            float _textHeight = textPaint.descent() - textPaint.ascent();

            // The bubble is a square whose side is the 50 sp text height plus bubblePadding on
            // each side.
            float _bubbleSize = bubblePadding * 2 + _textHeight;

            // the bubble is centred in the view
            RectF bubble = new RectF(
                    (width - _bubbleSize) / 2,

                    (height - _bubbleSize) / 2,

                    (width - _bubbleSize) / 2 + _bubbleSize,

                    (height - _bubbleSize) / 2 + _bubbleSize

            );

            canvas.drawRoundRect(bubble, 5 * density, 5 * density,
                    bubblePaint);
            // The "search" section is shown as a raw bitmap icon instead of text; it is decoded
            // from resources on each draw and recycled right after.
            if (sections[selectedIndex].equals("search")) {
                InputStream is = contextRef.get().getResources().openRawResource(R.raw.icon_search_index_scroller);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getWidth()) / 2, textPaint);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    bitmap.recycle();
                }
            } else {
                // Centres the text horizontally in the bubble and puts its baseline bubblePadding
                // below the bubble top, since ascent is negative. The 1 px terms nudge it left and
                // down.
                float textX = bubble.left
                        + (_bubbleSize - _textWidth) / 2
                        - 1;
                float textY = bubble.top + bubblePadding - textPaint.ascent()
                        + 1;
                canvas.drawText(sections[selectedIndex], textX, textY, textPaint);
            }
        }

        Paint textPaint = new Paint();

        textPaint.setColor(textColor);

        textPaint.setAntiAlias(true);

        float _textSize = textSizeBase * scaledDensity;

        textPaint.setTextSize(_textSize);

        // Slot height left after removing indexbarPadding at the top and bottom of bounds, which
        // onSizeChanged has already inset by that padding. With density 2, view height 1000 and 26
        // sections, bounds runs from 48 to 952, so each slot is (904 - 96) / 26, about 31 px.
        float sectionHeight = ((bounds.height() - 2 * indexbarPadding))
                / sections.length;

        // Offset that centres one text line vertically in a slot, so the baseline sits at slot top
        // + paddingTop - ascent.
        float paddingTop = (sectionHeight - (textPaint.descent() - textPaint
                .ascent())) / 2;

        for (int i = 0; i < sections.length; i++) {

            float paddingLeft = (indexbarWidth - textPaint
                    .measureText(sections[i])) / 2;
            if (sections[i].equals("search")) {
                InputStream is = contextRef.get().getResources().openRawResource(R.raw.icon_search_index_scroller);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                float bitmapPaddingLeft = (indexbarWidth - bitmap.getWidth()) / 2;
                // Shifts the icon down by how much taller it is than one text line, then applies
                // the same -ascent offset as the labels.
                float bitmapPaddingTop = bitmap.getHeight() - (textPaint.descent() - textPaint.ascent());
                canvas.drawBitmap(bitmap, bounds.left + bitmapPaddingLeft, bounds.top + indexbarPadding
                        + i * sectionHeight + bitmapPaddingTop - textPaint.ascent(), textPaint);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    bitmap.recycle();
                }
            } else {
                canvas.drawText(
                        sections[i],

                        bounds.left + paddingLeft,

                        bounds.top

                                + indexbarPadding + i * sectionHeight
                                + paddingTop - textPaint
                                .ascent(),

                        textPaint

                );
            }
        }

    }

    /**
     * Drops any pending frame so at most one is queued, then posts message 0 at uptime + delay ms.
     */
    public final void scheduleFrame(long delay) {

        handler.removeMessages(0);

        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);

    }

    /**
     * Uses the same slots as draw and returns 0 when there are no sections or no bounds. y above
     * the top padding gives 0, and y inside the bottom padding gives the last index. With the draw
     * example, y = 200 gives (200 - 96) / 31.08, so section 3.
     */
    public final int getSectionForPosition(float y) {

        if (sections == null || sections.length == 0) {

            return 0;

        }

        if (bounds == null) {

            return 0;

        }

        if (y < bounds.top + indexbarPadding) {

            return 0;

        } else if (y >= bounds.top + bounds.height() - indexbarPadding) {

            return sections.length - 1;

        } else {

            return (int) ((y - bounds.top - indexbarPadding) / ((bounds
                    .height() - 2 * indexbarPadding) / sections.length));

        }

    }

    /**
     * Places the bar indexbarMargin in from the right edge, indexbarWidth wide and inset
     * indexbarPadding at the top and bottom. With density 2 and w 720, it spans x 632 to 688.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.debug("IndexScroller", "w is: " + w);
        Logger.debug("IndexScroller", "h is: " + h);
        Logger.debug("IndexScroller", "mIndexbarMargin is: " + indexbarMargin);
        Logger.debug("IndexScroller", "mIndexbarWidth is: " + indexbarWidth);
        width = w;

        height = h;

        this.bounds = new RectF(
                w - indexbarMargin - indexbarWidth,
                indexbarPadding,
                w - indexbarMargin,
                h - indexbarPadding);
    }

    /**
     * Returns true only for a down event it takes and for moves during that touch; up and other
     * events return false.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.i("IndexScroller", "onTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts on the bar while it is not hidden stops any fade, selects
                // the touched section and moves the list to the position the SectionIndexer gives
                // for that section.
                if (state != STATE_HIDDEN && hitTest(ev.getX(), ev.getY())) {
                    setState(STATE_VISIBLE);
                    touching = true;
                    selectedIndex = getSectionForPosition(ev.getY());
                    listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a touch has started on the bar, every move is consumed, but the selection
                // follows the finger only while it stays inside the bar.
                if (touching) {
                    if (hitTest(ev.getX(), ev.getY())) {
                        selectedIndex = getSectionForPosition(ev.getY());
                        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (touching) {
                    touching = false;
                    selectedIndex = -1;
                }

                // Lifting the finger starts the fade-out when the bar is fully visible.
                if (state == STATE_VISIBLE) {
                    setState(STATE_HIDING);
                }
                break;
        }
        return false;
    }

    public void setAdapter(Adapter adapter) {

        // An adapter that is not a SectionIndexer leaves the previous indexer and sections
        // unchanged. getSections must return a String[] at runtime, or the cast throws
        // ClassCastException.
        if (adapter instanceof SectionIndexer) {

            sectionIndexer = (SectionIndexer) adapter;

            sections = (String[]) sectionIndexer.getSections();

        }

    }

    public final void setState(int state) {

        // Values outside 0 to 3 are ignored.
        if (state < STATE_HIDDEN || state > STATE_HIDING)
            return;

        this.state = state;

        switch (this.state) {

            case STATE_HIDDEN:

                //
                // cancel any fade animation
                //

                handler.removeMessages(0);

                break;

            case STATE_SHOWING:

                //
                // start the fade in animation
                //

                scrollProgress = 0.0f;

                scheduleFrame(0);

                break;

            case STATE_VISIBLE:

                //
                // if we were fading out, stop the animation and remain visible
                //

                handler.removeMessages(0);

                break;

            case STATE_HIDING:

                // Fading out restarts from full progress. No frame is scheduled here, so the fade
                // steps advance only when a frame message is queued.
                scrollProgress = 1.0f;

                break;

            default:
                break;
        }

    }

    /**
     * Starts the fade-in from hidden. From hiding, it calls setState(STATE_HIDING) again, which
     * resets progress to 1. Showing and visible are left as they are.
     */
    public void showIndexBar() {

        if (state == STATE_HIDDEN) {

            setState(STATE_SHOWING);

        } else if (state == STATE_HIDING) {

            setState(STATE_HIDING);

        }

    }

}
