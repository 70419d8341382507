/*
 * Thumbnail tile for a Show that loads the show's first image into a remote image view and shows
 * the type icon only for video shows.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ShowType;

@EViewGroup
public class ShowPicView extends RelativeLayout {
    @ViewById
    public RemoteDraweeView picture;
    @ViewById
    public ImageView typeIcon;

    public ShowPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void enableWebP() {
        picture.setWebPEnabled(true);
    }

    /**
     * Any exception, such as a null show or a null URL reaching Uri.parse, is printed and
     * swallowed, so the tile can be left half updated. With no images the picture keeps its
     * previous URI, which shows through when tiles are reused.
     */
    public void setData(Show show) {
        try {
            if (show.images != null && show.images.size() > 0) {
                Image image = show.images.get(0);
                // prefer the small thumbnail when present
                String url = !TextUtils.isEmpty(image.pic120Url) ? image.pic120Url
                        : image.picUrl;
                picture.setUri(Uri.parse(url));
            }
            // Only ShowType.VIDEO shows the icon; every other type hides it with GONE, so it takes
            // no space.
            if (show.type == ShowType.VIDEO) {
                typeIcon.setVisibility(VISIBLE);
            } else {
                typeIcon.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShowPicView(Context context) {
        super(context);
    }

    public ShowPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
