/*
 * Lets the user crop, rotate and frame a photo described by an ImageOperationState, then saves the
 * crop as a JPEG and hands back the updated state. setImageOperation must run first: on a worker
 * thread it decodes the source, restores the edit flags from the clip record and builds the
 * working bitmap, then lays out cropView on the UI thread. The frame, ratio and rotate clicks
 * rebuild croppedBitmap from sourceBitmap and switch cropView between square, 3:4 and 4:3
 * viewports, using the static sizes computed in setupViews. The shared flags busy, cropApplied and
 * pending decide which branch each click takes, and busy blocks clicks while background work runs.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.imageprocessor.scissors.EditState;
import unnamed.Logger;
import com.quaronia.live.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.ImageUtils2;
import unnamed.EditLockedEvent;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@EViewGroup
public class EditCropView extends FrameLayout {
    /**
     * Receives onStateChanged after a successful apply and onCancel from the cancel button; it may
     * be null, and every call checks it first.
     */
    public EditCropListener listener;
    @ViewById
    public RelativeLayout controlBar;
    @ViewById
    public RelativeLayout bottomContainer;
    @ViewById
    public CropView cropView;
    @ViewById
    public ImageView ratioButton;
    @ViewById
    public ImageView frameButton;
    /**
     * Held weakly so the view does not keep the context from being collected; setupViews reads
     * screen sizes only while the context is still reachable.
     */
    public WeakReference<Context> contextRef;
    /**
     * Full decoded image, rotated in place by rotate clicks; each replacement recycles the
     * previous bitmap.
     */
    public Bitmap sourceBitmap;
    /**
     * Bitmap currently shown in cropView, always derived from sourceBitmap; the old one is
     * recycled whenever it is replaced.
     */
    public Bitmap croppedBitmap;
    /**
     * Multiplier for cropView's top margins and its scaleX/scaleY; it defaults to 1.
     */
    public float scale = 1.0f;
    public ImageOperationState operationState;
    /**
     * Frame colour passed to toFramedSquare; a single tap toggles it and setImageOperation
     * restores it from the clip record's index.
     */
    public int bgColor = Color.WHITE;
    /**
     * Rotation in degrees; adding 90 modulo 360 keeps it at 0, 90, 180 or 270.
     */
    public int rotation;
    /**
     * Current viewport shape; null until setImageOperation restores it from the operation state.
     */
    public ImageOperationState.AspectRatio ratioType = null;
    /**
     * Click guard. It is set on entry to frame, ratio, rotate and apply, and while an operation
     * loads, and cleared once cropView
     * has been redrawn, which is later for the async branches.
     */
    public boolean busy = false;
    /**
     * Set when onRatioClick starts a shape change and restored from clipRec.isCropped; with
     * cropApplied it sends the next frame or ratio click to refreshRotatedCrop.
     */
    public boolean pending = false;
    /**
     * True while croppedBitmap is the framed square built by resetCrop; restored from
     * clipRec.isFlipped.
     */
    public boolean cropApplied = false;
    /**
     * These three flags only feed the analytics map in onApplyClick and are cleared by
     * setImageOperation.
     */
    public boolean rotated = false;
    public boolean frameOn = false;
    public boolean cutOn = false;
    /**
     * Collects every Rx subscription made through subscribe so they can be disposed together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tracked bitmap size from the edit state; each rotate swaps the two values, and apply writes
     * them into the saved EditState when the frame is on.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Ratio that refreshRotatedCrop and onRatioClick treat as width over height when picking a
     * shape; it starts equal to bitmapRatio and is inverted on each rotate.
     */
    public float viewRatio;
    public float bitmapRatio;
    /**
     * Static, so all instances share them; with a 1080 px wide screen squareSize is 1080,
     * portraitHeight 1440 and landscapeHeight 810.
     */
    public static int screenWidth, screenHeight, squareSize, landscapeHeight, portraitHeight;

    public EditCropView(Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
    }

    public EditCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    public EditCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
    }

    public void setListener(EditCropListener listener) {
        this.listener = listener;
    }

    /**
     * Every background job is added here, so one CompositeDisposable holds all subscriptions of
     * this view.
     */
    public final void subscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Maps the viewport height ratio back to a shape by exact float comparison, which matches
     * because the values set elsewhere are the same float constants (4.0f / 3.0f equals
     * 1.3333334f); any other value, including 1, yields SQUARE.
     */
    private ImageOperationState.AspectRatio getCropViewRatioType() {
        if (cropView.getViewportHeightRatio() == 0.75f) {
            return ImageOperationState.AspectRatio.LANDSCAPE43;
        } else  {
            if (cropView.getViewportHeightRatio() == 1.3333334f) {
                return ImageOperationState.AspectRatio.PORTRAIT34;
            } else {
                return ImageOperationState.AspectRatio.SQUARE;
            }
        }
    }

    /**
     * Builds a square of side squareSize with the source framed on bgColor and shows it in a
     * square viewport; with a 1080 px screen the top margin is 180 px times scale, which centres
     * the square in a 4:3 area since (4/3 - 1) / 2 = 1/6. It touches views, so it must run on the
     * UI thread, and it clears busy at the end.
     */
    public final void resetCrop() {

        // The old working bitmap is recycled before allocating the new one to keep peak memory
        // lower.
        if (croppedBitmap != null) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }

        croppedBitmap = ImageUtils2.toFramedSquare(sourceBitmap, squareSize, bgColor);
        cropApplied = true;

        ((RelativeLayout.LayoutParams) cropView.getLayoutParams())
                .setMargins(0, (int) (((int) (screenWidth / 6.0)) * scale), 0, 0);
        cropView.getLayoutParams().height = squareSize;
        cropView.requestLayout();
        ratioType = ImageOperationState.AspectRatio.SQUARE;
        cropView.setViewportHeightRatio(1.0f);
        // toFramedSquare may yield no usable bitmap, in which case the viewport is resized but the
        // old image stays.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            cropView.setImageBitmap(croppedBitmap);
        }
        busy = false;
    }

    /**
     * Any exception from resetCrop is printed and busy is cleared, so a failure does not leave
     * every click blocked.
     */
    public final void resetCropSafely() {
        try {
            resetCrop();
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
        }
    }

    /**
     * Computes the shared sizes and gives bottomContainer the height left under a 4:3 crop area
     * and a 50 dp control bar; on a 1080 by 2340 screen where 50 dp is 150 px, that is 2340 - 1440
     * - 150 = 750 px.
     */
    @AfterViews
    public void setupViews() {
        // If the context is gone the statics keep whatever values they had before.
        if (contextRef != null && contextRef.get() != null) {
            screenWidth = DensityUtils.getScreenWidth();
            screenHeight = DensityUtils.getScreenHeight();
            squareSize = screenWidth;
            portraitHeight = (int) ((float) screenWidth * 4.0f / 3.0f);
            landscapeHeight = (int) ((float) screenWidth * 0.75f);
        }

        final int controllerHeight = DensityUtils.dp2px(50.0f);
        final int cropSize = (int) ((double) EditCropView.screenWidth * 4.0d / 3.0d);
        final int bottomContainerHeight = EditCropView.screenHeight - cropSize - controllerHeight;
        RelativeLayout.LayoutParams containerLPs = new RelativeLayout.LayoutParams(screenWidth, bottomContainerHeight);
        containerLPs.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomContainer.setLayoutParams(containerLPs);
        requestLayout();
        cropView.setOnControlListener(new CropView.OnControlListener() {
            @Override
            public void onSingleTapConfirmed() {
                // A tap toggles the frame background between white and black
                if (bgColor == Color.WHITE) {
                    bgColor = Color.BLACK;
                } else {
                    bgColor = Color.WHITE;
                }

                // Only a framed square is rebuilt at once; otherwise the new colour is simply used
                // the next time a frame is built.
                if (cropApplied) {
                    resetCropSafely();
                }
            }
        });
    }

    /**
     * Toggles the frame: if the frame is on or a ratio change is pending, the plain image is
     * rebuilt through refreshRotatedCrop, otherwise resetCropSafely builds the framed square.
     */
    @Click
    public void onFrameClick() {
        if (busy || sourceBitmap == null) {
            return;
        }

        // When the button is disabled an EditLockedEvent is posted on the default EventBus.
        if (!frameButton.isEnabled()) {
            EventBus.getDefault().post(new EditLockedEvent());
        }

        frameOn = true;
        busy = true;
        if (cropApplied || pending) {
            cropApplied = false;
            refreshRotatedCrop();
        } else {
            resetCropSafely();
        }
        // pending is cleared after either branch, so the next ratio or frame click starts from the
        // unframed, non-pending state.
        pending = false;
    }

    /**
     * Bound to the ignore view; the click is consumed and nothing changes.
     */
    @Click
    public void onIgnoreClick() {

    }

    @Click
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Logs the edit flags as "1" or "0", then writes the cropped area as a quality-100 JPEG to the
     * crop output path on an io thread; back on the main thread it records the result into
     * operationState and notifies the listener.
     */
    @Click
    public void onApplyClick() {
        if (busy) {
            return;
        }
        busy = true;
        HashMap<String, String> cropInfo = new HashMap<>();
        cropInfo.put("Cut_Rorate", rotated ? "1" : "0");
        cropInfo.put("Cut_Frame", frameOn ? "1" : "0");
        cropInfo.put("Cut_Cut", cutOn ? "1" : "0");
        cropInfo.put("Function_Tapped", "Edit_Cut_Apply");
        AnalyticsHelper.log(cropInfo);
        subscribe(Observable.fromFuture(cropView.extensions()
                                .crop()
                                .quality(100)
                                .format(Bitmap.CompressFormat.JPEG)
                                .into(new File(operationState.getCropOutputUri().getPath()), true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // The edit state is taken only after the file has been written, so
                                // both describe the same crop.
                                EditState edit = cropView.saveEditState();
                                // With the frame on, the saved sizes are replaced by the tracked
                                // bitmapWidth and bitmapHeight, which follow each rotate.
                                if (cropApplied) {
                                    edit.setBitmapHeight(EditCropView.this.bitmapHeight);
                                    edit.setBitmapWidth(EditCropView.this.bitmapWidth);
                                }
                                // The clip record keeps framed mode as flipped, a pending ratio
                                // change as cropped and the frame colour as index, as
                                // CommonEditPhotoFragment reads them back.
                                operationState.setClipRec(ImageClipRec.createFromEditState(ratioType, cropApplied, pending, bgColor, edit));
                                // The stored aspect ratio is read back from the viewport rather
                                // than from ratioType.
                                operationState.setAspectRatio(getCropViewRatioType());
                                operationState.setCropImageUri(Uri.fromFile(file));
                                operationState.rotation = rotation;
                                operationState.edited = true;
                                busy = false;
                                if (listener != null) {
                                    listener.onStateChanged(operationState);
                                }
                            }
                        }, e1 -> {
                            // On failure busy is cleared so apply can be tried again.
                            busy = false;
                            printError(e1);
                        }));
    }

    /**
     * Used as the error consumer of the apply subscription; it only prints the stack trace.
     */
    public static void printError(Throwable e1) throws Exception {
        e1.printStackTrace();
    }

    /**
     * Cycles the viewport shape. From a framed or pending state it resets viewRatio and lets
     * refreshRotatedCrop choose the shape; from 3:4 or 4:3 it goes to square; from square a tall
     * image goes to 3:4, a wide one to 4:3, and a square one stays. With a 1080 px screen and
     * viewRatio 1.5, the 4:3 branch scales the source to 1620 by 1080, sets the viewport height to
     * 810 and the top margin to 315.
     */
    @Click
    public void onRatioClick() {
        if (busy || sourceBitmap == null) {
            return;
        }

        if (!ratioButton.isEnabled()) {
            EventBus.getDefault().post(new EditLockedEvent());
            return;
        }
        cutOn = true;
        busy = true;
        // Going back to the bitmap's own ratio undoes earlier ratio and frame changes before the
        // shape is chosen again.
        if (cropApplied || pending) {
            pending = false;
            cropApplied = false;
            this.viewRatio = bitmapRatio;
            refreshRotatedCrop();
            return;
        }
        // Captured once so the asynchronous callbacks below update the same layout params object.
        final RelativeLayout.LayoutParams cropViewLayoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();

        if (ratioType == ImageOperationState.AspectRatio.PORTRAIT34 || ratioType == ImageOperationState.AspectRatio.LANDSCAPE43) {
            // A wide image is rescaled to squareSize high and squareSize * viewRatio wide so it
            // covers the square viewport; narrower images only need the view resized.
            if (viewRatio > 1) {
                if (croppedBitmap == null) {
                    busy = false;
                    return;
                }

                subscribe(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return ImageUtils2.scale(sourceBitmap, (int) (EditCropView.squareSize * viewRatio), EditCropView.squareSize);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        busy = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The new bitmap is stored before the old one is recycled, so the field
                        // never holds a recycled bitmap.
                        Bitmap old = croppedBitmap;
                        croppedBitmap = bitmap;
                        old.recycle();
                        if (croppedBitmap == null || croppedBitmap.isRecycled()) {
                            return;
                        }
                        cropViewLayoutParams
                                .setMargins(0, (int) (((int) (EditCropView.screenWidth / 6.0d)) * scale), 0, 0);
                        cropView.setLayoutParams(cropViewLayoutParams);
                        cropView.getLayoutParams().height = EditCropView.squareSize;
                        cropView.requestLayout();
                        cropView.setViewportHeightRatio(1);
                        cropView.setImageBitmap(croppedBitmap);
                        ratioType = ImageOperationState.AspectRatio.SQUARE;
                        busy = false;
                    }
                }));
            } else {
                cropViewLayoutParams.setMargins(0, (int) (((int) (EditCropView.screenWidth / 6.0d)) * scale), 0, 0);
                cropView.setLayoutParams(cropViewLayoutParams);
                cropView.getLayoutParams().height = EditCropView.squareSize;
                cropView.requestLayout();
                cropView.setViewportHeightRatio(1);
                ratioType = ImageOperationState.AspectRatio.SQUARE;
                busy = false;
            }
        } else if (ratioType == ImageOperationState.AspectRatio.SQUARE) {
            // A tall image moves to the 3:4 viewport, which fills the 4:3 area, so no top margin
            // is needed.
            if (viewRatio < 1) {
                cropViewLayoutParams.setMargins(0, 0, 0, 0);
                cropView.getLayoutParams().height = EditCropView.portraitHeight;
                cropView.requestLayout();
                cropView.setViewportHeightRatio(4.0f / 3.0f);
                ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
                busy = false;
            } else if (viewRatio > 1) {
                subscribe(Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return ImageUtils2.scale(sourceBitmap, (int) (EditCropView.squareSize * viewRatio), EditCropView.squareSize);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        busy = false;
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        Bitmap old = croppedBitmap;
                        croppedBitmap = bitmap;
                        if (old != null) {
                            old.recycle();
                        }
                        if (croppedBitmap == null || croppedBitmap.isRecycled()) {
                            return;
                        }
                        // A 3:4 high viewport is centred in the 4:3 area by (4/3 - 3/4) / 2 = 7/24
                        // of the width, 315 px on a 1080 px screen.
                        cropViewLayoutParams.setMargins(0, (int) (((int) (EditCropView.screenWidth * 7.0d / 24.0d)) * scale), 0, 0);
                        cropView.getLayoutParams().height = EditCropView.landscapeHeight;
                        cropView.requestLayout();
                        cropView.setViewportHeightRatio(0.75f);
                        cropView.setImageBitmap(croppedBitmap);
                        ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
                        busy = false;
                    }
                }));
            } else if (viewRatio == 1) {
                busy = false;
            }
        }
        // Set once a shape change has been started, including the asynchronous branches whose
        // bitmap arrives later; the early returns above skip it.
        pending = true;
    }

    /**
     * Rotates the source 90 degrees on an io thread. Without frame or pending change, the new
     * source is reshaped by refreshRotatedCrop; otherwise the displayed bitmap is rotated as well,
     * so a framed square stays framed.
     */
    @Click
    public void onRotateClick() {
        if (busy || sourceBitmap == null) {
            return;
        }
        rotated = true;
        busy = true;
        if (!cropApplied && !pending) {
            subscribe(Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    // The rotated source replaces the field before the old bitmap is recycled.
                    Bitmap old = sourceBitmap;
                    sourceBitmap = ImageUtils2.rotate(sourceBitmap, 90);
                    old.recycle();
                    return croppedBitmap;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    busy = false;
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // 270 + 90 wraps to 0; swapping the sizes and inverting the ratios turns a
                    // viewRatio of 1.5 into about 0.667, and a zero ratio is left as is to avoid
                    // dividing by zero.
                    rotation = (rotation + 90) % 360;
                    int temp = bitmapHeight;
                    bitmapHeight = bitmapWidth;
                    bitmapWidth = temp;
                    if (viewRatio != 0.0f) {
                        viewRatio = 1.0f / viewRatio;
                    }
                    if (bitmapRatio != 0.0f) {
                        bitmapRatio = 1.0f / bitmapRatio;
                    }
                    // The emitted bitmap is not used here; the view is rebuilt from the rotated
                    // source instead.
                    refreshRotatedCrop();
                }
            }));
        } else {
            subscribe(Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    Bitmap old = sourceBitmap;
                    sourceBitmap = ImageUtils2.rotate(sourceBitmap, 90);
                    old.recycle();
                    return ImageUtils2.rotate(croppedBitmap, 90);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Bitmap>() {
                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    busy = false;
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    rotation = (rotation + 90) % 360;
                    int temp = bitmapHeight;
                    bitmapHeight = bitmapWidth;
                    bitmapWidth = temp;
                    if (viewRatio != 0.0f) {
                        viewRatio = 1.0f / viewRatio;
                    }
                    if (bitmapRatio != 0.0f) {
                        bitmapRatio = 1.0f / bitmapRatio;
                    }
                    // The old bitmap is recycled only after cropView has been given the new one,
                    // so the view is never left showing a recycled bitmap.
                    Bitmap old2 = croppedBitmap;
                    croppedBitmap = bitmap;
                    if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                        cropView.setImageBitmap(croppedBitmap);
                    }
                    old2.recycle();
                    busy = false;
                }
            }));
        }

    }

    /**
     * Copies the source into a mutable bitmap, picks a viewport shape from viewRatio, scales the
     * copy and resizes cropView; it must run on the UI thread because it changes views.
     */
    public final void refreshRotatedCrop() {
        try {
            if (croppedBitmap != null) {
                croppedBitmap.recycle();
                croppedBitmap = null;
            }
            croppedBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        } catch (OutOfMemoryError e1) {
            Logger.debug("EditCropView   refreshRotatedCropView  OOM");
            // On OutOfMemoryError, garbage collection and finalization are requested and the copy
            // is retried once.
            System.gc();
            System.runFinalization();
            try {
                croppedBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            } catch (OutOfMemoryError e2) {
                Logger.debug("EditCropView   refreshRotatedCropView  OOM");
            }
        } catch (Exception e1) {
            Logger.debug("EditCropView   refreshRotatedCropView error");
        }

        // Choose the crop ratio and the scaled bitmap size from the current view ratio
        int w = squareSize;
        float ratio = this.viewRatio;
        int h;
        // Images wider than their viewport keep the viewport height and grow in width; narrower
        // ones keep full width and grow in height. With squareSize 1080: ratio 1.5 gives 1215 by
        // 810 landscape, 1.25 gives 1080 by 864 landscape, 1.1 gives 1188 by 1080 square, 0.9
        // gives 1080 by 1200 square, 0.8 gives 1152 by 1440 portrait and 0.6 gives 1080 by 1800
        // portrait.
        if (ratio > 4.0f / 3.0f) {
            w = (int) (w * 3.0f / 4.0f);
            h = w;
            w = (int) (h * ratio);
            ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (ratio <= 4.0f / 3.0f && ratio > 7.0f / 6.0f) {
            h = (int) (w / ratio);
            ratioType = ImageOperationState.AspectRatio.LANDSCAPE43;
        } else if (ratio > 1 && ratio <= 7.0f / 6.0f) {
            h = w;
            w = (int) (h * ratio);
            ratioType = ImageOperationState.AspectRatio.SQUARE;
        } else if (ratio <= 1 && ratio > 7.0f / 8.0f) {
            h = (int) (w / ratio);
            ratioType = ImageOperationState.AspectRatio.SQUARE;
        } else if (ratio > 0.75f && ratio <= 7.0f / 8.0f) {
            w = (int) (w * 4.0f / 3.0f);
            h = w;
            w = (int) (h * ratio);
            ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
        } else if (ratio <= 0.75f) {
            h = (int) (w / ratio);
            ratioType = ImageOperationState.AspectRatio.PORTRAIT34;
        } else {
            h = w;
        }

        // If both copy attempts failed, croppedBitmap is null and the view keeps its previous
        // layout and image.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            Bitmap old = croppedBitmap;
            croppedBitmap = ImageUtils2.scale(old, w, h);
            old.recycle();

            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                int marginTop;
                if (ratioType == ImageOperationState.AspectRatio.PORTRAIT34) {
                    marginTop = 0;
                    cropView.getLayoutParams().height = EditCropView.portraitHeight;
                    cropView.setViewportHeightRatio(4.0f / 3.0f);
                } else if (ratioType == ImageOperationState.AspectRatio.SQUARE) {
                    marginTop = (int) (EditCropView.screenWidth / 6.0d);
                    cropView.getLayoutParams().height = EditCropView.squareSize;
                    cropView.setViewportHeightRatio(1.0f);
                } else {
                    marginTop = (int) (EditCropView.screenWidth * 7.0d / 24.0d);
                    cropView.getLayoutParams().height = EditCropView.landscapeHeight;
                    cropView.setViewportHeightRatio(0.75f);
                }

                // Math.max keeps the scaled margin from going below zero.
                lp.setMargins(0, (int) Math.max(0.0f, marginTop * scale), 0, 0);
                cropView.setLayoutParams(lp);
                cropView.setImageBitmap(croppedBitmap);
            }
        }
        // busy is cleared whether or not a bitmap could be produced.
        busy = false;
    }

    /**
     * Disables the frame and ratio buttons, with their alternate icons, only when the stored
     * bitmap ratio lies in (7/8, 7/6] and the aspect is SQUARE; any other case enables both. For
     * example a ratio of 1.0 with a square aspect disables them, and a ratio of 1.5 enables them.
     */
    public void updateButtons(ImageOperationState state) {
        if (state == null) {
            return;
        }

        if (state.getClipRec().getEditState().getBitmapRatio() > 7.0f / 6.0f) {
            frameButton.setEnabled(true);
            frameButton.setImageResource(2131231364);
            ratioButton.setEnabled(true);
            ratioButton.setImageResource(2131231367);
        } else if(state.getClipRec().getEditState().getBitmapRatio() <= 7.0f / 6.0f && state.getClipRec().getEditState().getBitmapRatio() > 7.0f / 8.0f){
            if(state.getAspectRatio() != ImageOperationState.AspectRatio.SQUARE){
                frameButton.setEnabled(true);
                frameButton.setImageResource(2131231364);
                ratioButton.setEnabled(true);
                ratioButton.setImageResource(2131231367);
            }else{
                frameButton.setEnabled(false);
                frameButton.setImageResource(2131231365);
                ratioButton.setEnabled(false);
                ratioButton.setImageResource(2131231368);
            }
        }else {
            frameButton.setEnabled(true);
            frameButton.setImageResource(2131231364);
            ratioButton.setEnabled(true);
            ratioButton.setImageResource(2131231367);
        }

    }

    /**
     * Loads a new operation: clears the flags, releases both bitmaps and sets busy, then decodes
     * and prepares the working bitmap on a WorkerPool thread and lays out cropView on the UI
     * thread, where busy is cleared. It returns without changes for a null operation.
     */
    public void setImageOperation(ImageOperationState operation) {
        if (operation == null) {
            return;
        }

        operationState = operation;
        rotated = false;
        frameOn = false;
        cutOn = false;
        busy = true;

        if (sourceBitmap != null) {
            // The view drops its bitmap before it is recycled so it never draws a recycled bitmap.
            cropView.setImageBitmap(null);
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (croppedBitmap != null) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        try {
            // updateButtons reads through the clip record and its edit state; any exception there
            // is printed and loading continues.
            updateButtons(operation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                sourceBitmap = ImageUtils2.decode(operationState.getSourceUri());
                // If decoding fails, busy is cleared and the view stays empty.
                if (sourceBitmap == null) {
                    busy = false;
                    return;
                }
                final ImageClipRec clipRec = operationState.getClipRec();
                // The viewport is screenWidth wide and 3/4, 1 or 4/3 of that high; on a 1080 px
                // screen that is 810, 1080 or 1440 px.
                int w = screenWidth, h = screenWidth;
                if (operationState.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                    h = (int) (w / (4.0f / 3.0f));
                } else if (operationState.getAspectRatio() == ImageOperationState.AspectRatio.SQUARE) {
                    h = w;
                } else if (operationState.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                    h = (int) (w / 0.75f);
                }


                EditState clipState;
                // The first time, a fresh EditState is built with the bitmap as wide as the screen
                // and as tall as the source proportions give, so a 4000 by 3000 source on a 1080
                // px screen becomes 1080 by 810; it is stored in the clip record for later reads.
                if (!operationState.isEdited()) {
                    clipState = EditState.getInstance(w, (int) (w / ((double) sourceBitmap.getWidth() / sourceBitmap.getHeight())), w, h);
                    operationState.getClipRec().setEditState(clipState);
                } else {
                    clipState = clipRec.getEditState();
                }

                bitmapHeight = clipState.getBitmapHeight();
                bitmapWidth = clipState.getBitmapWidth();
                bitmapRatio = clipState.getBitmapRatio();
                viewRatio = bitmapRatio;
                rotation = operationState.getRotation();
                ratioType = operationState.getAspectRatio();
                cropApplied = clipRec.isFlipped();
                pending = clipRec.isCropped();
                bgColor = clipRec.getIndex();

                // The saved rotation is reapplied to the decoded source; an unframed state is then
                // scaled to the edit state's size, a framed one is rebuilt as a framed square.
                if (!cropApplied) {
                    if (rotation != 0) {
                        Bitmap old = sourceBitmap;
                        sourceBitmap = ImageUtils2.rotate(old, rotation);
                        old.recycle();

                        croppedBitmap = ImageUtils2.scale(sourceBitmap, clipState.getBitmapWidth(), clipState.getBitmapHeight());
                    } else {
                        croppedBitmap = ImageUtils2.scale(sourceBitmap, clipState.getBitmapWidth(), clipState.getBitmapHeight());
                    }
                } else {
                    if (rotation != 0) {
                        Bitmap old = sourceBitmap;
                        sourceBitmap = ImageUtils2.rotate(old, rotation);
                        old.recycle();

                        croppedBitmap = ImageUtils2.toFramedSquare(sourceBitmap, squareSize, bgColor);
                    } else {
                        croppedBitmap = ImageUtils2.toFramedSquare(sourceBitmap, squareSize, bgColor);
                    }
                }


                // Views may only be changed on the UI thread, so the layout work is posted there.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
                        int marginTop;
                        // The margins centre the viewport in the 4:3 area as in the click
                        // handlers; a portrait viewport fills it and gets no margin.
                        switch (operationState.getAspectRatio()) {
                            case LANDSCAPE43:
                                marginTop = (int) (EditCropView.screenWidth * 7.0d / 24.0d);
                                break;
                            case SQUARE:
                                marginTop = (int) (EditCropView.screenWidth / 6.0d);
                                break;
                            default:
                                marginTop = 0;
                                break;
                        }

                        if (!cropApplied) {
                            lp.setMargins(0, (int) (Math.max(0, marginTop) * scale), 0, 0);
                            cropView.setLayoutParams(lp);
                            // The landscape height is used only when the image is wider than 4:3
                            // as well; other non-portrait cases get the square height.
                            if (viewRatio > 4.0f / 3.0f && operationState.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                                cropView.getLayoutParams().height = EditCropView.landscapeHeight;
                            } else if (operationState.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                                cropView.getLayoutParams().height = EditCropView.portraitHeight;
                            } else {
                                cropView.getLayoutParams().height = EditCropView.squareSize;
                            }
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(operationState.getPreviewRatio());
                            // cropView receives the bitmap together with the stored edit state,
                            // unlike the framed branch, which only sets the bitmap.
                            cropView.loadEditState(croppedBitmap, operationState.getClipRec().getEditState());
                        } else {
                            lp.setMargins(0, (int) (((int) (EditCropView.screenWidth / 6.0d)) * scale), 0, 0);
                            cropView.setLayoutParams(lp);
                            cropView.getLayoutParams().height = squareSize;
                            cropView.requestLayout();
                            cropView.setViewportHeightRatio(operationState.getPreviewRatio());
                            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                                cropView.setImageBitmap(croppedBitmap);
                            }
                        }
                        // The scale factor is applied to the view itself as well as to its
                        // margins.
                        cropView.setScaleX(scale);
                        cropView.setScaleY(scale);
                        busy = false;
                    }
                });
            }
        });
    }

    /**
     * Callbacks to the host: onStateChanged delivers the updated state after a successful apply,
     * onCancel is called from the cancel button.
     */
    public interface EditCropListener {
        void onStateChanged(ImageOperationState operationState);
        void onCancel();
    }
}
