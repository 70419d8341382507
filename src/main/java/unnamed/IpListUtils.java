package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers for the HttpDNS address lists: picking one address of a host's list, and keeping the
 * lists in the preferences as JSON (host -> array of addresses).
 */
public final class IpListUtils {

    public static final String KEY_HOST_IPS = "http_dns_host_ips";

    private static final Random random = new Random();

    private IpListUtils() {
    }

    /**
     * One address of the list chosen at random, so load spreads over all of them; "" for a null
     * or empty list.
     */
    public static String selectIp(List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return "";
        }
        String ip = ips.get(random.nextInt(ips.size()));
        return ip == null ? "" : ip;
    }

    /**
     * Merges the given lists into the stored ones; a host's list replaces the one stored before.
     */
    public static void saveHostIps(Map<String, List<String>> hosts) {
        if (hosts == null || hosts.isEmpty()) {
            return;
        }
        try {
            String saved = PreferenceUtils.getString(KEY_HOST_IPS, "");
            JSONObject json = saved == null || saved.isEmpty() ? new JSONObject() : new JSONObject(saved);
            for (Map.Entry<String, List<String>> entry : hosts.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                JSONArray array = new JSONArray();
                if (entry.getValue() != null) {
                    for (String ip : entry.getValue()) {
                        array.put(ip);
                    }
                }
                json.put(entry.getKey(), array);
            }
            PreferenceUtils.putString(KEY_HOST_IPS, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
