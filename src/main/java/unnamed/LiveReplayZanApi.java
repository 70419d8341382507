package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.jsonmodels.LiveReplayTimeline;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Requests about live replays seen as feed content: liking one, deleting a comment under one, and
 * a user's replays page by page (laid out as the rows of a replay list).
 */
public class LiveReplayZanApi {

    private static final String CONTENT_TYPE = "live_replay";

    /**
     * Likes the replay when zan is true, takes the like back otherwise. The replay's own state is
     * left to the caller; the Single gives the replay back once the server accepted.
     */
    public static Single<LiveReplay> zan(final LiveReplay replay, boolean zan) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", String.valueOf(replay.lid));
            param.put("type", CONTENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Completable request = (Completable) HttpClient
                .request(zan ? "content/like" : "content/unlike", param, new RxOkTaskListener())
                .load();
        return request.toSingleDefault(replay);
    }

    public static Completable deleteComment(Comment comment) {
        JSONObject param = new JSONObject();
        try {
            param.put("comment_id", String.valueOf(comment.id));
            param.put("type", CONTENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) HttpClient
                .request("content/deleteComment", param, new RxOkTaskListener())
                .load();
    }

    /**
     * One page of the user's replays. An empty cursor asks for the first page. Each replay gives
     * its row, then its comment input row, then its comments row when it has comments (so the
     * comments row sits two rows after the replay).
     */
    public static Single<PagedUserList<ListItem>> getReplayList(long uid, final String cursor, String preStatId, String sourceTag) {
        RxApiTaskListener<PagedUserList<ListItem>, TypedResponsePojo<LiveReplayTimeline>> pageListener = new RxApiTaskListener<PagedUserList<ListItem>, TypedResponsePojo<LiveReplayTimeline>>(new ParameterizedType<TypedResponsePojo<LiveReplayTimeline>>() {
        }) {
            @Override
            public PagedUserList<ListItem> onTransform(@NonNull TypedResponsePojo<LiveReplayTimeline> r) {
                List<ListItem> rows = new ArrayList<>();
                if (r.data.timeline != null) {
                    for (LiveReplay.Pojo pojo : r.data.timeline) {
                        LiveReplay replay = LiveReplay.valueOf(pojo);
                        FeedCardData card = new FeedCardData.Builder().fromLiveReplay(replay).build();
                        rows.add(new LiveReplayItem(replay));
                        rows.add(new CommentFeedItem(card));
                        if (card.comments != null && !card.comments.isEmpty()) {
                            // Only the last three comments go to the card.
                            int end = card.comments.size();
                            card.comments = card.comments.subList(Math.max(0, end - 3), end);
                            rows.add(new CommentItem(card));
                        }
                    }
                }
                return new PagedUserList<>(rows, cursor, r.data.next);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", String.valueOf(uid));
            param.put("nextkey", cursor == null ? "" : cursor);
            if (preStatId != null) {
                param.put("pre_stat_id", preStatId);
            }
            if (sourceTag != null) {
                param.put("source", sourceTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/replayList", param, pageListener).load();
        return pageListener;
    }
}
