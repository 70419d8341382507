/*
 * Loads exactly three images of a Show into the image views built by the base class. The first
 * uses its full picUrl decoded at a screen-wide, half-height size. The other two use pic320Url at
 * their own size. The resize size is worked out once and kept in static fields that every instance
 * shares.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.feedview.MultiBaseView;

import com.facebook.imagepipeline.common.ResizeOptions;
import unnamed.DensityUtils;

public class ThreeImgTagView extends MultiBaseView {
    /**
     * -1 means not yet computed; the first qualifying setData fills both from the screen width.
     */
    public static int resizeWidth = -1;
    public static int resizeHeight = -1;

    public ThreeImgTagView(Context context) {
        this(context, null);
    }

    public ThreeImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeImgTagView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        initImageViews(context, attrs, def);
    }

    @Override
    public void setData(Show show) {
        super.setData(show);
        try {
            // Any image count other than 3 skips loading and leaves the views as they were.
            if (show.images != null && show.images.size() == 3) {
                if (resizeWidth == -1) {
                    resizeWidth = DensityUtils.getScreenWidth();
                }
                if (resizeHeight == -1) {
                    // Example: a screen 1080 pixels wide gives 1080 by 540.
                    resizeHeight = DensityUtils.getScreenWidth() >> 1;
                }
                int count = this.imageViews.size();
                for (int i = 0; i < count; i++) {
                    Image image = show.images.get(i);
                    RemoteDraweeView draweeView = this.imageViews.get(i);
                    // Null resize options for the other two images leave their decode size
                    // unchanged.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(i == 0 ? image.picUrl : image.pic320Url)).setResizeOptions(i == 0 ? new ResizeOptions(resizeWidth, resizeHeight) : null).build();
                    MultiBaseView.applyFeedRect(draweeView, image);
                    draweeView.setUri(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDisplayImageSize() {
        return 3;
    }

    @Override
    public void resetViews() {
    }
}
