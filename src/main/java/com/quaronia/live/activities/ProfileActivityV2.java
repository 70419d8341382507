/*
 * Shows one user's profile inside a fragment container, built from the uid, name, avatar,
 * preModuleId and tabIndex extras. showUserProfile wraps those fields in a User and installs a
 * UserProfileV3Fragment, which is kept so onRestart, onResume and the share flow can reach it. The
 * activity is subscribed to EventBus only between onResume and onPause; a UserNotExistsEvent swaps
 * the profile for a not-exists page. Sharing runs as a round trip: showShareDialog starts a picker
 * for result with request code 0, onActivityResult stores the returned shareUid and sets
 * pendingShare, and the next onResume opens the fragment's share dialog.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.NoExistUserProfileFragment_;
import com.quaronia.live.helpers.events.UserNotExistsEvent;
import com.quaronia.live.user.userprofile.UserProfileV3Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.PageType;
import unnamed.ShareDialogListener;

@EActivity(R.layout.activity_profile_v2)
public class ProfileActivityV2 extends BaseActivity implements ShareDialogListener {
    @ViewById(R.id.root_layout)
    public RelativeLayout rootLayout;

    @Extra
    public long uid = 0;

    @Extra
    public String name = "";

    @Extra
    public String avatar;

    @Extra
    public String preModuleId = "";

    @Extra
    public int tabIndex = 0;

    public UserProfileV3Fragment profileFragment;

    public String shareUid;
    public boolean pendingShare = false;

    @AfterViews
    public void initViews() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", PageType.USER);
            bundle.putLong("uid", this.uid);
            bundle.putString("name", name);
            // Runs after the subclass has injected the extras, so the profile is built from the
            // caller's values; without extras it uses the field defaults (uid 0, empty name, null
            // avatar, tab 0).
            showUserProfile();

            findViewById(R.id.fragment_container).setBackgroundResource(R.color.titled_activity_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here and leaves any earlier pendingShare state
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 0 is the one showShareDialog uses for the picker, so only that result arms
        // a share.
        if (requestCode == 0 && data != null) {
            shareUid = data.getStringExtra("shareUid");
            // Android delivers onActivityResult before onResume, so the onResume that follows sees
            // this flag and opens the dialog.
            pendingShare = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNotExistsEvent event) {
        Logger.d("ProfileActivityV2", "onEvent UserNotExistsEvent");

        // Replaces the profile fragment in the same container; the event's notExists flag picks
        // the page style.
        replaceFragment(R.id.fragment_container, NoExistUserProfileFragment_.builder().userName(name).
                isNewStyleWithTagWall(event.notExists).build());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means a stored share is acted on at most once, in the onResume right
        // after the result, and is dropped if the profile fragment was missing then.
        pendingShare = false;

        // The isRegistered checks keep registration balanced across repeated pause/resume cycles.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (profileFragment != null) {
            profileFragment.onActivityRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (pendingShare && profileFragment != null) {
            profileFragment.showShareDialog(shareUid);
        }
    }

    @Override
    public void showShareDialog(Shareable shareableItem) {
        // Without a profile fragment there is nowhere to show the result, so no picker is started.
        if (profileFragment == null) {
            return;
        }
        startActivityForResult(CommentConnectUserActivity_.intent(this).setType(3).get(), 0);
    }

    public final void showUserProfile() {
        User user = new User();
        user.setUidIgnoreInvalidData(uid);
        user.name = name;
        user.avatar = avatar;
        user.preModuleId = preModuleId;
        user.moduleId = "";
        int tabIndexInNewVersion = tabIndex;
        // Each call creates a new fragment and replaces the reference, so later share and restart
        // calls reach the fragment now on screen.
        profileFragment = UserProfileV3Fragment.Companion.newInstance(user, tabIndexInNewVersion);
        replaceFragment(R.id.fragment_container, profileFragment);
    }
}
