package com.quaronia.live.main.home.event;

/**
 * 描述：在首页Discover页面显示引导蒙层
 */
public class HomePageDiscoverGuideEvent {
}
