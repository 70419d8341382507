/*
 * Asks the shared data provider for one topic's shows, passing the fixed topic id with each
 * request's key.
 */
package unnamed;

/**
 * The latest shows of a topic.
 */
public class TopicShowListProvider extends BaseShowListProvider {
    public final long topicId;

    public TopicShowListProvider(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public void request(String key) {
        dataProvider.getTopicShows(topicId, key);
    }
}
