package com.quaronia.live.story.data.event;

import unnamed.StorySceneType;

/**
 * Has public fields and no constructor; the sender fills sceneType and sceneId.
 */
public class FeedStoryRemoveItemEvent {

    public StorySceneType sceneType;

    public long sceneId;

}
