/*
 * Contract for objects that can be told to reload all their data.
 */
package unnamed;

public interface DataRefreshable {
    void refreshAllData();
}
