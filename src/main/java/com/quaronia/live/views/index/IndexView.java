/*
 * Draws a vertical index bar of labels (custom items first, then A to Z and #) with an optional
 * search icon in the top slot, and reports which slot a finger is over. onDraw splits the padded
 * height evenly into slots through updateItemHeight and stores itemHeight. onTouchEvent reuses
 * that value to map a touch Y to a slot, so touch mapping follows the last draw. addItem and
 * setSearchVisible change the labels or the slot count and request a redraw. Each selection goes
 * to the one OnIndexChangeListener.
 */
package com.quaronia.live.views.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ImageUtils2;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;

public final class IndexView extends View {
    /**
     * Applied to textPaint only in the constructors, so changing this field later does not resize
     * the drawn text.
     */
    public int textSize = DensityUtils.sp2px(14);
    @NotNull
    public Paint textPaint = new Paint();
    @NotNull
    public Paint iconPaint = new Paint();
    @NotNull
    public final String[] letters = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };
    /**
     * Items added by addItem, kept in insertion order with no duplicates; after any addItem they
     * sit above the letters in displayItems.
     */
    @NotNull
    public ArrayList<String> customItems = new ArrayList<>();
    /**
     * Labels in drawing order. Starts as the 27 letters; addItem rebuilds it as customItems
     * followed by letters.
     */
    @NotNull
    public ArrayList<String> displayItems = new ArrayList<>(CollectionUtils.toList(letters));
    /**
     * Slot height in pixels, set by updateItemHeight during each draw and read by onTouchEvent.
     */
    public int itemHeight;
    /**
     * When true, slot 0 holds the search icon and every label is drawn one slot lower.
     */
    public boolean searchVisible;

    // Callback for index selection
    @Nullable
    public OnIndexChangeListener indexChangeListener;

    public IndexView(@NotNull Context context) {
        super(context);
        textPaint.setColor(ContextCompat.getColor(getContext(), 2131100025));
        textPaint.setTextSize(this.textSize);
        textPaint.setAntiAlias(true);
        iconPaint.setAntiAlias(true);
    }

    public IndexView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(ContextCompat.getColor(getContext(), 2131100025));
        textPaint.setTextSize(this.textSize);
        textPaint.setAntiAlias(true);
        iconPaint.setAntiAlias(true);
    }

    public IndexView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(ContextCompat.getColor(getContext(), 2131100025));
        textPaint.setTextSize(this.textSize);
        textPaint.setAntiAlias(true);
        iconPaint.setAntiAlias(true);
    }

    public final void setSearchVisible(boolean visible) {
        this.searchVisible = visible;
        postInvalidate();
    }

    // Calls setSearchVisible with true when bit 0 of mask is set, otherwise with the given value
    public static void setSearchVisibleDefault(IndexView view, boolean visible, int mask, Object marker) {
        view.setSearchVisible((mask & 1) != 0 ? true : visible);
    }

    /**
     * Rebuilds displayItems from scratch so custom items stay ahead of the letters. Example:
     * addItem("Hot") gives Hot, A, ..., Z, # (28 labels); adding "Hot" again leaves customItems
     * unchanged but still rebuilds and redraws.
     */
    public final void addItem(@NotNull String s) {
        if (!this.customItems.contains(s)) {
            this.customItems.add(s);
        }
        this.displayItems.clear();
        this.displayItems.addAll(this.customItems);
        this.displayItems.addAll(new ArrayList(CollectionUtils.toList(this.letters)));
        postInvalidate();
    }

    /**
     * Slot count: one per label, plus one for the search icon when it is shown.
     */
    private final int getSize() {
        if (this.searchVisible) {
            return this.displayItems.size() + 1;
        }
        return this.displayItems.size();
    }

    /**
     * Splits the height inside the padding evenly across getSize() slots, truncating. Example:
     * height 580, padding 10 and 10, search shown with 27 letters gives 560 / 28 = 20. With no
     * labels the previous height is kept.
     */
    public final void updateItemHeight() {
        if (displayItems.isEmpty()) return;
        this.itemHeight = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / this.getSize());
    }

    public final void drawSearchIcon(Canvas c) {
        // The bitmap is fetched on every draw; when non-null it is centered horizontally and
        // vertically within the first slot, below the top padding.
        Bitmap bitmap = ImageUtils2.toBitmap(ImageUtils2.getDrawable(2131231622), DensityUtils.dp2px(10), DensityUtils.dp2px(10), true);
        if (bitmap != null) {
            c.drawBitmap(bitmap,
                    getWidth() / 2.0f - (bitmap.getWidth() / 2.0f), getPaddingTop() + (itemHeight - bitmap.getHeight()) / 2.0f, iconPaint);
        }
    }

    @Override
    public void onDraw(@NotNull Canvas c) {
        super.onDraw(c);
        updateItemHeight();
        // 0. Draw search icon
        if (searchVisible) {
            drawSearchIcon(c);
        }
        // 1. Draw text for each letter
        for (int i = 0; i < displayItems.size(); i++) {
            String letter = displayItems.get(i);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Baseline offset that centers the text vertically within an item
            int textCenterY = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            // Calculate text horizontal center (x-coordinate): (view width - text width) / 2
            float textCenterX = (getWidth() / 2.0f) - (textPaint.measureText(letter) / 2.0f);
            // Calculate text baseline position
            float baseLine = getPaddingTop() + itemHeight * i + textCenterY;
            // Leave the first slot for the search icon
            if (searchVisible) {
                baseLine += itemHeight;
            }
            c.drawText(letter, textCenterX, baseLine, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Defaults describe slot 0: "search" is reported for the icon slot, and a touch above the
        // top padding (negative index) also lands on slot 0.
        String letter = "search";
        int adjustedIndex = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // Touch start
            case MotionEvent.ACTION_MOVE: // Touch move
                // Example: padding 0, itemHeight 20, search shown, y = 45 gives slot 2, reported
                // with displayItems[1] ("B" with no custom items). Slots past the end clamp to the
                // last one.
                int touchIndex = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                if (touchIndex >= 0) {
                    adjustedIndex = touchIndex >= this.getSize() ? this.getSize() - 1 : touchIndex;
                }
                if (adjustedIndex > -1 && adjustedIndex < this.getSize()) {
                    // Get selected letter
                    if (searchVisible) {
                        if (adjustedIndex != 0) {
                            letter = displayItems.get(adjustedIndex - 1);
                        }
                    } else {
                        // Get selected letter
                        letter = displayItems.get(adjustedIndex);
                    }
                    // Callback index change
                    if (indexChangeListener != null) {
                        // position is the slot index, so with search shown it is one more than the
                        // label's index in displayItems.
                        indexChangeListener.onIndexSelected(adjustedIndex, letter);
                    }
                }
                break;
            case MotionEvent.ACTION_UP: // Touch end
                break;
        }
        // Consumes every event, including ACTION_UP, so the whole gesture stays with this view.
        return true;
    }

    // Set callback interface
    public final void setOnIndexChangeListener(@Nullable OnIndexChangeListener listener) {
        this.indexChangeListener = listener;
    }

    // Define index change callback interface
    public interface OnIndexChangeListener {
        void onIndexSelected(int position, @NotNull String letter);
    }
}
