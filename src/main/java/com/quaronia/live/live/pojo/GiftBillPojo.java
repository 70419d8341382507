/*
 * Holds one gift bill response: the title, vitality and sense strings, a detail dialog and a list
 * of gift items, on top of the fields inherited from BaseNextKeyListPojo. The JSON key list maps
 * to the field gifts.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.data.GiftBillItem;

import java.util.List;

@JsonObject
public class GiftBillPojo extends BaseNextKeyListPojo {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "vitality")
    public String vitality;
    @JsonField(name = "sense")
    public String sense;
    @JsonField(name = "detail")
    public DialogInfo detail;
    @JsonField(name = "list")
    public List<GiftBillItem> gifts;

    @JsonObject
    public static class DialogInfo extends BaseNextKeyListPojo {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
    }
}
