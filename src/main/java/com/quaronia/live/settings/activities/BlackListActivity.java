/*
 * Shows the blocked-users list: after views are bound it puts a ShowBlackListFragment into the
 * frame container, and as an ItemListener it passes a chosen user to UserNavigator.viewUser.
 */
package com.quaronia.live.settings.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowBlackListFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.ItemListener;
import unnamed.UserNavigator;

@EActivity(R.layout.activity_contacts)
@ActivityCenterTitleRes(2131822257)
public class BlackListActivity extends TitledActivity implements ItemListener {

    @AfterViews
    public void initViews() {
        ShowBlackListFragment fragment = new ShowBlackListFragment();
        // Each call to initViews puts a new fragment instance in place of whatever the frame
        // holds.
        replaceFragment(R.id.frame, fragment);
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }
}
