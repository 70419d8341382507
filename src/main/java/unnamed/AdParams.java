/*
 * String map of ad attributes with getters for known keys; from copies all entries of another map,
 * and each getter returns null for an absent key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdParams extends HashMap<String, String> {


    public static AdParams from(Map<String, String> map) {
        AdParams params = new AdParams();

        for (Entry<String, String> kv : map.entrySet()) {
            params.put(kv.getKey(), kv.getValue());
        }

        return params;
    }


    /**
     * Both checks are case-sensitive, and a missing key just yields false.
     */
    public boolean isSecondaryLandingEnabled() throws Exception {
        return TextUtils.equals(this.getDspType(), "xunfei")
            && TextUtils.equals(this.get("secondary_landing_link"), "yes");
    }

    public String getAdId() {
        return this.get("ad_id");
    }

    public String getDspType() {
        return this.get("dspType");
    }

    public String getAdDisplayId() {
        return this.get("ad_display_id");
    }

    public boolean isOpenExternal() {
        // Case-insensitive, and false when the key is absent.
        return "yes".equalsIgnoreCase(this.get("open_external"));
    }
}
