/*
 * Holds one gift as received in JSON, plus state kept only on the client. Fields marked with
 * JsonField are read and written by the LoganSquare mapper, while the unannotated flags and
 * sendNumItems never appear in JSON. Identity is the gift id alone, and getActualPrice chooses
 * between the normal price and the privilege price based on the privilege fields.
 */
package com.quaronia.live.live.gift.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;

// 礼物
@JsonObject
public class LiveGiftInfo {
    @JsonField(name = {"id", "gift_id"})
    public long giftId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type", typeConverter = GiftType.GiftTypeConverter.class)
    public GiftType type;

    @JsonField(name = "price")
    public int price;

    @JsonField(name = "is_lucky_gift", typeConverter = BooleanTypeConverter.class)
    public boolean luckyGift;

    @JsonField(name = "pic_url")
    public String picUrl;

    @JsonField(name = "sub_gift_list")
    public List<LiveGiftInfo> subGiftList;

    @JsonField(name = "show_content")
    public String showContent;

    @JsonField(name = "experience")
    public int experience;

    @JsonField(name = "h5_url")
    public String h5Url;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "num")
    public int num;

    @JsonField(name = "mp4_resource")
    public String mp4Resource;

    @JsonField(name = "client_key")
    public String clientKey;

    @JsonField(name = "like_num")
    public int likeNum;

    @JsonField(name = "prop_type")
    public String propType;

    @JsonField(name = "function")
    public String function;

    @JsonField(name = "display_count")
    public int displayCount;

    @JsonField(name = "real_count")
    public int realCount;

    @JsonField(name = "send_num_group")
    public List<Integer> sendNumGroup;

    /**
     * Not read from JSON; getSendNumItems builds it and caches it here.
     */
    public List<SendNumItem> sendNumItems;

    @JsonField(name = "task_quantity")
    public int taskQuantity;

    @JsonField(name = "completed_quantity")
    public int completedQuantity;

    @JsonField(name = "is_graffiti_gift")
    public int isGraffitiGift;


    @JsonField(name = "mark")
    public String mark;

    @JsonField(name = "pk_prop_exposition")
    public String pkPropExposition;

    @JsonField(name = "privilege")
    @GiftPrivilege
    public String privilege;

    @JsonField(name = "privilege_times")
    @GiftPrivilegeTime
    public int privilegeTimes;

    @JsonField(name = "privilege_price")
    public int privilegePrice;

    @JsonField(name = "gift_prompt")
    public GiftPromptBean giftPrompt;

    /**
     * This flag and the three after it are client-side state: they are not serialized and play no
     * part in equals.
     */
    public boolean checked = false;

    public boolean highlighted = false;

    public boolean expanded = false;

    public boolean pinned = false;

    /**
     * Local view state too: a gift with this set ignores clicks in the gift grid.
     */
    public boolean clickDisabled = false;

    /**
     * The list is built only on the first call and then cached, so later changes to sendNumGroup
     * are not reflected. For sendNumGroup [1,10,66] the result is three items, with first set only
     * on the item holding 1. A null or empty group gives an empty list, which is cached as well.
     * This method never returns null.
     */
    @NonNull
    public List<SendNumItem> getSendNumItems() {
        if (sendNumItems == null) {
            sendNumItems = new ArrayList<>();
            if (sendNumGroup != null && !sendNumGroup.isEmpty()) {
                int size = sendNumGroup.size();
                for (int i = 0; i < size; i++) {
                    SendNumItem item = new SendNumItem();
                    item.first = i == 0;
                    item.value = sendNumGroup.get(i);
                    sendNumItems.add(item);
                }
            }
        }
        return sendNumItems;
    }

    /**
     * Returns privilegePrice only when privilege is non-null, is not the string "none", and
     * privilegeTimes is nonzero. Example: with price 100, privilegePrice 80, any other privilege
     * value and privilegeTimes 2, the result is 80; the same gift with privilegeTimes 0 gives 100.
     */
    public int getActualPrice() {
        if (this.privilege != null
                && !this.privilege.equals("none") && this.privilegeTimes != 0) {
            return this.privilegePrice;
        } else {
            return this.price;
        }
    }

    /**
     * Two gifts are equal when their ids match, whatever their other fields hold, so lists and
     * sets treat two copies of one gift as the same gift.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LiveGiftInfo) {
            return ((LiveGiftInfo) o).giftId == this.giftId;
        }
        return false;
    }

    /**
     * Returns false when the resource string is null or empty.
     */
    public boolean hasMp4Resource() {
        return !TextUtils.isEmpty(this.mp4Resource);
    }

    /**
     * Casts the id to int, which keeps its low 32 bits; equal ids always give equal hashes, as
     * equals requires.
     */
    @Override
    public int hashCode() {
        return (int) giftId;
    }

    /**
     * One entry of the send-count list; first is set only on the entry built from index 0.
     */
    public static class SendNumItem {
        public boolean first = false;
        public int value;
    }

    /**
     * Runtime-retained marker annotations with no members, placed on privilege and privilegeTimes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface GiftPrivilege {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface GiftPrivilegeTime {
    }
}
