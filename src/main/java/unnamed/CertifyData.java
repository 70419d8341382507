package unnamed;

/**
 * The server's answer to a real-name certify request that goes through Alipay: the business number
 * the certify result is later queried with, and the Alipay page that runs the certification.
 */
public class CertifyData {
    public String bizNo;
    public String url;
}
