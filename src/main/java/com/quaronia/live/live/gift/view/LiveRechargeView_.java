/*
 * AndroidAnnotations subclass of LiveRechargeView that inflates view_live_recharge into itself,
 * binds listView, accountBalance and reloadContainer, and wires four click handlers. The
 * constructor registers the instance with its own notifier, and the first onFinishInflate inflates
 * the layout and triggers onViewChanged. Two handlers open WebViewActivityV2 with a fixed url
 * extra, and the bill handler also logs enter_my_bill. The cancel and reload handlers delegate to
 * the presenter field of LiveRechargeView, and initViews runs last, after every field and listener
 * is set.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRechargeView_ extends LiveRechargeView implements HasViews, OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public LiveRechargeView_(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Swapping notifiers around the register call scopes the registration to this instance's
		// notifier and restores the previous one afterwards.
		final OnViewChangedNotifier viewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
	}

	@Override
	public void onFinishInflate() {
		// Guarded so the layout is inflated and the views are bound once only.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_live_recharge, this);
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
		listView = (RecyclerView) hasViews.internalFindViewById(R.id.list_view);
		accountBalance = (TextView) hasViews.internalFindViewById(R.id.account_balance);
		reloadContainer = (LinearLayout) hasViews.internalFindViewById(R.id.reload_container);
		// Views that only need a click handler are looked up as locals, and each listener is
		// attached only when its view exists in the layout.
		final View liveDepositHelp = hasViews.internalFindViewById(R.id.live_deposit_help);
		final View myBill = hasViews.internalFindViewById(R.id.my_bill);
		final View liveDepositCancel = hasViews.internalFindViewById(R.id.live_deposit_cancel);
		final View reload = hasViews.internalFindViewById(R.id.reload);
		if (liveDepositHelp != null) {
			liveDepositHelp.setOnClickListener(new OnClickListener() {
				public void onClick(final View view) {
					// The outer view's context is used both to build the Intent and to start the
					// activity; the target page travels in the url extra.
					LiveRechargeView rechargeView = LiveRechargeView_.this;
					Intent intent = new Intent();
					intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=https://m.app.example/live/help");
					intent.setClass(rechargeView.getContext(), WebViewActivityV2.class);
					rechargeView.getContext().startActivity(intent);
				}
			});
		}
		if (myBill != null) {
			myBill.setOnClickListener(new OnClickListener() {
				public void onClick(final View view) {
					LiveRechargeView rechargeView = LiveRechargeView_.this;
					Intent intent = new Intent();
					intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=https://m.app.example/coin/bill");
					intent.setClass(rechargeView.getContext(), WebViewActivityV2.class);
					rechargeView.getContext().startActivity(intent);
					// The event is logged after startActivity has been called, with no extra
					// parameters.
					LiveGiftContainerView.logEvent(rechargeView.getContext(), "enter_my_bill", null);
				}
			});
		}
		if (liveDepositCancel != null) {
			liveDepositCancel.setOnClickListener(new OnClickListener() {
				public void onClick(final View view) {
					// presenter is read at click time, so it has to be set on LiveRechargeView
					// before the user can tap cancel or reload.
					LiveRechargeView_.this.presenter.cancel();
				}
			});
		}
		if (reload != null) {
			reload.setOnClickListener(new OnClickListener() {
				public void onClick(final View view) {
					LiveRechargeView_.this.presenter.reload();
				}
			});
		}
		// initViews is called here because listView, accountBalance and reloadContainer become
		// non-null only after the binding above.
		this.initViews();
	}
}
