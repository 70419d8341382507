/*
 * Takes each frame the loader reports and posts it to the UI thread, where it is set on the
 * captured ImageView. After the frame whose index equals count minus one is shown, the optional
 * listener is told that loading has finished.
 */
package com.quaronia.live.videoeditor.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import unnamed.CoverFrameLoader;
import unnamed.WorkerPool;

public final class CoverFrameView$1 implements CoverFrameLoader.FrameCallback2 {
	final CoverFrameView val$view;

	final ImageView val$imageView;

	final int val$count;

	final CoverFrameView.OnLoadFinishedListener val$listener;

	public CoverFrameView$1(CoverFrameView coverframeview, ImageView imageview,
							int i, CoverFrameView.OnLoadFinishedListener onloadfinishedlistener) {
		val$view = coverframeview;
		val$imageView = imageview;
		val$count = i;
		val$listener = onloadfinishedlistener;
	}

	@Override
	public final void onFrameLoaded(final int index, final Bitmap bitmap) {
		WorkerPool.runOnUiThread(new Runnable() {

			@Override
			public final void run() {
				val$imageView.setImageBitmap(bitmap);
				// Only the last index fires the listener. With count 5, only index 4 calls
				// onFinished.
				if (index == val$count - 1 && val$listener != null) {
					val$listener.onFinished();
				}
			}

		});
	}
}
