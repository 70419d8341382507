/*
 * Subclass that carries out the AndroidAnnotations wiring declared on InviteFriendsView. It
 * inflates the row layout into itself once, looks up the annotated views, and then calls
 * setupClickListener. Instances come from build or from XML inflation, and both paths end in
 * onFinishInflate, which inflates only the first time.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteFriendsView_ extends InviteFriendsView implements HasViews, OnViewChangedListener {

	public boolean alreadyInflated_ = false;

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public InviteFriendsView_(Context context) {
		super(context);
		init_();
	}

	public InviteFriendsView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public InviteFriendsView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Registers this view with its own notifier by making that notifier current for a moment, then
	 * restores the previous notifier so that other views being set up are not affected.
	 */
	public final void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static InviteFriendsView build(Context context) {
		InviteFriendsView_ instance = new InviteFriendsView_(context);
		// A view created in code gets no onFinishInflate from a layout inflater, so it is called
		// here to inflate and bind the views.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second inflation if onFinishInflate runs again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_invite_friends, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The fields must be assigned before setupClickListener runs, because it uses container.
		icon = (ImageView) hasViews.internalFindViewById( R.id.icon );
		label = (TextView) hasViews.internalFindViewById( R.id.text );
		container = (RelativeLayout) hasViews.internalFindViewById( R.id.container );
		setupClickListener();
	}

}
