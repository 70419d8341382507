/*
 * Holds a red-packet payload: one IconInfo with three display strings and two int values, and a
 * list of RedPacketItem entries, each with a long id, a type string, a list of long uids and a
 * SenderUserInfo. The @JsonObject and @JsonField annotations tie each field to its JSON key. The
 * companion mapper classes fill these objects through the setters and read them through the
 * getters. Every field is public and mutable, and toString prints each nested object through its
 * own toString.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

/**
 * Both fields stay null when their keys are missing from the JSON, and the mapper also sets them
 * to null when a key holds JSON null.
 */
@JsonObject
public class RedPacketInfo {
    @JsonField(name = "icon_info")
    public IconInfo iconInfo;

    /**
     * The list may hold null entries, one for each array element that was not an object;
     * getRedPacketLists returns this same list object.
     */
    @JsonField(name = "red_packet_lists")
    public ArrayList<RedPacketItem> redPacketLists;

    public RedPacketInfo() {
    }

    public IconInfo getIconInfo() {
        return this.iconInfo;
    }

    public ArrayList<RedPacketInfo.RedPacketItem> getRedPacketLists() {
        return this.redPacketLists;
    }

    public void setIconInfo(RedPacketInfo.IconInfo iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setRedPacketLists(ArrayList<RedPacketInfo.RedPacketItem> redPacketLists) {
        this.redPacketLists = redPacketLists;
    }

    @Override
    public String toString() {
        // Prints the list before the icon info; a null field prints as "null", and each list entry
        // prints through its own toString.
        return "RedPacketInfo{redPacketLists=" + this.redPacketLists + ", iconInfo=" + this.iconInfo + "}";
    }

    /**
     * The two ints default to 0 when "amount" or "count_down" is absent; the three strings default
     * to null.
     */
    @JsonObject
    public static class IconInfo {
        @JsonField(
                name = {"icon"}
        )
        public String icon;
        @JsonField(
                name = {"icon_qiang"}
        )
        public String iconQiang;
        @JsonField(
                name = {"tips"}
        )
        public String tips;
        @JsonField(
                name = {"amount"}
        )
        public int amount;
        @JsonField(
                name = {"count_down"}
        )
        public int countDown;

        public IconInfo() {
        }

        public int getAmount() {
            return this.amount;
        }

        public int getCountDown() {
            return this.countDown;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getIconQiang() {
            return this.iconQiang;
        }

        public String getTips() {
            return this.tips;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconQiang(String iconQiang) {
            this.iconQiang = iconQiang;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public String toString() {
            // String fields are shown in single quotes, so a null one prints as 'null'.
            return "IconInfo{iconQiang='" + this.iconQiang + "'" + ", icon='" + this.icon + "'" + ", tips='" + this.tips + "'" + ", amount=" + this.amount + ", countDown=" + this.countDown + "}";
        }
    }

    /**
     * All three values, including is_verified, are strings; nothing in this class turns
     * is_verified into a boolean.
     */
    @JsonObject
    public static class SenderUserInfo {
        @JsonField(
                name = {"name"}
        )
        public String name;

        @JsonField(
                name = {"avatar"}
        )
        public String avatar;

        @JsonField(
                name = {"is_verified"}
        )
        public String isVerified;

        public SenderUserInfo() {

        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getIsVerified() {
            return this.isVerified;
        }

        public String getName() {
            return this.name;
        }


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIsVerified(String isVerified) {
            this.isVerified = isVerified;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "SenderUserInfo{name='" + this.name + "'" + ", avatar='" + this.avatar + "'" + ", isVerified='" + this.isVerified + "'}";
        }

    }

    /**
     * Declares no constructor, so the Java default no-argument constructor is the one the mapper
     * uses to create each item.
     */
    @JsonObject
    public static class RedPacketItem {
        @JsonField(
                name = {"packetid"}
        )
        public long packetId;
        @JsonField(
                name = {"packettype"}
        )
        public String packetType;

        /**
         * May contain null entries for JSON nulls in the array, and is null when the key is absent
         * or its value is not an array.
         */
        @JsonField(
                name = {"geted_uids"}
        )
        public ArrayList<Long> getedUids;
        @JsonField(
                name = {"sender_user_info"}
        )
        public SenderUserInfo senderUserInfo;

        public ArrayList<Long> getGetedUids() {
            return this.getedUids;
        }

        public String getPacketType() {
            return this.packetType;
        }

        public long getPacketId() {
            return this.packetId;
        }

        public RedPacketInfo.SenderUserInfo getSenderUserInfo() {
            return this.senderUserInfo;
        }


        public void setGetedUids(ArrayList<Long> getedUids) {
            this.getedUids = getedUids;
        }

        public void setPacketType(String packetType) {
            this.packetType = packetType;
        }

        public void setPacketId(long packetId) {
            this.packetId = packetId;
        }

        public void setSenderUserInfo(RedPacketInfo.SenderUserInfo senderUserInfo) {
            this.senderUserInfo = senderUserInfo;
        }

        @Override
        public String toString() {
            // Labels the id "packetid", while the other fields are labelled by their Java names.
            return "RedPacketItem{packetid=" + this.packetId + ", packetType='" + this.packetType + "'" + ", getedUids=" + this.getedUids + ", senderUserInfo=" + this.senderUserInfo + "}";
        }
    }
}
