/*
 * Screen that offers a choice between taking a photo and picking one from the gallery, and
 * requires camera and storage permissions. It registers with EventBus in onCreate and unregisters
 * in finish or onDestroy, whichever runs first. The camera container is shown on resume and hidden
 * on pause. A sticky notification before the photo editor opens hides the container and shows
 * progress, and a clear notification finishes the screen. On resume, if the task's third activity
 * is the main screen, it jumps there and finishes.
 */
package com.quaronia.live.register.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.deprecated.activities.PhotoGalleryActivity_;
import com.quaronia.live.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;
import unnamed.TaskUtils;

@EActivity
@RequirePermissions(value = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
})
public class PhotoAdapterActivity extends PhotoEditorJumperActivity {

    @ViewById
    protected RelativeLayout cameraContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.hold);

        // EventBus throws if the same subscriber registers twice, so a repeated onCreate on this
        // instance skips registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back from the system camera (status 1) the camera container is not made visible here.
        if (cameraStatus != 1) {
            // 显示CameraPreviewView
            cameraContainer.setVisibility(View.VISIBLE);
        }

        try {
            // 若任务栈中第3个活动是主页，则直接回到主页
            List<String> className = TaskUtils.getTaskClassNames(this);
            // The size check guards get(2); a two-entry list skips the jump. startsWith also
            // matches names that extend the main class name, such as MainActivity_.
            if (className.size() > 2 && className.get(2).startsWith(MainActivity.class.getName())) {
                startActivity(getIntentForMainActivity(this));
                finish();
            }
        } catch (Exception e) {
            // Any failure while reading the task list is reported, and resume carries on normally.
            CrashReporter.report(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 隐藏CameraPreviewView
        cameraContainer.setVisibility(View.GONE);
        // Sets the exit animation for when this screen leaves the foreground.
        overridePendingTransition(R.anim.hold_200, R.anim.fadeout);
    }

    @Override
    public void finish() {
        // Unregistering here stops events as soon as finishing starts; the isRegistered checks
        // make whichever of finish and onDestroy runs second skip the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Click
    protected final void onUseCameraClick() {
        requestPermissions();
    }

    @Click
    protected final void onUseGalleryClick() {
        pickFromGallery();
    }

    /**
     * Opens the gallery with the extras this screen got (type, prepended tag or sticker), so a
     * picked photo goes on to the editor the same way a taken one does.
     */
    protected final void pickFromGallery() {
        Intent intent = PhotoGalleryActivity_.intent(this).get();
        // Extras are copied only when present, so with no incoming extras the gallery gets a bare
        // intent.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    // Because the subscription is sticky, a notification posted before this screen registered is
    // still delivered on registration.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter notification) {
        // Notification types other than the two below are ignored.
        switch (notification.getType()) {
            case "TYPE_BEFORE_GO_TO_PHOTO_EDITOR":
                // Removing the sticky event keeps it from being redelivered the next time a
                // subscriber registers.
                EventBus.getDefault().removeStickyEvent(notification);

                // 隐藏CameraPreviewView
                cameraContainer.setVisibility(View.GONE);

                // 展示进度条
                showProgressDialog();

                break;
            case "TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY":
                finish();
                break;
        }
    }

}
