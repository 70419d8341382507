/*
 * A LiveReplay feed item with no behavior: data, listener, type and position are all ignored,
 * getData returns null and getPosition 0.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.data.enumerable.LiveReplay;

import org.androidannotations.annotations.EViewGroup;

import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.FeedItemView2;

/**
 * Any visible content comes from the playback_border layout that PlaybackBorderView_ inflates.
 */
@EViewGroup
public class PlaybackBorderView extends RelativeLayout implements FeedItemView2<LiveReplay> {
    public LiveReplay getData() {
        return null;
    }

    @Override
    public void setData(LiveReplay data) {

    }

    @Override
    public void setListener(ItemListener listener) {

    }

    @Override
    public void setType(ItemType type) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    public PlaybackBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
