/*
 * Camera screen for choosing a chat photo. Once the views are bound, initViews sizes the frame and
 * preview areas, gets the accelerometer, wires the bottom bar, sets the preview to a 4:3 frame and
 * checks camera permission. The camera button enters photo mode and takes a picture. The capture
 * callback stores the uri and shows it on the UI thread, and send posts a ChooseChatPhotoEvent
 * with that uri on EventBus and closes. The sensor listener and preview are paused on every pause
 * but resumed only while camera permission is held.
 */
package com.quaronia.live.chat.activity;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.chat.view.ChatByPhotoBottomView;
import com.quaronia.live.helpers.events.ChooseChatPhotoEvent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ChatPhotoCameraDialogActivityPermissionsDispatcher;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionHelper;
import unnamed.WorkerPool;

@EActivity
@RuntimePermissions
public class ChatPhotoCameraDialogActivity extends BaseActivity implements Preview_V2.TakePictureListener {

    @ViewById
    public ImageView cancelButton;
    @ViewById
    public ImageView takePicButton;
    @ViewById
    public ImageView topFrame;
    @ViewById
    public Preview_V2 cameraPreview;
    @ViewById
    public ChatByPhotoBottomView bottomView;
    @ViewById
    public RemoteDraweeView photoPreview;

    /**
     * Set only by onTakePicture, so a send before any capture posts a null uri.
     */
    public Uri photoUri;

