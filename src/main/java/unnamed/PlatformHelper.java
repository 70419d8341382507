package unnamed;

/**
 * Names of the sign-in platforms for the analytics events: the stored platform code ("sina",
 * "weixin", "tencent", "facebook", "xiaomi", "vk", "mobile") becomes the name the events carry
 * ("Weibo", "Weixin", "QQ", "Facebook", "Xiaomi", "VK", "Mobile").
 */
public final class PlatformHelper {

    private PlatformHelper() {
    }

    /** An unknown or empty code is returned as it is. */
    public static String getPlatformName(String platform) {
        if (platform == null) {
            return "";
        }
        switch (platform) {
            case "sina":
                return "Weibo";
            case "weixin":
                return "Weixin";
            case "tencent":
                return "QQ";
            case "facebook":
                return "Facebook";
            case "xiaomi":
                return "Xiaomi";
            case "vk":
                return "VK";
            case "mobile":
                return "Mobile";
            default:
                return platform;
        }
    }
}
