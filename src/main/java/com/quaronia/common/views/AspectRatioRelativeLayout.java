package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

/**
 * When enabled, one side is derived from the other using aspectRatio, taken as width divided by
 * height.
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

	public float aspectRatio;
	public boolean aspectRatioEnabled;
	public int dominantMeasurement;

	public AspectRatioRelativeLayout(Context context) {
        this(context, null);
	}

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        aspectRatio = attributes.getFloat(R.styleable.AspectRatioRelativeLayout_aspectRatio, 1.0f);
        aspectRatioEnabled = attributes.getBoolean(R.styleable.AspectRatioRelativeLayout_aspectRatioEnabled, false);
        // A dominantMeasurement of 0 keeps the width and 1 keeps the height. The defaults are a
        // ratio of 1.0, disabled, and width.
        dominantMeasurement = attributes.getInt(R.styleable.AspectRatioRelativeLayout_dominantMeasurement, 0);
        attributes.recycle();
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This first pass sizes the dominant side. The second call below remeasures the children
		// at exact sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!aspectRatioEnabled) {
			return;
		}

		// One must set the height (if dominant measurement is width) and vice
		// versa.
		int newWidth;
		int newHeight;
		switch (dominantMeasurement) {
		case 0: // width
			newWidth = getMeasuredWidth();
			// The cast truncates. A width of 1080 at ratio 1.5 gives a height of 720. A ratio of 0
			// gives Infinity, which the cast turns into Integer.MAX_VALUE.
			newHeight = (int) (newWidth / aspectRatio);
			break;
		case 1: // height
			newHeight = getMeasuredHeight();
			// For example, a height of 400 at ratio 1.5 gives a width of 600.
			newWidth = (int) (newHeight * aspectRatio);
			break;
		default:
			// Only reachable through the public field or the XML attribute, because
			// setDominantMeasurement rejects any other value.
			throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
	}

	/**
	 * 
	 *            the preferred aspect ratio.
	 */
	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;

		// Layout is requested only when enabled, because the ratio has no effect otherwise.
		if (aspectRatioEnabled) {
			requestLayout();
		}
	}

	/**
	 * 
	 *            whether or not use aspect ratio.
	 */
	public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
		this.aspectRatioEnabled = aspectRatioEnabled;

		// Layout is requested either way. Enabling applies the ratio, and disabling returns to the
		// plain RelativeLayout size.
		requestLayout();
	}

	/**
	 *            the dominant measurement with value of
	 *            0 (width) or
	 *            1 (height).
	 */
	public void setDominantMeasurement(int dominantMeasurement) {
		if (!(dominantMeasurement == 1 || dominantMeasurement == 0)) {
			throw new IllegalArgumentException("Invalid measurement type.");
		}
		this.dominantMeasurement = dominantMeasurement;
		requestLayout();
	}

	/** @return the preferred aspect ratio. */
	public float getAspectRatio() {
		return aspectRatio;
	}

	/** @return if use the preferred aspect ratio. */
	public boolean getAspectRatioEnabled() {
		return aspectRatioEnabled;
	}

	/**
	 * @return the dominant measurement with a value of
	 *         0 (width) or
	 *         1 (height).
	 */
	public int getDominantMeasurement() {
		return dominantMeasurement;
	}
}
