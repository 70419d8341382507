package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.quaronia.live.chat.data.ChatEmoticonGroup;

import okhttp3.ResponseBody;

import java.util.List;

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

    /**
     * The groups the emoticon store offers on its first page; fetched on the io scheduler and
     * delivered on the main thread.
     */
    public static Observable<List<ChatEmoticonGroup>> fetchGroups() {
        return EmoticonStoreLoader.fetchPage("").map(EmoticonStoreLoader::parseGroups);
    }

    /**
     * Whether the group is the one saved first on this device, which cannot be removed: it is
     * saved and no group row comes before its own.
     */
    public static boolean isDefaultGroup(long groupId) {
        return ChatEmoticonManager.getInstance().isGroupSaved(groupId)
                && SqliteManager.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s WHERE _id < (SELECT MIN(_id) FROM %s WHERE id = ?)", "chat_emoticon_group", "chat_emoticon_group"), new String[]{String.valueOf(groupId)}) == 0;
    }
}
