/*
 * Builds alivc_resource URLs whose id is the URL-encoded name, with a helper that fixes the host
 * to app.
 */
package unnamed;

import java.net.URLEncoder;

public class AlivcUrls {
    public static String buildResourceUrl(String host, String type, String name) {
        try {
            name = URLEncoder.encode(name, "utf-8");
        } catch (Exception e) {}
        return String.format("alivc_resource://%s?type=%s&id=%s", host, type, name);
    }

    public static String buildAppResourceUrl(String type, String name) {
        return buildResourceUrl("app", type, name);
    }
}
