/*
 * Shows one Show as a grid thumbnail: its first image, a count badge when it has several images,
 * and a video icon for video shows. The annotated fields are assigned, and WebP is enabled, by the
 * underscore subclass after it inflates the layout, so setData can only work after that. bind lets
 * ViewWrapper drive the view from a RecyclerView adapter.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ScaleTypes;
import unnamed.ShowType;

@EViewGroup(R.layout.view_thumnails_show_item)
public class ThumbnailItemView extends RelativeLayout implements ViewWrapper.ViewBinder<Show> {
    @ViewById(R.id.imageView)
    public RemoteDraweeView thumbnail;
    @ViewById(R.id.txt_images_number)
    public TextView imageCountView;
    @ViewById(R.id.video)
    public ImageView videoIcon;

    public ThumbnailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void enableWebP() {
        // The guard skips the setting when no view with that id was found.
        if (thumbnail != null) {
            thumbnail.setWebPEnabled(true);
        }
    }

    public void setData(Show data) {
        // A null show leaves whatever was bound before in place, which matters when the view is
        // recycled.
        if (data == null) {
            return;
        }
        // The badge appears only above one image, so a single-image show hides it.
        if (data.images != null && data.images.size() > 1) {
            imageCountView.setVisibility(VISIBLE);
            imageCountView.setText(String.valueOf(data.images.size()));
        } else {
            imageCountView.setVisibility(GONE);
        }

        if (data.type == ShowType.VIDEO) {
            videoIcon.setVisibility(VISIBLE);
        } else {
            videoIcon.setVisibility(GONE);
        }

        try {
            if (data.images != null && data.images.size() > 0) {
                Image image = data.images.get(0);
                // The 210 variant is preferred; the 640 one is used when 210 is null or empty.
                if (!TextUtils.isEmpty(image.pic210Url)) {
                    thumbnail.setUri(Uri.parse(image.pic210Url));
                } else {
                    thumbnail.setUri(Uri.parse(image.pic640Url));
                }
            } else {
                // When there is no image list, the badge count comes from imgCounts instead, again
                // shown only above 1.
                if (data.imgCounts > 1) {
                    imageCountView.setText(String.valueOf(data.imgCounts));
                    imageCountView.setVisibility(VISIBLE);
                } else {
                    imageCountView.setVisibility(GONE);
                }
                final Image firstImage = data.images.get(0);
                thumbnail.setUriWithBorder(Uri.parse(data.images.get(0).pic210Url),
                        new RemoteDraweeView.BorderOptions() {
                            @Override
                            public boolean hasBorder() {
                                return firstImage.hasWhiteBorder;
                            }

                            @Override
                            public float getBorderWidth() {
                                return firstImage.imageRatio;
                            }

                            @Override
                            public boolean isProgressiveRendering() {
                                return false;
                            }

                            @Override
                            public ScaleTypes.Type getScaleType() {
                                return ScaleTypes.Type.SCALE_DEFAULT;
                            }
                        });
            }
        } catch (Exception ex) {
            // Any failure above is printed, then one more attempt loads the first image's
            // pic210Url; a failure there is printed too and the thumbnail keeps its earlier image.
            ex.printStackTrace();
            try {
                thumbnail.setUri(Uri.parse(data.images.get(0).pic210Url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void bind(Show item) {
        setData(item);
    }
}
