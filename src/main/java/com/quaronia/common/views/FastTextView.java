/*
 * Draws text from a prebuilt android.text.Layout instead of laying text out itself. Every text
 * property lives in a DrawRequest; each public setter copies the current request through
 * toBuilder, changes one field and hands the result to setDrawRequest. setDrawRequest skips equal
 * requests, rebuilds the Layout with the shared TextLayoutBuilder, then asks for a new layout pass
 * or just a redraw. onMeasure rebuilds the Layout when the available width or width mode changes
 * and sizes the view from it, and onDraw shifts the canvas by padding and gravity offset before
 * drawing. The constructor always installs a request, so the setters can assume drawRequest is
 * non-null.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;

import com.facebook.fbui.textlayoutbuilder.glyphwarmer.GlyphWarmerImpl;
import com.quaronia.live.R;
import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * 通过 TextLayoutBuilder 预先生成 Layout 并直接绘制文本的 View
 * <p>
 * public 的方法清单 {@link #setText(CharSequence)} 文案设置 {@link #setTextSizeWithSp(int)} 字号（sp） {@link
 * #setTextColor(int)} 字体颜色 {@link #setEllipsize(TextUtils.TruncateAt)} 显示规则 {@link #setMaxLines(int)} 最大显示行数 {@link
 * #setGravity(int)} 居中方式
 */
public class FastTextView extends View {
    /**
     * Hook applied to non-empty text in generateLayout just before it reaches the builder; the
     * default returns it unchanged. The stored request keeps the untransformed text, so equality
     * checks and layout decisions ignore what this returns.
     */
    public CharSequence transformText(CharSequence text) {
        return text;
    }

    /**
     * Null until the first build and whenever the text is empty; while it is null, onDraw draws
     * nothing and onMeasure sizes the view to its padding alone.
     */
    public Layout layout;
    public DrawRequest drawRequest;
    /**
     * One builder is reused for every build; generateLayout sets every field DrawRequest carries
     * on each call.
     */
    public TextLayoutBuilder layoutBuilder;

    /**
     * Text width available inside the horizontal padding, clamped at 0; it stays 0 until the first
     * measure pass.
     */
    public int layoutWidth = 0;
    /**
     * Compared by exact value in the offset methods, so only CENTER, CENTER_HORIZONTAL and
     * CENTER_VERTICAL shift the text.
     */
    public int gravity;
    /**
     * Width mode from the last measure pass; together with layoutWidth it decides whether
     * onMeasure rebuilds the Layout.
     */
    public int widthMode = MeasureSpec.UNSPECIFIED;
    public int heightSize = 0;
    public int heightMode = MeasureSpec.UNSPECIFIED;

    public FastTextView(Context context) {
        this(context, null);
    }

