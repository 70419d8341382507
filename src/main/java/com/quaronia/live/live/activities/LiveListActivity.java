/*
 * A titled screen showing one discover channel's live list, by adding a
 * DiscoverLiveDetailFragment_ built from its channel, data key and showPub extras.
 */
package com.quaronia.live.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.fragments.DiscoverLiveDetailFragment;
import com.quaronia.live.live.fragments.DiscoverLiveDetailFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class LiveListActivity extends TitledActivity {
    @Extra
    protected LiveDiscoverChannelItem channelItem;
    @Extra
    protected String dataKey;
    /**
     * Stays false unless the launching Intent carries this flag.
     */
    @Extra
    protected boolean showPub = false;
    private DiscoverLiveDetailFragment detailFragment;

    @AfterViews
    public void initViews() {
        // channelItem must have been supplied. With no channel extra it is null, and this line
        // throws before the fragment is added.
        this.setTitle(this.channelItem.text);

        this.detailFragment = DiscoverLiveDetailFragment_.builder().setChannel(this.channelItem).setDataKey(this.dataKey).showPub(this.showPub).createFragment();
        this.addFragment(R.id.fragment, this.detailFragment);
    }
}
