package com.quaronia.live.main.home.event;

/**
 * 描述：在首页显示手指上下滑动的蒙层
 */
public class HomePageScrollGuideEvent {
}
