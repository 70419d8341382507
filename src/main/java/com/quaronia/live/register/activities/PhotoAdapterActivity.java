package com.quaronia.live.register.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusHelper;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.hold);

        // Guarded so the activity is registered with the bus at most once, even if onCreate runs
        // again.
        if (!BusHelper.get().isRegistered(this)) {
            BusHelper.get().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In mode 1 the camera container is not made visible here.
        if (mode != 1) {
            // 显示CameraPreviewView
            cameraContainer.setVisibility(View.VISIBLE);
        }

        // Any failure while reading the task stack is reported and swallowed, so onResume still
        // completes.
        try {
            // 若任务栈中第3个活动是主页，则直接回到主页
            List<String> className = TaskUtils.getTaskClassNames(this);
            // The size check keeps get(2) in range. startsWith also matches names that merely
            // begin with MainActivity's class name.
            if (className.size() > 2 && className.get(2).startsWith(MainActivity.class.getName())) {
                startActivity(getIntentForMainActivity(this));
                finish();
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏CameraPreviewView
        cameraContainer.setVisibility(View.GONE);
        overridePendingTransition(R.anim.hold_200, R.anim.fadeout);
    }

    @Override
    public void finish() {
        // Unregistering happens in finish. The guard lets finish run more than once, e.g. from the
        // clear event and a container tap.
        if (BusHelper.get().isRegistered(this)) {
            BusHelper.get().unregister(this);
        }
        super.finish();
    }

    @Click
    protected final void onUseCameraClick() {
        requestPermissions();
    }

    @Click
    protected final void onUseGalleryClick() {
        pickFromGallery();
    }

    // As a sticky subscriber, it also receives the last matching event posted before registration.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter notification) {
        switch (notification.getType()) {
            case "TYPE_BEFORE_GO_TO_PHOTO_EDITOR":
                // The sticky event is removed first, so it is not delivered again on a later
                // registration.
                BusHelper.get().removeStickyEvent(notification);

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
