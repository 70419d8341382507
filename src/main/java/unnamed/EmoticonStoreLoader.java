package unnamed;

import com.quaronia.live.chat.data.ChatEmoticonGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The emoticon store's pages. The first page, with its banners, goes to the listener; the next
 * ones are asked for by the key the page before gave. An empty key means the last page.
 */
public class EmoticonStoreLoader {

    private EmoticonStoreListener listener;

    public void setListener(EmoticonStoreListener listener) {
        this.listener = listener;
    }

    public void load() {
        final EmoticonStoreListener to = listener;
        fetchPage("").subscribe(data -> {
            if (to != null) {
                to.onLoaded(parseGroups(data), data, data.optString("nextkey"));
            }
        }, throwable -> {
            if (to != null) {
                to.onError(throwable);
            }
        });
    }

    /**
     * The groups of the page nextKey names; the list's subtitle is the key of the page after it.
     */
    public static Observable<LabeledList<ChatEmoticonGroup>> loadNextPage(final String nextKey) {
        if (nextKey == null || nextKey.isEmpty()) {
            return Observable.just(new LabeledList<>(new ArrayList<ChatEmoticonGroup>(), "", ""));
        }
        return fetchPage(nextKey)
                .map(data -> new LabeledList<>(parseGroups(data), nextKey, data.optString("nextkey")));
    }

    /**
     * The "data" object of a store page; fetched on the io scheduler and delivered on the main
     * thread.
     */
    static Observable<JSONObject> fetchPage(String nextKey) {
        return ServiceLocator.getInstance().getService(EmoticonApi.Service.class)
                .getStorePage(nextKey)
                .map(ResponseBody::string)
                .map(body -> new JSONObject(body).getJSONObject("data"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static List<ChatEmoticonGroup> parseGroups(JSONObject data) {
        List<ChatEmoticonGroup> groups = new ArrayList<>();
        JSONArray array = data.optJSONArray("groups");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    groups.add(ChatEmoticonGroup.fromJson(item));
                }
            }
        }
        return groups;
    }
}
