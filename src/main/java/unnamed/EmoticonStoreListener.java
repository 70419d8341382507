package unnamed;

import com.quaronia.live.chat.data.ChatEmoticonGroup;

import java.util.List;

import org.json.JSONObject;

/**
 * Gets the first page of the emoticon store: its groups, the page's data (with its banners) and
 * the key of the next page.
 */
public interface EmoticonStoreListener {

    void onLoaded(List<ChatEmoticonGroup> groups, JSONObject data, String nextPageToken);

    void onError(Throwable throwable);
}
