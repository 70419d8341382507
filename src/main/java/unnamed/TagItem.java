package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * One tag card of a list: the show it leads to (showId, or a show built from imageUrl), the
 * author's name, avatar and verified mark, the description text and its style, the links for
 * the title, avatar and content areas, the comment and like counts, and the statistics id.
 * cardType "card_without_avatar" selects the layout without an avatar.
 */
public class TagItem {
    public long showId;
    public Show show;
    public String imageUrl;
    public String name;
    public String avatarUrl;
    public String avatarLink;
    public boolean verified;
    public String description;
    /** 0 means no colour given. */
    public int textColor;
    /** In sp; 0 keeps the view's size. */
    public int textSize;
    /** 0 means no background colour given. */
    public int backgroundColor;
    public String cardType;
    public String titleUrl;
    public String contentUrl;
    public String statId;
    public int commentCount;
    public int likeCount;
    public boolean liked;
}
