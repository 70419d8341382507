package unnamed;

/**
 * How a purchase is paid: WeChat Pay, Alipay or the app's own coins. value is the name stored in
 * preferences and sent to the server as pay_type.
 */
public enum PayType {
    WEIXIN("weixin"),
    ALIPAY("alipay"),
    NICECOIN("nicecoin");

    public final String value;

    PayType(String value) {
        this.value = value;
    }

    /**
     * The type stored under value; an unknown or missing value gives WEIXIN, the default way.
     */
    public static PayType getInstance(String value) {
        for (PayType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return WEIXIN;
    }

    public static String toParamValue(PayType type) {
        return type.value;
    }
}
