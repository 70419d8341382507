/*
 * Shows one picture of a Show in a drawee view, with a tag layer laid over exactly the same
 * bounds, either square or shaped by the image's sharpRatio. setData picks the picture URL and
 * resets the per-show flags, and then loadImage sends a request that may be blurred or
 * corner-rounded. The drawee reports back through onFailure, which retries once, and through
 * onSuccess, which posts loadTags to WorkerPool on the first good-enough image. loadTags fills the
 * tag layer from the first image's tags, then notifies the pic-ready listener and, 20 ms later,
 * the tags-loaded listener. Mode flags take effect through applySettings, which must run before
 * setData.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.feedview.MultiBaseView;

import java.util.Arrays;
import java.util.List;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import unnamed.OnImageChangeListener;
import unnamed.Logger;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.WorkerPool;

public class OneImgTagView extends MultiBaseView implements OnImageChangeListener {
    /**
     * Not attached to this view: setOnLongClickListener stores it here, and onImageLongClick calls
     * it with the image view.
     */
    public View.OnLongClickListener longClickListener;
    /**
     * Chosen by setData and read by loadImage, which requests nothing while it is null.
     */
    public Uri imageUri;
    public SquareDraweeView imageView;
    public OnPicReadyListener picReadyListener;
    public TagContainerLayout tagContainer;
    /**
     * Gates applyCornerRounding in loadImage; initListeners sets it to false during construction,
     * so only a later assignment turns rounding on.
     */
    public boolean roundingEnabled;
    /**
     * Corner radii in pixels, read only by applyCornerRounding.
     */
    public int cornerRadiusTopLeft;
    public int cornerRadiusTopRight;
    public int cornerRadiusBottomLeft;
    public int cornerRadiusBottomRight;
    /**
     * When true, the height is the width divided by the first image's sharpRatio instead of being
     * equal to the width.
     */
    public boolean useSharpRatio = false;
    /**
     * Reset on every setData. onFailure retries loadImage while this count stays below 2.
     */
    public int loadAttempts = 0;
    /**
     * A negative value means no blur; 0 or more makes loadImage use buildBlurRequest.
     */
    public float blurRadius = -1.0f;
    public boolean autoShowTags = true;
    /**
     * Keeps only the first tag in loadTags; applySettings clears it in guide mode.
     */
    public boolean singleTagMode = false;
    /**
     * Prefers pic320Url over picUrl whenever pic320Url is non-empty.
     */
    public boolean show320Image = false;
    /**
     * Takes the picture at show.imageIndex instead of the first one.
     */
    public boolean showIndexImage = false;
    /**
     * Stops onSuccess from posting loadTags more than once per setData. Progressive rendering can
     * report the image several times.
     */
    public boolean tagsRequested = false;
    /** Flags its hosts set: tags kept inside the picture, playback on show, taps, all tags shown. */
    public boolean keepTagsInBounds = false;
    public boolean autoPlay = true;
    public boolean singleClickEnabled = true;
    public boolean showAllTags = true;
    /** A guide preview: the picture takes no taps of its own, so its host gets them. */
    public boolean guideMode = false;
    /** False keeps the tags from answering taps (a picture drawn only to be shared). */
    public boolean tagClickable = true;

    public interface OnPicReadyListener {
        void onPicReady();
    }

    public void onPageSelected(int position) {
    }

    public OneImgTagView(Context context) {
        this(context, null);
    }

    public OneImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneImgTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageView = new SquareDraweeView(context, attrs, defStyleAttr);
        // WebP decoding follows the inherited isWebPEnabled flag.
        this.imageView.setWebPEnabled(this.isWebPEnabled);
        this.imageView.setProgressiveRendering(true);
        RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.imageView.setLayoutParams(imgLP);
        addView(this.imageView);
        this.tagContainer = new TagContainerLayout(context, attrs, defStyleAttr);
        // Height 1 is not final: onMeasure gives every child the same exact size as the picture.
        RelativeLayout.LayoutParams tagLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        this.tagContainer.setLayoutParams(tagLP);
        addView(this.tagContainer);
        // Runs after imageView exists, because initListeners wraps it and attaches its click
        // handlers.
        initListeners();
    }

    @Override
    public int getDisplayImageSize() {
        return 1;
    }

    public void setShowImageWith320(boolean bool) {
        this.show320Image = bool;
    }

    public void clearTags() {
        this.tagContainer.clearTags();
    }

    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
    }

    public void setIsShowIndexImage(boolean isShow) {
        this.showIndexImage = isShow;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    public void setOnPicReadyWithTagsListener(OnPicReadyListener listener) {
        this.picReadyListener = listener;
    }

    public void setImgPicVisiable(boolean visiable) {
        if (visiable) {
            this.imageView.setVisibility(View.VISIBLE);
        } else {
            this.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(Show show) {
        super.setData(show);
        // Reset for each show, so a recycled view gets a fresh tag pass and a fresh retry budget.
        this.tagsRequested = false;
        this.loadAttempts = 0;
        try {
            // The next block reassigns imageUri whenever this one runs, unless it throws first.
            if (show.images != null && show.images.size() > 0 && !TextUtils.isEmpty(show.images.get(0).picUrl)) {
                this.imageUri = Uri.parse(show.images.get(0).picUrl);
            }
            if (show.images != null && show.images.size() > 0) {
                // With showIndexImage set, an imageIndex outside the list throws; the catch prints
                // it and no image is requested.
                int pos = this.showIndexImage ? show.imageIndex : 0;
                // Example: show320Image true with a non-empty pic320Url loads the 320 URL; an
                // empty one falls back to picUrl.
                this.imageUri = (!this.show320Image || TextUtils.isEmpty(show.images.get(pos).pic320Url)) ? Uri.parse(show.images.get(pos).picUrl) : Uri.parse(show.images.get(pos).pic320Url);
            }
            loadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<Show> showList) {
        // Uses only the first show; an empty list throws IndexOutOfBoundsException.
        setData(showList.get(0));
    }

    public void onImageClick2(View view) {
        recordImagePositions(this.imageViews);
        view.getId();
        // Index 0, since this view holds a single picture.
        handleImageClick(this.tags, view, 0);
    }

    public void onImageLongClick() {
        if (this.longClickListener != null && this.imageView != null) {
            this.longClickListener.onLongClick(this.imageView);
        }
    }

    public void initListeners() {
        if (this.imageViews == null) {
            // The inherited imageViews may still be null here; wrapping the one drawee in a
            // fixed-size list lets base-class code that walks imageViews reach it.
            this.imageViews = Arrays.asList(new RemoteDraweeView[]{this.imageView});
        }
        this.imageView.setOnImageChangeListener(this);
        this.roundingEnabled = false;
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneImgTagView.this.onImageClick2(v);
            }
        });
        this.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OneImgTagView.this.onImageLongClick();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void resetViews() {
        try {
            this.tagContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage() {
        ImageRequest request;
        // Without a URI nothing is requested and the drawee is left untouched.
        if (this.imageUri != null) {
            if (this.roundingEnabled) {
                applyCornerRounding();
            }
            ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(this.imageUri).setRequestPriority(Priority.HIGH).build();
            // The blur request replaces the HIGH-priority one and sets no priority of its own.
            if (this.blurRadius >= 0.0f) {
                request = buildBlurRequest(this.imageUri);
            } else {
                request = request2;
            }
            this.imageView.setUri(request);
        }
    }

    public void loadTags() {
        try {
            if (isNeedShowTagFlag() && getData().images.size() > 0) {
                List<Tag> tags = getData().images.get(0).tags;
                if (tags != null && tags.size() > 0) {
                    if (this.singleTagMode) {
                        // subList returns a view over the first tag, not a copy.
                        tags = tags.subList(0, 1);
                    }
                    // The tag area is a square the size of the image view's current width, which
                    // is 0 before that view has been laid out.
                    this.tagContainer.setContainerSize(this.imageView.getWidth(), this.imageView.getWidth()).setOnTagClickListener(tagClickable ? getOnTagClickListener() : null).setTags(tags);
                    if (!this.autoShowTags) {
                        this.tagContainer.resumeTags();
                    }
                }
            }
            // Reached even when no tags were set, so the pic-ready listener fires on every
            // loadTags call that does not throw.
            if (this.picReadyListener != null) {
                this.picReadyListener.onPicReady();
            }
            if (getOnTagsLoadedListener() != null) {
                // The tags-loaded listener is fetched again when the delayed task runs, 20 ms
                // after posting.
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OneImgTagView.this.getOnTagsLoadedListener().onTagsLoaded();
                    }
                }, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is over: the view is laid out and drawn again, so whatever draws it (a share
     * picture) gets its final state, tags included.
     */
    public void finishLoading() {
        requestLayout();
        invalidate();
    }

    /** Applies the mode flags set after construction; call it before setData. */
    public void applySettings() {
        this.singleClickEnabled = !this.guideMode;
        this.imageView.setClickable(!this.guideMode);
        this.imageView.setLongClickable(!this.guideMode);
        if (this.guideMode) {
            // A guide shows every tag of the picture, kept inside it.
            this.singleTagMode = false;
            this.showAllTags = true;
            this.keepTagsInBounds = true;
        }
    }

    public void setShowSingleTag(boolean showSingleTag) {
        this.singleTagMode = showSingleTag;
    }

    public void disableAutoShowTags() {
        this.autoShowTags = false;
    }

    @Override
    public void onFailure() {
        Logger.d("OneImgTagView", "onImageLoadError " + this.loadAttempts);
        this.loadAttempts++;
        // Example: the first failure makes the count 1 and retries; the second makes it 2 and
        // stops, so each setData sends at most two requests.
        if (this.loadAttempts < 2) {
            loadImage();
        }
    }

    @Override
    public void onSuccess(ImageInfo imageInfo) {
        // Only an image that Fresco marks as good enough starts the tag pass, and only once per
        // setData.
        if (imageInfo.getQualityInfo().isOfGoodEnoughQuality() && !this.tagsRequested) {
            this.tagsRequested = true;
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    OneImgTagView.this.loadTags();
                }
            });
        }
    }

    public final ImageRequest buildBlurRequest(Uri uri) {
        // The box blur takes an int radius, so a fractional blurRadius is truncated: 7.9 becomes
        // 7.
        return ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(new IterativeBoxBlurPostProcessor((int) this.blurRadius)).build();
    }

    public final void applyCornerRounding() {
        try {
            // Fresco takes the radii clockwise from the top-left, which is why bottom-right comes
            // before bottom-left.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(this.cornerRadiusTopLeft, this.cornerRadiusTopRight, this.cornerRadiusBottomRight, this.cornerRadiusBottomLeft);
            this.imageView.getHierarchy().setRoundingParams(roundingParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed at the top-left with the same size, so the tag layer covers the
        // picture exactly.
        int width = getMeasuredWidth();
        int height = width;
        if (getData() != null && this.useSharpRatio && getData().images != null && getData().images.size() > 0) {
            // Example: width 1080 and sharpRatio 0.75 give height 1440; a ratio of 0 or less falls
            // back to a square.
            height = (int) (width / (getData().images.get(0).sharpRatio > 0.0f ? getData().images.get(0).sharpRatio : 1.0f));
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.layout(0, 0, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if (getData() != null && this.useSharpRatio && getData().images != null && getData().images.size() > 0) {
            float ratio = getData().images.get(0).sharpRatio;
            // The negated test also catches NaN, which compares false with every number.
            if (!(ratio > 0.0f)) {
                ratio = 1.0f;
            }
            height = Math.round(width / ratio);
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // Children are forced to exactly width by height, whatever their LayoutParams say.
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        // The view reports the same size and ignores heightMeasureSpec.
        setMeasuredDimension(width, height);
    }
}
