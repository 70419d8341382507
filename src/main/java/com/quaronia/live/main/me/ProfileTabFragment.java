package com.quaronia.live.main.me;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quaronia.live.data.enumerable.Me;

import unnamed.PreferenceUtils;
import unnamed.UserInfoListener;

/**
 * The main screen's profile tab. Each time it resumes it checks whether the signed-in user's
 * profile is complete (name confirmed, avatar, description and location set), saves the answer
 * for the next start and tells the listener, which shows or hides the tab's dot.
 */
public class ProfileTabFragment extends Fragment {

    private UserInfoListener userInfoListener;

    public static ProfileTabFragment newInstance() {
        return new ProfileTabFragment();
    }

    public void setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportUserInfoComplete();
    }

    private void reportUserInfoComplete() {
        Me me = Me.getCurrentUser();
        boolean complete = me != null && me.uid != 0
                && !me.needCompleteName
                && !TextUtils.isEmpty(me.avatar)
                && !TextUtils.isEmpty(me.description)
                && !TextUtils.isEmpty(me.location);
        PreferenceUtils.putBoolean("key_mine_user_info_complete", complete);
        if (userInfoListener != null) {
            userInfoListener.onUserInfoComplete(complete);
        }
    }
}
