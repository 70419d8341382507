package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagdetail.pojo.TagHotUserPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A hot user of a tag, ready for the views: the user, their show count under the tag, their
 * follower count, a description and a few of their shows.
 */
public class HotUserData {

    public User user;

    public int count;

    public int followerCount;

    public String description;

    public List<Show> shows;

    public static HotUserData fromPojo(TagHotUserPojo pojo) {
        HotUserData data = new HotUserData();
        if (pojo == null) {
            return data;
        }
        if (pojo.user != null) {
            data.user = User.valueOf(pojo.user);
        }
        data.count = pojo.count;
        data.followerCount = pojo.followerCount;
        data.description = pojo.description;
        data.shows = new ArrayList<>();
        if (pojo.shows != null) {
            for (Show.Pojo show : pojo.shows) {
                data.shows.add(Show.valueOf(show));
            }
        }
        return data;
    }

    public static HotUserData valueOf(TagHotUserPojo pojo) {
        return fromPojo(pojo);
    }

    /**
     * The server's description, else the user's own.
     */
    public String getDescription(Context context) {
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        return user != null && user.description != null ? user.description : "";
    }
}
