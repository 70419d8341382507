/*
 * Shows a zoomable photo from an ImageOperationState with a read-only layer of tags on top.
 * setData loads the edited image, sizes the tag layer from the screen width and the aspect ratio,
 * and places the state's tags. The image loader's callbacks control the tag layer: it is hidden
 * when a load is submitted or fails, and shown once the final image is set. Zooming hides the tags
 * once the scale moves more than 0.03 away from 1. It shows them again near 1, but only after the
 * final image has arrived. Taps on the photo go to an optional OnImageClickListener.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.live.R;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.TagView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;

@EViewGroup
public class PublishPreviewItemView extends RelativeLayout {
    public static final String TAG = PublishPreviewItemView.class.getSimpleName();
    @ViewById
    public PhotoView photoView;
    @ViewById
    public TagContainerLayout tagContainer;
    public ImageOperationState operationState; //图片和贴纸在这里可见的编辑状态
    /**
     * True from onFinalImageSet until the next onSubmit; while it is false, zooming back to scale
     * 1 will not show the tags.
     */
    private boolean finalImageSet;

    public PublishPreviewItemView(Context context, AttributeSet attr) {
        super(context, attr);
        setBackgroundColor(getResources().getColor(R.color.app_bg_color));
    }

    /**
     * The layout height follows the argument, but the container size is always set square to the
     * screen width. For example, a width of 1080 with a height of 810 gives 1080x810 params,
     * centred vertically, and a 1080x1080 container size.
     */
    public final void setTagLayoutHeight(int height) {
        int width = DensityUtils.getScreenWidth();
        RelativeLayout.LayoutParams params = new LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
        tagContainer.setLayoutParams(params);
        tagContainer.setContainerSize(width, width);
        tagContainer.editable = false;
    }

    @AfterViews
    public void setupAfterViews() {
        // editable is forced to false here and again in setTagLayoutHeight and layoutTags, so the
        // preview never allows tag editing.
        tagContainer.editable = false;
        initPhotoListeners();
    }

    public final void initPhotoListeners() {
        photoView.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> handleScaleChange(scaleFactor, focusX, focusY));
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // When no listener is set, the tap is ignored.
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(view);
                }
            }
        });
        photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                finalImageSet = true;
                tagContainer.setVisibility(VISIBLE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load hides the tags, so they never float over an empty or broken image.
                tagContainer.setVisibility(GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                tagContainer.setVisibility(GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                // A new load clears finalImageSet, so the zoom handler cannot show tags while the
                // image is still loading.
                finalImageSet = false;
                tagContainer.setVisibility(GONE);
            }
        });
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Math.abs(photoView.getScale() - 1.0f);
                return false;
            }
        });
    }

    /**
     * Needs the views bound, which happens in setupAfterViews, and a non-null state. The state is
     * stored before layoutTags, which reads operationState.tags.
     */
    public void setData(ImageOperationState state) {
        operationState = state;
        photoView.setImageURI(state.getEditedImageUri());
        // The height is the screen width divided by the ratio, truncated to an int. For example, a
        // width of 1080 with a ratio of 1.5 gives 720, and with a ratio of 1.0 gives 1080.
        setTagLayoutHeight((int) (DensityUtils.getScreenWidth() / state.getAspectRatio().ratio));
        layoutTags();
    }

    /**
     * Reads operationState, so call it only after setData has stored a state.
     */
    public final void layoutTags() {
        int size = DensityUtils.getScreenWidth();
        tagContainer.editable = false;
        tagContainer.setContainerSize(size, size)
                .setOnTagClickListener(tapListener)
                .setTags(operationState.tags);
    }

    /**
     * Both handlers are empty, so tapping or long-pressing a tag in the preview does nothing.
     */
    public TagView.TagClickListener tapListener = new TagView.TagClickListener() {
        @Override
        public void onLongPress(View view) {

        }

        @Override
        public void onClick(View view) {

        }
    };

    /**
     * Uses the view's current scale, not scaleFactor. For example, a scale of 1.05 is 0.05 away
     * from 1, which is above 0.03, so visible tags are hidden. A scale of 1.02 is within range, so
     * hidden tags are shown again if the final image is set.
     */
    private void handleScaleChange(float scaleFactor, float focusX, float focusY) {
        if (Math.abs(photoView.getScale() - 1.0f) > 0.03) {
            if (tagContainer.getVisibility() == VISIBLE) {
                hideTagsLayer();
            }
        } else {
            if (finalImageSet && tagContainer.getVisibility() != VISIBLE) {
                showTagsLayer();
            }
        }
    }

    public final void hideTagsLayer() {
        tagContainer.hide();
    }

    public final void showTagsLayer() {
        tagContainer.showTags();
    }

    public OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(View v);
    }
}
