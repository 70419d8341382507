/*
 * Subclass that inflates view_red_packet into this layout and binds the five view fields by id
 * through a per-instance notifier. It works the same way as RedPacketStatusView_: the constructors
 * register this view, the first onFinishInflate inflates and fires the notifier, and onViewChanged
 * binds the views and calls applyTypeface. The static build method lets code create a fully bound
 * view without XML.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedPacketView_ extends RedPacketView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RedPacketView_(Context context) {
        super(context);
        init();
    }

    public RedPacketView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPacketView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view made in code is not inflated from XML, so the framework does not call
     * onFinishInflate; build calls it so the children exist and the fields are set before
     * returning.
     */
    public static RedPacketView build(Context context) {
        RedPacketView_ instance = new RedPacketView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier swap makes the registration land on this instance's notifier, and the previous
     * one is restored afterwards.
     */
    private void init() {
        OnViewChangedNotifier comp = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(comp);
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only once, even if onFinishInflate is called again after build.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_red_packet, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast to the caller's expected type; a wrong type fails where the result is
        // used.
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before applyTypeface, which uses getTextView and
        // redPacketImage.
        guideImage = (ImageView) hasViews.internalFindViewById(R.id.img_red_packet_guide);
        guideHomeImage = (ImageView) hasViews.internalFindViewById(R.id.img_red_packet_guide_home);
        redPacketImage = (ImageView) hasViews.internalFindViewById(R.id.img_red_packet);
        getTextView = (TextView) hasViews.internalFindViewById(R.id.tv_get);
        redContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.red_container);
        applyTypeface();
    }
}
