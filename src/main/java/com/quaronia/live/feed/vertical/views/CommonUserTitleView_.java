/*
 * Inflates the title layout into this view and binds titleView once inflation finishes. The
 * constructor registers this instance as a view-changed listener on its own notifier.
 * onFinishInflate then inflates the layout and notifies that listener, which looks up the title
 * view. build is the entry point when the view is created in code.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonUserTitleView_ extends CommonUserTitleView
	implements HasViews, OnViewChangedListener
{

	public boolean inflated = false;

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public CommonUserTitleView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static CommonUserTitleView build(Context context, AttributeSet attrs) {
		CommonUserTitleView_ instance = new CommonUserTitleView_(context, attrs);
		// Called by hand because a view constructed in code is not inflated from XML, so the
		// framework would not call onFinishInflate for it.
		instance.onFinishInflate();
		return instance;
	}

	public final void init_() {
		// Makes this instance's notifier current so the registration below lands on it, then
		// restores the previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// Guard so a repeated call does not inflate the layout a second time or rebind the fields.
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), 2131558583, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T) findViewById(id));
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs from notifyViewChanged, after inflation, when the title view exists in the
		// hierarchy.
		titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
	}

}
