package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.DiscoverIndexPage;
import com.quaronia.live.data.enumerable.FeedListData;
import com.quaronia.live.data.enumerable.SelectionListData;
import com.quaronia.live.data.enumerable.ShowListData;
import com.quaronia.live.feed.data.StorySceneListDataPojo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The show lists of the home page, for ShowRepository: the discover index, the follow feed, the
 * selection list, a user's published shows and the story scenes shown as lives above the feed.
 */
public interface ShowApi {

    @FormUrlEncoded
    @POST("discover/indexPage")
    Observable<HttpResult<DiscoverIndexPage>> getDiscoverIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("feed/list")
    Observable<HttpResult<FeedListData>> getFeed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("feed/selectionList")
    Observable<HttpResult<SelectionListData>> getSelectionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("feed/selectionList")
    Observable<HttpResult<SelectionListData>> getSelectionListByKey(@Field("nextkey") String nextkey);

    @FormUrlEncoded
    @POST("feed/pubList")
    Observable<HttpResult<ShowListData>> getShowList(@FieldMap Map<String, String> params);

    @POST("story/sceneList")
    Observable<HttpResult<StorySceneListDataPojo>> getStoryScenes();
}
