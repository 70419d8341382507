package com.quaronia.live.views.aliplayer;

import android.view.Surface;
import android.view.View;

/**
 * A view that hosts player output and reports its surface lifecycle through PlayerCallback2.
 */
public interface PlayerView {

    /**
     * 回调接口
     */
    interface PlayerCallback2 {
        /**
         * 当surface创建的时候回调
         *
         */
        void onSurfaceCreated(Surface surface);

        /**
         * surface尺寸发生变化的时候回调
         *
         * @param width:  surface View的宽
         * @param height: surface View的高
         */
        void onSurfaceChanged(int width, int height);

        /**
         * surface销毁的时候回调
         */
        void onSurfaceDestroyed();
    }

    /**
     * 设置回调
     *
     */
    void setCallback(PlayerCallback2 callback);

    View getView();
}
