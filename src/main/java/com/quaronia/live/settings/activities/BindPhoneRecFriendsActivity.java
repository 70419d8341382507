/*
 * Titled screen that hosts the recommended-friends list after a phone is bound; both the title-bar
 * action and Back go to the main screen and close it.
 */
package com.quaronia.live.settings.activities;

import android.os.Bundle;

import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BindPhoneRecFriendFragment;

import org.androidannotations.annotations.EActivity;

import unnamed.UserNavigator;
import unnamed.UserSelectListener;

@EActivity
public class BindPhoneRecFriendsActivity extends TitledActivity implements UserSelectListener {

    /**
     * Filled in by BindPhoneRecFriendsActivity_ when the content view is ready.
     */
    BindPhoneRecFriendFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onTitleBarBtnActionClick() {
        startActivity(getIntentForMainActivity(this));
        finish();
    }

    /**
     * Back does not pop fragments here; it always goes to the main screen and finishes, as the
     * action button does.
     */
    @Override
    public void onBackPressed() {
        startActivity(getIntentForMainActivity(this));
        finish();
    }

    /**
     * A user tapped in the recommended list opens that user's profile.
     */
    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }
}
