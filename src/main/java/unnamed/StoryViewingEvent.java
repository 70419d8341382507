package unnamed;

import android.view.View;

import com.quaronia.live.story.data.StoryScene;

import java.util.List;

/**
 * Asks for the story viewer to open on the scene at position of scenes, growing from the tapped
 * entry: animView is the entry's background and clickedView the view that was tapped.
 */
public class StoryViewingEvent {
    public final List<StoryScene> scenes;
    public final int position;
    public final View animView;
    public final View clickedView;

    public StoryViewingEvent(List<StoryScene> scenes, int position, View animView, View clickedView) {
        this.scenes = scenes;
        this.position = position;
        this.animView = animView;
        this.clickedView = clickedView;
    }
}
