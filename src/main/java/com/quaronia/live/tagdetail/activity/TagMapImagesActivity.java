/*
 * Screen that titles itself with a point's image count and shows a TagMapImagesFragment for that
 * point in the R.id.fragment container.
 */
package com.quaronia.live.tagdetail.activity;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.tagdetail.bean.PointInfo;
import com.quaronia.live.tagdetail.fragment.TagMapImagesFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class TagMapImagesActivity extends TitledActivity {
    public static final String TAG = "TagMapImagesActivity";
    @Extra
    protected PointInfo pointInfo;

    @AfterViews
    protected final void setupView() {
        String title = String.format(getString(R.string.map_images_num), pointInfo.showNum);
        setCenterTitle(title);
        addFragment(R.id.fragment, TagMapImagesFragment_.builder().withPointInfo(pointInfo).create());
    }

}
