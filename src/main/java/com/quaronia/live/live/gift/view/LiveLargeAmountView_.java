/*
 * AndroidAnnotations subclass of LiveLargeAmountView that inflates view_live_six_six_six into
 * itself and binds the three @ViewById fields. The constructor registers this object with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged to look each view up by id.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveLargeAmountView_ extends LiveLargeAmountView implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public LiveLargeAmountView_(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Installs this instance's notifier as the current one so the registration goes to it,
		// then restores the previous notifier.
		final OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The inflated flag stops the layout from being added a second time if onFinishInflate
		// runs again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_live_six_six_six, this);
			viewChangedNotifier.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(final int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(final HasViews hasViews) {
		// findViewById returns null for an id that is absent from the layout, and that null is
		// stored in the field.
		itemsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.items_layout);
		bubbleAngleDownIcon = hasViews.internalFindViewById(R.id.bubble_angle_down_icon);
		bubbleAngleRightIcon = hasViews.internalFindViewById(R.id.bubble_angle_right_icon);
	}
}
