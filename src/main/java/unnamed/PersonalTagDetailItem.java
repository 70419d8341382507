package unnamed;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.bean.TagV2;

/**
 * Header row of a personal tag detail: the tag's owner, the count shown beside the fans label, the
 * background image (the first show's picture, or empty) and the tag.
 */
public class PersonalTagDetailItem {
    private final User user;
    private final int followerCount;
    private final String bgImgUrl;
    private final TagV2 tag;

    public PersonalTagDetailItem(User user, int followerCount, String bgImgUrl, TagV2 tag) {
        this.user = user;
        this.followerCount = followerCount;
        this.bgImgUrl = bgImgUrl;
        this.tag = tag;
    }

    public User getUser() {
        return user;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public TagV2 getTag() {
        return tag;
    }
}
