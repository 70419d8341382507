/*
 * Event with no fields; posting an instance is the whole message.
 */
package com.quaronia.live.story.data.event;

public class QuietRefreshFeedStoryEvent {
    //安静的请求服务器刷新 不导致ui跳动
}
