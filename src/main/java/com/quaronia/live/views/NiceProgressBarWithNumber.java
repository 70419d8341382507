/*
 * Draws a horizontal progress bar with its percentage as text beside the reached part. During
 * construction, readAttributes lets XML attributes override the field defaults. onMeasure records
 * contentWidth, the width inside the horizontal padding. onDraw places the reached line, the text
 * and the unreached line along that width on the vertical center. The text is getProgress()
 * followed by a percent sign, so it matches a true percentage only when max is 100.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.quaronia.live.R;

public class NiceProgressBarWithNumber extends ProgressBar {
    public Paint paint = new Paint();//绘制Text的画笔
    public int textColor = 0xFFFC00D1;//Text颜色
    public int textSize = spToPx(10);//文字大小，默认10sp
    public int textMargin = dpToPx(10);//文字和progress的边间
    public int strokeWidth = dpToPx(2);//已到达的progress的高度
    public int progressColor = 0xFFFC00D1;//已到达的progress颜色
    public int unreachedColor = 0xFFD3D6DA;//未到达的progress颜色，默认灰色
    public int unreachedStrokeWidth = dpToPx(2);//未到达的progress的高度
    public int textOffset = 0;//偏移量
    public boolean showText = true;//是否显示文字
    public boolean textOutside = false;//为true时进度为0也绘制文字
    /**
     * Set in onMeasure. onDraw treats it as the full track length, so a draw before the first
     * measure uses 0.
     */
    public int contentWidth;
    public boolean reverse;//是否是倒序

    public NiceProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        // Applied after readAttributes so the paint reflects XML overrides. onDraw later changes
        // the paint color for each part and sets it back to textColor before each text draw.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    //绘制过程中要经过的步骤
    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();//保存画布的状态
        // Moves the origin to the left padding edge and half the height, so y=0 is the bar's
        // center line and every x counts from the content start.
        canvas.translate(getPaddingLeft(), getHeight() >> 1);//设置坐标
        boolean topMost = false; //文字已到达末尾

        float rate = 1.0f * getProgress() / getMax();//完成的百分比
        // Truncated to whole pixels: progress 1 of 3 on a 200px track gives 66.67, which becomes
        // 66.
        float progressX = (int) (rate * contentWidth);//计算的进度条宽度
        String text = getProgress() + "%";//百分比文字

        float textWidth = paint.measureText(text);//文字的宽度
        // ascent is negative, so this is usually negative, and drawing at -textHeight puts the
        // text's visual middle on y=0.
        float textHeight = (paint.descent() + paint.ascent()) / 2;//文字垂直居中的偏移

        if (!reverse) {//非倒序时
            // Keeps the text inside the track near the end. With contentWidth 200 and 20px text,
            // progress 95 of 100 gives progressX 190. That is clamped to 180 and sets topMost, so
            // no unreached line is drawn.
            if (progressX + textWidth > contentWidth) {//progress加文字部分超出进度条
                progressX = contentWidth - textWidth;
                topMost = true;
            }
        }

        float endX;//progress结束的地方
        if (reverse) {
            endX = progressX;
        } else {
            // Leaves half of textMargin as a gap before the text: progressX 100 with a margin of
            // 10 ends the line at 95.
            endX = progressX - (textMargin / 2);
        }

        //draw reached bar
        if (endX > 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(strokeWidth);//progress的线宽
            canvas.drawLine(0, 0, endX, 0, paint);//画出progress
        }

        // With textOutside, the text is drawn even at progress 0. The next block handles the other
        // case and needs progress above 0, so at most one of the two runs.
        if (showText && textOutside) {//始终绘制文字
            paint.setColor(textColor);
            if (reverse) {
                // In reverse mode the text sits left of progressX, with its right edge textOffset
                // short of that point.
                canvas.drawText(text, progressX - textWidth - textOffset, -textHeight, paint);
            } else {
                canvas.drawText(text, progressX + textOffset, -textHeight, paint);
            }
        }

        if (showText && !textOutside && getProgress() > 0) {//进度大于0时绘制文字
            paint.setColor(textColor);
            if (reverse) {
                canvas.drawText(text, progressX - textWidth - textOffset, -textHeight, paint);//画文字
            } else {
                canvas.drawText(text, progressX + textOffset, -textHeight, paint);//画文字
            }
        }

        //draw unreached bar
        if (!topMost) {
            // Starts after the text plus half the margin: progressX 100, margin 10 and 20px text
            // start the unreached line at 125.
            float start = progressX + (textMargin >> 1) + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedStrokeWidth);
            canvas.drawLine(start, 0, contentWidth, 0, paint);
        }
        canvas.restore();//恢复到原先保存的状态
    }

    //将dp值转为px
    public int dpToPx(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    //将sp值转为px
    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    //从xml文件中读取各种attr的值
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NiceProgressBarWithNumber);
        textColor = ta.getColor(3, 0XFFFC00D1);
        textSize = (int) ta.getDimension(7, textSize);
        // Read after textColor, so an unset progress color follows the text color taken from XML.
        progressColor = ta.getColor(1, textColor);
        unreachedColor = ta.getColor(10, 0XFFD3D6DA);
        strokeWidth = (int) ta.getDimension(0, strokeWidth);
        unreachedStrokeWidth = (int) ta.getDimension(9, unreachedStrokeWidth);
        textMargin = (int) ta.getDimension(6, textMargin);
        textOffset = (int) ta.getDimension(4, 0);
        // Any nonzero value hides the text; leaving the attribute out keeps it shown.
        if (ta.getInt(8, 0) != 0) {
            showText = false;
        }
        // Only 0 turns textOutside on; the default of 4 leaves it off.
        if (ta.getInt(5, 4) == 0) {
            textOutside = true;
        }
        // Only 0 selects reverse; an absent attribute or any other value keeps forward drawing.
        if (ta.getInt(2, 1) == 0) {
            reverse = true;
        } else {
            reverse = false;
        }
        // Returns the TypedArray for reuse, so it must come after the last read.
        ta.recycle();
    }


    //支持match_parent or 精确值
    //不支持warp_content
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // Recomputed on every measure so drawing follows size and padding changes: a width of 300
        // with 16 padding on each side gives 268.
        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();//总长度减去padding长度
    }

    //对于不是精确值形式的长度长度进行设置
    //设置为固定高度
    public final int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int result = size;
        // For UNSPECIFIED or AT_MOST, the height is the padding plus the tallest of the two
        // strokes and the text. For example, strokes of 6, text of 28 and padding of 4 top and
        // bottom give 36. AT_MOST then caps that at the spec size.
        if (mode != View.MeasureSpec.EXACTLY) {
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(strokeWidth, unreachedStrokeWidth), Math.abs(textHeight)));
            if (mode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }
}
