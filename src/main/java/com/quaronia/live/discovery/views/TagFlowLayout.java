/*
 * Lays child views out left to right and wraps to a new line when the next child plus its margins
 * would pass the inner width, optionally capped at maxLines lines. onMeasure walks the children to
 * size the view and sets allFit false when the cap cuts children off. onLayout repeats the same
 * wrapping to refill lines and lineHeights, then places each child. horizontalSpacing separates
 * children and verticalSpacing separates lines; children must carry MarginLayoutParams.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

public class TagFlowLayout extends ViewGroup {
    public float horizontalSpacing;
    public float verticalSpacing;
    /**
     * False after onMeasure when maxLines stopped measuring before the last child; reset to true
     * at the start of each measure.
     */
    public boolean allFit = true;

    /**
     * -1 means no line limit.
     */
    public int maxLines;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout, defStyleAttr, 0);
        // Styleable index 1 feeds maxLines, 2 horizontal spacing and 0 vertical spacing; the
        // defaults are no limit, 16 px and 8 px.
        this.maxLines = array.getInteger(1, -1);
        this.horizontalSpacing = array.getDimension(2, 16.0f);
        this.verticalSpacing = array.getDimension(0, 8.0f);
        array.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lines.clear();
        this.lineHeights.clear();
        int width = this.getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineView = new ArrayList();
        int i = 0;
        for (int n = this.getChildCount(); i < n; ++i) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: 300 px inner width, spacing 16, children 100 px wide without margins:
            // lineWidth becomes 116 and then 232, and the third child needs 332 > 300, so it
            // starts a new line, giving two children per line.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - this.getPaddingLeft() - this.getPaddingRight()) {
                // Children beyond the last allowed line are not laid out
                if (this.lines.size() >= this.maxLines - 1 && this.maxLines != -1) {
                    break;
                }

                // The finished line is stored before the overflowing child opens the next one;
                // with maxLines 2 the second overflow finds one stored line and breaks, and the
                // open line is added after the loop, leaving two lines.
                this.lineHeights.add(lineHeight);
                this.lines.add(lineView);
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineView = new ArrayList();
                lineWidth = 0;
            }

            // Spacing is added after every child, including the last one on a line, so it only
            // shifts where a following child would go.
            lineWidth = (int) (lineWidth + (childWidth + lp.leftMargin + lp.rightMargin + this.horizontalSpacing));
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineView.add(child);
        }

        // Stores the line still open after the loop; with no children this adds one empty line of
        // height 0.
        this.lineHeights.add(lineHeight);
        this.lines.add(lineView);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int lineNum = this.lines.size();

        for (i = 0; i < lineNum; ++i) {
            lineView = (List) this.lines.get(i);
            lineHeight = this.lineHeights.get(i);
            int k = 0;

            for (int size = lineView.size(); k < size; ++k) {
                View child = lineView.get(k);
                // GONE children are skipped when placing but were still counted while breaking
                // lines above.
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int lc = left + lp.leftMargin;
                    int tc = top + lp.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();
                    child.layout(lc, tc, rc, bc);
                    left = (int) (left + (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + this.horizontalSpacing));
                }
            }

            left = this.getPaddingLeft();
            top = (int) (top + (lineHeight + this.verticalSpacing));
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = this.getChildCount();
        int count1 = 0;
        this.allFit = true;

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + childWidth > sizeWidth - this.getPaddingLeft() - this.getPaddingRight()) {
                // count1 counts wraps; with maxLines 2 the second wrap breaks, so height holds the
                // first line, its spacing and the second line, and the overflowing child is left
                // out.
                if (++count1 == this.maxLines && this.maxLines != -1) {
                    this.allFit = false;
                    height += lineHeight;
                    width = Math.max(lineWidth, width);
                    break;
                }

                width = Math.max(width, lineWidth);
                height = (int) (height + (lineHeight + this.verticalSpacing));
                lineWidth = (int) (childWidth + this.horizontalSpacing);
                lineHeight = childHeight;
            } else {
                lineWidth = (int) (lineWidth + (childWidth + this.horizontalSpacing));
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last line is added here only when no cap cut measuring short; the break branch
            // has already added its line.
            if (i == count - 1 && this.allFit) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // Unless the spec mode equals that constant, the size becomes the measured content plus
        // padding; otherwise the given size is kept.
        if (modeWidth != 1073741824) {
            sizeWidth = width + this.getPaddingLeft() + this.getPaddingRight();
        }

        if (modeHeight != 1073741824) {
            sizeHeight = height + this.getPaddingBottom() + this.getPaddingTop();
        }

        this.setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public List<List<View>> lines = new ArrayList();
    public List<Integer> lineHeights = new ArrayList();

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML-inflated children margins so the casts in onMeasure and onLayout succeed.
        return new MarginLayoutParams(this.getContext(), attrs);
    }
}
