package com.quaronia.live.main.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.fragments.MyProfileFragment_;

import unnamed.PreferenceUtils;
import unnamed.UserInfoListener;
import unnamed.UserManager;

/**
 * The main screen's profile tab. It holds the signed-in user's profile (the first commit's
 * MyProfileFragment); a visitor gets the login prompt instead. Each time it resumes it checks
 * whether the signed-in user's profile is complete (name confirmed, avatar, description and
 * location set), saves the answer for the next start and tells the listener, which shows or hides
 * the tab's dot.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.fl_container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showProfile();
        reportUserInfoComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showProfile();
        }
    }

    private void showProfile() {
        if (isHidden() || getChildFragmentManager().findFragmentById(R.id.fl_container) != null || UserManager.checkLoginDialog()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, MyProfileFragment_.builder().user(Me.getCurrentUser()).build())
                .commitNow();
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
