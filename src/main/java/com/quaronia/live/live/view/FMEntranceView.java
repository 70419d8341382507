/*
 * Shows an FM entrance tile. One image URL is loaded twice: as a foreground picture, and blurred
 * as a background behind it. setData sends the same parsed Uri to both image views.
 * startRotateAnimation spins the foreground picture around its centre, and stopRotateAnimation
 * clears the spin. The two view fields are filled only after the layout is inflated and bound, so
 * setData and startRotateAnimation must run after that point.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BlurUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

@EViewGroup(R.layout.view_fm_entrance)
public class FMEntranceView extends RelativeLayout {
    /**
     * Last string passed to setData; it is the source of both Uri parses below.
     */
    private String data;
    /**
     * Foreground image that setData loads directly and that the rotation animates.
     */
    @ViewById
    protected RemoteDraweeView fmImage;
    /**
     * Fills the tile behind fmImage with the blurred copy of the same image.
     */
    @ViewById
    protected SquareDraweeView background;

    public FMEntranceView(Context context) {
        super(context);
    }

    public FMEntranceView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    public FMEntranceView(Context context,
                          AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FMEntranceView(Context context,
                          AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any exception from parsing or loading is caught and printed, so the caller never sees it. A
     * view already set before the failure keeps its new image.
     */
    public void setData(String data) {
        this.data = data;
        try {
            fmImage.setUri(Uri.parse(this.data));
            final Uri uri = Uri.parse(this.data);
            // process() may run after setData returns, so the context is held only weakly. Any
            // Throwable from the blur is caught and printed inside process().
            final WeakReference<Context> reference = new WeakReference<>(getContext().getApplicationContext());
            // Post-processed copy of the cover for the background, cached under its own key
            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public CacheKey getPostprocessorCacheKey() {
                    // The key differs from the plain image's key, so the blurred bitmap is cached
                    // apart from the unblurred one in fmImage. For a uri u, the key is u followed
                    // by -fm-zoomed.
                    return new SimpleCacheKey(uri + "-fm-zoomed");
                }

                @Override
                public void process(Bitmap bitmap) {
                    try {
                        // Blurs the bitmap the pipeline hands in, in place, passing 15 as the
                        // radius argument.
                        BlurUtils.blur(reference.get(), bitmap, 15);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }

                @Override
                public String getName() {
                    return "fm-live-thumbnail";
                }
            };
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setPostprocessor(postprocessor);
            background.setUri(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startRotateAnimation() {
        // Pivot values of 0.5 relative to self put the pivot at half the width and half the
        // height, so the view turns on its centre from 0 to 360 degrees.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 20000 ms, repeated without end. The linear interpolator keeps the
        // speed constant, so no slowdown shows where one turn meets the next.
        rotateAnimation.setDuration(20000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        fmImage.startAnimation(rotateAnimation);
    }

    public final void stopRotateAnimation() {
        // The null check lets this be called before the views are bound.
        if (fmImage != null) {
            fmImage.clearAnimation();
        }
    }
}
