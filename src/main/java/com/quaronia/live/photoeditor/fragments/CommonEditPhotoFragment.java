/*
 * Loads an image through ImageOperationLoader, decodes it on an io thread and shows it in a
 * CropView where the user can toggle a framed square (border), cycle the viewport between square,
 * 3:4 portrait and 4:3 landscape (crop), rotate by 90 degrees and save the current crop as a JPEG
 * that is handed to the hosting editor activity. sourceBitmap keeps the full decoded image and
 * cropBitmap the bitmap on screen; ratio and originalRatio hold width divided by height and are
 * inverted on each rotation. The loading flag, kept in step with the overlay by updateLoadingView,
 * makes the click handlers return early while work is pending. Startup runs initViews,
 * refreshData, setImageOperation, prepareEditState on io, then applyEditState on the main thread,
 * which may go straight on into the border or crop action.
 */
package com.quaronia.live.photoeditor.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.toast.Toaster;
import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.imageprocessor.scissors.EditState;
import unnamed.Logger;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity;
import com.quaronia.live.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState.AspectRatio;

import java.io.File;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import unnamed.DiskCache;
import io.reactivex.SingleEmitter;
import io.reactivex.observers.DisposableObserver;
import unnamed.EditLockedEvent;
import unnamed.ImageUtils2;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import unnamed.ImageOperationLoader;
import com.facebook.common.util.UriUtil;
import unnamed.HashUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DensityUtils;
import io.reactivex.Observable;
import unnamed.FileUtils;
import unnamed.ImageOperationRequest;

@EFragment(R.layout.fragment_common_edit_photo)
public class CommonEditPhotoFragment extends BaseFragment {
    /**
     * Starts at 1080 and is overwritten with the device width in initViews; it is the side of the
     * square bitmap and square viewport. Being static, it is shared by every instance of this
     * fragment.
     */
    public static int screenWidth = 1080;
    /**
     * Bitmap currently shown in cropView. Every path that replaces it recycles the previous
     * bitmap, so an old reference must not be used after a swap.
     */
    public Bitmap cropBitmap;
    /**
     * Full decoded image, rotated in place by the rotate action and used as the source whenever
     * cropBitmap is rebuilt.
     */
    public Bitmap sourceBitmap;
    @FragmentArg
    public Uri imageUri;
    @ViewById(R.id.crop_view_container)
    public RelativeLayout cropContainer;
    @ViewById(R.id.crop_view)
    public CropView cropView;
    @FragmentArg
    public String imagePath;
    @ViewById(R.id.loading)
    public RelativeLayout loadingLayout;
    @ViewById(R.id.crop)
    public AppCompatImageView cropButton;
    @ViewById(R.id.border)
    public AppCompatImageView borderButton;
    @FragmentArg
    public boolean showBorderOnStart = false;
    @FragmentArg
    public boolean showCropOnStart = false;
    /**
     * Starts true so every click is ignored until the first load has finished and cleared it.
     */
    public boolean loading = true;
    /**
     * Width divided by height from the edit state; crop restores ratio from it, and both are
     * inverted on rotation.
     */
    public float originalRatio;
    public float ratio;
    public int deviceWidth;
    public int deviceHeight;
    /**
     * Viewport heights for 3:4 portrait and 4:3 landscape, e.g. a width of 1080 gives 1440 and
     * 810.
     */
    public int tallHeight;
    public int shortHeight;
    public int bitmapHeight;
    public int bitmapWidth;
    public int rotation;
    /**
     * Multiplies every top margin and is set as the view's X and Y scale in applyEditState; at 1.0
     * neither changes anything.
     */
    public float scale = 1.0f;
    /**
     * Loaded from the clip record's index and passed as the last argument to toFramedSquare.
     */
    public int imageRotation = -1;
    public ImageOperationState.AspectRatio cropState = null;
    /**
     * clipApplied is set after the crop action has changed the viewport; rotatedMode is true while
     * a framed square is shown. When either is set, border, crop and rotate rebuild from
     * sourceBitmap instead of cycling.
     */
    public boolean clipApplied = false;
    public boolean rotatedMode = false;

