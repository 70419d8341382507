/*
 * Square profile tile for a broadcast that is live now. setData stores a ShowThumbnailData, loads
 * the live's picture into thumbnail and picks a badge drawable for coverImage from the live type.
 * Tapping anywhere on the tile logs analytics events through NiceLogAgent and then passes the live
 * and the context to the ShowThumbnailListener. The context is held through a WeakReference. The
 * @ViewById fields are filled in by ThumbnailProfileLivingItemView_ before initClickListener runs.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 播主个人信息界面显示上方的直播间区域
 * 显示正在直播中的视频
 */
@EViewGroup
public class ThumbnailProfileLivingItemView extends SquareRelativeLayout {
    @ViewById
    public RemoteDraweeView thumbnail;

    @ViewById
    public ImageView coverImage;

    public ShowThumbnailData thumbnailData;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener;
    /**
     * Holds the constructing context weakly so the view does not keep it alive; onItemClick passes
     * whatever contextRef.get() returns straight to the listener.
     */
    public WeakReference<Context> contextRef;

    public ThumbnailProfileLivingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Logging runs first and before any null check; both log methods catch their own exceptions,
     * so a missing thumbnailData only skips an event and does not stop the click.
     */
    private void onItemClick(View view) {
        logLivePlayEntered();
        logUserProfileTapped("Menu_live_now");

        if (this.listener != null && thumbnailData != null && contextRef != null) {
            this.listener.onLiveClick(this.thumbnailData.live, this.contextRef.get());
        }
    }

    /**
     * Maps a live feature string to a drawable resource id. Null, empty, "living" and any unknown
     * value keep the default. For example "pk" returns the pk badge, but "PK" falls to the default
     * because String switch matching is case-sensitive.
     */
    public final int getBadgeResource(String feature) {
        int defaultRes = 2131231454;
        if (TextUtils.isEmpty(feature)) {
            return defaultRes;
        }
        switch (feature) {
            case "concert":
                defaultRes = 2131231755;
                break;
            case "link":
                defaultRes = 2131231657;
                break;
            case "multis":
                defaultRes = 2131231710;
                break;
            case "shopping":
                defaultRes = 2131231771;
                break;
            case "pk":
                defaultRes = 2131231704;
                break;
            // "living" shares the default branch, so defaultRes stays unchanged.
            case "living":
            default:
        }
        return defaultRes;
    }

    /**
     * Sends user_profile_tapped with the owner uid, the tapped function name and the live id; any
     * exception, including one from a null thumbnailData or live, is printed and swallowed.
     */
    public void logUserProfileTapped(String subEvent) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", String.valueOf(thumbnailData.live.ownerUid));
            params.put("Function_Tapped", subEvent);
            params.put("live_id", String.valueOf(thumbnailData.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", params);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception printError) {
                printError.printStackTrace();
            }
        }
    }

    /**
     * Two independent try blocks: the general live_play_entered event, then an
     * fm_live_play_entered event sent only for FM_LIVE lives, typed "playback" when
     * Live.hasPlayback is true and "live" otherwise. A failure in the first block does not prevent
     * the second.
     */
    public void logLivePlayEntered() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "profile_live_now");
            params.put("live_id", String.valueOf(thumbnailData.live.liveId));
            params.put("status", "live");
            params.put("stat_id", thumbnailData.live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (thumbnailData.live.type == Live.LiveType.FM_LIVE) {
                Map<String, String> logParam = new HashMap<>();
                logParam.put("function_tapped", "profile_live_now");
                logParam.put("live_id", String.valueOf(thumbnailData.live.liveId));
                logParam.put("type", Live.hasPlayback(thumbnailData.live) ? "playback" : "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", logParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data is stored even when null, so later clicks see the latest value; the image and badge
     * change only when live and its pic are present, otherwise the views keep what they showed
     * before.
     */
    public void setData(ShowThumbnailData data) {
        this.thumbnailData = data;
        if (data != null) {
            if (data.live != null) {
                if (!TextUtils.isEmpty(data.live.pic)) {
                    thumbnail.setUri(Uri.parse(data.live.pic));
                    // The badge is chosen from liveType, not type, and is updated only inside the
                    // pic check, so a live without a picture leaves the old badge in place.
                    int badge = getBadgeResource(data.live.liveType);
                    coverImage.setImageResource(badge);
                }
            }
        }
    }

    /**
     * Called from the subclass's onViewChanged once thumbnail and coverImage are bound; the whole
     * tile, not a child, receives the click.
     */
    @AfterViews
    public void initClickListener() {
        this.setOnClickListener(this::onItemClick);
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener) {
        this.listener = listener;
    }
}
