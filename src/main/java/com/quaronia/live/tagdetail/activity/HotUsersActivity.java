/*
 * Screen titled from R.string.title_tag_hotusers that hosts a HotUsersFragment and forwards the
 * tag values and module ids it receives as intent extras. Unlike the album screen, tagId arrives
 * here as a String. initViews runs once the layout is set and copies the injected fields into the
 * fragment builder.
 */
package com.quaronia.live.tagdetail.activity;

import android.annotation.SuppressLint;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.fragment.HotUsersFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@SuppressLint("NonConstantResourceId")
@ActivityCenterTitleRes(R.string.title_tag_hotusers)
@EActivity(R.layout.activity_container)
public class HotUsersActivity extends TitledActivity {

    public static final String TAG = HotUsersActivity.class.getSimpleName();

    @Extra
    public String tagId;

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
        // Fields not supplied in the intent are passed on as null, since all of them are Strings.
        replaceFragment(R.id.container,
                HotUsersFragment_
                        .builder()
                        .tagId(tagId)
                        .setTagName(tagName)
                        .setTagType(tagType)
                        .setTagSense(tagSense)
                        .setPreModuleId(preModuleId)
                        .setModuleId(moduleId)
                        .build());
    }

}
