/*
 * Hosts a TagLocationDescFragmentV3 that shows a tag's location description, titled from the
 * tag_detail_location_desc string. The five extras are copied into the fragment's arguments under
 * key_tag_* keys, and the fragment is added into the R.id.fragment container.
 */
package com.quaronia.live.tagdetail.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.fragment.TagLocationDescFragmentV3;
import com.quaronia.live.tagdetail.fragment.TagLocationDescFragmentV3_;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.CrashReporter;

@EActivity
@ActivityTitleRes(value = R.string.tag_detail_location_desc)
public class TagLocationDescActivityV3 extends TitledActivity {

    @Extra
    protected String tagName;
    @Extra
    protected String tagId;
    @Extra
    protected String tagType;
    @Extra
    protected String sense;
    @Extra
    protected LocationInfo locationInfo;

    /**
     * Runs once the content view is set. Any extra absent from the intent is stored as a null
     * argument.
     */
    @AfterViews
    protected final void setupFragment() {
        try {
            Bundle args = new Bundle();
            args.putString("key_tag_info_name", tagName);
            args.putString("key_tag_info_id", tagId);
            args.putString("key_tag_info_type", tagType);
            args.putString("key_tag_info_sense", sense);
            args.putParcelable("key_tag_location_info", locationInfo);
            TagLocationDescFragmentV3 fragment = TagLocationDescFragmentV3_.builder().create();
            fragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The container must exist in the content layout set before this runs.
            transaction.add(R.id.fragment, fragment);
            // No transition animation is played when the fragment appears.
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

}
