/*
 * A titled screen that, once views are bound, adds a LiveEstimateProfitFragment_ into the
 * R.id.fragment container.
 */
package com.quaronia.live.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.live.fragments.LiveEstimateProfitFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity
public class LiveEstimateProfitActivity extends TitledActivity {
    @AfterViews
    public void initViews() {
        this.addFragment(R.id.fragment, LiveEstimateProfitFragment_.builder().createFragment());
    }
}
