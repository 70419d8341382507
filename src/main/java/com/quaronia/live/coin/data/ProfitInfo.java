/*
 * Models a user's income summary. JSON is read into the nested ProfitInfoDataPojo, whose JsonField
 * keys drive its mapper, and fromDataPojo copies it field by field into a ProfitInfo, turning the
 * raw star level into a StarLevel along the way. Item and ExchangeNiceInfo describe the entries of
 * the items list and the conversion block, and RealnameAuthConverter maps the realname_auth string
 * to RealnameAuthStatus and back. The outer class has no JsonField annotations of its own.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.live.data.GiftBillItem;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class ProfitInfo {
    /**
     * Income amounts are kept as text; the mapper reads a JSON number such as 12.5 as "12.5", and
     * nothing here parses them back into numbers.
     */
    public String availableIncome;

    public String readAvailableIncome;
    public String currentAvailableIncome;
    public String totalIncome;
    public RealnameAuthStatus realnameAuth;
    public List<Item> items;
    public List<GiftBillItem> topList;
    public String name;
    public boolean weichatBinded;
    public String weichat;
    public String coin;
    public String allAvailableTitle;
    public String allAvailableDesc;
    public String allAvailableIncome;
    public StarLevel starLevel;
    public ExchangeNiceInfo conversion;
    public String incomeUrl;
    public String starCoin;
    /**
     * Lists are copied by reference, so items and topList are shared with the pojo, and a change
     * to one shows in the other. The whole copy sits in one try block: if a step throws, the stack
     * trace is printed and the partly filled object is returned, with the fields assigned before
     * that step set and the rest left at their defaults. A null argument throws on the first read,
     * so the result is then an empty ProfitInfo.
     */
    public static ProfitInfo fromDataPojo(ProfitInfoDataPojo profitInfoDataPojo) {
        ProfitInfo profitInfo = new ProfitInfo();

        try {
            profitInfo.realnameAuth = profitInfoDataPojo.realnameAuth;
            profitInfo.availableIncome = profitInfoDataPojo.availableIncome;
            profitInfo.currentAvailableIncome = profitInfoDataPojo.currentAvailableIncome;
            profitInfo.coin = profitInfoDataPojo.coin;

            profitInfo.name = profitInfoDataPojo.name;
            profitInfo.readAvailableIncome = profitInfoDataPojo.readAvailableIncome;
            profitInfo.topList = profitInfoDataPojo.topList;
            profitInfo.totalIncome = profitInfoDataPojo.totalIncome;
            profitInfo.weichatBinded = profitInfoDataPojo.weichatBinded;
            profitInfo.weichat = profitInfoDataPojo.weichat;
            // The star level is converted here; if this call throws, the fields from items through
            // starCoin stay unset.
            profitInfo.starLevel = StarLevel.valueOf(profitInfoDataPojo.starLevel);
            profitInfo.items = profitInfoDataPojo.items;
            profitInfo.allAvailableIncome = profitInfoDataPojo.allAvailableIncome;
            profitInfo.allAvailableTitle = profitInfoDataPojo.allAvailableTitle;
            profitInfo.allAvailableDesc = profitInfoDataPojo.allAvailableDesc;
            profitInfo.incomeUrl = profitInfoDataPojo.incomeUrl;
            profitInfo.conversion = profitInfoDataPojo.conversion;
            profitInfo.starCoin = profitInfoDataPojo.starCoin;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return profitInfo;
    }

    @JsonObject
    public static class ProfitInfoDataPojo {
        /**
         * The converter turns the raw string into a RealnameAuthStatus, and unknown strings become
         * null.
         */
        @JsonField(name = "realname_auth", typeConverter = RealnameAuthConverter.class)

        public RealnameAuthStatus realnameAuth;

        @JsonField(name = "top_list")
        public List<GiftBillItem> topList;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "available_income")
        public String availableIncome;


        @JsonField(name = "read_available_income")
        public String readAvailableIncome;

        @JsonField(name = "current_available_income")
        public String currentAvailableIncome;

        @JsonField(name = "total_income")
        public String totalIncome;

        /**
         * Read through BooleanTypeConverter rather than directly as a JSON boolean.
         */
        @JsonField(name = "weichat_binded", typeConverter = BooleanTypeConverter.class)
        public boolean weichatBinded;

        @JsonField(name = "weichat")
        public String weichat;
        @JsonField(name = "coin")
        public String coin;

        @JsonField(name = "all_available_title")
        public String allAvailableTitle;
        @JsonField(name = "all_available_desc")
        public String allAvailableDesc;
        @JsonField(name = "all_available_income")
        public String allAvailableIncome;

        @JsonField(name = "star_level")
        public StarLevel.Pojo starLevel;

        @JsonField(name = "items")
        public List<Item> items;

        @JsonField(name = "conversion")
        public ExchangeNiceInfo conversion;

        @JsonField(name = "income_url")
        public String incomeUrl;
        @JsonField(name = "star_coin")
        public String starCoin;
    }

    @JsonObject
    public static class Item {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "show_red_dot")
        public String showRedDot;

        @JsonField(name = "click_url")
        public String clickUrl;
    }

    @JsonObject
    public static class ExchangeNiceInfo {
        @JsonField(name = "can")
        public boolean canExchange;

        @JsonField(name = "url")
        public String url;
    }

    /**
     * Values of realname_auth; PARTIAL_AUTHENTICATING is the constant paired with the JSON string
     * "partialAuthenticated".
     */
    public enum RealnameAuthStatus {
        AUTHENTICATED,

        UNAUTHENTICATED,

        AUTHENTICATING,

        PARTIAL_AUTHENTICATING
    }

    /**
     * Maps four fixed strings one to one onto RealnameAuthStatus, so that, for example,
     * "authenticating" becomes AUTHENTICATING and AUTHENTICATING is written back as
     * "authenticating".
     */
    public static class RealnameAuthConverter extends StringBasedTypeConverter<RealnameAuthStatus> {

        @Override
        public RealnameAuthStatus getFromString(String s) {
            // Null returns before the switch, because a switch on a null String throws
            // NullPointerException.
            if (s == null) {
                return null;
            }
            switch (s) {
                case "authenticated":
                    return RealnameAuthStatus.AUTHENTICATED;
                case "unauthenticated":
                    return RealnameAuthStatus.UNAUTHENTICATED;
                case "authenticating":
                    return RealnameAuthStatus.AUTHENTICATING;
                case "partialAuthenticated":
                    return RealnameAuthStatus.PARTIAL_AUTHENTICATING;
            }
            // Any other string, including one in a different letter case such as "Authenticated",
            // maps to null.
            return null;
        }

        @Override
        public String convertToString(RealnameAuthStatus object) {
            switch (object) {
                case AUTHENTICATED:
                    return "authenticated";
                case UNAUTHENTICATED:
                    return "unauthenticated";
                case AUTHENTICATING:
                    return "authenticating";
                case PARTIAL_AUTHENTICATING:
                    return "partialAuthenticated";
            }
            // Each of the four constants returns above; this line gives the method the final
            // return that the compiler requires.
            return "";
        }
    }
}
