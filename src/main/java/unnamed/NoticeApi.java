package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.live.data.enumerable.Notice;
import com.quaronia.live.data.enumerable.NoticeListData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Requests about the user's notices.
 */
public class NoticeApi {

    /**
     * Deletes one notice of the given type; completes once the server accepted it.
     */
    public static Completable deleteNotice(long id, int type) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new Exception(String.valueOf(code));
                }
                return jsonObject;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("notice/deleteNotice", params, listener).load();
        return listener.ignoreElement();
    }

    /**
     * One page of the notices of a page type, asked with nextKey (empty or null for the first
     * page). A failed answer comes out as an ApiRequestException.
     */
    public static Observable<PagedResult<Notice>> loadNotices(NoticePageType pageType, String nextKey) {
        final String requestKey = nextKey == null ? "" : nextKey;
        return UserRepository.getInstance().getNoticeList(pageType.listType, requestKey).map(r -> {
            if (!r.isSuccess()) {
                throw new ApiRequestException(r.getCode(), r.getMsg());
            }
            NoticeListData data = r.getData();
            List<Notice> items = new ArrayList<>();
            if (data != null && data.notices != null) {
                for (Notice.Pojo pojo : data.notices) {
                    items.add(Notice.valueOf(pojo));
                }
            }
            return new PagedResult<>(items, requestKey, data == null ? "" : data.nextKey);
        });
    }
}
