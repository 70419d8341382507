/*
 * Shows one photo's ImageOperationState in a CropperImageView and reports single taps, long
 * presses and delete clicks as sticky EventBus events. Each bind path picks a uri from the state,
 * records it with ImageUriManager, closes the previous load and starts a new one whose bitmap goes
 * into the cropper view; detaching closes the load again. The host can read the pan and zoom as a
 * FeedRect or Matrix, or push a Matrix back. DragItemView_ fills the @ViewById fields and calls
 * initViews.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.live.R;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import unnamed.DragItem;
import unnamed.ImageLoader;
import unnamed.ImageUriManager;
import unnamed.ImageUtils2;
import unnamed.WorkerPool;

@EViewGroup(R.layout.view_photo_editor_drag_item)
public class DragItemView extends FrameLayout implements DragItem<ImageOperationState> {

    public static final String TAG = DragItemView.class.getSimpleName();
    // 路径信息。原始图片路径 OR 编辑后图片路径(编辑，裁剪，剪切，贴图，文字，滤镜等)
    public ImageOperationState data;
    @ViewById(R.id.cropper_image_view)
    public CropperImageView cropperImageView;
    /** The image load in flight; closing it drops a result that is no longer wanted. */
    public DataSource<CloseableReference<CloseableImage>> disposable;

    /**
     * Sent in DragItemClickEvent on a single tap; set through setIndex.
     */
    public int index = 0;

    @ViewById(R.id.delete_layout)
    public ImageView deleteLayout;

    @ViewById(R.id.bg)
    public ImageView bgLayout;


    /**
     * Holds the size last requested by bindData. It stays -1 until bindData gets a positive width
     * and height, and bindDataWithUri never changes it.
     */
    public int targetWidth = -1;
    public int targetHeight = -1;
    public int loadedWidth = -1;
    public int loadedHeight = -1;


    public DragItemView(Context context) {
        super(context);
    }

    public DragItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gives the visible area as fractions of the drawable's size, based on the cropper view's own
     * scale and translation.
     */
    public FeedRect getFeedRect() {
        FeedRect feedRect = new FeedRect();
        float offsetX = getTranslateX() / getScaleX();
        float offsetY = getTranslateY() / getScaleY();
        // The translation is negative when the picture is panned left or up, so only its size is
        // kept. Example: translateX -300 at scale 1.5 gives 200, and with a drawable 1000 wide,
        // feedOffsetX is 0.2.
        offsetX = Math.abs(offsetX);
        offsetY = Math.abs(offsetY);
        feedRect.feedOffsetX = offsetX / cropperImageView.getDrawableWitdh();
        feedRect.feedOffsetY = offsetY / cropperImageView.getDrawableHeight();
        feedRect.feedWidth = (cropperImageView.getWidth() / cropperImageView.getDrawableWitdh()) / (getScaleX());
        feedRect.feedHeight = (cropperImageView.getHeight() / cropperImageView.getDrawableHeight()) / (getScaleY());
        return feedRect;
    }

    @AfterViews
    public void initViews() {
        // Limits zoom to twice the fitted size.
        cropperImageView.setMaxZoom(2.0f);

        cropperImageView.setOnControlListener(new CropperImageView.OnControlListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Sticky posts stay in EventBus after delivery, so a subscriber that registers
                // later still gets the latest one.
                EventBus.getDefault().postSticky(new DragItemLongPressEvent());
            }

            @Override
            public void onSingleTapConfirmed() {
                EventBus.getDefault().postSticky(new DragItemClickEvent(index));
            }
        });
    }


    /**
     * Loads the picture at the requested size, preferring the edited image, then the crop, then
     * the source.
     */
    public void bindData(final ImageOperationState data, int w, int h) {

        this.data = data;
        // A zero or negative size falls back to setData, which loads with 0x0, i.e. no target
        // size.
        if (w <= 0 || h <= 0) {
            setData(data);
            return;
        }
        targetWidth = w;
        targetHeight = h;
        Uri uri;
        if (data.getEditedImageUri() != null) {
            uri = data.getEditedImageUri();
        } else if (data.getCropImageUri() != null) {
            uri = data.getCropImageUri();
        } else {
            uri = data.getSourceUri();
        }

        if (uri != null) {
            ImageUriManager.getInstance().record(uri);
            // The earlier load is closed first, so its bitmap cannot arrive after this one and
            // replace it.
            cancelLoading();
            disposable = ImageLoader.load(getContext(),
                    uri, targetWidth, targetHeight, this::applyBitmapOnBind);
        }
    }


    /**
     * Like bindData, but the choice of uri goes through chooseUri, so a tagged edited image can
     * win.
     */
    public void bindDataWithUri(final ImageOperationState data, int w, int h, boolean hasTag) {

        this.data = data;
        if (w <= 0 || h <= 0) {
            setData(data);
            return;
        }

        Uri uri = this.chooseUri(hasTag);

        if (uri != null) {
            ImageUriManager.getInstance().record(uri);
            cancelLoading();
            disposable = ImageLoader.load(getContext(),
                    uri, w, h, DragItemView.this::applyBitmapForUri);
        }
    }

    /**
     * Returns null when no state is bound. The order is: tagged edited image (only when hasTag),
     * edited image, crop, source.
     */
    public final Uri chooseUri(boolean hasTag){
        if (data == null) {
            return null;
        }
        else if(hasTag && data.getEditedImageUriWithTag() != null){
            return data.getEditedImageUriWithTag();
        }else if(data.getEditedImageUri() != null) {
            return data.getEditedImageUri();
        } else if (data.getCropImageUri() != null) {
            return data.getCropImageUri();
        } else {
            return data.getSourceUri();
        }
    }

    public void cancelLoading() {
        if (disposable != null)
            disposable.close();
    }


    /**
     * Closes any load still running and releases the cropper's image once the view leaves the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoading();
        ImageUtils2.releaseImage(cropperImageView);
    }


    /**
     * On each touch, sets the cropper's interrupt flag to match whether the delete icon is
     * visible. The event is still passed to the default interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (deleteLayout.getVisibility() == VISIBLE) {

            if (!cropperImageView.isInterrupt()) {
                cropperImageView.setIsInterrupt(true);
            }
        } else {
            if (cropperImageView.isInterrupt()) {
                cropperImageView.setIsInterrupt(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void applyBitmap(Bitmap resource) {
        cropperImageView.setImageBitmap(resource);
    }

    private void applyBitmapOnBind(Bitmap resource) {
        cropperImageView.setImageBitmap(resource);
    }

    private void applyBitmapForUri(Bitmap resource) {
        cropperImageView.setImageBitmap(resource);
    }


    public void setBgVisible(boolean visible) {
        if (visible) {
            bgLayout.setVisibility(VISIBLE);
        } else {
            bgLayout.setVisibility(GONE);
        }
    }

    public Matrix getImageMatrix() {
        return cropperImageView.getImageMatrix();
    }

    /**
     * Returns the cropper view's scale rather than this frame's; getFeedRect relies on this.
     */
    @Override
    public float getScaleX() {
        return cropperImageView.getScaleX();
    }

    @Override
    public float getScaleY() {
        return cropperImageView.getScaleY();
    }

    public float getTranslateX() {
        return cropperImageView.getTranslateX();
    }

    public float getTranslateY() {
        return cropperImageView.getTranslateY();
    }

    public void setDeleteLayoutVisible(boolean visible) {
        if (visible) {
            deleteLayout.setVisibility(VISIBLE);
        } else {
            deleteLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setData(ImageOperationState data) {
        this.data = data;
        final Uri uri;
        if (data.getEditedImageUri() != null) {
            uri = data.getEditedImageUri();
        } else if (data.getCropImageUri() != null) {
            uri = data.getCropImageUri();
        } else {
            uri = data.getSourceUri();
        }

        if (uri != null) {
            ImageUriManager.getInstance().record(uri);
            cancelLoading();
            disposable = ImageLoader.load(getContext(),
                    uri, 0, 0, DragItemView.this::applyBitmap);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemViewCanDrag(boolean canDrag) {
        cropperImageView.setCanDrag(canDrag);
    }

    /**
     * Posts the bound state, which is still null if nothing was ever bound.
     */
    @Click(R.id.delete_layout)
    public void onDeleteClick() {
        EventBus.getDefault().postSticky(new DragItemDeleteEvent(data));
    }

    /**
     * Deferred through WorkerPool. The scale type is switched to MATRIX before the matrix is set,
     * because ImageView applies its image matrix only in MATRIX mode.
     */
    public void setImageMatrix(Matrix matrix) {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                cropperImageView.setScaleType(ImageView.ScaleType.MATRIX);
                cropperImageView.setCropperImageMatrix(matrix);
            }
        });

    }
}
