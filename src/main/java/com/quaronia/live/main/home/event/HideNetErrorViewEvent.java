package com.quaronia.live.main.home.event;

/**
 * 描述：隐藏无网络的提示的视图
 */
public class HideNetErrorViewEvent {
}
