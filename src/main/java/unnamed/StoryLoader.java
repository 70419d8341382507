package unnamed;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.feed.data.StorySceneListDataPojo;
import com.quaronia.live.story.data.StoryScene;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Loads the story scenes of the feed's story entrance through the same request the home feed
 * uses (ShowRepository.fetchStoryScenes). A StoryLoadTask runs the request and hands on the
 * Response; Mapper turns it into the scenes to show.
 */
public class StoryLoader {
    /** The shared loader, made on first use by the feed. */
    public static StoryLoader instance;

    public Observable<HttpResult<StorySceneListDataPojo>> fetch() {
        return ShowRepository.getInstance().fetchStoryScenes();
    }

    /**
     * The answer of one load, and whether the entrance should keep its scroll position.
     */
    public static class Response {
        public final StorySceneListDataPojo data;
        public final boolean keepPosition;

        public Response(StorySceneListDataPojo data, boolean keepPosition) {
            this.data = data;
            this.keepPosition = keepPosition;
        }
    }

    /**
     * The scenes to show (empty when the server sent none).
     */
    public static class Result {
        public List<StoryScene> scenes;
        public boolean keepPosition;
    }

    /**
     * Converts the scene pojos of a Response into scenes, leaving out null entries.
     */
    public static class Mapper implements Function<Response, SingleSource<Result>> {

        @Override
        public SingleSource<Result> apply(Response response) {
            List<StoryScene> scenes = new ArrayList<>();
            if (response.data != null && response.data.lives != null) {
                for (StoryScene.Pojo pojo : response.data.lives) {
                    if (pojo != null) {
                        scenes.add(StoryScene.valueOf(pojo));
                    }
                }
            }
            Result result = new Result();
            result.scenes = scenes;
            result.keepPosition = response.keepPosition;
            return Single.just(result);
        }
    }
}
