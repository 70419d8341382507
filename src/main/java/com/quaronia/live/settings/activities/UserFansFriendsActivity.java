/*
 * Shows the fans list of the user given by the uid extra, inside ShowFollowAndFansFriendsFragment.
 * After the views are ready, the fragment is added with page type FANS, the uid as a string and
 * the module id. The title then depends on gender, or on the uid being the current user's.
 * Notifications are cleared and the follow count is reset. Each step sits in its own try block, so
 * a failure in one still lets the next run.
 */
package com.quaronia.live.settings.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.ItemListener;
import unnamed.NotificationUtils;
import unnamed.UserNavigator;

@EActivity(2131558456)
public class UserFansFriendsActivity extends TitledActivity implements ItemListener {
    @Extra
    public long uid;

    @Extra
    public String moduleId;

    @Extra
    public String gender;

    @Extra
    public boolean autoLoad = true;

    @AfterViews
    public void initViews() {
        try {
            Fragment fragment =
                new ShowFollowAndFansFriendsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                "pageType", ShowFollowAndFansFriendsFragment.PageType.FANS);
            // The uid goes into the arguments as a String, not a long.
            bundle.putString("uid", String.valueOf(uid));
            bundle.putString("module_id", moduleId);
            fragment.setArguments(bundle);
            addFragment(2131362502, fragment);
            // Only the exact value "female" picks the first title; null or any other gender picks
            // the second.
            int resId = "female".equals(gender) ? 2131821303 : 2131821317;

            // A throwaway User carrying just the uid is built to ask isMe, which replaces the
            // gender title when true.
            User user = new User();
            user.uid = this.uid;
            setCenterTitle(getString(user.isMe() ? 2131821722 : resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NotificationUtils.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            NoticeNum notice = NiceApplication.getApplication().noticeNum;
            if (notice != null) {
                // Resets the shared follow count on the application object; skipped if no count
                // exists yet.
                notice.followNum = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is ignored, leaving the title already shown.
     */
    @Override
    public void setCenterTitle(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            centerTitleText.setText(str);
        }
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }
}
