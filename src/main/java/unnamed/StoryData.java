package unnamed;

import com.quaronia.live.story.data.StoryScene;

import java.util.List;

/**
 * The story scenes shown in the feed's story entrance; null until a story load delivers them.
 */
public class StoryData {
    public List<StoryScene> scenes;

    public StoryData() {
    }

    public StoryData(List<StoryScene> scenes) {
        this.scenes = scenes;
    }
}
