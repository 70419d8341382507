package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-friends card sent with the follow list ("recommend_tpl_4"): a title, the
 * friends and a button that opens button_url.
 */
public final class RecommendTpl4 {

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"title"})
        public String title;

        @JsonField(name = {"userinfos"})
        public List<RecommendFriend.Pojo> userInfos;

        @JsonField(name = {"button_text"})
        public String buttonText;

        @JsonField(name = {"button_url"})
        public String buttonUrl;
    }

    public String title = "";

    public List<RecommendFriend> friends;

    public String buttonText;

    public String buttonUrl;

    /**
     * Returns null for a null pojo or when copying fails. Null entries of userinfos are skipped.
     */
    public static RecommendTpl4 valueOf(RecommendTpl4.Pojo p) {
        if (p == null) {
            return null;
        }
        try {
            RecommendTpl4 tpl = new RecommendTpl4();
            tpl.title = p.title;
            tpl.buttonText = p.buttonText;
            tpl.buttonUrl = p.buttonUrl;
            tpl.friends = new ArrayList<>();
            if (p.userInfos != null) {
                for (RecommendFriend.Pojo friend : p.userInfos) {
                    if (friend != null) {
                        tpl.friends.add(RecommendFriend.valueOf(friend));
                    }
                }
            }
            return tpl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
