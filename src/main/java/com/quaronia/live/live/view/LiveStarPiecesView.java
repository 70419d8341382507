/*
 * Image view that shows a star-piece picture and refreshes it with a short scale pulse when a new
 * piece arrives. show() makes the view visible with a first piece. prefetchAndAnimate() warms the
 * image caches on an io thread, then plays the pulse on the main thread, and the pulse's first
 * stage swaps in the new picture. The hidden flag gates every step: show only acts while hidden,
 * the update path only while shown, and hide or detaching from the window sets it again.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.data.LiveStarPieces;

import unnamed.Logger;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;

public class LiveStarPiecesView extends RemoteDraweeView {

    /**
     * Latest piece to display; the reused shrink stage reads it again each time it ends, so the
     * swap always uses the newest piece.
     */
    LiveStarPieces piece;
    AnimationSet animationSet;
    /**
     * Starts true, so show() must run before prefetchAndAnimate() does anything.
     */
    boolean hidden = true;

    public LiveStarPiecesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static helper that may run off the main thread; any Throwable is printed and swallowed,
     * never rethrown.
     */
    public static void prefetchImage(String url) {
        try
        {
            Logger.debug("lll", "prefetchImage start");
            Uri uri = Uri.parse(url);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setRequestPriority(Priority.HIGH);
            ImageRequest request = builder.build();
            ImagePipeline pipeline = Fresco.getImagePipeline();
            // The DataSource is read at once without waiting, so a check that has not finished
            // counts the same as not cached.
            DataSource<Boolean> res = pipeline.isInDiskCache(uri);
            // Prefetch unless the pipeline reports the image as already present.
            if (res == null || res.getResult() == null || !res.getResult()) {
                pipeline.prefetchToDiskCache(request, null);
                pipeline.prefetchToBitmapCache(request, null);
            }
            Logger.debug("lll", "prefetchImage end");
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first call after hiding takes effect; a second show() while visible, or a null
     * piece, is ignored, and exceptions are printed.
     */
    public final void show(LiveStarPieces pieces) {
        try
        {
            if(hidden && pieces != null) {
                hidden = false;
                this.piece = pieces;
                setUri(Uri.parse(pieces.picUrl));
                setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void prefetchAndAnimate(LiveStarPieces pieces) {
        if(hidden || pieces == null || TextUtils.isEmpty(pieces.picUrl)) {
            return;
        }

        piece = pieces;

        // The prefetch runs on the io scheduler and always signals success because prefetchImage
        // swallows its errors; the subscription is not kept.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                prefetchImage(pieces.picUrl);
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object result) throws Exception {
                // The view may have been hidden while the prefetch ran; then the pulse is skipped.
                if(hidden) {
                    return;
                }

                // animations
                if(animationSet == null) {
                    // Pivot type 1 scales about the view's own centre; the three 100 ms stages
                    // start at offsets 0, 100 and 200 ms: shrink to 0.8, grow to 1.25, settle to
                    // 1.0.
                    ScaleAnimation animation1 = new ScaleAnimation(1.0F,0.8F,1.0F,0.8F,
                            1,0.5F,1,0.5F);
                    animation1.setDuration(100);

                    ScaleAnimation animation2 = new ScaleAnimation(0.8F,1.25F,0.8F,1.25F,
                            1,0.5F,1,0.5F);
                    animation2.setDuration(100);
                    animation2.setStartOffset(100);

                    ScaleAnimation animation3 = new ScaleAnimation(1.25F,1.0F,1.25F,1.0F,
                            1,0.5F,1,0.5F);
                    animation3.setDuration(100);
                    animation3.setStartOffset(200);

                    animationSet = new AnimationSet(true);
                    animationSet.addAnimation(animation1);
                    animationSet.addAnimation(animation2);
                    animationSet.addAnimation(animation3);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setStartOffset(100);

                    // The new picture is set when the shrink stage ends, just as the grow stage
                    // begins.
                    animation1.setAnimationListener(new Animation.AnimationListener(){
                        @Override public final void onAnimationStart(Animation animation) {
                        }

                        @Override public final void onAnimationRepeat(Animation animation) {
                        }

                        @Override public final void onAnimationEnd(Animation animation) {
                            setUri(Uri.parse(piece.picUrl));
                        }
                    });
                }

                startAnimation(animationSet);
            }
        });
    }

    /**
     * Returns at once if already hidden; otherwise marks hidden first, so a pending prefetch
     * callback skips its animation.
     */
    public final void hide() {
        if(hidden)
            return;

        hidden = true;
        setVisibility(View.GONE);
        clearAnimation();
        if(animationSet != null) {
            animationSet.reset();
        }
    }

    /**
     * Detaching hides the view, so after reattaching show() must be called again.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide();
    }
}
