/*
 * Looks up Tab objects by name or key, reports data and exposes readiness.
 */
package unnamed;

public interface TabBridge {
    Tab getTab(String tabName);

    void report(ReportData data, String key, int index, String value, String extra);

    boolean isReady();

    Tab getPage(String key);
}
