/*
 * Shows a discover-page entry card with a title and a cover image, and opens a link when the card
 * is tapped. updateViews casts the bound item's data to a DiscoverLiveEntrance, sets the title,
 * and requests the cover through an image request whose postprocessor runs ImageUtils2.process on
 * the decoded bitmap. onEntranceClick logs an analytics event, then either shows the login prompt
 * or routes the entrance's clickUrl, reading the entrance that updateViews stored.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.discovery.data.DiscoverLiveEntrance;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.imagepipeline.request.BasePostprocessor;
import unnamed.ImageUtils2;
import unnamed.ContextCallback;
import com.facebook.cache.common.CacheKey;
import unnamed.LoginChecker;
import com.facebook.cache.common.SimpleCacheKey;
import unnamed.Router;
import com.facebook.imagepipeline.request.ImageRequest;

@EViewGroup
public class DiscoverLiveEntranceView extends BaseItemView {
    @ViewById
    protected TextView titleView;
    @ViewById
    protected LinearLayout coverLayout;
    @ViewById
    protected SquareDraweeView coverImage;
    private DiscoverLiveEntrance entrance;

    public DiscoverLiveEntranceView(Context context) {
        super(context);
    }

    @Click
    protected final void onEntranceClick() {
        // Analytics errors are caught and printed so that a logging failure does not stop the
        // login check or the navigation below.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "enter_broadcasting");
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_discover_entrance", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When login is required the prompt is shown and this tap does no routing.
        if (LoginChecker.needLogin()) {
            LoginChecker.showLogin(this.contextRef.get());
        } else {
            try {
                // Routes only when there is bound data, a non-empty clickUrl and a live context;
                // any parse or routing exception is printed and swallowed.
                if (this.data != null && !TextUtils.isEmpty(entrance.clickUrl) && this.contextRef.get() != null) {
                    Router.routeUri(Uri.parse(entrance.clickUrl), new ContextCallback(this.contextRef.get()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void updateViews() {
        entrance = (DiscoverLiveEntrance) this.data.data;
        // An empty title leaves the TextView's existing text in place, so a reused view can still
        // show an earlier title.
        if (!TextUtils.isEmpty(entrance.title)) {
            titleView.setText(entrance.title);
        }
        try {
            if (!TextUtils.isEmpty(entrance.picUrl)) {
                final Uri uri = Uri.parse(entrance.picUrl);
                // The postprocessor holds only a weak reference to the application context, so
                // ImageUtils2.process receives null if that reference has been cleared.
                final WeakReference<Context> reference = new WeakReference<>(this.getContext().getApplicationContext());
                BasePostprocessor postprocessor = new BasePostprocessor() {
                    @Override
                    public final CacheKey getPostprocessorCacheKey() {
                        // Gives the processed bitmap its own cache key: a picUrl of a.jpg yields
                        // a.jpg-discover-zoomed, so it is cached apart from the unprocessed image.
                        return new SimpleCacheKey(uri.toString() + "-discover-zoomed");
                    }

                    @Override
                    public final void process(Bitmap b) {
                        try {
                            // Any Throwable, errors included, is caught and printed instead of
                            // failing the image request.
                            ImageUtils2.process(reference.get(), b, 15.0F);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    }

                    @Override
                    public final String getName() {
                        return "discover-live-thumbnail";
                    }
                };
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                builder.setPostprocessor(postprocessor);
                ImageRequest request = builder.build();
                this.coverImage.setUri(request);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
