/*
 * Screen that hosts a HotUserAlbumFragment in its container and forwards the user and tag values
 * it receives as intent extras. The extras are injected into the public fields before the layout
 * is set, and initViews copies them into the fragment builder once the views exist.
 */
package com.quaronia.live.tagdetail.activity;

import android.annotation.SuppressLint;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.fragment.HotUserAlbumFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_container)
public class HotUserAlbumActivity extends TitledActivity {

    @Extra
    public long uid;
    @Extra
    public long tagId;
    @Extra
    public String tagName;

    @Extra
    public String tagType;

    @Extra
    public String tagSense;

    @Extra
    public String preModuleId;

    @Extra
    public String moduleId;

    @AfterViews
    public void initViews() {
        // Replaces whatever is in R.id.container, so each call swaps in a new fragment built from
        // the current field values.
        replaceFragment(R.id.container,
                HotUserAlbumFragment_
                        .builder()
                        .uid(uid)
                        .setTagId(tagId)
                        .setTagName(tagName)
                        .setTagType(tagType)
                        .setTagSense(tagSense)
                        .setPreModuleId(preModuleId)
                        .setModuleId(moduleId)
                        .build());
    }

}
