package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.discover.UserLiveTimeline;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * The lives of one user, as cards of the live discover list.
 */
public class LiveApi {

    /**
     * One page of the user's lives in status ("end" for the ended ones). The page's only item is
     * its LoadResult; key is the cursor asked with, nextKey the next one (empty after the last).
     */
    public static Single<PagedUserList<LoadResult>> getUserLives(long uid, final String cursor, String status) {
        RxApiTaskListener<PagedUserList<LoadResult>, TypedResponsePojo<UserLiveTimeline>> listener = new RxApiTaskListener<PagedUserList<LoadResult>, TypedResponsePojo<UserLiveTimeline>>(new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
        }) {
            @Override
            public PagedUserList<LoadResult> onTransform(@NonNull TypedResponsePojo<UserLiveTimeline> r) {
                UserLiveTimeline timeline = r.data;
                List<SlideItem> items = new ArrayList<>();
                if (timeline.timeline != null) {
                    for (UserLiveTimeline.LiveDiscoverItemEntity entity : timeline.timeline) {
                        SlideItem item = DiscoverLoader.toSlideItem(entity.live, entity.replay, timeline.layoutType, timeline.statId);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                String next = timeline.next == null ? "" : timeline.next;
                LoadResult result = new LoadResult(items, next);
                result.layoutType = timeline.layoutType;
                return new PagedUserList<>(Collections.singletonList(result), cursor == null ? "" : cursor, next);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", String.valueOf(uid));
            param.put("nextkey", cursor == null ? "" : cursor);
            param.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/userLives", param, listener).load();
        return listener;
    }
}
