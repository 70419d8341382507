/*
 * Data holder for recommended users, split into a contact-user group and a selected-user group,
 * plus an SMS invite text. Each group carries a header and a list of users. The private fields are
 * reached through getters and setters, which the JSON mappers also use.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RecommendUesrData {
    @JsonField(name = "contact_user")
    private RecommendUsers contactUser;

    @JsonField(name = "select_user")
    private RecommendUsers selectUser;

    @JsonField(name = "sms_invite")
    private String smsInvite;

    public RecommendUsers getContactUser() {
        return contactUser;
    }

    public RecommendUsers getSelectUser() {
        return selectUser;
    }

    public String getSmsInvite() {
        return smsInvite;
    }

    public void setContactUser(RecommendUsers contactUser) {
        this.contactUser = contactUser;
    }

    public void setSelectUser(RecommendUsers selectUser) {
        this.selectUser = selectUser;
    }

    public void setSmsInvite(String smsInvite) {
        this.smsInvite = smsInvite;
    }

    /**
     * Holds one group: an optional header and its list of users, either of which can be null after
     * parsing.
     */
    @JsonObject
    public static class RecommendUsers {
        @JsonField(name = "head")
        private HeadBean head;

        @JsonField(name = "recommend_user")
        private List<RecommendFriend.Pojo> recommendUser;

        public HeadBean getHead() {
            return head;
        }

        public List<RecommendFriend.Pojo> getRecommendUser() {
            return recommendUser;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public void setRecommendUser(List<RecommendFriend.Pojo> recommendUser) {
            this.recommendUser = recommendUser;
        }
    }

    @JsonObject
    public static class HeadBean {
        @JsonField(name = "text")
        private String text;

        /**
         * This field has no JSON annotation, so the mappers neither read nor write it. It stays -1
         * until setPosition is called.
         */
        private int position = -1;

        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
