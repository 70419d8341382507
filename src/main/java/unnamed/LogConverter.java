package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Turns one kind of log record to and from text for a GenericLogAgent queue: a batch is kept in
 * the local cache as one string, and each record is posted as its own string to getUrl, with the
 * base fields of createBaseLog added.
 */
public interface LogConverter<T> {

    /**
     * Where this kind of record is reported; also names the queue in the reports.
     */
    String getUrl();

    /**
     * The batch as one string for the local cache.
     */
    String serializeBatch(List<T> logs);

    /**
     * Reads back what serializeBatch wrote.
     */
    List<T> deserialize(String text);

    /**
     * Each record as one string, for posting.
     */
    List<String> serializeEach(List<T> logs);

    /**
     * Fields every report of this kind carries.
     */
    Map<String, String> createBaseLog();
}
