/*
 * Shows a ShowThumbnailData item as a tappable thumbnail with an image-count badge, choosing a
 * larger image variant on devices classed as large. setData stores the item, which the click
 * handler later passes to the listener and uses for the analytics event. isLargeScreen caches its
 * answer in a static field shared by every instance. The layout fields are assigned by the
 * underscore subclass before afterViews runs.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.device.yearclass.YearClass;

@EViewGroup(R.layout.view_thumnails_show_item)
public class ThumbnailItemViewV2 extends SquareRelativeLayout {

    // 0: not yet computed, 1: large, -1: not large
    public static int screenWidthState;

    public static boolean isLargeScreen(Context context) {
        // Only the first call queries the device; later calls, from any instance, return the
        // cached answer.
        if (screenWidthState != 0) {
            return screenWidthState == 1 ? true : false;
        }
        // Large is decided by the device year class being 2013 or later, not by measuring the
        // screen.
        int apiLevelValue = YearClass.get(context);
        if (apiLevelValue >= 2013) {
            screenWidthState = 1;
        } else {
            screenWidthState = -1;
        }
        return screenWidthState == 1 ? true : false;
    }

    @ViewById(R.id.imageView)
    public RemoteDraweeView thumbnail;
    @ViewById(R.id.txt_images_number)
    public TextView imageCount;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener;
    public ShowThumbnailData data;
    public WeakReference<Context> contextRef;

    public ThumbnailItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
    }

    @AfterViews
    public void afterViews() {
        if (thumbnail != null) {
            thumbnail.setWebPEnabled(true);
        }
        // The click handler is attached only once the layout fields exist.
        setOnClickListener((View.OnClickListener) this::onThumbnailClicked);
    }

    private void onThumbnailClicked(View v) {
        // The listener has to be set before the first click, since it is called directly.
        listener.onThumbnailClicked(data);
        // 加入打点 - Photo_Content
        logUserProfileTapped("Photo_Content");
    }

    public void logUserProfileTapped(String functionTapped) {
        Map<String, String> map = new HashMap<>();
        try {
            // user_id falls back to "0" when no item or user is bound.
            String userId = "0";
            if (data != null && data.user != null) {
                userId = String.valueOf(data.user.uid);
            }
            map.put("user_id", userId);
            map.put("Function_Tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is sent even when filling the map failed; the Context is held weakly so the
        // view does not keep it alive.
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "user_profile_tapped", map);
    }

    public void setData(ShowThumbnailData item) {
        if (item == null) {
            return;
        }

        // Stored before the image logic so clicks and logging see this item even when loading
        // fails.
        this.data = item;
        Show data = item.show;

        // The badge appears only above one image.
        if (data.images != null && data.images.size() > 1) {
            imageCount.setVisibility(VISIBLE);
            imageCount.setText(String.valueOf(data.images.size()));
        } else {
            imageCount.setVisibility(GONE);
        }

        try {
            if (data.images != null && data.images.size() > 0) {
                Image coverImage = data.images.get(0);
                // Large devices prefer the 320 variant and others the 210 variant; either falls
                // back to 640 when empty. With no images the thumbnail keeps its previous URI.
                String url = isLargeScreen(getContext()) ? (!TextUtils.isEmpty(coverImage.pic320Url) ? coverImage.pic320Url : coverImage.pic640Url) : (!TextUtils.isEmpty(coverImage.pic210Url) ? coverImage.pic210Url : coverImage.pic640Url);
                thumbnail.setUri(Uri.parse(url));
            }
        } catch (Exception e) {
            // Failures are printed and the thumbnail keeps its earlier image.
            e.printStackTrace();
        }
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener) {
        // Used by onThumbnailClicked on every tap.
        this.listener = listener;
    }
}
