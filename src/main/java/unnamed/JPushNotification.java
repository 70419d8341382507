package unnamed;

/**
 * The extras of a push notification, as JPushUtils.parseExtras reads them: the uri to open (nurl),
 * the action (act), the push id (nid) and the parameters to send back (back_params).
 */
public class JPushNotification {
    private String url;
    private int action;
    private String notificationId;
    private String backParams;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** The push id, the "nid" of the extras. */
    public String getPushId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getBackParams() {
        return backParams;
    }

    public void setBackParams(String backParams) {
        this.backParams = backParams;
    }

    @Override
    public String toString() {
        return "JPushNotification{url='" + url + "', action=" + action + ", notificationId='" + notificationId
                + "', backParams='" + backParams + "'}";
    }
}
