/*
 * Contract for a cache keyed by URL: put and get SourceInfo values, plus release().
 */
package unnamed;

public interface ResourceCache {
    void put(String url, SourceInfo sourceInfo);

    SourceInfo get(String url);

    void release();
}
