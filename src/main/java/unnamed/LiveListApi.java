package unnamed;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.LiveListData;
import com.quaronia.live.live.data.providable.LiveRepository;

import io.reactivex.Observable;

/**
 * One page of a live discover channel. The cursor is the nextkey of the previous page; an empty
 * one asks for the first page. The page data is handed on without its HttpResult wrapper.
 */
public class LiveListApi {

    public static Observable<LiveListData> fetchLiveList(String type, String cursor) {
        return LiveRepository.getInstance().getLiveList(type, null, cursor).map(HttpResult::getData);
    }
}
