package com.quaronia.live.live.event;

/**
 * 展示礼物引导
 */
public class LiveShowGiftsGuideEvent {
}
