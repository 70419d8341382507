/*
 * Measures and draws a text item on a Canvas. measure stores the width in r and the height in s,
 * taken either from the single text c or from the line array d. draw uses those values to space
 * lines, then draws an optional line at the bottom and an optional rectangle. Each line can be
 * drawn twice: an extra pass when the listener's m(textItem) returns true, after f(..., true) and
 * possibly shifted by k and l, then a main pass after f(..., false). Line heights are cached per
 * text size in a static map.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class TextDrawer extends TextDrawerBase {
    /**
     * The map is shared by every instance and keyed only by text size, so any paint with the same
     * size reuses the height first computed for it.
     */
    public static final Map<Float, Float> lineHeightCache = new HashMap<>();

    @Override
    public void draw(TextItem textItem, Canvas canvas, float left, float top, boolean withAlpha, TextDrawContext.TextDrawListener textDrawListener) {
        float lineLeft = left + textItem.n;
        float lineTop = top + textItem.p;
        // When m is non-zero, every text origin moves 4 in both directions, and the rectangle
        // drawn at the end uses the unshifted bounds.
        if (textItem.m != 0) {
            // leave room for the border
            lineLeft += 4.0f;
            lineTop += 4.0f;
        }
        textDrawListener.h(withAlpha);
        TextPaint paint = textDrawListener.j(textItem, withAlpha);
        drawBackground(textItem, canvas, left, top);
        if (textItem.d != null) {
            if (textItem.d.length == 1) {
                if (textDrawListener.m(textItem)) {
                    textDrawListener.f(textItem, paint, true);
                    // drawText takes a baseline y and ascent is negative, so subtracting it moves
                    // the baseline below the line top: ascent -30 with lineTop 10 gives a baseline
                    // at 40.
                    float lineTop1 = lineTop - paint.ascent();
                    float lineLeft1 = lineLeft;
                    if (textDrawListener.s) {
                        lineLeft1 += textDrawListener.k;
                        lineTop1 += textDrawListener.l;
                    }
                    drawTextLine(textItem, textItem.d[0], canvas, lineLeft1, lineTop1, paint);
                }
                // The main pass runs whether or not the extra pass above did.
                textDrawListener.f(textItem, paint, false);
                drawTextLineAlpha(textItem, textItem.d[0], canvas, lineLeft, lineTop - paint.ascent(), paint, withAlpha);
            } else {
                // Lines are spread evenly over s minus twice p: with s=120, p=10 and 4 lines,
                // offset is 25, and line i's baseline is lineTop + 25*i - ascent.
                float offset = ((float) (textItem.s - (textItem.p * 2))) / ((float) textItem.d.length);
                int i2 = 0;
                while (i2 < textItem.d.length) {
                    String str = textItem.d[i2];
                    // Null or empty lines are skipped but keep their slot, because i2 still
                    // advances and later lines stay at their positions.
                    if (str != null && str.length() != 0) {
                        if (textDrawListener.m(textItem)) {
                            textDrawListener.f(textItem, paint, true);
                            float lineTop2 = (((float) i2) * offset) + lineTop - paint.ascent();
                            float lineLeft2 = lineLeft;
                            if (textDrawListener.s) {
                                lineLeft2 += textDrawListener.k;
                                lineTop2 += textDrawListener.l;
                            }
                            drawTextLine(textItem, textItem.d[i2], canvas, lineLeft2, lineTop2, paint);
                        }
                        textDrawListener.f(textItem, paint, false);
                        drawTextLineAlpha(textItem, textItem.d[i2], canvas, lineLeft, (((float) i2) * offset) + lineTop - paint.ascent(), paint, withAlpha);
                    }
                    i2++;
                }
            }
        } else {
            if (textDrawListener.m(textItem)) {
                textDrawListener.f(textItem, paint, true);
                float lineTop3 = lineTop - paint.ascent();
                float lineLeft3 = lineLeft;
                if (textDrawListener.s) {
                    lineLeft3 += textDrawListener.k;
                    lineTop3 += textDrawListener.l;
                }
                // A null text makes drawTextLine draw c instead.
                drawTextLine(textItem, null, canvas, lineLeft3, lineTop3, paint);
            }
            textDrawListener.f(textItem, paint, false);
            drawTextLineAlpha(textItem, null, canvas, lineLeft, lineTop - paint.ascent(), paint, withAlpha);
        }
        if (textItem.k != 0) {
            Paint linePaint = textDrawListener.l(textItem);
            // The line spans the item's measured width r at y = top + s - h, measured from the
            // unshifted top.
            float lineY = top + ((float) textItem.s) - textDrawListener.h;
            canvas.drawLine(left, lineY, left + ((float) textItem.r), lineY, linePaint);
        }
        if (textItem.m != 0) {
            // The rectangle covers the whole measured area, r by s, from the unshifted left and
            // top.
            canvas.drawRect(left, top, left + ((float) textItem.r), top + ((float) textItem.s), textDrawListener.i(textItem));
        }
    }

    @Override
    public void measure(TextItem textItem, TextPaint paint, boolean withAlpha) {
        float width = 0.0f;
        float height = 0.0f;
        // Without d the size comes from c alone; if c is also null, both r and s become 0.
        if (textItem.d == null) {
            if (textItem.c != null) {
                width = paint.measureText(textItem.c.toString());
                height = getLineHeight(textItem, paint);
            }
            textItem.r = width;
            textItem.s = height;
            return;
        }
        float lineHeight = getLineHeight(textItem, paint);
        for (String line : textItem.d) {
            // Empty lines do not count toward the width but still count toward the height: 3 lines
            // with a line height of 20 give s = 60.
            if (line.length() > 0) {
                width = Math.max(paint.measureText(line), width);
            }
        }
        textItem.r = width;
        textItem.s = ((float) textItem.d.length) * lineHeight;
    }

    public void drawBackground(TextItem textItem, Canvas canvas, float left, float top) {
    }

    public void drawTextLine(TextItem textItem, String text, Canvas canvas, float lineleft, float linetop, Paint paint) {
        if (text != null) {
            canvas.drawText(text, lineleft, linetop, paint);
        } else {
            canvas.drawText(textItem.c.toString(), lineleft, linetop, paint);
        }
    }

    public void drawTextLineAlpha(TextItem textItem, String text, Canvas canvas, float lineleft, float linetop, TextPaint paint, boolean withAlpha) {
        // Alpha is forced to 255 only for a PersonalizedTextItem drawn with withAlpha set.
        if (withAlpha && (textItem instanceof PersonalizedTextItem)) {
            paint.setAlpha(255);
        }
        if (text != null) {
            canvas.drawText(text, lineleft, linetop, paint);
        } else {
            canvas.drawText(textItem.c.toString(), lineleft, linetop, paint);
        }
    }

    public Float getLineHeight(TextItem textItem, Paint paint) {
        Float textSize = paint.getTextSize();
        Float f = lineHeightCache.get(textSize);
        if (f == null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Height is descent - ascent + leading: ascent -28, descent 7 and leading 0 give 35.
            f = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            lineHeightCache.put(textSize, f);
        }
        return f;
    }
}
