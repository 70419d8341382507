/*
 * Adds the push ID, registration ID and provider name to a JSON parameter object, creating a new
 * object when given null.
 */
package unnamed;

import org.json.JSONObject;

public class PushMetadata implements JsonInterceptor
{
    /**
     * 极光推送ID
     */
    public final String pushId;

    public final String registrationId;

    public PushMetadata(String pushId, String registrationId) {
        this.pushId = pushId;
        this.registrationId = registrationId;
    }

    @Override
    public JSONObject intercept(JSONObject params) {
        if (params == null)
            params = new JSONObject();
        // Put failures are only printed; the object is returned with whatever keys were added
        // before the failure.
        try {
            params.put("push_id", pushId);
            params.put("push_reg_id", registrationId);
            params.put("push_provider", getProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Public and non-final, so a subclass can report another provider name.
     */
    public String getProvider() {
        return "jiguang";
    }
}
