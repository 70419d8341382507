/*
 * Shows a user's photos for a tag in fragmentContainer. initViews sets the title to userName
 * followed by the person_hot_photos string. It then packs six of the extras into arguments for a
 * TagPhotosFragmentV3_ and adds the fragment unless the container already holds one.
 */
package com.quaronia.live.tagdetail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.fragment.TagPhotosFragmentV3_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.CrashReporter;

@EActivity(2131558456)
public class TagPhotosActivityV3 extends TitledActivity {
    @Extra
    public long tagId;
    @Extra
    public String tagName;
    @Extra
    public String tagType;
    @Extra
    public String sense;
    @Extra
    public long uid;
    @Extra
    public String userName;

    @Extra
    public String preModuleId;

    @AfterViews
    public void initViews() {
        // A null userName is concatenated as the text "null".
        setCenterTitle(userName + getString(R.string.person_hot_photos));
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("key_tag_info_id", tagId);
            bundle.putString("key_tag_info_name", tagName);
            bundle.putString("key_tag_info_type", tagType);
            bundle.putString("key_tag_info_sense", sense);
            bundle.putLong("key_tag_info_uid", uid);
            bundle.putString("key_tag_pre_module_id", preModuleId);
            // The bundle is built before this check, so it is discarded when the container already
            // holds a fragment, for example one the fragment manager restored.
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
                return;
            }
            Fragment fragment = TagPhotosFragmentV3_.builder().build();
            fragment.setArguments(bundle);
            FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
            ft2.add(R.id.fragmentContainer, fragment);
            ft2.setTransition(0);
            ft2.commit();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

    }
}
