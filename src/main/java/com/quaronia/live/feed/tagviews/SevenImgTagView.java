/*
 * Fills the image views built by the base class from a Show's images, pairing view i with image i.
 * The first image becomes a wide picture and the others load their 320 URLs. The first view is
 * fixed at aspect ratio 2.0, and its full picUrl is decoded at the screen width by half of it,
 * which matches that shape.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.feedview.MultiBaseView;

import com.facebook.imagepipeline.common.ResizeOptions;
import unnamed.DensityUtils;

public class SevenImgTagView extends MultiBaseView {
    public SevenImgTagView(Context context) {
        this(context, null);
    }

    public SevenImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenImgTagView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        initImageViews(context, attrs, def);
        // Set once at construction, so each show's first picture gets the same 2:1 box.
        this.imageViews.get(0).setAspectRatio(2.0f);
    }

    @Override
    public void setData(Show show) {
        super.setData(show);
        try {
            if (show.images != null) {
                int imageSize = this.imageViews.size();
                // The view count drives the loop: extra images are ignored, and a missing image
                // throws, which the catch prints, leaving earlier views loaded.
                for (int i = 0; i < imageSize; i++) {
                    RemoteDraweeView view = this.imageViews.get(i);
                    Image img = show.images.get(i);
                    MultiBaseView.applyFeedRect(view, img);
                    if (i == 0) {
                        // Example: on a screen 1080 pixels wide the request resizes to 1080 by
                        // 540, since shifting right by one halves the width.
                        view.setUri(ImageRequestBuilder.newBuilderWithSource(Uri.parse(show.images.get(i).picUrl)).setResizeOptions(new ResizeOptions(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth() >> 1)).build());
                    } else {
                        view.setUri(Uri.parse(img.pic320Url));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDisplayImageSize() {
        return 7;
    }

    @Override
    public void resetViews() {
    }
}
