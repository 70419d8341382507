/*
 * Hosts a DiscoverLiveFragment_ across the screen, passing through the page id, title, page type
 * and single channel received as extras.
 */
package com.quaronia.live.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.fragments.DiscoverLiveFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class DiscoverLiveActivity extends BaseActivity {
    @Extra
    public LiveDiscoverChannelItem singleChannel;
    @Extra
    protected int cardType;
    @Extra
    protected String title;
    @Extra
    protected String pageId;
    @Extra
    protected String pageType;

    @AfterViews
    public void initViews() {
        // Status-bar styling is applied relative to the fragment container before the fragment is
        // added into that same container.
        this.setupWhiteStatusBar(this.findViewById(R.id.fragment));
        this.addFragment(R.id.fragment, DiscoverLiveFragment_.builder().setPageId(this.pageId).setTitle(this.title).setPageType(this.pageType).singleChannel(this.singleChannel).createFragment());
    }
}
