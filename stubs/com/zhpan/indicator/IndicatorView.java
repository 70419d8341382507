// Stand-in for the zhpan banner/indicator library (com.zhpan.indicator), which no registry here serves.
// A row of sliders, one per page of the ViewPager it is set up with, the current one drawn wider
// and in the checked color.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Sizes itself to fit every slider and draws one rounded rectangle per page, marking the selected
 * one. Unlike the library, it has no animation and only one drawing style.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private IndicatorOptions options = new IndicatorOptions();
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed to View and never read here, so XML indicator attributes have no
     * effect, unlike the library. The defaults come only from screen density: for example, at
     * density 2 the sliders are 8 px and the radius is 4 px.
     */
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = context.getResources().getDisplayMetrics().density;
        options.setSliderWidth(4 * d);
        options.setSliderHeight(4 * d);
        options.setSliderGap(4 * d);
        options.setSliderRadius(2 * d);
    }

    /**
     * These three fields are stored but never read in measuring or drawing. The library draws by
     * style, animates by slide mode and can lay out vertically. Here the row is always horizontal
     * and jumps straight to the selected page.
     */
    private int indicatorStyle;
    private int slideMode;
    private int orientation;

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        options.setSliderColor(normalColor, checkedColor);
        invalidate();
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        options.setSliderGap(gap);
        requestLayout();
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        options.setSliderHeight(height);
        requestLayout();
        return this;
    }

    /** Width of the slider for other pages and for the current page. */
    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        options.setSliderWidth(normalWidth, checkedWidth);
        requestLayout();
        return this;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        requestLayout();
        invalidate();
    }

    public void setupWithViewPager(final ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        setPageSize(adapter == null ? 0 : adapter.getCount());
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerAdapter a = pager.getAdapter();
                setPageSize(a == null ? 0 : a.getCount());
                onPageSelectedInternal(position);
            }
        });
    }

    public void setupWithViewPager(final ViewPager2 pager) {
        setPageSize(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount());
        currentPosition = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setPageSize(pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount());
                onPageSelectedInternal(position);
            }
        });
    }

    public void setPageSize(int pageSize) {
        if (this.pageSize != pageSize) {
            this.pageSize = pageSize;
            requestLayout();
        }
        invalidate();
    }

    private void onPageSelectedInternal(int position) {
        currentPosition = position;
        invalidate();
    }

    private float totalWidth() {
        if (pageSize <= 0) {
            return 0;
        }
        return options.getCheckedSliderWidth() + (pageSize - 1) * (options.getNormalSliderWidth() + options.getSliderGap());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(totalWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(options.getSliderHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - options.getSliderHeight()) / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float w = checked ? options.getCheckedSliderWidth() : options.getNormalSliderWidth();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            rect.set(x, top, x + w, top + options.getSliderHeight());
            canvas.drawRoundRect(rect, options.getSliderRadius(), options.getSliderRadius(), paint);
            x += w + options.getSliderGap();
        }
    }
}
