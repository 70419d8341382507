/*
 * Loads a Show's images into the image views built by the base class, pairing view i with image i.
 * Each view gets its image's feed rect applied. The first view loads its full picUrl and the rest
 * load pic320Url.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.feedview.MultiBaseView;

public class SixImgTagView extends MultiBaseView {
    public SixImgTagView(Context context) {
        this(context, null);
    }

    public SixImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixImgTagView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        initImageViews(context, attrs, def);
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
                    if (i != 0) {
                        view.setUri(Uri.parse(img.pic320Url));
                    } else {
                        view.setUri(Uri.parse(img.picUrl));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDisplayImageSize() {
        return 6;
    }

    /**
     * Nothing is kept between shows beyond the URIs, which the next setData sets again.
     */
    @Override
    public void resetViews() {
    }
}
