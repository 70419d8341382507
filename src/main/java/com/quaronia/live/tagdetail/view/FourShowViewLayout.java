/*
 * Shows up to four show thumbnails in a fixed grid of four slots, each a container holding a
 * square image and a play icon. setData stores the list and calls bindShows, which first makes
 * every slot invisible and then binds the leading shows to slots by position through bindShow. The
 * child view fields are assigned once the layout has been inflated, so none of these methods can
 * work before that has happened.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ScaleTypes;
import unnamed.ShowType;

@EViewGroup(R.layout.show_pic_four_view)
public class FourShowViewLayout extends LinearLayout {
    @ViewById
    public RelativeLayout layout1;
    @ViewById
    public RelativeLayout layout2;
    @ViewById
    public RelativeLayout layout3;
    @ViewById
    public RelativeLayout layout4;
    @ViewById
    public SquareDraweeView image1;
    @ViewById
    public SquareDraweeView image2;
    @ViewById
    public SquareDraweeView image3;
    @ViewById
    public SquareDraweeView image4;
    @ViewById
    public ImageView playIcon1;
    @ViewById
    public ImageView playIcon2;
    @ViewById
    public ImageView playIcon3;
    @ViewById
    public ImageView playIcon4;
    /**
     * Last list passed to setData; bindShows reads it each time, and a null value leaves the grid
     * untouched.
     */
    public List<Show> shows;

    public FourShowViewLayout(Context context) {
        super(context);
    }

    /**
     * INVISIBLE rather than GONE keeps each empty slot's space, so a partly filled grid keeps the
     * same cell positions and sizes.
     */
    public final void hideLayouts() {
        layout1.setVisibility(View.INVISIBLE);
        layout2.setVisibility(View.INVISIBLE);
        layout3.setVisibility(View.INVISIBLE);
        layout4.setVisibility(View.INVISIBLE);
    }

    /**
     * index picks the slot, 0 to 3; any other index builds the options but binds nothing.
     */
    public final void bindShow(Show show, int index) {
        // The image is taken at the index the show itself reports, so that index must be valid for
        // show.images.
        final Image image = show.images.get(show.getAvaliableImageIndex());
        Uri imageUri;
        // Uses pic120Url when it has text; TextUtils.isEmpty treats null and empty alike, and
        // either case falls back to picUrl.
        if (TextUtils.isEmpty(image.pic120Url)) {
            imageUri = Uri.parse(image.picUrl);
        } else {
            imageUri = Uri.parse(image.pic120Url);
        }
        // The border options read the chosen image's fields: its white-border flag, and imageRatio
        // as the border width; rendering is not progressive and the thumbnail scale type is used.
        RemoteDraweeView.BorderOptions options = new RemoteDraweeView.BorderOptions() {
            @Override
            public boolean hasBorder() {
                return image.hasWhiteBorder;
            }

            @Override
            public float getBorderWidth() {
                return image.imageRatio;
            }

            @Override
            public boolean isProgressiveRendering() {
                return false;
            }

            @Override
            public ScaleTypes.ScaleType getScaleType() {
                return ScaleTypes.ScaleType.THUMBNAIL;
            }
        };
        switch (index) {
            case 0:
                image1.setUriWithBorder(imageUri, options);
                // The play icon shows only for video shows; any other type removes it with GONE.
                playIcon1.setVisibility(show.type == ShowType.VIDEO ? VISIBLE : GONE);
                layout1.setVisibility(View.VISIBLE);
                break;
            case 1:
                image2.setUriWithBorder(imageUri, options);
                playIcon2.setVisibility(show.type == ShowType.VIDEO ? VISIBLE : GONE);
                layout2.setVisibility(View.VISIBLE);
                break;
            case 2:
                image3.setUriWithBorder(imageUri, options);
                playIcon3.setVisibility(show.type == ShowType.VIDEO ? VISIBLE : GONE);
                layout3.setVisibility(View.VISIBLE);
                break;
            case 3:
                image4.setUriWithBorder(imageUri, options);
                playIcon4.setVisibility(show.type == ShowType.VIDEO ? VISIBLE : GONE);
                layout4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Example: with three shows, slots 0 to 2 are bound and made visible while slot 3 stays
     * invisible from hideLayouts; with six shows only the first four are used.
     */
    public final void bindShows() {
        // A null list returns before hiding, so whatever was bound before stays on screen.
        if (shows == null) {
            return;
        }
        hideLayouts();
        // The loop stops at four or at the list size, whichever comes first; an empty list leaves
        // all four slots hidden.
        for (int i = 0; i < 4; i++) {
            if (i >= shows.size()) {
                break;
            }
            bindShow(shows.get(i), i);
        }
    }

    public void setData(List<Show> shows) {
        this.shows = shows;
        bindShows();
    }

    public FourShowViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourShowViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