    @Click(R.id.save_btn)
    public void onSaveClicked() {
        // Ignored while loading; the overlay is shown for the whole save and is only hidden again
        // on error.
        if (loading) {
            return;
        }
        updateLoadingView(true);
        File dir = DiskCache.getPhotoDir(getContext());
        // Goes into the photo cache directory under a generated unique name so earlier saves are
        // not overwritten.
        File file = new File(dir, FileUtils.generateUniqueName("-temp-common-edit.jpg"));
        // CropView's crop extension writes the cropped area as a quality-100 JPEG into the file
        // and returns a future; the wait on that future runs on an io thread and the result comes
        // back on the main thread.
        addSubscription((Disposable) Observable.fromFuture(cropView.extensions().crop().quality(100).format(Bitmap.CompressFormat.JPEG).into(file, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {

                    @Override
                    public void onError(Throwable e2) {
                        // The error can arrive after the fragment is detached, when getResources
                        // would fail, so nothing is touched without an activity.
                        if (getActivity() != null) {
                            Toaster.show(getResources().getString(R.string.editor_image_not_found));
                            updateLoadingView(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(File imageFile) {
                        // The activity receives the saved file's uri; loading stays true, so no
                        // further clicks are taken here.
                        getPhotoEditor().finishPhotoEditor(Uri.fromFile(imageFile));
                    }
                }));
    }

    @Click(R.id.back_btn)
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Returns the loading flag unchanged, so it is true only while an operation is pending.
     */
    public boolean onBackPressed() {
        return loading;
    }

    @AfterViews
    public void initViews() {
        deviceWidth = DensityUtils.getScreenWidth();
        deviceHeight = DensityUtils.getScreenHeight();
        screenWidth = deviceWidth;
        // For a width of 1080 these give 1440 for the 3:4 viewport and 810 for the 4:3 viewport.
        tallHeight = (int) (deviceWidth * 1.3333334f);
        shortHeight = (int) (deviceWidth * 0.75f);
        // Screen height minus a width×4/3 area and 50dp plus 24dp; e.g. 1080×2340 at density 3
        // gives 2340 − (1440 + 150 + 72) = 678.
        int cropHeight = deviceHeight - (((int) (((4.0d * ((double) deviceWidth)) / 3.0d))
                + DensityUtils.dp2px(50.0f)) + DensityUtils.dp2px(24.0f));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        // -1 is MATCH_PARENT, so the container spans the full width.
        params.width = -1;
        params.height = cropHeight;
        cropContainer.setLayoutParams(params);
        cropView.setViewportHeightRatio(1.0f);
        // Views are bound by now, so the load may update the buttons and the crop view.
        refreshData();
    }

    @Click(R.id.border)
    public void onBorderClicked() {
        // Nothing happens while loading or before sourceBitmap has been decoded.
        if (!loading && sourceBitmap != null) {
            // A disabled border button still posts an EditLockedEvent and then carries on into the
            // toggle below.
            if (!borderButton.isEnabled()) {
                EventBus.getDefault().post(new EditLockedEvent());
            }
            updateLoadingView(true);
            // Toggle: from a framed square or an applied crop, the view is rebuilt from the source
            // at its current ratio; otherwise a framed square is built.
            if (rotatedMode || clipApplied) {
                rotatedMode = false;
                refreshRotatedCropView();
            } else {
                resetToSquareSafely();
            }
            // Cleared on both branches, so the next crop starts from the cycling logic.
            clipApplied = false;
        }
    }

    /**
     * Runs resetToSquare on the main thread; on any exception the overlay is hidden so loading
     * does not stay true.
     */
    public final void resetToSquareSafely() {
        try {
            resetToSquare();
        } catch (Exception e) {
            e.printStackTrace();
            updateLoadingView(false);
        }
    }

    public final void resetToSquare() {
        if (cropBitmap != null) {
            // The old bitmap is recycled and cleared before the new one is made.
            cropBitmap.recycle();
            cropBitmap = null;
        }
        // Builds a square of side screenWidth from the source, synchronously on the main thread.
        cropBitmap = ImageUtils2.toFramedSquare(sourceBitmap, screenWidth, imageRotation);
        rotatedMode = true;
        ((RelativeLayout.LayoutParams) cropView.getLayoutParams()).setMargins(0, (int) ((int) (deviceWidth / 6.0d) * scale), 0, 0);
        cropView.getLayoutParams().height = screenWidth;
        cropView.requestLayout();
        cropState = AspectRatio.SQUARE;
        cropView.setViewportHeightRatio(1.0f);
        if (!(cropBitmap == null || cropBitmap.isRecycled())) {
            cropView.setImageBitmap(cropBitmap);
        }
        updateLoadingView(false);
    }

    @Click(R.id.crop)
    public void onCropClicked() {
        if (!loading && sourceBitmap != null) {
            // When the crop button is disabled, only the EditLockedEvent is posted and nothing
            // else changes.
            if (!cropButton.isEnabled()) {
                EventBus.getDefault().post(new EditLockedEvent());
            } else {
                updateLoadingView(true);
                // Leaving a framed square or an applied crop restores ratio to originalRatio and
                // rebuilds from the source; otherwise the viewport shape is cycled.
                if (rotatedMode || clipApplied) {
                    clipApplied = false;
                    rotatedMode = false;
                    ratio = originalRatio;
                    refreshRotatedCropView();
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                    // From a 3:4 or 4:3 viewport the next shape is square; a landscape image
                    // (ratio above 1) is first rescaled to screenWidth tall off the main thread.
                    if (cropState == AspectRatio.PORTRAIT34 || cropState == AspectRatio.LANDSCAPE43) {
                        if (ratio > 1.0f) {
                            // With no crop bitmap to replace, the step is abandoned and only the
                            // overlay is hidden.
                            if (cropBitmap == null) {
                                updateLoadingView(false);
                                return;
                            }
                            final RelativeLayout.LayoutParams finalParams = params;
                            addSubscription(Observable
                                    .fromCallable(CommonEditPhotoFragment.this::scaleLandscapeBitmap)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableObserver<Bitmap>() {

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            updateLoadingView(false);
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            // The field is swapped before the old bitmap is
                                            // recycled, so cropBitmap never points at a recycled
                                            // bitmap.
                                            Bitmap oldBitmap = cropBitmap;
                                            cropBitmap = bitmap;
                                            oldBitmap.recycle();
                                            if (cropBitmap != null && !cropBitmap.isRecycled()) {
                                                finalParams.setMargins(0, (int) ((int) (deviceWidth / 6.0d) * scale), 0, 0);
                                                cropView.setLayoutParams(finalParams);
                                                cropView.getLayoutParams().height = screenWidth;
                                                cropView.requestLayout();
                                                cropView.setViewportHeightRatio(1.0f);
                                                cropView.setImageBitmap(cropBitmap);
                                                cropState = AspectRatio.SQUARE;
                                                updateLoadingView(false);
                                            }
                                        }
                                    }));
                        } else {
                            // A portrait or square image already fills the square width, so only
                            // the viewport changes and the bitmap stays as it is.
                            params.setMargins(0, (int) ((int) (deviceWidth / 6.0d) * scale), 0, 0);
                            cropView.setLayoutParams(params);
                            cropView.getLayoutParams().height = screenWidth;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(1.0f);
                            cropState = AspectRatio.SQUARE;
                            updateLoadingView(false);
                        }
                    } else if (cropState == AspectRatio.SQUARE) {
                        if (ratio < 1.0f) {
                            params.setMargins(0, 0, 0, 0);
                            cropView.getLayoutParams().height = tallHeight;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(1.3333334f);
                            cropState = AspectRatio.PORTRAIT34;
                            updateLoadingView(false);
                        } else if (ratio > 1.0f) {
                            final RelativeLayout.LayoutParams finalParams2 = params;
                            addSubscription(Observable.fromCallable(CommonEditPhotoFragment.this::scaleSquareBitmap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    updateLoadingView(false);
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    Bitmap oldBitmap = cropBitmap;
                                    cropBitmap = bitmap;
                                    oldBitmap.recycle();
                                    if (!(cropBitmap == null || cropBitmap.isRecycled())) {
                                        // 7×deviceWidth/24 is half the gap between a width×4/3
                                        // area and a width×3/4 viewport, e.g. (1440 − 810) / 2 =
                                        // 315 for 1080.
                                        finalParams2.setMargins(0, (int) ((int) (7.0d * ((double) deviceWidth) / 24.0d) * scale), 0, 0);
                                        cropView.getLayoutParams().height = shortHeight;
                                        cropView.requestLayout();
                                        cropView.setViewportHeightRatio(0.75f);
                                        cropView.setImageBitmap(cropBitmap);
                                        cropState = AspectRatio.LANDSCAPE43;
                                        updateLoadingView(false);
                                    }
                                }
                            }));
                        } else if (ratio == 1.0f) {
                            updateLoadingView(false);
                        }
                    }
                    // Set as soon as the branch is chosen, before any background scaling finishes,
                    // including the exactly square case.
                    clipApplied = true;
                }
            }
        }
    }

