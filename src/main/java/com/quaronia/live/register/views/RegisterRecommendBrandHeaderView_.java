/*
 * This subclass inflates the header layout into itself and binds its views through the
 * AndroidAnnotations notifier. During construction, init_ registers this instance with its own
 * notifier. onFinishInflate then inflates the layout once and notifies, which runs onViewChanged
 * to look up the title and button and send button clicks to onActionClick. build is for instances
 * created in code: it constructs the view and calls onFinishInflate by hand.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterRecommendBrandHeaderView_ extends RegisterRecommendBrandHeaderView
		implements HasViews, OnViewChangedListener {
	/**
	 * Guards against a second inflation if onFinishInflate runs both from build and from the
	 * framework.
	 */
	public boolean alreadyInflated_ = false;
	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public RegisterRecommendBrandHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static RegisterRecommendBrandHeaderView build(Context context, AttributeSet attrs) {
		RegisterRecommendBrandHeaderView_ instance = new RegisterRecommendBrandHeaderView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public final void init_() {
		// Installs this instance's notifier, registers on it, then restores the previous one so
		// that other views being built keep their own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Inflating with this as the root adds the layout's children directly under this view.
			inflate(getContext(), R.layout.view_recommend_brand_header, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = hasViews.internalFindViewById(R.id.title_text_view);
		actionButton = hasViews.internalFindViewById(R.id.action_button);

		// If the layout has no such button id, no click handler is attached.
		if (actionButton != null) {
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					RegisterRecommendBrandHeaderView_.this.onActionClick();
				}
			});
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Searches only this view and its children.
		return findViewById(id);
	}
}
