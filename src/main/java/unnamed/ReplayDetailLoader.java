package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.jsonmodels.ShowCommentsV2;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Loads a live replay's detail page: the replay itself (see ReplayDetailLoader$8, which reports
 * to listener) and its comments, a page at a time.
 */
public class ReplayDetailLoader {

    public OnReplayLoadListener listener;

    /**
     * One page of the replay's comments. An empty cursor asks for the first page; the page keeps
     * the cursor it was asked with and carries the one of the next page.
     */
    public static Single<PagedUserList<Comment>> loadComments(long lid, final String cursor) {
        RxApiTaskListener<PagedUserList<Comment>, TypedResponsePojo<ShowCommentsV2>> pageListener = new RxApiTaskListener<PagedUserList<Comment>, TypedResponsePojo<ShowCommentsV2>>(new ParameterizedType<TypedResponsePojo<ShowCommentsV2>>() {
        }) {
            @Override
            public PagedUserList<Comment> onTransform(@NonNull TypedResponsePojo<ShowCommentsV2> r) {
                return new PagedUserList<>(r.data.comments, cursor, r.data.nextkey);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("id", String.valueOf(lid));
            param.put("type", "live_replay");
            param.put("nextkey", cursor == null ? "" : cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("content/getComments", param, pageListener).load();
        return pageListener;
    }
}
