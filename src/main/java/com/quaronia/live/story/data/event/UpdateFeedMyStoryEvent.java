/*
 * Builds a StoryScene for the signed-in user as soon as the event is constructed. It takes the uid
 * and avatar from Me.getCurrentUser(), uses the localized my_story string as the name, sets the
 * type to USER and the status to 1.
 */
package com.quaronia.live.story.data.event;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.story.data.StoryScene;

import com.quaronia.live.story.data.SceneType;

public class UpdateFeedMyStoryEvent {

    public StoryScene myStory;

    public UpdateFeedMyStoryEvent() {
        User user = Me.getCurrentUser();
        myStory = new StoryScene();
        myStory.type = SceneType.USER;
        myStory.id = user.uid;
        myStory.avatar = user.avatar;
        myStory.name = NiceApplication.getApplication().getString(R.string.my_story);
        myStory.status = 1;
    }


}
