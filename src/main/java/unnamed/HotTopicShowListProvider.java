/*
 * Pages the hot shows of one topic by handing its id and the page key to the inherited
 * dataProvider.
 */
package unnamed;

/**
 * The hot shows of a topic.
 */
public class HotTopicShowListProvider extends BaseShowListProvider {
    public final long topicId;

    public HotTopicShowListProvider(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public void request(String key) {
        dataProvider.getHotTopicShows(topicId, key);
    }
}
