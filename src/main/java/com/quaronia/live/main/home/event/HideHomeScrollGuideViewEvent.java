package com.quaronia.live.main.home.event;

/**
 * 描述：隐藏首页上下滑的引导蒙层
 */
public class HideHomeScrollGuideViewEvent {
}
