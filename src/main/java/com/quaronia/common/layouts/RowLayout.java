/*
 * Places the visible children left to right and starts a new row when the next child would pass
 * the available width, so the children wrap like words in a paragraph. onMeasure measures each
 * child and groups the sizes into Row objects. It sizes the layout from the widest row and the
 * summed row heights, then stores the rows. onLayout then walks the same children in the same
 * order, starts a new row on a similar width test, and steps each new row down by the stored row
 * heights.
 */
package com.quaronia.common.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.quaronia.live.R;

public class RowLayout extends ViewGroup {

  /**
   * Pixel gap between neighbours in a row; verticalSpacing is the gap between rows.
   */
  public final int horizontalSpacing;
  public final int verticalSpacing;
  /**
   * Rows built by the latest onMeasure and read by onLayout; empty until the first measure pass.
   */
  public List<Row> rows = Collections.emptyList();

  public RowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);


    // Both spacings come from the android:horizontalSpacing and android:verticalSpacing attributes
    // and default to 5 pixels; the TypedArray is recycled once both are read.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RowLayout);

    horizontalSpacing = a.getDimensionPixelSize(
        R.styleable.RowLayout_android_horizontalSpacing, 5);
    verticalSpacing = a.getDimensionPixelSize(
        R.styleable.RowLayout_android_verticalSpacing, 5);

    a.recycle();
  }


  private List<View> getLayoutChildren() {
    List<View> layoutChildren = new ArrayList<View>();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        layoutChildren.add(child);
      }
    }
    return layoutChildren;
  }

  public int getHorizontalPadding() {
    return getPaddingLeft() + getPaddingRight();
  }

  public int getVerticalPadding() {
    return getPaddingTop() + getPaddingBottom();
  }

  /**
   * MATCH_PARENT gets exactly the space passed down, and WRAP_CONTENT gets at most that space, or
   * stays unbounded when the parent is UNSPECIFIED. Any fixed size, such as 48, gets exactly 48.
   */
  public final int toMeasureSpec(int dimension, int spacePassedDown, int mode) {
    if (dimension ==  LayoutParams.MATCH_PARENT) {
      return MeasureSpec.makeMeasureSpec(spacePassedDown, MeasureSpec.EXACTLY);
    } else if (dimension ==  LayoutParams.WRAP_CONTENT) {
      return MeasureSpec.makeMeasureSpec(spacePassedDown,
        mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    } else {
      return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getHorizontalPadding();
    int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getVerticalPadding();

    List<Row> rows = new ArrayList<Row>();
      
    // A row exists before any child is added, so even with no visible children one empty row is
    // stored for onLayout.
    Row row = new Row(maxWidth, widthMode);
    rows.add(row);
    
    for (View child : getLayoutChildren()) {
      LayoutParams lp = child.getLayoutParams();
      child.measure(toMeasureSpec(lp.width, maxWidth, widthMode),
          toMeasureSpec(lp.height, maxHeight, heightMode));
      
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
    
      // The test counts the gap before the child: with 75 used, spacing 5 and a child 30 wide, 110
      // exceeds a maximum of 100 and the child starts a new row.
      if (row.wouldOverflow(childWidth)) {
        row = new Row(maxWidth, widthMode);
        rows.add(row);
      }
    
      row.addChild(childWidth, childHeight);
    }

    int totalHeight = 0;
    int maxWidthNeeded = 0;

    // One vertical gap goes between rows but none after the last: rows 20 and 30 high with spacing
    // 5 give 55.
    for (int i = 0; i < rows.size(); i++) {
      Row currentRow = rows.get(i);
      totalHeight += currentRow.getHeight();
      if (i < rows.size()-1) {
        totalHeight += verticalSpacing;
      }
      maxWidthNeeded = Math.max(maxWidthNeeded, currentRow.getUsedWidth());
    }

    // An EXACTLY spec is used as given; otherwise the content size plus padding is reported.
    setMeasuredDimension(
      widthMode == MeasureSpec.EXACTLY
          ? MeasureSpec.getSize(widthMeasureSpec) : maxWidthNeeded + getHorizontalPadding(),
      heightMode == MeasureSpec.EXACTLY
          ? MeasureSpec.getSize(heightMeasureSpec) : totalHeight + getVerticalPadding());

    this.rows = Collections.unmodifiableList(rows);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int innerWidth = getMeasuredWidth() - getPaddingRight();
    int currentX = getPaddingLeft();
    int currentY = getPaddingTop();

    // Relies on rows from a prior onMeasure, which always stores at least one row, so the first
    // next() has an element.
    Iterator<Row> rows = this.rows.iterator();
    Row currentRow = rows.next();

    for (View child : getLayoutChildren()) {
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();

      if (currentX + childWidth > innerWidth) {
        currentX = getPaddingLeft();
        // The next row starts below the tallest child of the row just finished plus the vertical
        // gap.
        currentY += Row.getRowHeight(currentRow) + verticalSpacing;
        if (rows.hasNext()) {
          currentRow = rows.next();
        }
      }

      child.layout(currentX, currentY, currentX + childWidth, currentY + childHeight);

      currentX += childWidth + horizontalSpacing;
    }
  }

  public final class Row {
    public final int maxWidth;
    public final int wrapEnabled;
    public int usedWidth;
    public int height;

    public Row(int maxWidth, int widthMode) {
      this.maxWidth = maxWidth;
      this.wrapEnabled = widthMode;
    }

    public void addChild(int childWidth, int childHeight) {
      // usedWidth accumulates: with spacing 5, adding widths 40 then 30 gives 40, then 40 + 5 + 30
      // = 75.
      usedWidth = widthWithGap(childWidth);
      height = Math.max(height, childHeight);
    }

    public static int getRowHeight(Row row) {
      return row.height;
    }

    public int getHeight() {
      return height;
    }

    /**
     * A row whose usedWidth is still 0 counts as empty, so no gap goes before its first child.
     */
    public final int widthWithGap(int childWidth) {
      return usedWidth != 0
          ? usedWidth + horizontalSpacing + childWidth
          : childWidth;
    }

    public int getUsedWidth() {
      return usedWidth;
    }

    // Rows only wrap when the width is constrained (mode other than UNSPECIFIED).
    public boolean wouldOverflow(int childWidth) {
      return wrapEnabled != 0 && widthWithGap(childWidth) > maxWidth;
    }
  }
}
