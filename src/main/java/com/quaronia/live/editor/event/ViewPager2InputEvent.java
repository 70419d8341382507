/*
 * Carries one flag saying whether pager input should be enabled.
 */
package com.quaronia.live.editor.event;

/**
 * 预览页面左右滑动事件
 */
public class ViewPager2InputEvent {
    public boolean inputEnabled;

    public ViewPager2InputEvent(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }
}
