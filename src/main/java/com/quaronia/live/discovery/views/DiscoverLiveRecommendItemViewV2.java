/*
 * RelativeLayout for a recommended live item that shows a cover image and a line of text. bindLive
 * copies the live's cover URL and content into those views, clearing each one when its value is
 * empty so that a reused view shows nothing stale.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.live.data.Live;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverLiveRecommendItemViewV2 extends RelativeLayout {
    @ViewById
    protected RemoteDraweeView coverView;
    @ViewById
    protected NiceEmojiTextView liveInfoView;

    public DiscoverLiveRecommendItemViewV2(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindLive(Live live) {
        // Every exception is dropped silently, including those from a null live or from views not
        // yet bound, and the views stay as they were.
        try {
            // An empty cover URL clears the image so a reused cell does not keep the last cover.
            if (!TextUtils.isEmpty(live.getCover())) {
                coverView.setUri(Uri.parse(live.getCover()));
            } else {
                coverView.setUri("");
            }

            // Empty content sets an empty string, for the same reason as the cover.
            if (!TextUtils.isEmpty(live.content)) {
                liveInfoView.setText(live.content);
            } else {
                liveInfoView.setText("");
            }

        } catch (Exception e) {
        }
    }
}
