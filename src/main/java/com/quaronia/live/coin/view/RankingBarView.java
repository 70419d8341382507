/*
 * Header bar with two tabs, one for the day's ranking and one for all time. Tab taps from the
 * IndicatorLayout are forwarded by position to the single OnTabClickListener set through
 * setOnTabClickListener.
 */
package com.quaronia.live.coin.view;

import android.content.Context;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.IndicatorLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ranking_bar_view)
public class RankingBarView extends BaseItemView {
	public interface OnTabClickListener {

		public void onTabClick(int index);

	}

	public OnTabClickListener tabListener;

	public RankingBarView(Context context) {
		super(context);
	}

	@ViewById(R.id.indicatorLayout)
	public IndicatorLayout indicatorLayout;

	@Override
	public void updateViews() {

	}

	/**
	 * Does nothing when no listener is set. An exception thrown by the listener is printed and
	 * swallowed, so it never propagates into the tab view.
	 */
	public final void notifyTabClick(int index) {
		try {
			if(this.tabListener != null) {
				this.tabListener.onTabClick(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@AfterViews
	public void setupTabs() {
		// The listener receives IndicatorLayout's position unchanged, so what each index means
		// depends on this tab order.
		indicatorLayout.setTabs(R.string.ranking_day, R.string.ranking_all_time);
		indicatorLayout.setOnTabClickListener(new IndicatorLayout.TabSelectListener() {

			@Override
			public void onTabSelected(int position) {
				notifyTabClick(position);
			}

		});
	}


	public void setOnTabClickListener(OnTabClickListener listener) {
		this.tabListener = listener;
	}

}
