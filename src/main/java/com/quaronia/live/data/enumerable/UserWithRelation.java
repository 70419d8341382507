/*
 * Extends User with wid, relation and ctime plus in-memory flags, and answers the search-result
 * getters from the inherited fields. Instances come from three routes: a Pojo through valueOf or
 * the Parser adapter, a JSON string parsed by LoganSquare into a Pojo, or a raw JSONObject read
 * key by key in fillState and getSearchInstance. Parceling goes through toPojo and a LoganSquare
 * JSON string, and createFromParcel reverses it through valueOf(String). Most reads print and
 * swallow exceptions, so callers get null or a partly filled object instead of an exception.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PojoParser;

public class UserWithRelation extends User {

    /**
     * Adapter that lets generic PojoParser code build instances; it only forwards to
     * valueOf(Pojo).
     */
    public static class Parser implements PojoParser<UserWithRelation> {

        @Override
        public UserWithRelation valueOf(Pojo p) {
            return UserWithRelation.valueOf(p);
        }
    }

    /**
     * wid, relation and ctime are the fields this class copies to and from Pojo; the other fields
     * declared here are not set by toPojo.
     */
    public String wid;
    public String relation;
    public boolean isInvited;
    /**
     * Whether the user is ticked in a pick list (the contacts to invite); kept only in memory.
     */
    public boolean selected;
    public String ctime;

    /**
     * Returned as-is by getSearchResultType; it starts as NORMAL and is not restored from a
     * parcel.
     */
    public SearchResult.SearchResultType searchResultType = SearchResult.SearchResultType.NORMAL;

    public String mobile;

    public static UserWithRelation valueOf(Pojo p) {
        return new UserWithRelation(p);
    }

    /**
     * Goes through text: the JSONObject is turned into a string and reparsed into a Pojo, so it
     * returns null whenever that parse fails.
     */
    public static UserWithRelation valueOf(JSONObject jUser) {
        return valueOf(jUser.toString());
    }

    /**
     * Any parse exception is printed and turned into a null result instead of being thrown.
     */
    public static UserWithRelation valueOf(String json) {
        try {
            return valueOf(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public UserWithRelation(Pojo p) {
        // The User constructor fills the inherited fields first; the three extra fields are copied
        // after it, and a failure while copying is printed and leaves them null.
        super(p);
        try {
            this.wid = p.wid;
            this.relation = p.relation;
            this.ctime = p.ctime;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public UserWithRelation() {
    }

    @Override
    public JSONObject toJSONObject() {
        // Only ctime is added to the parent's JSON; wid and relation stay out of this form, unlike
        // in toPojo.
        JSONObject jUser = super.toJSONObject();
        try {
            jUser.put("ctime", this.ctime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jUser;
    }

    @Override
    public Pojo toPojo() {
        Pojo p = super.toPojo();
        p.relation = this.relation;
        p.ctime = this.ctime;
        p.wid = this.wid;
        return p;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The whole object crosses the parcel as one JSON string of its Pojo, so only the fields
        // toPojo carries survive, while isInvited, selected and mobile come back at their
        // defaults; if serialization throws, a null string is written.
        String str = null;
        try {
            str = LoganSquare.serialize(this.toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        out.writeString(str);
    }

    public static final Parcelable.Creator<UserWithRelation> CREATOR = new Parcelable.Creator<UserWithRelation>() {
        @Override
        public UserWithRelation createFromParcel(Parcel source) {
            // Mirrors writeToParcel by reparsing the single string; when parsing fails the result
            // stays null, so callers may receive null.
            UserWithRelation user = null;
            try {
                user = UserWithRelation.valueOf(source.readString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }

        @Override
        public UserWithRelation[] newArray(int size) {
            return new UserWithRelation[size];
        }
    };

    @Override
    public SearchResult.SearchResultType getSearchResultType() {
        return searchResultType;
    }

    @Override
    public String getTitle() {
        // The search-result view uses name as the title, avatar as the picture and uid as the id,
        // and the subtitle is always empty.
        return name;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getPic() {
        return avatar;
    }

    @Override
    public long getId() {
        return uid;
    }

    @Override
    public Object getResult() {
        return this;
    }

    public static UserWithRelation fillState(JSONObject jUser) {
        return fillState(jUser, false);
    }

    /**
     * Builds a user key by key from a raw JSONObject, giving missing keys defaults of an empty
     * string, 0, false or null. Errors inside the verify_info and avatar_detail blocks are caught
     * locally so the rest still loads. Any other exception stops filling at that point, and the
     * partly filled user is still returned, never null.
     */
    public static UserWithRelation fillState(JSONObject jUser, boolean ignoreInvalidUid) {
        UserWithRelation user = new UserWithRelation();
        try {
            // The flag only chooses which User setter receives the id; a missing id key passes 0
            // to either one.
            if (ignoreInvalidUid) {
                user.setUidIgnoreInvalidData(jUser.has("id") ? jUser.getLong("id") : 0);
            } else {
                user.setUid(jUser.has("id") ? jUser.getLong("id") : 0);
            }
            user.name = jUser.has("name") ? jUser.getString("name") : "";
            if (jUser.has("avatar")) {
                user.avatar = jUser.has("avatar") ? jUser.getString("avatar") : "";
            }
            // avatar_70 is read after avatar, so when both keys are present avatar_70 wins; with
            // neither key, avatar keeps its default.
            if (jUser.has("avatar_70")) {
                user.avatar = jUser.has("avatar_70") ? jUser.getString("avatar_70") : "";
            }
            user.description = jUser.has("description") ? jUser.getString("description") : null;
            user.verified = jUser.has("verified") ? jUser.getString("verified") : "";
            user.verifiedReason = jUser.has("verified_reason") ? jUser.getString("verified_reason") : "";
            // is_verified overrides verified when it is present; for example verified "yes" with
            // is_verified "no" leaves "no".
            user.verified = jUser.has("is_verified") ? jUser.getString("is_verified") : user.verified;

            try {
                // A verify_info that is not an object makes getJSONObject throw, and this inner
                // catch absorbs that so the counts and flags below are still read.
                if (jUser.has("verify_info")) {
                    JSONObject jobj = jUser.getJSONObject("verify_info");
                    if (jobj.has("verify_des")) {
                        user.verifyInfo.description = jobj.getString("verify_des");
                    }
                    if (jobj.has("verify_text")) {
                        user.verifyInfo.text = jobj.getString("verify_text");
                    }
                    if (jobj.has("verify_type")) {
                        user.verifyInfo.verifyType = jobj.getInt("verify_type");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // A count that cannot be read as an int makes getInt throw into the outer catch, so
            // the remaining fields keep their defaults.
            user.showsNum = jUser.has("show_num") ? jUser.getInt("show_num") : 0;
            user.zansNum = jUser.has("zan_num") ? jUser.getInt("zan_num") : 0;
            user.followsNum = jUser.has("follow_num") ? jUser.getInt("follow_num") : 0;
            user.brandShareNum = jUser.has("brand_share_num") ? jUser.getInt("brand_share_num") : 0;
            user.followersNum = jUser.has("follower_num") ? jUser.getInt("follower_num") : 0;
            user.userType = jUser.has("user_type") ? jUser.getString("user_type") : "";
            user.wid = jUser.has("wid") ? jUser.getString("wid") : "";

            // Later keys override earlier ones: is_following replaces follow and, below, followme
            // replaces is_followed. Only the exact string "yes" gives true, so "Yes" or "1" reads
            // as false.
            if (jUser.has("follow")) {
                user.follow = jUser.getString("follow").equals("yes");
            }
            if (jUser.has("is_following")) {
                user.follow = jUser.getString("is_following").equals("yes");
            }
            if (jUser.has("is_followed")) {
                user.followMe = jUser.getString("is_followed").equals("yes");
            }
            if (jUser.has("followme")) {
                user.followMe = jUser.getString("followme").equals("yes");
            }
            if (jUser.has("private_account")) {
                user.privateAccount = jUser.getString("private_account").equals("yes");
            }
            if (jUser.has("like_avatar")) {
                user.isLikeAvatar = jUser.getString("like_avatar").equals("yes");
            }
            if (jUser.has("like_avatar_guide")) {
                user.showLikeAvatarGuide = jUser.getString("like_avatar_guide").equals("yes");
            }

            if (jUser.has("brand_account")) {
                user.brandAccount = jUser.getString("brand_account").equals("yes");
            }

            try {
                // avatarTags is assigned only after every tag parses, so a failure partway through
                // leaves it unchanged rather than holding a partial list.
                List<Tag> tagInfos = new ArrayList<Tag>();
                if (jUser.has("avatar_detail")) {
                    JSONObject jAvatarDetail = jUser.getJSONObject("avatar_detail");
                    if (jAvatarDetail.has("tag_info")) {
                        JSONArray jTagInfo = jAvatarDetail.getJSONArray("tag_info");
                        for (int i = 0, len = jTagInfo.length(); i < len; i++) {
                            tagInfos.add(Tag.fromJson(jTagInfo.getJSONObject(i)));
                        }
                        user.avatarTags = tagInfos;
                    }
                    user.is_thumb = jAvatarDetail.optString("is_thumb", "").equals("yes");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            user.blockMe = jUser.optString("user_blockme", "no").equals("yes");

        } catch (Exception e) {
            e.printStackTrace();
        }



        return user;
    }

    /**
     * Variant of fillState for search responses. Here plain avatar beats avatar_54, whereas
     * fillState lets avatar_70 beat avatar, and verified comes only from is_verified. It also
     * reads chat_limit, block, remark_name, system_name and relation, but not wid or most counts.
     * Nothing inside has its own catch, so a bad verify_info or tag entry stops filling early; the
     * user is still returned.
     */
    public static UserWithRelation getSearchInstance(JSONObject jUser) {
        UserWithRelation user = new UserWithRelation();
        try {
            user.setUid(jUser.has("id") ? jUser.getLong("id") : 0);
            user.name = jUser.has("name") ? jUser.getString("name") : "";
            if (jUser.has("avatar_54")) {
                user.avatar = jUser.getString("avatar_54");
            }
            if (jUser.has("avatar")) {
                user.avatar = jUser.getString("avatar");
            }

            user.verifiedReason = jUser.has("verified_reason") ? jUser.getString("verified_reason") : "";
            user.verified = jUser.has("is_verified") ? jUser.getString("is_verified") : "";

            if (jUser.has("verify_info")) {
                JSONObject jobj = jUser.getJSONObject("verify_info");
                if (jobj.has("verify_des")) {
                    user.verifyInfo.description = jobj.getString("verify_des");
                }
                if (jobj.has("verify_text")) {
                    user.verifyInfo.text = jobj.getString("verify_text");
                }
                if (jobj.has("verify_type")) {
                    user.verifyInfo.verifyType = jobj.getInt("verify_type");
                }
            }

            user.description = jUser.has("description") ? jUser.getString("description") : null;

            if (jUser.has("follow")) {
                user.follow = jUser.getString("follow").equals("yes");
            }
            if (jUser.has("is_following")) {
                user.follow = jUser.getString("is_following").equals("yes");
            }
            if (jUser.has("is_followed")) {
                user.followMe = jUser.getString("is_followed").equals("yes");
            }
            if (jUser.has("followme")) {
                user.followMe = jUser.getString("followme").equals("yes");
            }
            if (jUser.has("private_account")) {
                user.privateAccount = jUser.getString("private_account").equals("yes");
            }
            if (jUser.has("like_avatar")) {
                user.isLikeAvatar = jUser.getString("like_avatar").equals("yes");
            }
            if (jUser.has("like_avatar_guide")) {
                user.showLikeAvatarGuide = jUser.getString("like_avatar_guide").equals("yes");
            }

            if (jUser.has("brand_account")) {
                user.brandAccount = jUser.getString("brand_account").equals("yes");
            }

            if (jUser.has("chat_limit")) {
                user.chatLimit = jUser.getString("chat_limit");
            }

            user.block = jUser.optString("user_profile_block", "no").equals("yes");
            user.blockMe = jUser.optString("user_blockme", "no").equals("yes");

            user.followersNum = jUser.has("follower_num") ? jUser.getInt("follower_num") : 0;
            user.showsNum = jUser.has("show_num") ? jUser.getInt("show_num") : 0;

            // optString without a default gives an empty string for a missing key, so remark_name,
            // system_name and relation are never null here.
            user.remarkName = jUser.optString("remark_name");
            user.systemName = jUser.optString("system_name");

            user.relation = jUser.optString("relation");

            // Unlike in fillState, a tag that fails to parse here ends the whole method through
            // the outer catch.
            List<Tag> tagInfos = new ArrayList<Tag>();
            if (jUser.has("avatar_detail")) {
                JSONObject jAvatarDetail = jUser.getJSONObject("avatar_detail");
                if (jAvatarDetail.has("tag_info")) {
                    JSONArray jTagInfo = jAvatarDetail.getJSONArray("tag_info");
                    for (int i = 0, len = jTagInfo.length(); i < len; i++) {
                        tagInfos.add(Tag.fromJson(jTagInfo.getJSONObject(i)));
                    }
                    user.avatarTags = tagInfos;
                }
                user.is_thumb = jAvatarDetail.optString("is_thumb", "").equals("yes");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

}
