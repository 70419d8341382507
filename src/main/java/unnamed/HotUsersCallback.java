package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.live.tagwall.bean.TagV2;

import java.util.List;

import org.json.JSONObject;

/**
 * Hears what a TagDataProvider request loaded: a tag's detail, shows, users and share info, tag
 * suggestions and the recommend results, or a failure. A screen overrides the results it shows;
 * the others are only logged.
 */
public abstract class HotUsersCallback {
    private static final String TAG = "HotUsersCallback";

    public void onError(Throwable e) {
        Logger.warn(TAG, "failed: " + e);
    }

    /**
     * items holds the header rows, shows the first page of shows; nextKey pages the shows.
     */
    public void onTagDetailLoaded(List<AdapterItem> items, List<AdapterItem> shows, TagDetail detail, String nextKey) {
        Logger.debug(TAG, "tag detail loaded: " + (shows == null ? 0 : shows.size()) + " shows");
    }

    public void onTagUsersLoaded(List<UserWithRelation> users, String nextKey) {
        Logger.debug(TAG, "tag users loaded: " + (users == null ? 0 : users.size()));
    }

    public void onShareInfoLoaded(String url, String text) {
        Logger.debug(TAG, "share info loaded: " + url);
    }

    /**
     * searchType is 1 for nearby places (no keyword) and 2 for a keyword search.
     */
    public void onLocationTagsLoaded(int searchType, List<SearchResult> results, String statId) {
        Logger.debug(TAG, "location tags loaded: " + (results == null ? 0 : results.size()));
    }

    public void onSuggestTagsLoaded(String keyword, List<SearchResult> results, JSONObject log, String statId) {
        Logger.debug(TAG, "suggest tags loaded for " + keyword + ": " + (results == null ? 0 : results.size()));
    }

    public void onRecommendResult(boolean success, String message) {
        Logger.debug(TAG, "recommend: " + success + " " + message);
    }

    public void onUnrecommendResult(boolean success) {
        Logger.debug(TAG, "unrecommend: " + success);
    }

    public void onHotUserAlbumsLoaded(String nextKey, List<AdapterItem> items) {
        Logger.debug(TAG, "hot user albums loaded: " + (items == null ? 0 : items.size()));
    }

    public void onShowsLoaded(String nextKey, List<AdapterItem> shows) {
        Logger.debug(TAG, "shows loaded: " + (shows == null ? 0 : shows.size()));
    }

    public void onNewestShowsLoaded(String nextKey, List<AdapterItem> shows) {
        Logger.debug(TAG, "newest shows loaded: " + (shows == null ? 0 : shows.size()));
    }

    public void onHotUsersLoaded(String nextKey, List<AdapterItem> users) {
        Logger.debug(TAG, "hot users loaded: " + (users == null ? 0 : users.size()));
    }

    public void onHotUserItemsLoaded(String nextKey, List<AdapterItem> users) {
        Logger.debug(TAG, "hot user items loaded: " + (users == null ? 0 : users.size()));
    }

    public void onPicSuggestTagsLoaded(List<Brand> brands, String statId, String id) {
        Logger.debug(TAG, "picture tags loaded: " + (brands == null ? 0 : brands.size()));
    }

    /**
     * info is the wall's profile guide flag; nextKey pages the albums.
     */
    public void onTagAlbumsLoaded(int info, String nextKey, List<AdapterItem> items) {
        Logger.debug(TAG, "tag albums loaded: " + (items == null ? 0 : items.size()));
    }

    public void onRecommendListLoaded(String nextKey, TagRecommendListPojo pojo) {
        Logger.debug(TAG, "recommend list loaded: " + (pojo == null || pojo.recommendItems == null ? 0 : pojo.recommendItems.size()));
    }

    public void onHotUserListLoaded(String nextKey, List<HotUserData> users) {
        Logger.debug(TAG, "hot user list loaded: " + (users == null ? 0 : users.size()));
    }

    /**
     * A page of shows for a labeled list: title is the key the page was requested with, subtitle
     * the server's next key.
     */
    public void onLabeledListLoaded(LabeledList list) {
        Logger.debug(TAG, "labeled list loaded: " + (list == null || list.items == null ? 0 : list.items.size()));
    }

    public void onTagAlbumDetailLoaded(String nextKey, TagV2 tag, List<AdapterItem> items) {
        Logger.debug(TAG, "tag album detail loaded: " + (items == null ? 0 : items.size()));
    }

    /**
     * info is the response's login flag; detail is the header row.
     */
    public void onPersonalTagDetailLoaded(String nextKey, boolean info, PersonalTagDetailItem detail, List<AdapterItem> items) {
        Logger.debug(TAG, "personal tag detail loaded: " + (items == null ? 0 : items.size()));
    }
}
