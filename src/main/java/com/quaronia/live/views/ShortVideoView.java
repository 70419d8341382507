/*
 * Shows a square thumbnail cell for a short video: it loads the first image of a Show into a
 * remote image view, can show a play icon, and forwards clicks to a thumbnail listener. Which
 * image size it loads depends on a device-class check cached for the whole process. Views are
 * bound through AndroidAnnotations, so showPlayIcon may run before the views exist; initViews then
 * applies it.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.device.yearclass.YearClass;
import unnamed.DensityUtils;

@EViewGroup(2131559296)
public class ShortVideoView extends com.quaronia.common.views.SquareRelativeLayout {
    /**
     * Shared cache for isHighEndDevice: 0 means not yet checked, 1 means high end and -1 means low
     * end.
     */
    public static int deviceLevel;
    @ViewById(2131362639)
    public RemoteDraweeView thumbnail;
    @ViewById(2131364053)
    public ImageView playIcon;
    public ShowThumbnailData data;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener thumbnailListener;
    public boolean iconShown = false;

    public ShortVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isHighEndDevice(final Context context) {
        if (deviceLevel == 0) {
            // Devices with a year class of 2013 or later count as high end.
            final boolean highEnd = YearClass.get(context) >= 2013;
            ShortVideoView.deviceLevel = (highEnd ? 1 : -1);
        }
        return ShortVideoView.deviceLevel == 1;
    }

    @AfterViews
    public void initViews() {
        thumbnail.setWebPEnabled(true);
        // Applies a play-icon request made before the views were bound.
        if (iconShown) {
            showPlayIcon();
        }
    }

    public void showPlayIcon() {
        iconShown = true;
        // With no bound views, the request is only remembered in iconShown.
        if (playIcon == null) {
            return;
        }
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(26.0f), DensityUtils.dp2px(26.0f));
        layoutParams.addRule(13, -1);
        playIcon.setLayoutParams(layoutParams);
    }

    public void setData(final ShowThumbnailData data) {
        this.data = data;
        this.setData(data.show);
    }

    public void setShowThumbnailListener(final ShowThumbnailListViewAdapterV2.ShowThumbnailListener thumbnailListener) {
        // A click listener is installed only for a non-null value. At click time it reports the
        // ShowThumbnailData from the latest setData(ShowThumbnailData).
        if ((this.thumbnailListener = thumbnailListener) != null) {
            this.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    ShortVideoView.this.thumbnailListener.onShortVideoClicked(data);
                }
            });
        }
    }

    public void setData(final Show show) {
        try {
            // Only the first image is used, and a null or empty list leaves the thumbnail
            // unchanged. High-end devices prefer the 320 URL and other devices the 210 URL; both
            // fall back to the 640 URL when the preferred one is empty.
            if (show.images != null && show.images.size() > 0) {
                final Image image = show.images.get(0);
                String url;
                if (isHighEndDevice(this.getContext())) {
                    if (!TextUtils.isEmpty((CharSequence) image.pic320Url)) {
                        url = image.pic320Url;
                    } else {
                        url = image.pic640Url;
                    }
                } else if (!TextUtils.isEmpty((CharSequence) image.pic210Url)) {
                    url = image.pic210Url;
                } else {
                    url = image.pic640Url;
                }
                this.thumbnail.setUri(Uri.parse(url));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
