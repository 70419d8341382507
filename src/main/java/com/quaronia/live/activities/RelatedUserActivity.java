/*
 * Titled screen that lists users related to the given uid, in a fragment chosen by the type extra.
 * Type 1 shows ShowFollowAndFansFriendsFragment_ with the twodegree flag and a title chosen by
 * gender. Type 3 shows ShowSameFollowFragment_, passes gender along, and uses the mutual-friends
 * title. Any other type leaves the container empty and the title unchanged. Taps on users come
 * back through onViewUser, which opens the user through UserNavigator.
 */
package com.quaronia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment_;
import com.quaronia.live.fragments.ShowSameFollowFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.ItemListener;
import unnamed.UserNavigator;

@EActivity(R.layout.activity_related_user)
public class RelatedUserActivity extends TitledActivity implements ItemListener {
    @Extra
    public long uid;

    @Extra
    public int type;
    @Extra
    public String gender;

    @AfterViews
    public void initViews() {
        // The action area is hidden and the back button loses its right margin; the cast assumes
        // the back container sits in a RelativeLayout, and this runs outside the try.
        this.btnActionContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.backButtonContainer.getLayoutParams();
        params.rightMargin = 0;
        this.backButtonContainer.setLayoutParams(params);
        try {
            Fragment fragment;
            Bundle bundle;

            // The two checks are independent, and they cannot both match because type has one
            // value.
            if (this.type == 1) {
                fragment = new ShowFollowAndFansFriendsFragment_();
                bundle = new Bundle();
                // Both fragments receive uid as a String, not a long.
                bundle.putString("uid", String.valueOf(this.uid));
                bundle.putBoolean("twodegree", true);
                fragment.setArguments(bundle);
                this.replaceFragment(R.id.fragment_container, fragment);
                // The literal comes first, so a null gender selects the female title instead of
                // throwing.
                if ("male".equals(this.gender)) {
                    this.setCenterTitleRes(R.string.profile_line_male);
                } else {
                    this.setCenterTitleRes(R.string.profile_line_female);
                }
            }
            if (this.type == 3) {
                fragment = new ShowSameFollowFragment_();
                bundle = new Bundle();
                bundle.putString("uid", String.valueOf(this.uid));
                bundle.putString("gender", this.gender);
                fragment.setArguments(bundle);
                this.replaceFragment(R.id.fragment_container, fragment);
                this.setCenterTitleRes(R.string.title_mutual_friends);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }
}
