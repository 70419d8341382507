package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.MediaData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.common.util.UriUtil;

@EViewGroup(2131559234)
public class PhotoGalleryItemView extends RelativeLayout implements ViewWrapper.ViewBinder<MediaData> {
    @ViewById(R.id.image)
    public SquareDraweeView image;

    public PhotoGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(final MediaData data){
        try {
            // A null data or URI throws here and is caught below, so setUri is never reached and
            // the cell keeps whatever it showed before.
            if (data.uri.toString().equals("nice://camera")) {
                Uri uri = UriUtil.getUriForResourceId(2131231592);
                image.setUri(uri);
            } else {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(data.uri)
                        .setLocalThumbnailPreviewsEnabled(false)
                        .setResizeOptions(new ResizeOptions(210, 210))
                        .setRotationOptions(RotationOptions.disableRotation())
                        .build();
                image.setUri(request);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The tag uses MediaData's simple name, not this view's.
     */
    public static final String TAG = MediaData.class.getSimpleName();

}
