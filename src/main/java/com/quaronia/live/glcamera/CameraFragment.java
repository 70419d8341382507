/*
 * Camera screen: shows a square-mode preview with flash cycling, camera switching, tap-to-focus
 * feedback, a grid overlay and camera permission requests, and saves a shot as a JPEG at the path
 * it was given. A shot goes from the shoot button to cameraView.takePicture and comes back into
 * takePicture(PictureData) through the listener set in onCreateView. From there it is decoded into
 * the shared bitmapHolder, optionally cropped and transcoded to a cache file. Off the main thread
 * it is then copied to imagePath, and the activity finishes with RESULT_OK and that Uri. The
 * preview resumes only once the camera permission is granted.
 */
package com.quaronia.live.glcamera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.nice_camera.CameraController;
import com.quaronia.nice_camera.NiceCameraSurfaceView;

import java.io.File;
import java.util.List;

import unnamed.DiskCache;
import unnamed.ImageUtils2;
import unnamed.CameraSizeUtils;
import unnamed.FileUtils;
import unnamed.NiceLogger;
import unnamed.PermissionHelper;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.PictureData;

public class CameraFragment extends Fragment {
    public static final String TAG = CameraFragment.class.getSimpleName();
    @SuppressWarnings(value = {"unused"})
    public String[] requiredPermissions = new String[] {Manifest.permission.CAMERA};
    public ImageView gridButton;
    public CameraGrid gridView;
    public NiceCameraSurfaceView cameraView;
    public ImageView optionsButton;
    public ImageView shootButton;
    /**
     * Destination Uri string from the arguments: its path receives the final JPEG, and the whole
     * string is returned as the result data.
     */
    public String imagePath;
    public View focusView;
    public ImageView flashButton;
    /**
     * Current flash setting, starting at auto in onCreateView and cycling on each flash button
     * tap.
     */
    public String flashMode;
    /**
     * Reused across shots: takePicture frees its previous bitmap rather than creating a new
     * holder.
     */
    public JniBitmapHolder bitmapHolder;

