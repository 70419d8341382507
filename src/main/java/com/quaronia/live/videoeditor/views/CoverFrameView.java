/*
 * A LinearLayout for ImageView children that recycles each child's bitmap when it is cleared.
 * OnLoadFinishedListener lets callers hear when loading ends.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DensityUtils;

public class CoverFrameView extends LinearLayout {
	/**
	 * Item size in pixels, converted once from 30 by 40 dp when the class loads.
	 */
	public static final int ITEM_WIDTH = DensityUtils.dpToPx(30.0F);
	public static final int ITEM_HEIGHT = DensityUtils.dpToPx(40.0F);

	public CoverFrameView(Context context) {
		super(context);
	}

	public CoverFrameView(Context context,
						  @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverFrameView(Context context,
						  @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public CoverFrameView(Context context, AttributeSet attrs,
						  int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void removeAllViews() {
		// Each ImageView's bitmap is recycled and its drawable cleared before the views are
		// dropped. A failure on one child is logged and the loop moves on to the next.
		int count = this.getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				try {
					View childView = this.getChildAt(i);
					if (childView instanceof ImageView) {
						ImageView imageView = ((ImageView) childView);
						Drawable drawable = imageView.getDrawable();
						if (drawable instanceof BitmapDrawable) {
							Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
							// Skips bitmaps that are already recycled, so none is recycled twice.
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
						// Clearing the drawable stops the view from drawing a recycled bitmap.
						imageView.setImageDrawable(null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after the loop so that getChildAt can still reach every child while recycling.
		super.removeAllViews();
	}

	/**
	 * Called after the last frame has been set on its view.
	 */
	public interface OnLoadFinishedListener {
		void onFinished();
	}
}
