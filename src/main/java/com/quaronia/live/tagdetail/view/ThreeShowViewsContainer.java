/*
 * Row of up to three image slots, each made of a layout, an image and a video badge, filled from
 * the first three shows of a list. After the subclass binds the fields, initViews gathers them
 * into three index-aligned lists, so slot i uses the entries at index i in layouts, images and
 * videoIcons. setData, which bind also reaches, first hides every slot and then shows only those
 * whose show has a first image.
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
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ShowType;

/**
 * Class: 最多展示三张图片，没有图片的位置不显示
*/
@EViewGroup(R.layout.view_three_show_views_container)
public class ThreeShowViewsContainer extends LinearLayout implements ViewWrapper.ViewBinder<List<Show>> {
    @ViewById(R.id.layout_item_view_1)
    public RelativeLayout firstLayout;
    @ViewById(R.id.layout_item_view_2)
    public RelativeLayout secondLayout;
    @ViewById(R.id.layout_item_view_3)
    public RelativeLayout thirdLayout;
    @ViewById(R.id.image_1)
    public RemoteDraweeView firstImage;
    @ViewById(R.id.image_2)
    public RemoteDraweeView secondImage;
    @ViewById(R.id.image_3)
    public RemoteDraweeView thirdImage;
    @ViewById(R.id.image_video_icon_1)
    public ImageView firstVideoIcon;
    @ViewById(R.id.image_video_icon_2)
    public ImageView secondVideoIcon;
    @ViewById(R.id.image_video_icon_3)
    public ImageView thirdVideoIcon;

    /**
     * Indexes 0 to 2 match the first to third slots; these lists stay empty until initViews runs.
     */
    public List<RelativeLayout> layouts = new ArrayList<>();
    public List<RemoteDraweeView> images = new ArrayList<>();
    public List<ImageView> videoIcons = new ArrayList<>();
    public List<Show> shows;

    public ThreeShowViewsContainer(Context context) {
        super(context);
    }


    @AfterViews
    public void initViews() {
        // Clearing first keeps each list at three entries if initViews is called again.
        layouts.clear();
        layouts.add(firstLayout);
        layouts.add(secondLayout);
        layouts.add(thirdLayout);

        images.clear();
        images.add(firstImage);
        images.add(secondImage);
        images.add(thirdImage);

        videoIcons.clear();
        videoIcons.add(firstVideoIcon);
        videoIcons.add(secondVideoIcon);
        videoIcons.add(thirdVideoIcon);
    }

    public final void bindShows() {
        if (shows != null && shows.size() > 0) {
            // Slots follow list positions and are not compacted: for shows [A, null, C], slots 1
            // and 3 are filled and slot 2 stays hidden.
            for (int i = 0; i < Math.min(shows.size(), 3); i++) {
                Show currentShow = shows.get(i);
                if (currentShow == null) {
                    continue;
                }
                // A show with no usable first image leaves its slot hidden, as hideAll set it.
                if (currentShow.images == null || currentShow.images.size() <= 0 || currentShow.images.get(0) == null) {
                    continue;
                }
                try {
                    if (layouts.get(i) != null) {
                        layouts.get(i).setVisibility(View.VISIBLE);
                    }
                    Image image = currentShow.images.get(0);
                    if (images.get(i) != null) {
                        // The pic120Url is preferred; when it is null or empty, the full picUrl is
                        // loaded.
                        images.get(i).setUri(Uri.parse(TextUtils.isEmpty(image.pic120Url) ? image.picUrl : image.pic120Url));
                    }
                    if (videoIcons.get(i) != null) {
                        // Set for every shown slot so the badge matches this show's type; only a
                        // VIDEO show displays it.
                        videoIcons.get(i).setVisibility(currentShow.type == ShowType.VIDEO ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    // An error in one slot is printed and the loop moves on to the next slot.
                    e.printStackTrace();
                }
            }
        }
    }

    public final void hideAll() {
        for (RelativeLayout layout : layouts) {
            // Image URIs are not cleared; hiding the layouts keeps old pictures out of sight.
            layout.setVisibility(View.GONE);
        }
        for (ImageView view : videoIcons) {
            view.setVisibility(View.GONE);
        }
    }

    public void setData(List<Show> shows) {
        this.shows = shows;
        // Hiding before binding lets a shorter list take effect: after three shows have been
        // bound, binding one leaves slots 2 and 3 gone.
        hideAll();
        bindShows();
    }

    public ThreeShowViewsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeShowViewsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(List<Show> data) {
        setData(data);
    }
}
