/*
 * Activity titled with the praise-people string that, once its views exist, runs initViews2 and
 * places a new PraisedPeopleFragment_ from the generated builder into the R.id.fragment container.
 */
package com.quaronia.live.main.friends;

import android.annotation.SuppressLint;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 赞过我的人
 */
@SuppressLint({"Registered"}) @EActivity @ActivityCenterTitleRes(value = R.string.find_friends_praise_people)
public class PraisedPeopleActivity extends TitledActivity {

    @AfterViews
    public void initViews() {
        initViews2();
        addFragment(R.id.fragment, PraisedPeopleFragment_.builder().createFragment());
    }
}
