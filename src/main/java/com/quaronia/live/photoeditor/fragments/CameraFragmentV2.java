/*
 * Runs a photo-only camera screen with a live preview, flash cycling, camera switching and a
 * tap-to-focus indicator. A capture tap calls cameraView.takePicture. The picture listener decodes
 * the JPEG bytes into the shared JniBitmapHolder, downsampled toward the display size and cropped
 * to 4:3 or square. It then calls savePhoto on the UI thread. savePhoto transcodes the bitmap to a
 * JPEG, tags its EXIF data, copies it to a file from MediaUtils, registers it with the media store
 * and posts a TakePhotoEvent. The capture button is disabled while a capture is in progress and is
 * re-enabled on failure, on retake and in onResume.
 */
package com.quaronia.live.photoeditor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.photoeditor.event.TakePhotoEvent;
import com.quaronia.nice_camera.CameraController;
import com.quaronia.nice_camera.NiceCameraSurfaceView;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.ui.activity.RequirePermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ImageUtils2;
import unnamed.CommonDialog;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.LocationGuideHelper;
import unnamed.Logger;
import unnamed.MediaUtils;
import unnamed.PictureData;
import unnamed.WorkerPool;

/**
 * Lists camera and audio permissions; of the results delivered to onRequestPermissionsResult, only
 * CAMERA is acted on.
 */
