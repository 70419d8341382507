package com.quaronia.live.tagdetail.activity;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.fragments.TagRecommendListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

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
}
