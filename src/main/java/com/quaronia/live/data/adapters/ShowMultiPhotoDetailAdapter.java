/*
 * A ViewPager adapter with one zoomable photo page per Image of a show. Each page is a
 * ShowMultiPhotoDetailItemView that receives its position, the show set through setShow and its
 * image. Building a page sends a Photo_Zoom_Entered event through logPhotoEvent. setShow must come
 * before pages are built, because a page receives the show only when it is created.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.ShowMultiPhotoDetailItemView;
import com.quaronia.live.views.ShowMultiPhotoDetailItemView_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ShowMultiPhotoDetailAdapter extends PagerAdapter {
    public List<Image> images = new ArrayList<>();
    public Show show;
    /**
     * value holds the event name, then the show id, then a saved flag for Photo_Zoom_Saved. A
     * missing id or flag is caught, and the event is still sent with the keys already put.
     */
    public static void logPhotoEvent(Context context, String... value) {
        Objects.requireNonNull(value);
        Map<String, String> data = new HashMap<>();
        try {
            data.put("Show_ID", value[1]);
            if ("Photo_Zoom_Saved".equals(value[0])) {
                data.put("Has_Saved", value[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(context, value[0], data);
    }
    public ShowMultiPhotoDetailAdapter(List<Image> images) {
        // A null list keeps the empty default, so the pager shows no pages.
        if (images == null) {
            return;
        }
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    @NonNull
    public View instantiateItem(ViewGroup container, int position) {
        final Image image = images.get(position);
        Context context = container.getContext();
        ShowMultiPhotoDetailItemView imageView = ShowMultiPhotoDetailItemView_.build(context, null);
        final int curPostion = position;
        imageView.setPosition(curPostion);
        imageView.setShow(this.show);
        imageView.setData(image);
        // Images without tags get no toggle button.
        if (image.tags == null || image.tags.size() == 0) {
            imageView.hideToggleButton();
        }

        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        logPhotoEvent(container.getContext(), "Photo_Zoom_Entered", String.valueOf(image.id));
        return imageView;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view itself, so it can be removed from the container
        // directly.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // Reports one page per image.
        return images.size();
    }

}
