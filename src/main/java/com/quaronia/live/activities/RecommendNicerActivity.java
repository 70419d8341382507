/*
 * Titled activity that shows a RecommendNicerFragment_ built with no arguments and forwards detail
 * requests to ShowDetailHelper.
 */
package com.quaronia.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.fragments.RecommendNicerFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

import unnamed.PageType;
import unnamed.ShowDetailHelper;

@EActivity()
@ActivityCenterTitleRes(2131822126)
public class RecommendNicerActivity extends TitledActivity {

    @AfterViews
    public void initViews() {
        // Runs after the views are bound and puts a new fragment into fragmentLayout on each call.
        replaceFragment(R.id.fragmentLayout, RecommendNicerFragment_.builder().build());
    }

    @Override
    public void onViewShowDetail(List datas, int position, PageType cardContent, JSONObject cardPosition) {
        // Uses this activity as the host for the detail screen.
        ShowDetailHelper.show(this, datas, position, cardContent, cardPosition);
    }
}
