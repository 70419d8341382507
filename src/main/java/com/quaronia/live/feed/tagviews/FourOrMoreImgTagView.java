/*
 * Fills the image views built by the base class from a Show's images. Each view i is paired with
 * image i, gets that image's feed rect applied and then loads its pic320Url.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.feedview.MultiBaseView;

public class FourOrMoreImgTagView extends MultiBaseView {
    public FourOrMoreImgTagView(Context context) {
        this(context, null);
    }

    public FourOrMoreImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourOrMoreImgTagView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        // The image views must exist before setData runs, since setData iterates over them.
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
                    MultiBaseView.applyFeedRect(view, show.images.get(i));
                    view.setUri(Uri.parse(show.images.get(i).pic320Url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDisplayImageSize() {
        return 4;
    }

    /**
     * Nothing is kept between shows beyond the URIs the next setData sets again.
     */
    @Override
    public void resetViews() {
    }
}
