package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.quaronia.live.chat.data.ChatEmoticonGroup;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Chat emoticon groups from the server.
 */
public final class ChatEmoticonRepository {

    private ChatEmoticonRepository() {
    }

    /**
     * The group with its emoticons, read from the "data" object of the answer; fetched on the io
     * scheduler and delivered on the main thread.
     */
    public static Observable<ChatEmoticonGroup> fetchGroup(long groupId) {
        return ServiceLocator.getInstance().getService(EmoticonApi.Service.class)
                .getGroupEmoticons(String.valueOf(groupId))
                .map(ResponseBody::string)
                .map(body -> ChatEmoticonGroup.fromJson(new JSONObject(body).getJSONObject("data")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