    public final View.OnClickListener onGalleryClickListener = view -> onGalleryClick(view);

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Accelerometer readings are forwarded unchanged to the preview.
            cameraPreview.onSensorChanged(event);
        }
    };

    /**
     * Assigned in initViews; onPause and onResume use it without a null check, so they rely on
     * initViews having run first.
     */
    public SensorManager sensorManager = null;
    public Sensor accelerometer = null;
    /**
     * Set while a camera switch is in progress, so repeated taps are ignored until resetShooting
     * runs.
     */
    public boolean shooting = false;
    public boolean confirmMode = false;

    /**
     * Starts on the back camera and flips on each switch; its only other use is the value in the
     * photo log.
     */
    public boolean backCamera = true;
    public final View.OnClickListener onSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new ChooseChatPhotoEvent()
                    .setUri(photoUri));
            finish();
        }
    };
    public final View.OnClickListener onCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Photo mode comes first so the camera button is already disabled while the capture
            // runs; showPhoto later hides the progress dialog.
            setPhotoMode(true);
            cameraPreview.takePicture();
            showProgressDialog();
            ChatPhotoCameraDialogActivity.this.logNewChatTapped("photo_taken", backCamera ? "back" : "front");
        }
    };

    @AfterViews
    public void initViews() {
        confirmMode = false;
        layoutCancelView(topFrame);
        layoutPreviewView(photoPreview);
        layoutPreviewView(cameraPreview);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        bottomView.setOnCameraClickListener(onCameraClickListener);
        bottomView.setOnGalleryClickListener(onGalleryClickListener);
        bottomView.setOnSendClickListner(onSendClickListener);

        // The ratio and the 1080 by 1440 frame size agree, since 1440 / 1080 is 4/3.
        cameraPreview.setRatio(4.0d / 3.0d);
        cameraPreview.setFrameSize(1080, 1440);
        cameraPreview.setIsSquare(false);
        cameraPreview.setCameraTakePictureListener(this);
        setPhotoMode(false);

        // requestPermission has an empty body; the preview actually starts in onResume, once
        // permission is held.
        ChatPhotoCameraDialogActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    public void requestPermission() {
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    public void onPermissionDenied() {
        PermissionHelper.showDeniedDialog(this, new String[]{Manifest.permission.CAMERA});
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void onPermissionNever() {
        PermissionHelper.showDeniedDialog(this, new String[]{Manifest.permission.CAMERA});
    }

    private void showPhoto(Uri uri) {
        photoPreview.setUri(uri);
        // INVISIBLE keeps the preview's space in the layout; setPhotoMode(false) makes it visible
        // again.
        cameraPreview.setVisibility(View.INVISIBLE);
        hideProgressDialog();
    }

    private void resetShooting() {
        shooting = false;
        cameraPreview.setEnabled(true);
    }

    // 3:4 frame, width is the screen width minus the side margins
    public final void layoutCancelView(View cancelView) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) cancelView.getLayoutParams();
        int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(14 * 2);
        // The width is truncated after dividing by 3, so the height is always a multiple of 4.
        // Example: a 1080 px screen at density 3 gives width 1080 - 84 = 996 and height 332 * 4 =
        // 1328.
        int height = (int) ((double) width / 3) * 4;

        layoutParam.width = width;
        layoutParam.height = height;
        layoutParam.topMargin = DensityUtils.dp2px(65 + 14);
        cancelView.setLayoutParams(layoutParam);
    }

    public final void layoutPreviewView(View previewView) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
        // The preview sits 4dp further in on each side and 4.5dp lower than the frame. Example at
        // density 3: width 1080 - 108 = 972, height 324 * 4 = 1296.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(18 * 2);
        int height = (int) ((double) width / 3) * 4;

        layoutParam.width = width;
        layoutParam.height = height;
        layoutParam.topMargin = DensityUtils.dp2px(65 + 18.5f);
        previewView.setLayoutParams(layoutParam);
    }

    @Override
    public boolean isOrientationFixed() {
        return true;
    }

    private void onGalleryClick(View view) {
        finish();
    }

    public final void setPhotoMode(boolean modeOn) {
        // Photo mode does not hide the camera preview itself; showPhoto does that once the
        // captured image arrives.
        if (modeOn) {
            photoPreview.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            takePicButton.setVisibility(View.GONE);
            bottomView.getBtnCamera().setEnabled(false);
            bottomView.setBtnCameraStatus(false);
        } else {
            photoPreview.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            cameraPreview.setVisibility(View.VISIBLE);
            takePicButton.setVisibility(View.VISIBLE);
            bottomView.getBtnCamera().setEnabled(true);
            bottomView.setBtnCameraStatus(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        cameraPreview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            sensorManager.registerListener(sensorListener, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
            cameraPreview.resume();
        }
        // The camera button is re-enabled on every resume, even while a captured photo is showing.
        bottomView.getBtnCamera().setEnabled(true);
    }

    @Click
    public void onCancel(View v) {
        // When confirmMode is set, cancel closes the screen; otherwise it only returns to the live
        // preview.
        if (confirmMode) {
            finish();
        } else {
            setPhotoMode(false);
        }
    }

    @Click
    public void onTakePic() {
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including send, gallery and the background tap, gets this exit
        // animation.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
    }

    @Click
    public void btnBackground() {
        finish();
    }

    @Override
    public void onTakePicture(Uri uri) {
        photoUri = uri;
        // The callback's thread is not fixed, so the view changes are posted to the UI thread.
        runOnUiThread(() -> showPhoto(uri));
    }

    @Click
    public void onViewsClick(View v) {
        // This button switches between the front and back cameras. Taps within 1000 ms of the last
        // switch are ignored, and the preview stays disabled until resetShooting runs.
        if (v.getId() == R.id.take_pic_button) {
            if (shooting)
                return;
            shooting = true;
            cameraPreview.setEnabled(false);
            cameraPreview.switchCamera2();
            backCamera = !backCamera;
            WorkerPool.postDelayed(this::resetShooting, 1000); // reset
        }
    }

    public void logNewChatTapped(String function_tapped, String camera) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", function_tapped);
            // The camera key is left out when the value is empty, so the event then carries only
            // function_tapped.
            if (!TextUtils.isEmpty(camera)) {
                params.put("camera", camera);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "new_chat_tapped", params);
    }
}
