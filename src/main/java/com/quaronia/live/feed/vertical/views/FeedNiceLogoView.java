/*
 * A feed item for LogoData. setData stores the data and hides both the tab layout and the logo
 * image, which a subclass binds through @ViewById. getData returns the stored data; position and
 * listener are simply held, and the type setter ignores its argument.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.LogoData;

@EViewGroup
public class FeedNiceLogoView extends RelativeLayout implements FeedItemView2<LogoData> {
    private LogoData data;
    @ViewById
    protected TabLayout tabLayout;
    @ViewById
    protected ImageView logoImage;
    private ItemListener listener;
    private int position = 0;

    public FeedNiceLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LogoData getData() {
        return getLogoData();
    }

    public LogoData getLogoData() {
        return data;
    }

    @Override
    public void setData(LogoData data) {
        this.data = data;

        // The catch covers views that are not yet bound and are still null, so setData still
        // records the data.
        try {
            tabLayout.setVisibility(GONE);
            logoImage.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(ItemType type) {}
}
