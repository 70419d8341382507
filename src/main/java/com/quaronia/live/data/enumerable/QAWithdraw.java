/*
 * Holds withdrawal-related data read from JSON: income amounts and limits, help links, binding
 * state and two lists of WithdrawItem entries. Each @JsonField name pairs a field with the key
 * that QAWithdraw$$JsonObjectMapper reads and writes.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.coin.data.ProfitInfo;

import java.util.List;

import unnamed.BooleanConverter;

@JsonObject
public class QAWithdraw {
    /**
     * Amounts are kept as String, so the JSON's text, numeric or not, is stored without
     * conversion.
     */
    @JsonField(name = {"available_income"})
    public String availableIncome;
    @JsonField(name = {"current_available_income"})
    public String currentAvailableIncome;
    @JsonField(name = {"help_url1"})
    public String helpUrl1;
    @JsonField(name = {"help_url2"})
    public String helpUrl2;
    @JsonField(name = {"min_withdraw_income"})
    public String minWithdrawIncome;
    @JsonField(name = {"name"})
    public String name;
    @JsonField(name = {"read_available_income"})
    public String readAvailableIncome;
    @JsonField(name = {"record_lists"})
    public List<WithdrawItem> recordLists;
    /**
     * Read and written through the named converter rather than as a plain JSON value.
     */
    @JsonField(name = {"realname_auth"}, typeConverter = ProfitInfo.RealnameAuthConverter.class)
    public ProfitInfo.RealnameAuthStatus realnameAuth;
    @JsonField(name = {"total_income"})
    public String totalIncome;
    @JsonField(name = {"weichat"})
    public String weichat;
    /**
     * Primitive, so it stays false when the key is absent.
     */
    @JsonField(name = {"weichat_binded"}, typeConverter = BooleanConverter.class)
    public boolean weichatBinded;
    @JsonField(name = {"withdraw_lists"})
    public List<WithdrawItem> withdrawLists;
    @JsonField(name = {"withdraw_poundage_money_limit"})
    public String withdrawPoundageMoneyLimit;
    @JsonField(name = {"withdraw_poundage_money_ratio"})
    public String withdrawPoundageMoneyRatio;

    /**
     * One list entry with text money and msg and a numeric time; both recordLists and
     * withdrawLists hold this type.
     */
    @JsonObject
    public static class WithdrawItem {
        @JsonField(name = {"money"})
        public String money;
        @JsonField(name = {"msg"})
        public String msg;
        /**
         * Stays 0 when the JSON omits time.
         */
        @JsonField(name = {"time"})
        public long time;
    }

    public QAWithdraw() {
    }
}
