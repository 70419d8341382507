/*
 * Event payload holding a target position, a list of story scenes and a flag that chooses smooth
 * scrolling.
 */
package com.quaronia.live.story.data.event;

import com.quaronia.live.story.data.StoryScene;

import java.util.List;

public class FeedStoryScrollToPosEvent {

    /**
     * 滚动位置
     */
    public int position;

    /**
     * 要滚动到那个故事分组
     */
    public List<StoryScene> scenes;

    /**
     * 是否平滑滚动
     */
    public boolean smoothScroll;

}
