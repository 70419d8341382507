/*
 * Shows one summary tile for a user. The tile either opens the user's current live or, when none
 * is on air, shows a replay count and opens the replay list. setData chooses between these by
 * setting isLiving. The click listener from setupClick reads that flag at tap time and calls
 * onLiveClick or onReplayListClick on the supplied listener.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LiveThumbnailItemViewV2 extends RelativeLayout {
    public void setData(User user) {
        this.user = user;
        try {
            // Only a Live whose status is LIVING counts; a null live or any other status takes the
            // replay branch.
            if (null != user.getLive() && user.getLive().status == Live.LiveStatus2.LIVING) {
                this.isLiving = true;
                this.live = user.getLive();
                titleText.setText(getResources().getString(2131822389));
            } else {
                this.isLiving = false;
                // The replay count goes into the format resource as a string; for example, a
                // liveReplayNum of 3 becomes "3".
                String tip = String.format(getResources().getString(2131822159), String.valueOf(user.liveReplayNum));
                titleText.setText(tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveThumbnailItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    public TextView titleText;

    @AfterViews
    public void setupClick() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLiving) {
                    listener.onLiveClick(live, getContext());
                } else {
                    listener.onReplayListClick(getContext());
                }
            }
        });
    }

    /**
     * Chooses the click target. live is refreshed only when this is true, so a live stored for an
     * earlier user goes unused while this is false.
     */
    public boolean isLiving;
    public Live live;
    public ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener;
    public User user;

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ShowThumbnailListener listener) {
        this.listener = listener;
    }
}
