/*
 * Profile tile for the user's latest replay. setData stores a ShowThumbnailData, and bindReplay
 * fills in the cover image, a formatted replay count and the replay title from the user's
 * getReplayLive() result. onPlayClick opens that replay through the ShowThumbnailListener, and
 * onListClick asks it to open the replay list. Both ignore clicks that ClickUtils reports as fast,
 * and both log a user_profile_tapped event. replayLive is captured during binding and reused when
 * clicked, while the log methods read the replay again from thumbnailData.user.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickUtils;

@EViewGroup
public class ThumbnailProfileReplayItemView extends RelativeLayout {
    @ViewById
    public TextView replayCountView;

    @ViewById
    public TextView replayTitleView;

    @ViewById
    public TextView replayTimeView;

    @ViewById
    public SquareDraweeView coverImage;

    public ShowThumbnailData thumbnailData;
    public Live replayLive;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener;
    public WeakReference<Context> contextRef;

    public ThumbnailProfileReplayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(2131100098);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * userId falls back to "0" when data or user is null. The inner try lets the event still be
     * sent with the fields already added if fetching the replay's live id fails, for example
     * user_id and Function_Tapped without live_id.
     */
    public void logTapped(String subEvent, boolean checkLiveId) {
        try {
            String userId = "0";
            Map<String, String> params = new HashMap<>();
            try {
                if (this.thumbnailData != null && this.thumbnailData.user != null) {
                    userId = String.valueOf(this.thumbnailData.user.uid);
                }
                params.put("user_id", userId);
                params.put("Function_Tapped", subEvent);
                if (checkLiveId) {
                    params.put("live_id", String.valueOf(this.thumbnailData.user.getReplayLive().liveId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound by the subclass to the cover, the shadow view and the container. The play event is
     * logged before the listener opens the replay and the tap is logged after it; the listener is
     * skipped when no replay was bound.
     */
    @Click
    public void onPlayClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        logReplayEntered();

        if (this.contextRef != null && listener != null && replayLive != null) {
            listener.onLiveClick(this.replayLive, this.contextRef.get());
        }
        logTapped("Menu_live_lastest", true);
    }

    /**
     * Bound to replayCountView; the tap is logged without live_id because checkLiveId is false.
     */
    @Click
    public void onListClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (listener != null && this.contextRef != null) {
            listener.onReplayListClick(this.contextRef.get());
        }
        logTapped("Menu_live_list", false);
    }

    /**
     * Without data, nothing changes. replayLive is overwritten on every bind and becomes null when
     * there is no user, so onPlayClick never opens a replay left over from earlier data.
     */
    public void bindReplay() {
        if (this.thumbnailData == null) {
            return;
        }
        this.replayLive = this.thumbnailData.user != null ? this.thumbnailData.user.getReplayLive() : null;
        if (this.replayLive != null && !TextUtils.isEmpty(this.replayLive.pic)) {
            this.coverImage.setUri(Uri.parse(this.replayLive.pic));
        }

        if (this.thumbnailData.user != null) {
            // The replay count is passed to the format as a string, so a liveReplayNum of 12 is
            // inserted as "12".
            String replayCountText = String.format(getResources().getString(2131822159), "" + this.thumbnailData.user.liveReplayNum);
            replayCountView.setText(replayCountText);
        }
        if (this.replayLive != null) {
            // The title changes only when the content is non-empty; otherwise the previous text
            // stays.
            if (!TextUtils.isEmpty(this.replayLive.content)) {
                this.replayTitleView.setText(this.replayLive.content);
            }
        }
    }

    /**
     * Its status is always "playback". Each event sits in its own try block, so a null user or
     * replay only drops that event.
     */
    public void logReplayEntered() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "profile_lastest");
            params.put("live_id", String.valueOf(this.thumbnailData.user.getReplayLive().liveId));
            params.put("status", "playback");
            params.put("stat_id", this.thumbnailData.user.getReplayLive().statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Live r = this.thumbnailData.user.getReplayLive();
            if (r.type == Live.LiveType.FM_LIVE) {
                Map<String, String> logParam = new HashMap<>();
                logParam.put("function_tapped", "profile_lastest");
                logParam.put("live_id", String.valueOf(r.liveId));
                logParam.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", logParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(ShowThumbnailData data) {
        this.thumbnailData = data;
        bindReplay();
    }

    public void setListener(ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener) {
        this.listener = listener;
    }
}
