/*
 * Common contract for the animation views in this package: load a Uri with a scale type, attach an
 * AnimationListener for load, error and frame events, then start or hide playback.
 */
package com.quaronia.live.live.gift.webp;

import android.net.Uri;
import android.view.View;

import unnamed.FrameInfo;

public interface IWebpImageView {


    interface AnimationListener {
        void onFailed();

        void onError(Throwable error);

        void onLoaded(FrameInfo frameInfo);

        void onFrame(int frame);
    }

    @interface ScaleType {
    }

    View getView();

    void load(Uri uri, @ScaleType int scaleType);

    void hide();

    void start();

    void setAnimationListener(AnimationListener animationListener);
}
