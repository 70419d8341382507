/*
 * Shows one user's follow list by placing ShowFollowAndFansFriendsFragment, set to the FOLLOWS
 * page, into fragment_container once the views exist, and handles a search button and a back
 * button.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.ItemListener;
import unnamed.UserManager;
import unnamed.UserNavigator;

@EActivity(R.layout.activity_follow_friends_list_user)
public class UserFollowFriendsActivity extends TitledActivity implements ItemListener {
   /**
    * The generated subclass fills both fields from intent extras before initViews runs. Without
    * those extras, uid stays 0 and moduleId stays null.
    */
   @Extra
    public long uid;
   @Extra
    public String moduleId;

    @AfterViews
    public void initViews() {
      try {
            ShowFollowAndFansFriendsFragment showFollowAndFansFriendsFragment = new ShowFollowAndFansFriendsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageType", ShowFollowAndFansFriendsFragment.PageType.FOLLOWS);
            // The fragment receives uid as a string and the module id under module_id, a key that
            // differs from the activity's own moduleId extra.
            bundle.putString("uid", String.valueOf(this.uid));
            bundle.putString("module_id", this.moduleId);
            showFollowAndFansFriendsFragment.setArguments(bundle);
            replaceFragment(R.id.fragment_container, showFollowAndFansFriendsFragment);
      } catch (Exception e) {
            e.printStackTrace();
      }
   }

    @Click(R.id.searchBtn)
    public void openSearchFriends() {
        // The search screen opens only when both UserManager checks return false; in every other
        // case nothing happens.
        if (!UserManager.checkLoginDialog()) {
            if (!UserManager.checkPublishInfo()) {
                startActivity(new Intent(this, SearchMyFriendsActivity.class));
            } else {
                return;
            }
        }
    }

    @Override
    @Click(R.id.back_button)
    public void onTitleBarBtnActionClick() {
        onBackPressed();
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }
}
