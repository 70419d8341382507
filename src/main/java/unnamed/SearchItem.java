package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.User;

import org.json.JSONObject;

/**
 * One row of a search list. {@link #item} is a {@link User}, a {@link Brand} (tag) or, for title
 * and history rows, the text; {@link #type} is the row's view type chosen by the screen
 * (4 a title, 5 a history entry) and {@link #showNum} the number of shows of a tag.
 */
public class SearchItem {

    public Object item;
    public int type;
    public int showNum;

    /** A tag result; null when the json is not a tag. */
    public static SearchItem parseBrand(JSONObject json) {
        Brand brand = Brand.fromJson(json);
        if (brand == null) {
            return null;
        }
        SearchItem searchItem = new SearchItem();
        searchItem.item = brand;
        searchItem.showNum = brand.showCount;
        return searchItem;
    }

    /** A hot tag from the recommend list, read as a tag result. */
    public static SearchItem parseRecommendBrand(JSONObject json) {
        return parseBrand(json);
    }

    /** A user result; null when the json is not a user. */
    public static SearchItem parseUser(JSONObject json) {
        User user = User.valueOf(json);
        if (user == null) {
            return null;
        }
        SearchItem searchItem = new SearchItem();
        searchItem.item = user;
        return searchItem;
    }

    /** A hot user from the recommend list, read as a user result. */
    public static SearchItem parseSearchUser(JSONObject json) {
        return parseUser(json);
    }
}
