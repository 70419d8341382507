package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.live.R;
import com.quaronia.live.register.fragments.SelectPhotoFragment;
import com.quaronia.live.register.fragments.SelectPhotoFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks one photo from the gallery and hands it back to the caller as the result's data URI.
 * "from" names the screen that opened it, such as "chat", and goes back as an extra too.
 */
@EActivity(2131558457)
public class PhotoSelectActivity extends TitledActivity {

    public static final String TAG_SELECT = "tag_select";

    @Extra
    public String from;

    public SelectPhotoFragment selectPhotoFragment;

    /**
     * Runs once the layout is set: shows the gallery fragment; its back button closes the picker
     * without a result.
     */
    public void initViews() {
        if (selectPhotoFragment == null) {
            selectPhotoFragment = (SelectPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_SELECT);
        }
        if (selectPhotoFragment != null) {
            selectPhotoFragment.setOnReturnListener(this::finish);
            return;
        }
        selectPhotoFragment = SelectPhotoFragment_.builder().needCamera(false).build();
        selectPhotoFragment.setOnReturnListener(this::finish);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, selectPhotoFragment, TAG_SELECT)
                .commitAllowingStateLoss();
    }

    public final void returnPhoto(Uri uri) {
        Intent data = new Intent();
        data.setData(uri);
        data.putExtra("from", from);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        returnPhoto(event.photoUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so a pick reaches this activity only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }
}
