/*
 * Screen that lists one user's live broadcasts: once views are ready it titles itself with the
 * user's name and places a PubLiveListFragment for that user into R.id.fragment.
 */
package com.quaronia.live.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.fragments.PubLiveListFragment;
import com.quaronia.live.live.fragments.PubLiveListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class PubLiveListActivity extends TitledActivity {
	
	@Extra
	protected User user;
	private PubLiveListFragment fragment;

	@AfterViews
	public void initViews() {
		// user comes from the intent extra and must be non-null here, because getName is called on
		// it without a check.
		String name = user.getName();
		setTitle(String.format(getString(R.string.user_live_publist_base), name));
		fragment = PubLiveListFragment_.builder()
				.user(user)
				.create();
		addFragment(R.id.fragment, fragment);
	}
}
