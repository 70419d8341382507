package unnamed;

import com.quaronia.live.data.enumerable.TopicSearchList;

/**
 * A topic in a post's text. selected marks a topic picked from the list (or built by the user
 * there); followedBySpace marks a typed topic that a space has finished.
 */
public class TopicItem extends AitItem<TopicSearchList.TopicItem> {
    public boolean selected;
    public boolean followedBySpace;

    /** A topic picked from the search list. */
    public TopicItem(TopicSearchList.TopicItem topic) {
        super(topic);
        this.type = 0;
        this.text = topic.title;
        this.selected = true;
    }

    /** A topic known only by its name, typed in the text or built by the user. */
    public TopicItem(String name, boolean selected) {
        super(null);
        this.type = 0;
        this.text = name;
        this.selected = selected;
    }

    public TopicItem(String name) {
        this(name, false);
    }
}
