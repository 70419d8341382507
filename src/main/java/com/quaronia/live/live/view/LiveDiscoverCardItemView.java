/*
 * Card that shows one discover item's picture. setData keeps the item, loads item.pic into the pic
 * view, applies corner rounding when a radius has been set, and makes a tap route to item.url and
 * report an ENTER click to AdLogAgent.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.discover.LiveDiscoverCardItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Router;
import unnamed.ContextCallback;
import com.facebook.drawee.generic.RoundingParams;

@EViewGroup
public class LiveDiscoverCardItemView extends RelativeLayout {
    public LiveDiscoverCardItem item;
    /**
     * Zero means no rounding. It is read only inside setData, so setRoundRadius must be called
     * before setData to take effect.
     */
    private int roundRadius = 0;
    @ViewById
    protected RemoteDraweeView pic;

    public LiveDiscoverCardItemView(Context context) {
        this(context, null);
    }

    public LiveDiscoverCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setData(LiveDiscoverCardItem item) {
        this.item = item;
        // Any exception, such as a null item or an unbound pic, is printed and swallowed, which
        // can leave the card only partly set up.
        try {
            if (roundRadius > 0) {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundRadius);
                pic.getHierarchy().setRoundingParams(roundingParams);
            }

            pic.setUri(Uri.parse(item.pic));

            pic.setOnClickListener((View v) -> {
                onItemClick(item, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemClick(LiveDiscoverCardItem item, View v) {
        // Navigation runs before the click report, and item.url is parsed exactly as stored.
        Router.routeUri(Uri.parse(item.url), new ContextCallback(getContext()));
        AdLogAgent.getInstance().reportClick(item, AdLogAgent.ClickType.ENTER);
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

}
