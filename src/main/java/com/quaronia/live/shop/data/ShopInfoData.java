/*
 * Plain JSON model with a name and avatar, three integer counts, a nested transaction, live
 * transactions and an honest amount, plus two nested types for the transaction part. Integer
 * fields default to 0 and references to null when their keys are absent.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShopInfoData {
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "product_num")
    public int productNum;
    @JsonField(name = "wait_send")
    public int waitSend;
    @JsonField(name = "send")
    public int send;

    /**
     * Nested object whose monthly_summary_list holds MonthlySummary entries.
     */
    @JsonField(name = "transaction")
    public Transaction transaction;
    @JsonField(name = "live_transaction")
    public LiveTransaction liveTransaction;
    @JsonField(name = "live_list")
    public List<LiveTransaction> liveList;
    @JsonField(name = "honest_amount")
    public HonestAmount honestAmount;

    /**
     * One name/value string pair inside Transaction.monthlySummaryList.
     */
    @JsonObject
    public static class MonthlySummary {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "value")
        public String value;
    }

    @JsonObject
    public static class Transaction {
        @JsonField(name = "indicator_desc")
        public String indicatorDesc;
        @JsonField(name = "monthly_summary_list")
        public List<MonthlySummary> monthlySummaryList;
    }
}
