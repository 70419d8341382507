package unnamed;

/**
 * Creates the pay controller for a pay type. source and from are passed back with every result.
 * Only WeChat Pay and Alipay have a controller; any other type gives null, which callers skip.
 */
public class PayControllerFactory {

    public static ActivityReference create(PayType type, PaySource source, String from) {
        if (type == PayType.WEIXIN) {
            return new WechatPayHandler(from, source);
        }
        if (type == PayType.ALIPAY) {
            return new AlipayHandler(from, source);
        }
        return null;
    }
}
