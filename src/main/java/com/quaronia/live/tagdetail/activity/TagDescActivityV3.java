package com.quaronia.live.tagdetail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.fragment.TagDescFragmentV3_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.CrashReporter;

@EActivity(2131558456)
public class TagDescActivityV3 extends TitledActivity {
    @Extra
    public String tagUri;
    @Extra
    public String tagName;
    @Extra
    public String tagDesc;

    /**
     * Passes the three extras to a TagDescFragmentV3_ as arguments under the literal
     * key_tag_info_* keys and adds it to fragmentContainer when that holds no fragment yet.
     * Any exception while building or
     * committing is printed and reported, and the container stays empty.
     */
    @AfterViews
    public void initViews() {
        setCenterTitle(tagName);
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key_tag_info_name", tagName);
            bundle.putString("key_tag_info_URI", tagUri);
            bundle.putString("key_tag_info_desc", tagDesc);
            Fragment fragment = TagDescFragmentV3_.builder().build();
            fragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragmentContainer, fragment);
            ft.setTransition(0);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }
}
