/*
 * Response model for a gift bill: a list of GiftBillItem entries, an optional dialog, a paging
 * key, text values and two flags, on top of the BaseRespData fields. The JsonField annotations
 * give the keys and converters that GiftBill$$JsonObjectMapper reads and writes.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.data.GiftBillItem;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class GiftBill extends BaseRespData {

    @JsonField(name = "list")
    public List<GiftBillItem> list;
    @JsonField(name = "detail")
    public DialogInfo detail;

    @JsonObject
    public static class DialogInfo {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;
    }

    /**
     * Listed under two keys so that either spelling fills it. The initializer holds only when
     * neither key appears in the input.
     */
    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";

    @JsonField(name = "sense")
    public String sense;

    /**
     * Read through BooleanTypeConverter rather than as a plain JSON boolean, and false when the
     * key is absent.
     */
    @JsonField(name = "show_vitality_top", typeConverter = BooleanTypeConverter.class)
    public boolean showVitalityTop;

    @JsonField(name = "vitality_top_switch", typeConverter = BooleanTypeConverter.class)
    public boolean vitalityTopSwitch;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "vitality")
    public String vitality;

}