    /**
     * Keeps the overlay's visibility and the loading flag in step; every path that hides the
     * overlay goes through here.
     */
    public final void updateLoadingView(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        loading = show;
    }

    /**
     * Scales the source to screenWidth tall and screenWidth×ratio wide, e.g. ratio 1.5 with 1080
     * gives 1620×1080. Called through fromCallable on an io thread.
     */
    private Bitmap scaleLandscapeBitmap() throws Exception {
        return ImageUtils2.scale(sourceBitmap, (int) (((float) screenWidth) * ratio), screenWidth);
    }

    /**
     * Same dimensions as scaleLandscapeBitmap, used when moving from square to the 4:3 viewport.
     */
    private Bitmap scaleSquareBitmap() throws Exception {
        return ImageUtils2.scale(sourceBitmap, (int) (((float) screenWidth) * ratio), screenWidth);
    }

    @Click({R.id.rotate})
    public void onRotateClicked() {
        if (!loading && sourceBitmap != null) {
            // The flag is set directly, so the overlay is not shown during rotation.
            loading = true;
            // Outside border and crop modes only the source is rotated; the callable returns the
            // unchanged cropBitmap just to reach onNext, which then rebuilds the view.
            if (!rotatedMode && !clipApplied) {
                addSubscription(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        Bitmap rotateSource = sourceBitmap;
                        // The rotated copy replaces the field before the old source is recycled.
                        sourceBitmap = ImageUtils2.rotate(rotateSource, 90.0f);
                        rotateSource.recycle();
                        return cropBitmap;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Bitmap inputBitmap) {
                        // Wraps at a full turn, e.g. 270 becomes 0.
                        rotation = (rotation + 90) % 360;
                        // Width and height swap after a quarter turn.
                        int tempBitmapHeight = bitmapHeight;
                        bitmapHeight = bitmapWidth;
                        bitmapWidth = tempBitmapHeight;
                        // A quarter turn inverts width/height, e.g. 1.5 becomes about 0.667; zero
                        // is skipped to avoid dividing by zero.
                        if (ratio != 0.0f) {
                            ratio = 1.0f / ratio;
                        }
                        if (originalRatio != 0.0f) {
                            originalRatio = 1.0f / originalRatio;
                        }
                        // Rebuilds cropBitmap from the rotated source and picks a new viewport; it
                        // also clears loading.
                        refreshRotatedCropView();
                    }
                }));
            } else {
                // In border or crop mode the source and the displayed bitmap are both rotated, and
                // the viewport shape is kept.
                addSubscription(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        Bitmap sTemp = sourceBitmap;
                        Bitmap cTemp = cropBitmap;
                        sourceBitmap = ImageUtils2.rotate(sTemp, 90.0f);
                        sTemp.recycle();
                        // The rotated display bitmap is returned; the one it came from is recycled
                        // in onNext once the new one is on screen.
                        return ImageUtils2.rotate(cTemp, 90.0f);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Bitmap inputBitmap) {
                        rotation = (rotation + 90) % 360;
                        int tempBitmapHeight = bitmapHeight;
                        bitmapHeight = bitmapWidth;
                        bitmapWidth = tempBitmapHeight;
                        if (ratio != 0.0f) {
                            ratio = 1.0f / ratio;
                        }
                        if (originalRatio != 0.0f) {
                            originalRatio = 1.0f / originalRatio;
                        }
                        Bitmap oldCrop = cropBitmap;
                        cropBitmap = inputBitmap;
                        if (!(cropBitmap == null || cropBitmap.isRecycled())) {
                            cropView.setImageBitmap(cropBitmap);
                            // Skips recycling when the rotation returned the same bitmap, which is
                            // now displayed.
                            if (oldCrop != null && oldCrop != cropBitmap) {
                                oldCrop.recycle();
                            }
                        }
                        // Only the flag is cleared, matching how it was set without the overlay.
                        loading = false;
                    }
                }));
            }
        }
    }

    /**
     * Copies the source into a fresh mutable cropBitmap, picks the viewport shape nearest to
     * ratio, scales the copy so it covers that viewport and lays out the view, then clears loading
     * even when the copy failed.
     */
    public final void refreshRotatedCropView() {
        try {
            if (cropBitmap != null) {
                cropBitmap.recycle();
                cropBitmap = null;
            }
            // A mutable copy, so the source keeps its own bitmap when cropBitmap is later
            // recycled.
            cropBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        } catch (OutOfMemoryError e) {
            Logger.debug("EditCropView   refreshRotatedCropView  OOM");
            // On OutOfMemoryError, the copy is retried once after a collection.
            System.gc();
            System.runFinalization();
            try {
                cropBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            } catch (OutOfMemoryError e2) {
                Logger.debug("EditCropView   refreshRotatedCropView  OOM");
            }
        } catch (Exception e2) {
            Logger.debug("EditCropView   refreshRotatedCropView error");
        }

        // Pick the viewport shape closest to the bitmap ratio and scale the bitmap to fill it
        int newWidth = screenWidth;
        int newHeight = screenWidth;
        // Thresholds 7/6 and 0.875 lie halfway between 4:3, 1:1 and 3:4. Examples at 1080: ratio
        // 1.5 gives 1215×810, 1.25 gives 1080×864, 1.1 gives 1188×1080, 0.9 gives 1080×1200, 0.8
        // gives 1152×1440, 0.5 gives 1080×2160, so the bitmap always covers the viewport.
        if (ratio > 1.3333334f) {
            newHeight = (int) (((float) screenWidth) * 3.0f / 4.0f);
            newWidth = (int) (((float) newHeight) * ratio);
            cropState = AspectRatio.LANDSCAPE43;
        } else if (ratio <= 1.3333334f && ratio > 1.1666666f) {
            newHeight = (int) (((float) screenWidth) / ratio);
            cropState = AspectRatio.LANDSCAPE43;
        } else if (ratio > 1.0f && ratio <= 1.1666666f) {
            newHeight = screenWidth;
            newWidth = (int) (((float) screenWidth) * ratio);
            cropState = AspectRatio.SQUARE;
        } else if (ratio <= 1.0f && ratio > 0.875f) {
            newHeight = (int) (((float) screenWidth) / ratio);
            cropState = AspectRatio.SQUARE;
        } else if (ratio > 0.75f && ratio <= 0.875f) {
            newHeight = (int) (((float) screenWidth) * 1.3333334f);
            newWidth = (int) (((float) newHeight) * ratio);
            cropState = AspectRatio.PORTRAIT34;
        } else if (ratio <= 0.75f) {
            newHeight = (int) (((float) screenWidth) / ratio);
            cropState = AspectRatio.PORTRAIT34;
        }
        RelativeLayout.LayoutParams params;
        // When both copy attempts failed, scaling and layout are skipped and only loading is
        // cleared.
        if (!(cropBitmap == null || cropBitmap.isRecycled())) {
            Bitmap temp = cropBitmap;
            cropBitmap = ImageUtils2.scale(temp, newWidth, newHeight);
            // The unscaled copy is recycled once the scaled one replaces it.
            temp.recycle();
            if (!(cropBitmap == null || cropBitmap.isRecycled())) {
                params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                int topMargin = 0;
                // Top margins match those used by the crop action: none for portrait, width/6 for
                // square, 7×width/24 for landscape.
                if (cropState == AspectRatio.PORTRAIT34) {
                    cropView.getLayoutParams().height = tallHeight;
                    cropView.setViewportHeightRatio(1.3333334f);
                } else if (cropState == AspectRatio.SQUARE) {
                    topMargin = (int) (((double) deviceWidth) / 6.0d);
                    cropView.getLayoutParams().height = screenWidth;
                    cropView.setViewportHeightRatio(1.0f);
                } else {
                    topMargin = (int) (((7.0d * ((double) deviceWidth)) / 24.0d));
                    cropView.getLayoutParams().height = shortHeight;
                    cropView.setViewportHeightRatio(0.75f);
                }
                // The margin is clamped so it is never negative.
                params.setMargins(0, (int) Math.max(0.0f, topMargin * scale), 0, 0);
                cropView.setLayoutParams(params);
                cropView.setImageBitmap(cropBitmap);
            }
        }
        // Loading is cleared whether or not a copy exists, so the buttons do not stay blocked.
        updateLoadingView(false);
    }

    @SuppressLint("CheckResult")
    public void refreshData() {
        // The overlay stays up until setImageOperation finishes or the load fails.
        updateLoadingView(true);
        File dir = DiskCache.getPhotoDir(getContext());
        // The name hashes the current time together with the uri path, so repeated loads of the
        // same image get different temp files.
        File file = new File(dir, HashUtils.hash(System.currentTimeMillis() + imageUri.getPath()) + "-temp-for-clip.jpg");
        // A content uri is replaced by a file uri when a real path can be resolved; otherwise it
        // is used as is.
        if (UriUtil.isLocalContentUri(imageUri)) {
            String azUrl = ImageUtils2.getRealPath(getContext(), imageUri);
            if (azUrl != null) {
                imageUri = Uri.fromFile(new File(azUrl));
            }
        }
        // The loader gets the uri, the temp path, 100 and screenWidth. Its error may arrive off
        // the main thread, so hiding the overlay is posted to the main thread.
        addSubscription(ImageOperationLoader.load(new ImageOperationRequest(imageUri, file.getPath(), 100, screenWidth)).subscribe(CommonEditPhotoFragment.this::setImageOperation, e -> {
            e.printStackTrace();
            AndroidSchedulers.mainThread().scheduleDirect(() -> updateLoadingView(false));
        }));
    }

    public void setImageOperation(ImageOperationState operationState) {
        if (operationState != null) {
            // Any earlier bitmaps are recycled before the reload decodes new ones.
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
            if (cropBitmap != null) {
                cropBitmap.recycle();
                cropBitmap = null;
            }
            try {
                // A failure while updating the buttons is logged only, so loading goes on.
                updatePanel(operationState);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Decoding and scaling run on io; applying the layout runs on the main thread.
            addSubscription(Single.<Boolean>create(emitter -> prepareEditState(operationState, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> applyEditState(operationState, o), e -> {
                        e.printStackTrace();
                        updateLoadingView(false);
                    }));
        }
    }

    private void prepareEditState(ImageOperationState operationState, SingleEmitter<Boolean> emitter) throws Exception {
        // Assigned on the io thread; the main thread only reads it after applyEditState has been
        // called.
        sourceBitmap = ImageUtils2.decode(operationState.getSourceUri());
        // If decoding fails, an error is emitted, so applyEditState never runs and the overlay
        // is hidden.
        if (sourceBitmap == null) {
            emitter.onError(new IllegalStateException("Source image could not be decoded"));
            return;
        }
        ImageClipRec imageClipRec = operationState.getClipRec();
        // Viewport height for the saved aspect, e.g. 810, 1080 or 1440 for a width of 1080.
        int cropHeight = deviceWidth;
        if (operationState.getAspectRatio() == AspectRatio.LANDSCAPE43) {
            cropHeight = (int) (((float) deviceWidth) / 1.3333334f);
        } else if (operationState.getAspectRatio() == AspectRatio.SQUARE) {
            cropHeight = deviceWidth;
        } else if (operationState.getAspectRatio() == AspectRatio.PORTRAIT34) {
            cropHeight = (int) (((float) deviceWidth) / 0.75f);
        }
        EditState editState;
        // An edited state reuses its saved EditState; otherwise one is built with the bitmap at
        // deviceWidth wide and the source's aspect kept, e.g. a 4000×3000 source at 1080 gives 810
        // tall, and it is stored back on the clip record.
        if (operationState.isEdited()) {
            editState = imageClipRec.getEditState();
        } else {
            editState = EditState.getInstance(deviceWidth, (int) (((double) deviceWidth) / (((double) sourceBitmap.getWidth()) / ((double) sourceBitmap.getHeight()))), deviceWidth, cropHeight);
            operationState.getClipRec().setEditState(editState);
        }
        // Seeds size, ratio, rotation and modes from the edit state and clip record for the later
        // click handlers.
        bitmapHeight = editState.getBitmapHeight();
        bitmapWidth = editState.getBitmapWidth();
        originalRatio = editState.getBitmapRatio();
        ratio = originalRatio;
        rotation = operationState.getRotation();
        cropState = operationState.getAspectRatio();
        rotatedMode = imageClipRec.isFlipped();
        clipApplied = imageClipRec.isCropped();
        imageRotation = imageClipRec.getIndex();
        // A saved framed square is rebuilt from the rotated source; otherwise the rotated source
        // is scaled to the edit state's bitmap size.
        if (rotatedMode) {
            if (rotation != 0) {
                Bitmap tempSource = sourceBitmap;
                // The saved rotation is applied before cropBitmap is built so the display matches
                // the stored edit.
                sourceBitmap = ImageUtils2.rotate(sourceBitmap, rotation);
                tempSource.recycle();
                cropBitmap = ImageUtils2.toFramedSquare(sourceBitmap, screenWidth, imageRotation);
            } else {
                cropBitmap = ImageUtils2.toFramedSquare(sourceBitmap, screenWidth, imageRotation);
            }
        } else if (rotation != 0) {
            Bitmap tempSource2 = sourceBitmap;
            sourceBitmap = ImageUtils2.rotate(sourceBitmap, rotation);
            tempSource2.recycle();
            cropBitmap = ImageUtils2.scale(sourceBitmap, editState.getBitmapWidth(), editState.getBitmapHeight());
        } else {
            cropBitmap = ImageUtils2.scale(sourceBitmap, editState.getBitmapWidth(), editState.getBitmapHeight());
        }
        emitter.onSuccess(true);
    }

    private void applyEditState(ImageOperationState operationState, Boolean result) throws Exception {
        // Top margin per saved aspect: 7×width/24 for landscape, width/6 for square, none
        // otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        int topMargin;
        switch (operationState.getAspectRatio()) {
            case LANDSCAPE43:
                topMargin = (int) (((7.0d * ((double) deviceWidth)) / 24.0d));
                break;
            case SQUARE:
                topMargin = (int) (((double) deviceWidth) / 6.0d);
                break;
            default:
                topMargin = 0;
                break;
        }
        if (!rotatedMode) {
            params.setMargins(0, (int) (((float) Math.max(0, topMargin)) * scale), 0, 0);
            cropView.setLayoutParams(params);
            // The short 4:3 height is used only for a landscape aspect with ratio above 4/3;
            // portrait uses the tall height and every other case a square height.
            if (!(ratio > 1.3333334f) || operationState.getAspectRatio() != AspectRatio.LANDSCAPE43) {
                if (operationState.getAspectRatio() == AspectRatio.PORTRAIT34) {
                    cropView.getLayoutParams().height = tallHeight;
                } else {
                    cropView.getLayoutParams().height = screenWidth;
                }
            } else {
                cropView.getLayoutParams().height = shortHeight;
            }
            cropView.requestLayout();
            cropView.setViewportHeightRatio(operationState.getPreviewRatio());
            // Restores the saved crop geometry on top of the prepared bitmap.
            cropView.loadEditState(cropBitmap, operationState.getClipRec().getEditState());
        } else {
            // A framed square always uses the square margin and height, and the bitmap is only set
            // if it is still valid.
            params.setMargins(0, (int) ((int) (deviceWidth / 6.0d) * scale), 0, 0);
            cropView.setLayoutParams(params);
            cropView.getLayoutParams().height = screenWidth;
            cropView.requestLayout();
            cropView.setViewportHeightRatio(operationState.getPreviewRatio());
            if (!(cropBitmap == null || cropBitmap.isRecycled())) {
                cropView.setImageBitmap(cropBitmap);
            }
        }
        cropView.setScaleX(scale);
        cropView.setScaleY(scale);
        updateLoadingView(false);
        // Start actions run after the overlay is hidden, because both handlers return early while
        // loading; border wins when both flags are set.
        if (showBorderOnStart) {
            onBorderClicked();
        } else if (showCropOnStart) {
            onCropClicked();
        }
    }

    public void updatePanel(ImageOperationState state) {
        if (state != null) {
            // Nearly square images in square mode can neither be bordered nor cropped
            if (state.getClipRec().getEditState().getBitmapRatio() <= 1.1666666f && state.getClipRec().getEditState().getBitmapRatio() > 0.875f && state.getAspectRatio() == AspectRatio.SQUARE) {
                borderButton.setEnabled(false);
                borderButton.setImageResource(R.drawable.edit_border_door_icon_disable);
                cropButton.setEnabled(false);
                cropButton.setImageResource(R.drawable.edit_crop_door_icon_disable);
                return;
            }
            // Any other image or aspect enables both buttons with their normal icons.
            borderButton.setEnabled(true);
            borderButton.setImageResource(R.drawable.edit_border_door_icon);
            cropButton.setEnabled(true);
            cropButton.setImageResource(R.drawable.edit_crop_door_icon);
        }
    }

    /**
     * Casts the host activity, so a different host throws ClassCastException, and a detached
     * fragment yields null.
     */
    public final CommonPhotoEditorActivity getPhotoEditor() {
        return (CommonPhotoEditorActivity) getActivity();
    }
}
