/*
 * Event payload pairing a scene type with one scene id.
 */
package com.quaronia.live.story.data.event;

import com.quaronia.live.story.data.SceneType;

public class FeedStoryRemoveItemEvent {

    public SceneType sceneType;

    public long sceneId;

}
