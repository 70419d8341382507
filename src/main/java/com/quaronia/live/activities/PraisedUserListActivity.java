/*
 * Titled activity that shows a PraisedUserListFragment_ for one sid, built from two intent extras,
 * and hands detail requests to ShowDetailHelper.
 */
package com.quaronia.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.fragments.PraisedUserListFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

import unnamed.PageType;
import unnamed.ShowDetailHelper;
import unnamed.ShowDetailListener;

@EActivity()
@ActivityCenterTitleRes(2131821950)
public class PraisedUserListActivity extends TitledActivity implements ShowDetailListener {
    /**
     * Left at 0 when the launching intent carries no sid extra.
     */
    @Extra
    public long sid;
    @Extra
    public boolean isFromLiveReplay;

    @AfterViews
    public void initViews() {
        // Runs after the views are bound; each call swaps a fresh fragment into fragmentLayout
        // using the current sid and isFromLiveReplay values.
        replaceFragment(R.id.fragmentLayout, PraisedUserListFragment_.builder()
                .sid(sid)
                .isFromLiveReplay(isFromLiveReplay)
                .build());
    }

    @Override
    public void onViewShowDetail(List mediaBeen, int position, PageType cardContent, JSONObject cardPosition) {
        ShowDetailHelper.show(this, mediaBeen, position, cardContent, cardPosition);
    }
}
