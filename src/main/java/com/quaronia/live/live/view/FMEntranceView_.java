/*
 * Subclass of FMEntranceView that inflates view_fm_entrance into itself and then binds the two
 * image views by id. Each constructor registers the instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to fill
 * background and fmImage.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FMEntranceView_ extends FMEntranceView implements HasViews, OnViewChangedListener {
	/**
	 * Stops the layout from being inflated into this view a second time if onFinishInflate runs
	 * again.
	 */
	private boolean hasInflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public FMEntranceView_(Context context) {
		super(context);
		initNotifier();
	}

	public FMEntranceView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public FMEntranceView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initNotifier();
	}

	public FMEntranceView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initNotifier();

	}

	@Override
	public void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.view_fm_entrance, this);
			// Must come after inflate, because onViewChanged looks up the children that inflate
			// just added.
			notifier.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	private void initNotifier() {
		// This instance's notifier is swapped in only for the registration, then the previous one
		// is put back. The listener is therefore tied to this instance's notifier and not to
		// whichever notifier was current.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public final <T extends View> T internalFindViewById(int id) {
		return (T) this.findViewById(id);
	}

	public final void onViewChanged(HasViews hasViews) {
		background = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg));
		fmImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img_fm));
	}
}