@RequirePermissions(value = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
public class CameraFragmentV2 extends BaseFragment {

    private static final String TAG = "CameraFragmentV2";

    // Every capture, flash, focus, switch and open call goes through this view.
    NiceCameraSurfaceView cameraView;

    ImageView switchCameraButton;

    ImageView flashButton;

    // Starts as "auto" in onCreateView, cycles auto, on, off on each tap, and is passed to
    // cameraView after every change.
    private String flashMode;

    // Moved to each tap point by onFocusZoneSet and hidden 800 ms after onFocusResult.
    private View focusIndex;

    ImageView captureButton;

    // Shows the captured bitmap over the live preview until a retake hides it.
    RemoteDraweeView previewPic;

    RelativeLayout actionContainer;

    // The capture click handler and the save success handler test its visibility; while it is
    // visible, a capture tap returns to the live preview instead of shooting.
    TextView captureText;

    // Created on the first picture and then reused, with its previous bitmap freed before each new
    // decode; savePhoto writes nothing while it is null.
    JniBitmapHolder bitmapProcessor;

    // Written on a worker thread inside savePhoto and reset to null when saving throws.
    String savedPicUri;

    // Covers the preview until the camera reports it is open, then hideMarkRL fades it out.
    private RelativeLayout maskContainer;

    private volatile boolean takingPhoto = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_camera_v2_only_photo, container, false);
        cameraView = (NiceCameraSurfaceView) mView.findViewById(R.id.camera_preview_view);
        // RECTANGLE selects the 4:3 crop branch in onJniBitmapSaved.
        cameraView.setPictureMode(NiceCameraSurfaceView.PictureMode.RECTANGLE);
        switchCameraButton = (ImageView) mView.findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraView.isCameraOpened()) {
                    flashButton.setVisibility(View.INVISIBLE);
                } else {
                    flashButton.setVisibility(View.VISIBLE);
                }
                // A failed switch is logged to CrashReporter and swallowed, and the flash
                // visibility set just above is kept.
                try {
                    cameraView.switchCamera();
                } catch (Exception e) {
                    CrashReporter.log(e);
                }
            }
        });

        // 聚焦位置指示
        focusIndex = mView.findViewById(R.id.focus_index);

        //闪光灯
        flashMode = "auto";
        flashButton = (ImageView) mView.findViewById(R.id.flash_mode);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cycle is auto to on, on to off, off to auto; a string matching none of these
                // is sent to cameraView unchanged.
                if (flashMode.equalsIgnoreCase("auto")) {
                    flashMode = "on";
                    flashButton.setImageResource(R.drawable.flash_mode_on);
                } else if (flashMode.equalsIgnoreCase("on")) {
                    flashMode = "off";
                    flashButton.setImageResource(R.drawable.flash_mode_off);
                } else if (flashMode.equalsIgnoreCase("off")) {
                    flashMode = "auto";
                    flashButton.setImageResource(R.drawable.flash_mode_auto);
                }
                cameraView.setFlashMode(flashMode);
            }
        });

        // Runs when the camera delivers JPEG bytes: decode, crop, then save and show the preview
        // on the UI thread.
        cameraView.setTakePictureListener(new CameraController.TakePictureListener() {
            @Override
            public void onPictureTaken(final PictureData picture) {
                // Keeps the button off until the decode fails here or a later path such as retake
                // or savePhoto's failure handler calls enableCapture.
                disableCapture();
                // The first picture creates the holder; each later picture frees the previous
                // native bitmap before loading the new one.
                if (bitmapProcessor != null) {
                    bitmapProcessor.freeBitmap();
                } else {
                    bitmapProcessor = new JniBitmapHolder();
                }

                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                int displayWidth, displayHeight;
                // API 13 and later read the size through Display.getSize; older versions use the
                // getWidth and getHeight calls.
                if (Build.VERSION.SDK_INT >= 13) {
                    Point point = new Point();
                    display.getSize(point);
                    displayWidth = point.x;
                    displayHeight = point.y;
                } else {
                    displayWidth = display.getWidth();
                    displayHeight = display.getHeight();
                }
                BitmapFactory.Options processorOptions = DalvikBitmapFactory.getDefaultOptions();
                // ImageUtils2.calculateInSampleSize gets the display width and height as targets,
                // so the decode is scaled against the screen rather than the full sensor size.
                processorOptions.inSampleSize = ImageUtils2.calculateInSampleSize(processorOptions, displayWidth,
                        displayHeight);

                // Loads the bytes with the picture's orientation; onJniBitmapSaved or onFailure
                // reports the outcome.
                bitmapProcessor.setByte(picture.getData(), picture.getOrientation(), processorOptions, new JniBitmapHolder.OnLoadBitmapListener() {

                    @Override
                    public void onJniBitmapSaved() {
                        // Both crops start at the top-left corner. SQUARE keeps width by width.
                        // RECTANGLE keeps width by width*4/3 using integer division, so a width of
                        // 1080 gives 1080 by 1440, and a width of 1000 gives 1000 by 1333.
                        if (cameraView.getPictureMode() == NiceCameraSurfaceView.PictureMode.SQUARE) {
                            bitmapProcessor.cropBitmap(0, 0, picture.getPictureSize().getWidth(), picture.getPictureSize().getWidth());
                        } else if (cameraView.getPictureMode() == NiceCameraSurfaceView.PictureMode.RECTANGLE) {
                            bitmapProcessor.cropBitmap(0, 0, picture.getPictureSize().getWidth(), picture.getPictureSize().getWidth() * 4 / 3);
                        }
                        // View updates must happen on the UI thread, so the rest is posted there;
                        // savePhoto starts saving before the preview is even shown.
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                savePhoto();
                                previewPic.setImageBitmap(bitmapProcessor.getBitmap());
                                previewPic.setVisibility(View.VISIBLE);
                                // Sends message 7 to the camera thread's handler; this is skipped
                                // when no camera thread exists.
                                NiceCameraSurfaceView surfaceView = cameraView;
                                if (surfaceView.cameraThread != null) {
                                    NiceCameraSurfaceView.CameraHandler handler = surfaceView.cameraThread.handler;
                                    handler.sendMessage(handler.obtainMessage(7));
                                }
                                // These stay hidden while saving runs; the finally block in
                                // savePhoto makes them visible again.
                                switchCameraButton.setVisibility(View.GONE);
                                flashButton.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A decode failure re-enables capture and logs the exception message.
                        enableCapture();
                        CrashReporter.log(TAG, "save byte error" + e.getMessage());
                    }
                });
            }

        });
        cameraView.setFocusCallBackListener(new CameraController.FocusCallback() {
            @Override
            public void onFocusZoneSet(MotionEvent event) {
                final Activity activity = getActivity();
                if (null == activity) {
                    return;
                }

                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(focusIndex.getLayoutParams());
                // Offsets the indicator's margins 40 px up and left of the touch; for example, a
                // tap at (200, 300) gives margins (160, 260).
                lp.setMargins((int) event.getX() - 40, (int) event.getY() - 40, 0, 0);
                ImageUtils2.setViewBackground(focusIndex, getResources().getDrawable(R.drawable.cam_focus));
                focusIndex.setLayoutParams(lp);
                focusIndex.setVisibility(View.VISIBLE);
                // Shrinks from three times to normal size around the indicator's centre over 800
                // ms.
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndex.startAnimation(sa);
            }

            @Override
            public void onFocusResult(boolean flag) {
                // Swaps in the success or error drawable, then hides the indicator 800 ms later;
                // any exception here is caught and ignored.
                try {
                    ImageUtils2.setViewBackground(focusIndex,
                            getResources().getDrawable(flag ? R.drawable.cam_focus_success : R.drawable.cam_focus_error));
                    // A Handler built without a looper binds to the calling thread's looper, so
                    // this callback must arrive on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusIndex.setVisibility(View.INVISIBLE);
                        }
                    }, 800);
                } catch (Exception e) {
                }
            }
        });
        cameraView.setOpenCameraErrorListener(new CameraController.OpenCameraErrorListener() {
            @Override
            public void onCameraOpenError(Exception ex) {
                // Returns without a dialog when the fragment has no host activity or fragment
                // manager.
                if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
                    return;
                }

                CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(
                        getActivity().getSupportFragmentManager());
                confirmDialogBuilder.title = getString(R.string.error_starting_camera_permission_title);
                confirmDialogBuilder.message = getString(R.string.error_starting_camera_permission_desc);
                confirmDialogBuilder.show();
            }
        });

        cameraView.setOpenCameraListener(new CameraController.OpenCameraListener() {
            @Override
            public void onCameraOpened() {
                // The mask fades only after the camera has opened, so it hides the preview until
                // then.
                hideMarkRL();
            }
        });

        //拍照
        captureButton = (ImageView) mView.findViewById(R.id.capture_image);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 9 or more selected photos, only the limit message is shown and no capture
                // starts.
                if (getNicePhotoSelectActivity().getSelectPhotoUriList().size() >= 9) {
                    getNicePhotoSelectActivity().showReachMaxSelectNumber();
                    return;
                }

                // The button is disabled first; the retake branch re-enables it at its end, while
                // the capture branch leaves that to the picture callbacks.
                disableCapture();
                // Retake branch: restores the capture icon, hides the preview and action views,
                // resumes the camera view and shows the switch and flash buttons again.
                if (captureText.getVisibility() == View.VISIBLE) {
                    captureButton.setImageResource(R.drawable.btn_camera_take_picture_v2);
                    actionContainer.setVisibility(View.GONE);
                    captureText.setVisibility(View.GONE);

                    previewPic.setVisibility(View.GONE);
                    cameraView.onResume();
                    flashButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setVisibility(View.VISIBLE);
                    enableCapture();

                    getNicePhotoSelectActivity().logPhotoPostTappedEvent("Select_Rephotograph");
                } else {
                    // The result arrives through the TakePictureListener set above.
                    cameraView.takePicture();
                }
            }
        });
        previewPic = (RemoteDraweeView) mView.findViewById(R.id.preview_taked_pic);
        actionContainer = (RelativeLayout) mView.findViewById(R.id.titlebar_action_container);
        // Logs the apply tap and runs savePhoto again on the current bitmap holder.
        actionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNicePhotoSelectActivity().logPhotoPostTappedEvent("Select_Camera_Apply");
                savePhoto();
            }
        });

        captureText = (TextView) mView.findViewById(R.id.capture_image_tv);

        int windowHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // One dp converted to pixels and multiplied by 48 below, so 48 dp is taken off the tool
        // area.
        int dividerHeigh = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources()
                .getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = mView.findViewById(R.id.camera_tools_view).getLayoutParams();
        // Tool area height is the window height minus a 4:3 preview area minus 48 dp; a 1080 by
        // 1920 window at 3 pixels per dp gives 1920 - 1440 - 144 = 336 px.
        layoutParams.height = windowHeight - (windowWidth * 4 / 3) - dividerHeigh * 48;

        mView.findViewById(R.id.titlebar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        maskContainer = (RelativeLayout) mView.findViewById(R.id.mask_container);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with the unregister in onPause; greenrobot EventBus throws
        // if one subscriber registers twice.
        EventBus.getDefault().register(this);
        // Re-enables capture on every resume, including after a pause that interrupted a capture.
        enableCapture();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // cameraView.onPause runs only at destroy; any exception it throws is printed so
            // super.onDestroy still runs.
            cameraView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        // A CAMERA entry triggers resumeCamera whatever its grant flag is, because resumeCamera
        // checks the permission itself; other entries are ignored.
        for (Pair<String, Boolean> permission : permissions) {
            switch (permission.first) {
                case Manifest.permission.CAMERA:
                    resumeCamera();
                    break;
            }
        }
    }

    public void hideMarkRL() {
        // The alpha animation fades the mask over 300 ms but does not change its visibility, so
        // the end callback sets it GONE.
        Animation anim = new AlphaAnimation(1.0F, 0.0F);
        anim.setDuration(300L);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskContainer.setVisibility(View.GONE);
            }
        });
        maskContainer.startAnimation(anim);
    }

    public void resumeCamera() {
        // Returns without opening the camera while the CAMERA permission is still missing.
        if (!LocationGuideHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            return;
        }

        Logger.e(TAG, "resumeCamera success");
        cameraView.setOpenCamera(true);
    }

    public NicePhotoSelectActivity getNicePhotoSelectActivity() {
        // Casts the host activity, so the fragment must live in a NicePhotoSelectActivity; the
        // result is null when detached, which savePhoto checks.
        return (NicePhotoSelectActivity) getActivity();
    }

    // Sets both enabled and clickable, matching disableCapture.
    final void enableCapture() {
        captureButton.setEnabled(true);
        captureButton.setClickable(true);
    }

    private void disableCapture() {
        captureButton.setEnabled(false);
        captureButton.setClickable(false);
    }

    /**
     * Saves the processed picture to the public pictures directory and posts it as a {@link TakePhotoEvent}.
     */
    private void savePhoto() {
        // Nothing happens when the fragment has no host activity; otherwise the apply button is
        // disabled and progress is shown before any file work.
        if (getNicePhotoSelectActivity() != null) {
            actionContainer.setEnabled(false);
            getNicePhotoSelectActivity().showProgressIndicator(true);
            // Uses a "nice-camera" folder under the public Pictures directory, creating it when
            // missing; a failed mkdirs hides progress and ends the save.
            File picFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "nice-camera");
            if (!picFile.exists()) {
                if (!picFile.mkdirs()) {
                    picFile = null;
                }
            }
            final File photoFile;
            if (picFile != null) {
                // The temporary file is named IMG_ plus a yyyyMMdd_HHmmss timestamp with a .jpg
                // extension, using the default locale.
                String currentTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                photoFile = new File(picFile.getPath() + File.separator + "IMG_" + currentTimeString + ".jpg");
            } else {
                photoFile = null;
            }
            if (photoFile == null) {
                getNicePhotoSelectActivity().showProgressIndicator(false);
                return;
            }
            if (bitmapProcessor != null) {
                // Writes the bitmap as a quality-100 JPEG; onSuccess or onFailure continues the
                // flow.
                JpegProducer.getInstance().transcodeJpeg(bitmapProcessor, photoFile, 100, new JpegProducer.OnSaveJpegListener() {
                    @Override
                    public void onSuccess(final File file) {
                        // EXIF editing, the file copy and the media insert run on a WorkerPool
                        // thread, off the UI thread.
                        WorkerPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The final location comes from MediaUtils.createImageFile;
                                    // its URI string is kept in savedPicUri.
                                    savedPicUri = Uri.fromFile(MediaUtils.createImageFile()).toString();
                                    // The Make tag is written into the temporary file before the
                                    // copy, so the copy carries it.
                                    ExifInterface exif = new ExifInterface(photoFile.getPath());
                                    exif.setAttribute(ExifInterface.TAG_MAKE, "nice-camera");
                                    exif.saveAttributes();
                                    // save uri
                                    final Uri uri = Uri.parse(savedPicUri);
                                    // After the copy, the temporary file under Pictures is
                                    // deleted, so the image remains only at the MediaUtils path.
                                    FileUtils.copyFile(photoFile, new File(uri.getPath()));
                                    photoFile.delete();

                                    // The same timestamp, formatted with Locale.US, serves as both
                                    // title and description in the media store entry.
                                    String currentTimeString =
                                            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                                    Logger.log(TAG, "Save pic uri: " + uri.getPath());
                                    MediaUtils.insertImage(getActivity().getContentResolver(),
                                            uri.getPath(), currentTimeString, currentTimeString);

                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posts type 1 with count 0 and no topic; if the
                                            // retake text is still showing, the capture icon is
                                            // restored and the action views are hidden.
                                            EventBus.getDefault().post(new TakePhotoEvent(uri, 1));
                                            if (captureText.getVisibility() == View.VISIBLE) {
                                                captureButton.setImageResource(R.drawable.btn_camera_take_picture_v2);
                                                actionContainer.setVisibility(View.GONE);
                                                captureText.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // Any failure in the steps above clears savedPicUri,
                                    // re-enables capture and hides progress.
                                    savedPicUri = null;
                                    e.printStackTrace();
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            enableCapture();
                                            getNicePhotoSelectActivity().showProgressIndicator(false);
                                        }
                                    });
                                } finally {
                                    // Runs on success and on failure, making the switch and flash
                                    // buttons visible and the apply button enabled again.
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            switchCameraButton.setVisibility(View.VISIBLE);
                                            flashButton.setVisibility(View.VISIBLE);
                                            actionContainer.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed transcode re-enables the apply and capture buttons and hides
                        // progress on the UI thread.
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                actionContainer.setEnabled(true);
                                enableCapture();
                                getNicePhotoSelectActivity().showProgressIndicator(false);
                            }
                        });
                    }
                });

            }
        }
    }

}
