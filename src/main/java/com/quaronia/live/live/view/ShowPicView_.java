/*
 * Subclass that inflates show_pic into itself, binds the picture and type icon by id and then
 * turns on WebP through enableWebP. Each constructor registers the instance with its own notifier,
 * and onFinishInflate inflates once and fires it. build is how tiles are made in code.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ShowPicView_ extends ShowPicView implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation when onFinishInflate runs from both build and the
     * framework.
     */
    public boolean injected = false;

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static com.quaronia.live.live.view.ShowPicView build(Context context) {
        ShowPicView_ instance = new ShowPicView_(context);
        // Code-made views get no inflater callback, so this call inflates and binds the children.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        // inflate the layout and bind the views only once
        if (!injected) {
            injected = true;
            inflate(getContext(), com.quaronia.live.R.layout.show_pic, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        picture = (RemoteDraweeView) hasViews.internalFindViewById(com.quaronia.live.R.id.picture);
        typeIcon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        // Runs after picture has been assigned, since enableWebP calls a method on it.
        enableWebP();
    }

    public final void initInjector() {
        // Registers this view with its own notifier only and then restores the previous one.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public ShowPicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public ShowPicView_(Context context) {
        super(context);
        initInjector();
    }

    public ShowPicView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
