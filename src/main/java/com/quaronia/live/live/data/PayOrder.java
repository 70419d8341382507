/*
 * Holds a payment order reply: an order id plus optional Alipay and WechatPay payloads, on top of
 * the fields inherited from BaseRespData. The LoganSquare annotations tie each field to its JSON
 * key for the generated mappers. Each nested class also offers fromJson, which reads a raw JSON
 * string through org.json instead of the streaming mappers.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject
public class PayOrder extends BaseRespData {

    /**
     * Filled from the object under alipaystr; it stays null when the key is missing or its value
     * is not an object.
     */
    @JsonField(name = "alipaystr")
    public Alipay alipay;
    @JsonField(name = "order_id")
    public String orderId;
    @JsonField(name = "wechatpaystr")
    public WechatPay wechatPay;

    public Alipay getAlipay() {
        return this.alipay;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public WechatPay getWechatPay() {
        return this.wechatPay;
    }

    public void setAlipay(final Alipay alipay) {
        this.alipay = alipay;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setWechatPay(final WechatPay wechatPay) {
        this.wechatPay = wechatPay;
    }

    /**
     * Annotated separately so LoganSquare gives it its own mapper, which the PayOrder mapper uses
     * for alipaystr.
     */
    @JsonObject
    public static class Alipay {
        @JsonField(name = "pay")
        public String pay;

        /**
         * The Alipay is built before parsing, so bad JSON or a missing pay key still returns a
         * non-null object whose pay is null, with the JSONException only printed.
         */
        public static Alipay fromJson(final String s) {
            Alipay alipay = null;
            try {
                alipay = new Alipay();
                // getString throws JSONException when pay is absent, whereas the streaming mapper
                // just leaves the field unset.
                alipay.setPay(new JSONObject(s).getString("pay"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return alipay;
        }

        public String getPay() {
            return this.pay;
        }

        public void setPay(final String pay) {
            this.pay = pay;
        }
    }

    @JsonObject
    public static class WechatPay {
        @JsonField(name = "appid")
        public String appid;
        @JsonField(name = "noncestr")
        public String noncestr;
        @JsonField(name = "package")
        public String packageName;
        @JsonField(name = "partnerid")
        public String partnerid;
        @JsonField(name = "prepayid")
        public String prepayid;
        @JsonField(name = "sign")
        public String sign;
        @JsonField(name = "timestamp")
        public String timestamp;

        /**
         * Keys are read in a fixed order and the first missing one throws, so earlier fields stay
         * set and later ones stay null. For example, with no prepayid, appid and partnerid are
         * filled and the other five are null. A non-null WechatPay comes back either way.
         */
        public static WechatPay fromJson(final String s) {
            WechatPay wechatPay = null;
            try {
                wechatPay = new WechatPay();
                final JSONObject string = new JSONObject(s);
                wechatPay.setAppid(string.getString("appid"));
                wechatPay.setPartnerid(string.getString("partnerid"));
                wechatPay.setPrepayid(string.getString("prepayid"));
                wechatPay.setPackageName(string.getString("package"));
                wechatPay.setNoncestr(string.getString("noncestr"));
                wechatPay.setTimestamp(string.getString("timestamp"));
                wechatPay.setSign(string.getString("sign"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return wechatPay;
        }

        public String getAppid() {
            return this.appid;
        }

        public String getNoncestr() {
            return this.noncestr;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getPartnerid() {
            return this.partnerid;
        }

        public String getPrepayid() {
            return this.prepayid;
        }

        public String getSign() {
            return this.sign;
        }

        public String getTimestamp() {
            return this.timestamp;
        }

        public void setAppid(final String appid) {
            this.appid = appid;
        }

        public void setNoncestr(final String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageName(final String packageName) {
            this.packageName = packageName;
        }

        public void setPartnerid(final String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(final String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(final String sign) {
            this.sign = sign;
        }

        public void setTimestamp(final String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
