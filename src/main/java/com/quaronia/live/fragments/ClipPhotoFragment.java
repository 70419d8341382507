/*
 * Lets the user frame a picked photo inside a screen-width square and sends the framed result to
 * listeners as a ClipPhotoDoneEvent. Once storage-read permission is granted, a worker thread
 * decodes the URI into bitmapHolder and applies the EXIF rotation. It then shows the image in the
 * pinch-zoom boardView. toggleLock swaps between that free board and a locked, fit-centred copy in
 * clipImageView, and isScaleInBox records which one is showing. onNextBtnClick captures the active
 * view, crops the board case to the square, and posts the event from the UI thread. The action,
 * rotate and scale buttons stay disabled from initViews until a load or capture has finished.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jni.bitmap_operations32.JniBitmapHolder;
import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.live.R;
import com.quaronia.ui.TouchPinchImageView;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageUtils2;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.PhotoEditType;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.ViewUtils;

@RequirePermissions(value = Manifest.permission.READ_EXTERNAL_STORAGE)
@EFragment
public class ClipPhotoFragment extends TitledFragment {

    @FragmentArg
    protected String title = "";

    @FragmentArg
    protected String actionText = "";

    @FragmentArg
    protected Uri photoUri;

    @FragmentArg
    protected PhotoEditType photoType;

    @ViewById
    protected ImageView clipImageView;

    @ViewById
    protected TouchPinchImageView boardView;

    @ViewById
    protected View clipTopView;

    @ViewById
    protected View clipBottomView;

    @ViewById
    protected ImageButton rotateButton;

    @ViewById
    protected ImageButton scaleInBoxButton;

    @ViewById
    protected RelativeLayout buttonContainer;

    
    /**
     * Working image shared by the loader, rotate, toggleLock and the UI-thread callbacks; the
     * loader fills it and rotation changes it in place.
     */
    JniBitmapHolder bitmapHolder;
    /**
     * True while the locked clipImageView is shown instead of boardView; rotate, the background
     * listener and onNextBtnClick all branch on it.
     */
    private boolean isScaleInBox = false;
    private boolean isWhiteBackground = false;
    /**
     * Side of the crop square in pixels, set to the screen width in initViews so the crop is
     * square.
     */
    private int boxHeight;
    /**
     * Held weakly so background tasks do not keep a detached host alive; toasts and the back
     * action read it.
     */
    WeakReference<Context> contextRef;
    /**
     * Bitmap currently displayed; rotate recycles the previous one before replacing it, and
     * onDetach recycles the last one.
     */
    private Bitmap currentBitmap;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_clip_photo, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected final void initViews() {
        // Created here so it exists before requestRequiredPermissions can start the loader that
        // writes into it.
        bitmapHolder = new JniBitmapHolder();
        ViewUtils.setViewAlpha(buttonContainer, 0.8f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clipImageView.getLayoutParams();
        boxHeight = DensityUtils.getScreenWidth();
        layoutParams.height = boxHeight;
        clipImageView.setLayoutParams(layoutParams);
        try {
            // The preference is written on the first pass, so later calls find it set and leave
            // isFirstChoose false; the lock toast hint is therefore shown only on the first run.
            if (PreferenceUtils.getString("isFirstChoosePhoto", "").isEmpty()) {
                isFirstChoose = true;
                PreferenceUtils.putString("isFirstChoosePhoto", "false");
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        super.findViews();
        setTitle(title);
        setBtnNextText(getString(R.string.next));

        ViewUtils.setViewAlpha(clipTopView, 0.4f);
        ViewUtils.setViewAlpha(clipBottomView, 0.4f);
        // Buttons stay off until the image is loaded; with a null photoUri nothing is requested
        // and they never turn on.
        setButtonsEnabled(false);
        if(photoUri != null) {
            CrashReporter.log(Log.DEBUG, "ClipPhotoFragment", "uri:" + photoUri.toString());
            requestRequiredPermissions();
        }
    }

    @Override
    public final void onTitleBarBtnClick() {
    }

    @Click
    protected final void toggleLock() {
        // On the first run, each lock or unlock also shows a hint about tapping to change the
        // background.
        if(isFirstChoose) {
            ToastUtils2.makeText(contextRef.get(), R.string.click_photo_to_switch_background_color, 0).show();
        }
        // The flag is flipped only at the end, so this branch runs while the board is showing and
        // turns locking on.
        if(!isScaleInBox) {
            currentBitmap = bitmapHolder.getBitmap();
            boardView.setVisibility(View.INVISIBLE);
            clipImageView.setImageBitmap(currentBitmap);
            clipImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            clipImageView.setVisibility(View.VISIBLE);
            // Because isScaleInBox is already true by the time a tap arrives, taps cycle the
            // background between black and white.
            clipImageView.setOnClickListener(backgroundClickListener);
            scaleInBoxButton.setImageResource(R.drawable.btn_scale_in_box);
            isWhiteBackground = false;
            // Locking always starts from a black background, matching isWhiteBackground being
            // reset just above.
            clipImageView.setBackgroundColor(getResources().getColor(R.color.black));
            ToastUtils2.makeText(contextRef.get(), R.string.img_locked, 0).show();
        } else {
            boardView.setVisibility(View.VISIBLE);
            clipImageView.setVisibility(View.INVISIBLE);
            scaleInBoxButton.setImageResource(R.drawable.btn_scale_out_box);
            ToastUtils2.makeText(contextRef.get(), R.string.img_unlocked, 0).show();
        }
        isScaleInBox = !isScaleInBox;
    }

    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If it is not locked, a tap clears the background to transparent instead of cycling
            // the colours.
            if (isScaleInBox) {
                if (!isWhiteBackground) {
                    isWhiteBackground = true;
                    clipImageView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    isWhiteBackground = false;
                    clipImageView.setBackgroundColor(getResources().getColor(R.color.black));
                }
            } else {
                clipImageView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
    };

    @Click
    protected final void rotateLeft() {
        this.rotate(-90);
    }

    @Override
    public final void onNextBtnClick() {
        // Buttons stay disabled until the worker has posted the event.
        setButtonsEnabled(false);
        final JniBitmapHolder holder = new JniBitmapHolder();

        Bitmap bitmap;
        final Context ctx = contextRef.get();
        // A zero-degree post-rotation, so the matrix built from it is the identity.
        final int degree = 0;
        if(!isScaleInBox) {
            Logger.debug("ClipPhotoFragment", "is not scale in box");
            bitmap = ImageUtils2.createViewBitmap(boardView);
            int viewWidth = DensityUtils.getScreenWidth();
            // vertical offset of the crop box inside the captured board
            int topOffset = (int) (Math.abs(boxHeight - DensityUtils.getScreenHeight()) - DensityUtils.dpToPx(57)
                    - getResources().getDimension(R.dimen.titlebar_height)) >> 1;
            Logger.debug("ClipPhotoFragment", "topOffset is: " + topOffset + "box Height is: " + boxHeight + " viewWidth is: " + viewWidth);
            CrashReporter.log(Log.VERBOSE, "ClipPhotoFragment", String.format("cropBitmap x:%s y:%s nw:%s nh:%s aw:%s ah:%s", 0, topOffset, viewWidth, topOffset + boxHeight, bitmap.getWidth(), bitmap.getHeight()));
            holder.storeBitmap(bitmap).cropBitmap(0, topOffset, viewWidth, boxHeight + topOffset);
        } else {
            Logger.debug("ClipPhotoFragment", "is scale in box");
            // The locked view already shows the whole image fitted in the square, so its capture
            // is stored without cropping.
            bitmap = ImageUtils2.createViewBitmap(clipImageView);
            holder.storeBitmap(bitmap);
        }
        System.gc();
        // The view capture is recycled only after the holder has taken it.
        bitmap.recycle();
        final Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; the holder is freed here and must not be read
                // afterwards.
                Bitmap bitmap = holder.getBitmapAndFree();
                final ClipPhotoDoneEvent event = new ClipPhotoDoneEvent(bitmap);
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setButtonsEnabled(true);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Every contextRef.get() caller in this class depends on this assignment having run.
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        Logger.info("ClipPhotoFragment", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // If nothing was ever shown, currentBitmap is null and the exception is reported
            // instead of stopping the teardown.
            currentBitmap.recycle();
            currentBitmap = null;
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        ImageUtils2.releaseImage(boardView);
        ImageUtils2.releaseImage(clipImageView);
        Logger.info("ClipPhotoFragment", "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("ClipPhotoFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("ClipPhotoFragment", "onResume");
    }

    @Override
    public void onPressedBackBtn() {
        // The cast requires the context attached in onAttach to be an Activity.
        Activity act = (Activity) contextRef.get();
        act.onBackPressed();
    }

    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        for (Pair<String, Boolean> p : permissions) {
            // Denied permissions are skipped, so a refusal leaves the buttons disabled and no
            // image loaded.
            if(!p.second) continue;
            switch (p.first) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int size = DensityUtils.getScreenWidth();
                                // The decoded image is scaled to screen-width bounds in both
                                // directions; a null result means the decode or scale failed.
                                Bitmap bitmap = ImageUtils2.scaleBitmap(ImageUtils2.decodeUri(contextRef.get(), photoUri), size, size);
                                if(bitmap == null) {
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils2.makeText(contextRef.get(), R.string.img_load_error, 0).show();
                                            CrashReporter.logError(new Exception("error_loading_image"));
                                        }
                                    });
                                    // The early return keeps the buttons disabled when the image
                                    // cannot be loaded.
                                    return ;
                                }
                                bitmapHolder.storeBitmap(bitmap);
                                // The decoded bitmap is recycled once the holder has been given
                                // it.
                                bitmap.recycle();
                                // Stays 0 when reading the EXIF data throws, so the image is shown
                                // unrotated.
                                int exifOri = 0;
                                try {
                                    exifOri = ImageUtils2.readExifOrientation(contextRef.get(), photoUri);
                                    Logger.verbose("ClipPhotoFragment", "exif orientation " + exifOri);
                                } catch(Exception ex) {
                                    CrashReporter.logError(ex);
                                    CrashReporter.report(ex);
                                }
                                // An EXIF value of 270 is passed as -90; rotate acts only on -90,
                                // 90 and 180, so any other result leaves the image unrotated.
                                final int exifAngle = exifOri == 270 ? -90 : exifOri;
                                WorkerPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // rotate then displays the image even when the angle is 0,
                                        // since only its rotation step is skipped.
                                        setButtonsEnabled(true);
                                        rotate(exifAngle);
                                    }
                                });
                            } catch (Exception ex) {
                                CrashReporter.logMessage("clip photo refresh fail");
                                CrashReporter.logError(ex);
                                CrashReporter.report(ex);
                            }
                        }
                    });
                    break;

            }
        }
    }

    /**
     * Groups the title-bar action button with both image buttons so they always switch together.
     */
    private void setButtonsEnabled(boolean enabled) {
        setBtnActionEnabled(enabled);
        rotateButton.setEnabled(enabled);
        scaleInBoxButton.setEnabled(enabled);
    }

    /**
     * Set in initViews; read by toggleLock to decide whether to show the hint toast.
     */
    private boolean isFirstChoose = false;
    private void rotate(final int degree) {
        // Acts only as a check that the holder has content; the bitmap is recycled right away and
        // the displayed image is fetched again after rotating.
        Bitmap tmp = bitmapHolder.getBitmap();
        if(tmp == null) return;
        tmp.recycle();
        // Blocks further rotate taps until the result is on screen; if fetching the result fails
        // it stays disabled.
        rotateButton.setEnabled(false);
        final int degree2 = degree;
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("ClipPhotoFragment", "degree is: " + degree2 );
                // Any angle other than -90, 180 or 90 skips rotation but still refreshes the
                // display below.
                if(degree2 == -90)
                    bitmapHolder.rotateBitmapCcw90();
                else if (degree2 == 180)
                    bitmapHolder.rotateBitmap180();
                else if (degree2 == 90)
                    bitmapHolder.rotateBitmapCw90();
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = bitmapHolder.getBitmap();
                        if(bitmap == null) {
                            ToastUtils2.makeText(contextRef.get(), R.string.image_load_error, 1).show();
                            CrashReporter.logError(new Exception("Error getting picture"));
                        } else {
                            if(currentBitmap != null && !currentBitmap.isRecycled()) {
                                currentBitmap.recycle();
                            }
                            currentBitmap = bitmap;
                            if(!isScaleInBox) {
                                // Resets the pinch zoom so that the rotated image starts at its
                                // natural scale.
                                boardView.setScale(1);
                                boardView.setImageBitmap(currentBitmap);
                            } else {
                                clipImageView.setImageBitmap(currentBitmap);
                            }

                            rotateButton.setEnabled(true);
                        }
                    }
                });
            }
        });

    }
}
