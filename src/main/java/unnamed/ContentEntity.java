package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * What a feed item needs to lay out a show's text: the text itself, the topics and mentioned
 * users to mark in it, the width it is laid out in and its side padding, and the item type.
 */
public class ContentEntity extends ExpandableText {
    public String content;
    public List<Show.TopicListItem> topicList;
    public List<Show.ContentAtItem> contentAtList;
    public int width;
    public int padding;
    public int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The show's text is what the feed shows, collapsed or expanded. */
    @Override
    public CharSequence getPlainText() {
        return content == null ? "" : content;
    }

    public List<Show.TopicListItem> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Show.TopicListItem> topicList) {
        this.topicList = topicList;
    }

    public List<Show.ContentAtItem> getContentAtList() {
        return contentAtList;
    }

    public void setContentAtList(List<Show.ContentAtItem> contentAtList) {
        this.contentAtList = contentAtList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