    /**
     * 切换摄像头
     * @param v View
     */
    private void onOptionsClick(View v) {
        if (cameraView.isCameraOpened()) {
            flashButton.setVisibility(View.INVISIBLE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
        }
        cameraView.switchCamera();
    }

    private void onShootClick(View v) {
        // Without permission a tap only asks for it; a grant resumes the preview and the user must
        // tap again to shoot.
        if (!XXPermissions.isGranted(v.getContext(), Manifest.permission.CAMERA)) {
            requestCameraPermission();
        } else {
            cameraView.takePicture();
        }
    }

    public static CameraFragment newInstance(String imagePath) {
        CameraFragment f = new CameraFragment();
        Bundle args = new Bundle();
        // Stored in the arguments under key_camera_image_path, which onCreate reads back, so the
        // path survives fragment recreation.
        args.putString("key_camera_image_path", imagePath);
        f.setArguments(args);
        return f;
    }

    public final void requestCameraPermission() {
        // A grant starts the preview. A denial passes the request to PermissionHelper, but only
        // while the fragment is still attached.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                cameraView.onResume();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                if (getActivity() != null) {
                    PermissionHelper.requestPermissions(getActivity(), new String[] {Manifest.permission.CAMERA});
                }
            }
        });
    }

    public final File createImageFile() {
        File cacheImageDir = DiskCache.getPhotoDir(getContext());
        // Names each file by the current System.nanoTime inside the photo cache directory, for
        // example 123456789.jpg.
        return new File(cacheImageDir, System.nanoTime() + ".jpg");
    }

    /**
     * Runs for each captured picture. Each of the three save outcomes (decode failure, transcode
     * failure, transcode success) re-enables the shoot button; only success goes on to copy and
     * finish.
     */
    public final void takePicture(final PictureData pictureData) {
        // Frees the previous shot's native bitmap so only one decoded picture is held.
        if (bitmapHolder != null) {
            bitmapHolder.freeBitmap();
        } else {
            bitmapHolder = new JniBitmapHolder();
        }

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Screen x goes into h and y into w, passed in that order to calculateInSampleSize to
        // choose the decode sample size from the display dimensions.
        int h = outPoint.x;
        int w = outPoint.y;
        BitmapFactory.Options options = DalvikBitmapFactory.getDefaultOptions();
        options.inSampleSize = CameraSizeUtils.calculateInSampleSize(options, h, w);
        bitmapHolder.setByte(pictureData.getData(), pictureData.getOrientation(), options, new JniBitmapHolder.OnLoadBitmapListener() {
            @Override
            public void onJniBitmapSaved() {
                final File file = createImageFile();
                // In SQUARE mode it crops from the top-left corner to a side equal to the picture
                // size's height. For example, a 1920x1080 picture size gives a 1080x1080 crop.
                if (cameraView.getPictureMode() == NiceCameraSurfaceView.PictureMode.SQUARE) {
                    bitmapHolder.cropBitmap(0, 0, pictureData.getPictureSize().getHeight(), pictureData.getPictureSize().getHeight());
                }
                // Transcodes at quality 100 into the cache file created just above.
                JpegProducer.getInstance().transcodeJpeg(
                    bitmapHolder,
                    file,
                    100,
                    new JpegProducer.OnSaveJpegListener() {
                        @Override
                        public void onSuccess(final File savedFile) {
                            enableShootButton();
                            // The copy and the cache-file delete are handed to WorkerPool, so the
                            // file I/O does not run inside this listener.
                            Runnable copyResultFileRunnable = () -> copyResultFile(file);
                            WorkerPool.execute(copyResultFileRunnable);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            enableShootButton();
                        }

                        private void copyResultFile(File file) {
                            try {
                                // Only the path part of imagePath is used as the copy target. The
                                // cache file is deleted only after a successful copy; a failed
                                // copy keeps it, and no result is set.
                                Uri requstUri = Uri.parse(imagePath);
                                FileUtils.copyFile(
                                    NiceApplication.getApplication().getApplicationContext(),
                                    file,
                                    new File(requstUri.getPath()));
                                file.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // Posted only after a successful copy, so RESULT_OK always comes
                            // with a written image.
                            WorkerPool.post(this::setResultAndFinish);
                        }

                        private void setResultAndFinish() {
                            // The result carries the same imagePath Uri. Exceptions, such as a
                            // null getActivity() once the fragment is detached, are only printed.
                            Intent resultIntent = new Intent();
                            resultIntent.setData(Uri.parse(imagePath));
                            try {
                                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                                getActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }

            @Override
            public void onFailure(Exception e) {
                // A decode failure re-enables the button and logs, with no result set and no file
                // written.
                enableShootButton();
                NiceLogger.logVerbose(TAG, "save byte error" + e.getMessage());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imagePath stays null.
        if (getArguments() != null) {
            imagePath = getArguments().getString("key_camera_image_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        cameraView = rootView.findViewById(R.id.camera_preview_view);
        // Square mode here is what makes takePicture crop each captured picture.
        cameraView.setPictureMode(NiceCameraSurfaceView.PictureMode.SQUARE);

        optionsButton = rootView.findViewById(R.id.btn_camera_options);
        optionsButton.setOnClickListener(this::onOptionsClick);
        focusView = rootView.findViewById(R.id.focus_view);

        /*
          支持闪光灯
         */
        flashMode = Camera.Parameters.FLASH_MODE_AUTO;
        flashButton = rootView.findViewById(R.id.back_light);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles auto, on, off, back to auto, swapping the icon each time. The resulting
                // mode is then pushed to the camera; a value outside these three is pushed
                // unchanged.
                if (flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    flashButton.setImageResource(R.drawable.icon_checkout_mode_light_on_normal);
                } else if (flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON)) {
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    flashButton.setImageResource(R.drawable.icon_checkout_mode_light_off_normal);
                } else if (flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    flashButton.setImageResource(R.drawable.icon_checkout_mode_light_auto_normal);
                }
                cameraView.setFlashMode(flashMode);
            }
        });
        // Captured pictures come back into takePicture(PictureData), which starts the save flow.
        cameraView.setTakePictureListener(this::takePicture);

        cameraView.setFocusCallBackListener(new CameraController.FocusCallback() {
            @Override
            public void onFocusZoneSet(MotionEvent event) {
                if (getContext() == null || focusView == null) {
                    return;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
                // Offsets the focus ring from the touch point by 60 px left and 60 px down. For
                // example, a tap at (300, 500) gives margins (240, 560).
                int px = (int)event.getX() - 60;
                int py = (int)event.getY() + 60;
                params.setMargins(px, py, 0, 0);
                ImageUtils2.setViewBackground(focusView, ContextCompat.getDrawable(getContext(), R.drawable.scan_focus_bg));
                focusView.setLayoutParams(params);
                focusView.setVisibility(View.VISIBLE);
                // Shrinks the ring from 3x to normal size about its own centre over 800 ms.
                ScaleAnimation animation = new ScaleAnimation(
                    3,
                    1,
                    3,
                    1,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
                animation.setDuration(800);
                focusView.startAnimation(animation);
            }

            @Override
            public void onFocusResult(boolean isSuccess) {
                // Swaps in the success or failure ring, then hides it 800 ms later through a
                // Handler on the current thread's looper.
                ImageUtils2.setViewBackground(
                    focusView,
                    getResources().getDrawable(
                        isSuccess ? R.drawable.scan_focus_choice_bg : R.drawable.scan_focus_failed_bg));
                new Handler().postDelayed(this::hideFocusView, 800);
            }

            private void hideFocusView() {
                if (focusView != null) {
                    focusView.setVisibility(View.INVISIBLE);
                }
            }
        });

        shootButton = rootView.findViewById(R.id.btn_camera_shoot);
        shootButton.setOnClickListener(this::onShootClick);


        // The preview container gets the screen height minus the navigation bar minus 51.5 dp. For
        // example, 2340 - 126 - 3 * 51.5 at density 3 gives 2059.5, which is truncated to 2059.
        int deviceHeight = DensityUtils.getScreenHeight();
        int navigationBarHeight = DensityUtils.getNavigationBarHeight();
        int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)1.0, getResources().getDisplayMetrics());
        int cameraContainerHeight = (int)(deviceHeight - navigationBarHeight - size * 51.5);
        View cameraContainer = rootView.findViewById(R.id.camera_preview_container);
        ViewGroup.LayoutParams params = cameraContainer.getLayoutParams();
        params.height = cameraContainerHeight;

        gridView = rootView.findViewById(R.id.v_camera_grid);
        gridButton = rootView.findViewById(R.id.btn_camera_grid);
        gridButton.setOnClickListener(this::onGridToggleClick);
        rootView.findViewById(R.id.cancel).setOnClickListener(this::onCloseClick);
        return rootView;
    }

    @Override
    public void onPause() {
        // Stops the preview before the fragment itself pauses.
        cameraView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts only with camera permission. Otherwise onViewCreated or a shoot tap
        // asks for it, and a grant resumes the preview.
        if (getActivity() != null && XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
            cameraView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On each view creation without permission, a rationale dialog is shown first; confirming
        // it leads to requestCameraPermission.
        if (getActivity() != null && !XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
            PermissionHelper.requestWithRationale(getActivity(), new String[] {Manifest.permission.CAMERA},
                    new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    requestCameraPermission();
                }
            });
        }
    }

    public final void enableShootButton() {
        // Called from every save outcome, success or failure, so the user can shoot again.
        shootButton.setClickable(true);
    }

    /**
     * 点击摄影范围按钮
     * @param v View
     */
    private void onGridToggleClick(View v) {
        // Flips the overlay's flag; setShowGrid redraws it.
        gridView.setShowGrid(!gridView.isShowGrid());
    }

    private void onCloseClick(View v) {
        // Finishes without setting a result, so the caller receives the default cancelled result.
        getActivity().finish();
    }
}
