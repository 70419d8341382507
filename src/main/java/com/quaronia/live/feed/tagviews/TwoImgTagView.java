/*
 * Displays a feed show that has exactly two images. After the base view fills its common fields,
 * setData builds one resized image request per image view, applies each image's rect, and then
 * sets the request. The resize size is computed lazily from the screen width the first time it is
 * needed, and is kept in static fields that every instance shares.
 */
package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.feedview.MultiBaseView;

import unnamed.DensityUtils;
import com.facebook.imagepipeline.common.ResizeOptions;

public class TwoImgTagView extends MultiBaseView {

    /**
     * Shared by all instances. The value -1 means not computed yet; the first setData call with
     * two images fills it with the screen width.
     */
    public static int imageWidth = -1; //图片宽
    /**
     * Half the screen width, taken by a right shift of one. For example, a width of 1080 gives
     * 540.
     */
    public static int imageHeight = -1; //图片高

    public TwoImgTagView(Context context) {
        this(context, null);
    }

    public TwoImgTagView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TwoImgTagView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initImageViews(context, attr, defStyleAttr);
    }

    @Override
    public void resetViews() {
    }

    @Override
    public int getDisplayImageSize() {
        // Two, which matches the exact image count that setData requires before it loads anything.
        return 2;
    }

    @Override
    public void setData(Show data) {
        super.setData(data);
        try {
            // Any other count, or a null list, leaves the image views untouched. Exceptions thrown
            // inside the loop are printed and swallowed.
            if (data.images != null && data.images.size() == 2) {
                if (imageWidth == -1) {
                    imageWidth = DensityUtils.getScreenWidth();
                }
                if (imageHeight == -1) {
                    imageHeight = DensityUtils.getScreenWidth() >> 1;
                }

                for (int i = 0; i < imageViews.size(); ++i) {
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.images.get(i).picUrl))
                            .setResizeOptions(new ResizeOptions(imageWidth, imageHeight))
                            .build();
                    // Index i pairs each image view with the image at the same position in
                    // data.images.
                    MultiBaseView.applyFeedRect(imageViews.get(i), data.images.get(i));
                    imageViews.get(i).setUri(request);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
