/*
 * A plain View whose layout pass is skipped unless setCanScroll(true) was called. While the flag
 * is false it keeps its previous bounds.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CoverMaskView extends View {
	/**
	 * Starts false, so the view is not laid out at all until it is enabled.
	 */
	private boolean scrollable;

	public CoverMaskView(Context context) {
		super(context);
	}

	public CoverMaskView(Context context,
						 @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverMaskView(Context context,
						 @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CoverMaskView(Context context,
						 @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		// Skipping super.layout leaves position and size unchanged, without an error.
		if (!scrollable) {
			return;
		}
		super.layout(l, t, r, b);
	}

	public void setCanScroll(boolean scrollable) {
		this.scrollable = scrollable;
	}
}
