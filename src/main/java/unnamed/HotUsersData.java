package unnamed;

import java.util.List;

/**
 * The hot-users row of a tag detail: the first users, the key of the next page and the tag they
 * belong to.
 */
public class HotUsersData {

    public String nextKey;

    public List<HotUserData> users;

    public long tagId;

    public String tagType;

    public String tagName;

    public String tagExtra;

    public HotUsersData(String nextKey, List<HotUserData> users, long tagId, String tagType, String tagName, String tagExtra) {
        this.nextKey = nextKey;
        this.users = users;
        this.tagId = tagId;
        this.tagType = tagType;
        this.tagName = tagName;
        this.tagExtra = tagExtra;
    }
}
