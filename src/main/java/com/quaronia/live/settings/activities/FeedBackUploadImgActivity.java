package com.quaronia.live.settings.activities;

import android.view.View;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.photoeditor.fragments.CommonSelectPhotoFragment_;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks a photo to attach to a feedback. The photo grid is shown full screen; the picked photo
 * goes out as a SelectedPhotoEvent, which the feedback image row takes and uploads, and this
 * screen then closes.
 */
@EActivity
public class FeedBackUploadImgActivity extends BaseActivity {

    /** Runs once the layout is set: shows the photo grid and starts listening for the pick. */
    public void initView() {
        View content = findViewById(android.R.id.content);
        if (getSupportFragmentManager().findFragmentByTag("select_photo") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), CommonSelectPhotoFragment_.builder().build(), "select_photo")
                    .commitAllowingStateLoss();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
