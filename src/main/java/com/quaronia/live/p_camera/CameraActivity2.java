/*
 * Activity that hosts a camera preview, lets the user toggle grid lines, flash mode and camera
 * facing, and hands each captured picture back to its caller. The preview is built in onCreate
 * from the saved state and is added to the layout only in initViews, which runs after the views
 * are bound. onResume registers the sensor listener and starts the preview, and onPause undoes
 * both and stops location updates. Taking a picture disables the shutter until the next onResume,
 * and the preview's callback, onTakePicture, copies the file on a worker thread before finishing.
 */
package com.quaronia.live.p_camera;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.quaronia.common.camera.GridLinesView;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.live.R;
import com.quaronia.live.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.ui.activity.RequirePermissions;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.LocationHelper;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.WorkerPool;

/**
 * Hosts the camera preview. After a shot it copies the picture to the uri extra and finishes with
 * RESULT_OK, or with RESULT_CANCELED when the copy fails.
 */
@EActivity
@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
public class CameraActivity2 extends PhotoEditorJumperActivity implements Preview_V2.TakePictureListener {
    // Each sensor reading invalidates the preview so it redraws. Accuracy changes are ignored.
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            CameraActivity2.this.preview.invalidate();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };
    @ViewById
    protected Button takePicture;
    @ViewById
    protected ImageButton flashModeBtn;
    @ViewById
    protected GridLinesView gridLineView;
    @ViewById
    protected FrameLayout cameraPreview;
    @Extra
    protected Uri uri;
    // Created in onCreate, so it already exists when initViews adds it to cameraPreview.
    private Preview_V2 preview = null;
    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;
    // True for one second after a camera switch starts; taps on the switch button during that time
    // are ignored.
    private boolean switchingCamera = false;
    private LocationHelper locationHelper;
    // Last coordinates reported by locationHelper, 0.0 until its first update.
    private double latitude = 0.0d;
    private double longitude = 0.0d;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.preview = new Preview_V2(this, bundle);
        this.preview.setIsSquare(false);
    }

    @AfterViews
    protected final void initViews() {
        this.cameraPreview.addView(this.preview);
        this.sensorManager = (SensorManager) getSystemService("sensor");
        // accelerometer stays null when the device reports no sensor of this type.
        if (this.sensorManager.getDefaultSensor(1) != null) {
            this.accelerometer = this.sensorManager.getDefaultSensor(1);
        }
        // Registers this activity so the preview reports each finished shot to onTakePicture.
        this.preview.setCameraTakePictureListener(this);
        this.locationHelper = new LocationHelper(new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(LocationHelper.LocationInfo2 locationInfo2, int i) {
                CameraActivity2.this.longitude = locationInfo2.longitude;
                CameraActivity2.this.latitude = locationInfo2.latitude;
                Logger.error("CameraActivity2", "onLocationChanged " + CameraActivity2.this.latitude + " " + CameraActivity2.this.longitude);
            }
        });
        // Location updates start here and are stopped in onPause.
        this.locationHelper.start(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sensorManager.registerListener(this.sensorListener, this.accelerometer, 3);
        this.preview.startPreview();
        // Syncs the flash icon with the preview's current mode each time the activity returns to
        // the foreground.
        updateFlashIcon(this.preview.getCurrentFlashMode());
        // Re-enables the shutter, which the take_picture branch disables.
        this.takePicture.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this.sensorListener);
        this.preview.stopPreview();
        if (this.locationHelper != null) {
            this.locationHelper.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Click
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.show_grid_line:
                if (this.gridLineView != null) {
                    // Flips between visible and gone; any other visibility state becomes visible.
                    this.gridLineView.setVisibility(this.gridLineView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                return;
            case R.id.titlebar_return:
                finish();
                return;
            case R.id.switch_camera:
                if (!this.switchingCamera) {
                    this.switchingCamera = true;
                    // Disabling the preview blocks its input while the switch is in progress, and
                    // the delayed task re-enables it.
                    this.preview.setEnabled(false);
                    this.preview.switchCamera2();
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CameraActivity2.this.switchingCamera = false;
                            CameraActivity2.this.preview.setEnabled(true);
                        }
                    }, 1000);
                }
                return;
            case R.id.set_flash:
                // toggleFlashMode returns the new mode string, which selects the icon.
                updateFlashIcon(this.preview.toggleFlashMode());
                break;
            case R.id.take_picture:
                // The shutter is disabled first so a second tap cannot start another capture
                // before this one completes.
                this.takePicture.setEnabled(false);
                this.preview.takePicture();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakePicture(final Uri pictureUri) {
        // The copy runs on a worker thread so file I/O does not block the UI. setResult and finish
        // are then posted back to the UI thread.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean copied = false;
                try {
                    // Any exception from building the files or copying is caught and only printed,
                    // leaving copied false.
                    FileUtils.copyFile(new File(pictureUri.getPath()), new File(CameraActivity2.this.uri.getPath()));
                    copied = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the inner Runnable can only capture effectively
                // final locals.
                final boolean copiedOk = copied;
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED. The Intent
                        // carries no data, because the picture is written to the uri passed in.
                        CameraActivity2.this.setResult(copiedOk ? -1 : 0, new Intent());
                        CameraActivity2.this.finish();
                    }
                });
            }
        });
    }

    private void updateFlashIcon(String str) {
        // Null or empty mode strings are ignored, and nothing is logged for them.
        if (!TextUtils.isEmpty(str)) {
            int mode = -1;
            // This is a string switch: the hash code picks a case and equals confirms the match,
            // and mode stays -1 when nothing matches. For example, flash_auto gives mode 1 and the
            // auto icon, while an unknown mode keeps the current icon but is still logged.
            switch (str.hashCode()) {
                case -1195303778:
                    if (str.equals("flash_auto")) {
                        mode = 1;
                        break;
                    }
                    break;
                case -1146923872:
                    if (str.equals("flash_off")) {
                        mode = 0;
                        break;
                    }
                    break;
                case 1625570446:
                    if (str.equals("flash_on")) {
                        mode = 2;
                        break;
                    }
                    break;
            }
            switch (mode) {
                case 0:
                    this.flashModeBtn.setImageResource(R.drawable.flash_mode_off);
                    break;
                case 1:
                    this.flashModeBtn.setImageResource(R.drawable.flash_mode_auto);
                    break;
                case 2:
                    this.flashModeBtn.setImageResource(R.drawable.flash_mode_on);
                    break;
                default:
                    break;
            }
            Logger.debug("CameraActivity2", "flash mode:" + str);
        }
    }
}
