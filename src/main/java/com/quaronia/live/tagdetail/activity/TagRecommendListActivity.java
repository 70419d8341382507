package com.quaronia.live.tagdetail.activity;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.discovery.data.TagRecommendListEvent;
import com.quaronia.live.fragments.TagRecommendListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recommendations for one tag: the tag's name is the title, and the paged list is a
 * TagRecommendListFragment given the tag's name and sense.
 */
@EActivity(R.layout.activity_tag_photos)
public class TagRecommendListActivity extends TitledActivity {
    @Extra
    public String tagName;
    @Extra
    public String tagSense;

    @AfterViews
    public void initViews() {
        setCenterTitle(tagName);
        replaceFragment(R.id.fragmentContainer, TagRecommendListFragment_.builder().tagName(tagName).tagSense(tagSense).build());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The loaded page names the tag; its name becomes the title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagRecommendListEvent event) {
        setCenterTitle(event.tagName);
    }
}