    public FastTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Font padding is excluded, so the Layout height covers only the line extents and
        // onMeasure adds the view padding on top.
        layoutBuilder = new TextLayoutBuilder()
                                .setShouldCacheLayout(true)
                                .setShouldWarmText(true)
                                .setGlyphWarmer(new GlyphWarmerImpl())
                                .setIncludeFontPadding(false);
        // Fallbacks used when an attribute is absent or reading throws: 10 px, black, 999 lines,
        // no ellipsis and normal alignment.
        CharSequence text = null;
        int textSize = 10;
        int textColor = Color.BLACK;
        int maxLines = 999;
        String ellipsizeStr = "";
        TextUtils.TruncateAt truncateAt = null;
        int textStyle = 0;
        String textAlignment = "";
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // Any Throwable while reading is printed and swallowed, so construction continues with the
        // defaults and still installs a request below.
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FastTextView);

            text = a.getText(R.styleable.FastTextView_android_text);
            // getDimensionPixelSize returns pixels, so this value goes to setTextSizePx rather
            // than the sp setter.
            textSize = a.getDimensionPixelSize(R.styleable.FastTextView_android_textSize, 10);
            textColor = a.getColor(R.styleable.FastTextView_android_textColor, Color.BLACK);
            maxLines = a.getInt(R.styleable.FastTextView_android_maxLines, 999);
            ellipsizeStr = a.getString(R.styleable.FastTextView_android_ellipsize);
            textStyle = a.getInt(R.styleable.FastTextView_android_textStyle, 0);
            // Only the exact string "end" maps to an ellipsis; any other value leaves truncateAt
            // null, meaning no ellipsizing.
            if (!TextUtils.isEmpty(ellipsizeStr)) {
                if ("end".equals(ellipsizeStr)) {
                    truncateAt = TextUtils.TruncateAt.END;
                }
            }

            // Read from the view's own textAlignment attribute; only "center" and "opposite" are
            // recognised, and anything else keeps ALIGN_NORMAL.
            textAlignment = a.getString(R.styleable.FastTextView_textAlignment);
            if (!TextUtils.isEmpty(textAlignment)) {
                switch (textAlignment) {
                    case "center":
                        alignment = Layout.Alignment.ALIGN_CENTER;
                        break;
                    case "opposite":
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        break;
                }
            }

            a.recycle();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // drawRequest is still null here, so setDrawRequest builds the Layout and only
        // invalidates. With layoutWidth 0 and UNSPECIFIED mode the first Layout is unconstrained
        // until the first measure pass.
        setDrawRequest(DrawRequest.newBuilder()
                               .setText3(text)
                               .setTextSizePx(textSize)
                               .setTextColor3(textColor)
                               .setEllipsize3(truncateAt)
                               .setMaxLines3(maxLines)
                               .setTextStyle(textStyle)
                               .setAlignment(alignment).build());
    }

    /**
     * The sp value is converted to pixels by DensityUtils before it is stored.
     */
    public final void setTextSizeWithSp(int textSizeWithSp) {
        setDrawRequest(drawRequest.toBuilder().setTextSizeSp(textSizeWithSp).build());
    }

    /**
     * Changing the text makes setDrawRequest request a layout pass as well as rebuild, because the
     * view size depends on it.
     */
    public final void setText(CharSequence text) {
        setDrawRequest(drawRequest.toBuilder().setText3(text).build());
    }

    /**
     * A color change rebuilds the Layout but only invalidates, since size is unaffected.
     */
    public final void setTextColor(@ColorInt int textColor) {
        setDrawRequest(drawRequest.toBuilder().setTextColor3(textColor).build());
    }

    public final void setEllipsize(TextUtils.TruncateAt ellipsize) {
        setDrawRequest(drawRequest.toBuilder().setEllipsize3(ellipsize).build());
    }

    /**
     * Only stores the value, with no rebuild or invalidate; onDraw reads it on the next draw.
     * Combined flags such as CENTER_HORIZONTAL | TOP match none of the checks and give no offset.
     */
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setMaxLines(int maxLines) {
        setDrawRequest(drawRequest.toBuilder().setMaxLines3(maxLines).build());
    }

    /**
     * Returns the built Layout's paint when there is one. Otherwise it lazily creates a fallback
     * once, sized from the current request's pixel size; later size changes do not update that
     * fallback.
     */
    public final TextPaint getPaint() {
        if (layout != null) {
            return layout.getPaint();
        }
        // layout build 之前给一个默认值
        if (paint == null) {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(getDrawRequest().getTextSizePx());
            paint.setColor(Color.parseColor("#333333"));
        }
        return paint;
    }

    public TextPaint paint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore bracket the translate so the padding and gravity shift does not carry
        // over to later drawing on the same canvas.
        canvas.save();
        if (layout != null) {
            // Offsets are computed only inside the null check because both offset methods
            // dereference layout.
            canvas.translate(getPaddingLeft() + getOffsetHorizontal(), getPaddingTop() + getOffsetVertical());
            layout.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Example: measured width 200 and layout width 150 give (200 - 150) >> 1 = 25. A layout wider
     * than the view gives a negative offset, and the arithmetic shift floors it, so -5 >> 1 is -3.
     */
    private int getOffsetHorizontal() {
        if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER) {
            return (getMeasuredWidth() - layout.getWidth()) >> 1;
        }
        return 0;
    }

    private int getOffsetVertical() {
        if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
            return (getMeasuredHeight() - layout.getHeight()) >> 1;
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a spec size of 300 with 12 px padding on each side gives layoutWidth 276. The
        // Layout is rebuilt only when the mode or that width differs from the previous pass;
        // otherwise the one built by setDrawRequest is reused.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int lastWidthMode = widthMode;
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int lastLayoutWidth = layoutWidth;
        layoutWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        if (widthMode != lastWidthMode || layoutWidth != lastLayoutWidth) {
            generateLayout();
        }

        int width = 0;
        int height = 0;
        // 非 EXACTLY 时按文本 Layout 的尺寸加上 padding 计算
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = (layout != null ? layout.getWidth() : 0) + getPaddingLeft() + getPaddingRight();
        }
        // resolveSize returns the spec size for EXACTLY, where width is still 0; the smaller of
        // the two for AT_MOST; and the computed width for UNSPECIFIED.
        width = resolveSize(width, widthMeasureSpec);

        // Height never feeds into the text Layout, which is built from width alone.
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = (layout != null ? layout.getHeight() : 0) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * An equal request returns early without rebuilding. Only a change of text or text size requests a new
     * layout pass; every other change rebuilds the text layout and only redraws. The first request
     * has nothing to compare against, so it only redraws.
     */
    public final void setDrawRequest(DrawRequest drawRequest) {
        // equals compares all seven fields, so any setter that leaves the value unchanged costs
        // nothing.
        if (this.drawRequest != null && this.drawRequest.equals(drawRequest)) {
            return;
        }
        boolean layoutRequest = false;
        if (this.drawRequest != null) {
            if (!TextUtils.equals(DrawRequest.getText(this.drawRequest), DrawRequest.getText(drawRequest))
                    || this.drawRequest.textSize != drawRequest.textSize) {
                layoutRequest = true;
            }
        }
        this.drawRequest = drawRequest;
        // The Layout is rebuilt before requestLayout or invalidate, so the next measure or draw
        // already sees it. A requestLayout pass with an unchanged width does not rebuild again and
        // relies on this build.
        generateLayout();
        if (layoutRequest) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    public final DrawRequest getDrawRequest() {
        return drawRequest;
    }

    /**
     * Every call reconfigures the shared builder with all fields, and a new Layout replaces the
     * old one. With no request the method returns early and the previous layout stays; with empty
     * text the layout is cleared.
     */
    public final void generateLayout() {
        if (drawRequest == null) {
            return;
        }
        // Null or empty text clears the Layout; getPaint then falls back to its own paint and
        // onMeasure sizes the view to padding only.
        if (TextUtils.isEmpty(DrawRequest.getText(drawRequest))) {
            layout = null;
            return;
        }
        Logger.i("FastTextView","generateLayout " + DrawRequest.getText(drawRequest) + " "+ DrawRequest.getAlignment(drawRequest));
        // UNSPECIFIED width lets the text take its natural width. AT_MOST and EXACTLY both map to
        // AT_MOST with layoutWidth, so the Layout can be narrower than the view, and the gravity
        // offsets then centre it.
        layoutBuilder
                .setText(TextUtils.isEmpty(DrawRequest.getText(drawRequest)) ? "" : transformText(DrawRequest.getText(drawRequest)))
                .setTextColor(DrawRequest.getTextColor(drawRequest))
                .setTextSize(DrawRequest.getTextSize(drawRequest))
                .setEllipsize(DrawRequest.getEllipsize(drawRequest))
                .setMaxLines(DrawRequest.getMaxLines(drawRequest))
                .setTextStyle(DrawRequest.getTextStyle(drawRequest))
                .setAlignment(DrawRequest.getAlignment(drawRequest))
                .setWidth(layoutWidth, widthMode == MeasureSpec.UNSPECIFIED
                        ? TextLayoutBuilder.MEASURE_MODE_UNSPECIFIED : TextLayoutBuilder.MEASURE_MODE_AT_MOST);
        layout = layoutBuilder.build();
    }


    /**
     * Value object carrying every text property; setDrawRequest compares instances with equals to
     * decide whether to rebuild.
     */
    public static class DrawRequest {
        public CharSequence text;
        @ColorInt
        public int textColor;
        public int textSize;
        public int maxLines = 999;
        public int textStyle;
        public TextUtils.TruncateAt ellipsize;
        public android.text.Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        /**
         * ellipsize and alignment are enums, so reference comparison is enough. Text uses
         * CharSequence.equals, which compares content for String; for other CharSequence types the
         * result depends on their own equals.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DrawRequest request = (DrawRequest) object;
            if (textColor != request.textColor) {
                return false;
            }
            if (textSize != request.textSize) {
                return false;
            }
            if (textStyle != request.textStyle) {
                return false;
            }
            if (maxLines != request.maxLines) {
                return false;
            }
            if (ellipsize != request.ellipsize) {
                return false;
            }
            if (alignment != request.alignment) {
                return false;
            }
            return text != null ? text.equals(request.text) : request.text == null;
        }

        /**
         * Hashes only text, color and size; this stays consistent with equals because equal
         * requests always share those three fields.
         */
        @Override
        public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + textColor;
            result = 31 * result + textSize;
            return result;
        }

        /**
         * The static accessors read the fields directly and throw NullPointerException for a null
         * request.
         */
        public static CharSequence getText(DrawRequest drawRequest) {
            return drawRequest.text;
        }

        public static android.text.Layout.Alignment getAlignment(DrawRequest drawRequest) {
            return drawRequest.alignment;
        }

        public static int getTextStyle(DrawRequest drawRequest) {
            return drawRequest.textStyle;
        }

        public static int getMaxLines(DrawRequest drawRequest) {
            return drawRequest.maxLines;
        }

        public static TextUtils.TruncateAt getEllipsize(DrawRequest drawRequest) {
            return drawRequest.ellipsize;
        }

        public static int getTextSize(DrawRequest drawRequest) {
            return drawRequest.textSize;
        }

        public static int getTextColor(DrawRequest drawRequest) {
            return drawRequest.textColor;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Copies all seven fields, so a setter that changes one field keeps the rest of the
         * current request.
         */
        public Builder toBuilder() {
            return new Builder().setTextColor3(this.textColor).setTextSizePx(this.textSize).setText3(this.text).setTextStyle(this.textStyle)
                    .setEllipsize3(this.ellipsize).setMaxLines3(this.maxLines).setAlignment(this.alignment);
        }

        public int getTextSizePx() {
            return this.textSize;
        }

        /**
         * Its defaults differ from DrawRequest's, and build copies every field as is, so a request
         * made from newBuilder carries these defaults rather than DrawRequest's.
         */
        public static class Builder {
            public CharSequence text;
            public TextUtils.TruncateAt ellipsize;
            @ColorInt
            public int textColor = -1;
            public int textSize = -1;
            public int maxLines = 999;
            public int textStyle = 0;
            /**
             * Stays null unless setAlignment is called; build then overrides DrawRequest's
             * ALIGN_NORMAL default with null.
             */
            public Layout.Alignment alignment;

            public Builder setAlignment(Layout.Alignment alignment) {
                this.alignment = alignment;
                return this;
            }

            public DrawRequest build() {
                DrawRequest rv = new DrawRequest();
                rv.textColor = textColor;
                rv.text = text;
                rv.textSize = textSize;
                rv.maxLines = maxLines;
                rv.ellipsize = ellipsize;
                rv.textStyle = textStyle;
                rv.alignment = alignment;
                return rv;
            }

            public Builder setTextColor3(@ColorInt int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder setEllipsize3(TextUtils.TruncateAt ellipsize) {
                this.ellipsize = ellipsize;
                return this;
            }

            public Builder setMaxLines3(int maxLines) {
                this.maxLines = maxLines;
                return this;
            }

            public Builder setTextSizePx(int textSizePx) {
                this.textSize = textSizePx;
                return this;
            }

            public Builder setTextSizeSp(int textSizeSp) {
                // The result is stored in pixels, so textSize is in pixels whichever size setter
                // was used.
                this.textSize = DensityUtils.spToPx(textSizeSp);
                return this;
            }

            public Builder setTextStyle(int textStyle) {
                this.textStyle = textStyle;
                return this;
            }

            public Builder setText3(CharSequence text) {
                this.text = text;
                return this;
            }
        }
    }
}
