/*
 * Me extends User with fields for the logged-in account and converts between several forms: from a
 * User.Pojo, to a Pojo, to ContentValues, to a JSONObject, and from a database Cursor. In both the
 * Pojo constructor and the Cursor reader, isNeedBindPhone comes from the "need_bind_phone"
 * preference rather than the source, so it reflects the stored preference at construction time.
 * getCurrentUser returns whatever UserManager holds.
 */
package com.quaronia.live.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONObject;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class Me extends User {
    public boolean isDefaultAvatar = false;
    public boolean isNeedBindPhone = false;//需要绑定手机号
    public RealNameVerifyInfo realNameVerifyInfo;
    public DealOrderInfo dealOrderInfo;
    public int locationId;
    public SchoolInfo schoolInfo;
    public OrderInfo orderInfo;
    public String city;
    public String province;
    public boolean isShowLiveRedDot; // 是否显示直播红点

    /**
     * Filled by valueOf(Cursor) only; the Pojo constructor and toPojo do not copy token, nor city
     * or province.
     */
    public String token;

    public Me() {
        super();
    }

    public static Me valueOf(Pojo pojo) {
        return new Me(pojo);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = super.toContentValues();
        // Only location_id is added to what User puts in the row.
        v.put("location_id", locationId);
        return v;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject o = super.toJSONObject();
        try {
            o.put("locationId", locationId);
            // The flag is stored as "yes" or "no" text, the same convention used for
            // need_bind_phone.
            o.put("show_live_red_dot", isShowLiveRedDot ? "yes" : "no");
        } catch (Throwable e) {
            // A failed put is only printed, and o is still returned with the keys added so far.
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public Pojo toPojo() {
        Pojo p = super.toPojo();
        p.realNameVerifyInfo = realNameVerifyInfo;
        p.dealOrderInfo = dealOrderInfo;
        p.locationId = locationId;
        p.schoolInfo = schoolInfo;
        p.orderInfo = orderInfo;
        p.isDefaultAvatar = isDefaultAvatar;
        p.isShowLiveRedDot = isShowLiveRedDot;
        return p;
    }

    /**
     * Expects the cursor positioned on a row. Returns null only if new Me() fails; after that, any
     * failure such as a missing column (index -1) or bad star_level JSON stops filling but still
     * returns the partly filled Me with later fields at defaults.
     */
    public static Me valueOf(Cursor c) {
        Me s = null;
        try {
            s = new Me();
            s.setUid(c.getLong(c.getColumnIndex("uid")));
            s.token = c.getString(c.getColumnIndex("token"));
            s.name = c.getString(c.getColumnIndex("name"));
            s.avatar = c.getString(c.getColumnIndex("avatar"));
            s.verified = c.getString(c.getColumnIndex("verified"));
            s.verifiedReason = c.getString(c.getColumnIndex("verified_reason"));
            s.verifyInfo.verifyType = c.getInt(c.getColumnIndex("verify_type"));
            s.description = c.getString(c.getColumnIndex("description"));
            s.gender = c.getString(c.getColumnIndex("gender"));
            s.province = c.getString(c.getColumnIndex("province"));
            s.city = c.getString(c.getColumnIndex("city"));
            s.location = c.getString(c.getColumnIndex("location"));
            s.showsNum = c.getInt(c.getColumnIndex("shows_num"));
            s.zansNum = c.getInt(c.getColumnIndex("zans_num"));
            s.locationId = c.getInt(c.getColumnIndex("location_id"));
            // Column names differ from field names here: collect_num feeds followsNum and
            // follow_num feeds followersNum.
            s.followsNum = c.getInt(c.getColumnIndex("collect_num"));
            s.followersNum = c.getInt(c.getColumnIndex("follow_num"));
            s.tagNum = c.getInt(c.getColumnIndex("tags_num"));
            // True only for exactly 1; 0, 2 or any other value reads false.
            s.is_thumb = c.getInt(c.getColumnIndex("is_thumb")) == 1;
            String starLevelString = c.getString(c.getColumnIndex("star_level"));
            // A null or empty star_level keeps the default starLevel; otherwise it is parsed as
            // JSON through LoganSquare.
            if (!TextUtils.isEmpty(starLevelString)) {
                s.starLevel = StarLevel.valueOf(LoganSquare.parse(starLevelString,StarLevel.Pojo.class));
            }
            s.level = c.getInt(c.getColumnIndex("user_level"));
            s.badge = c.getString(c.getColumnIndex("badge"));
            s.vipMedal = c.getString(c.getColumnIndex("vip_medal"));
            s.needCompleteName = c.getInt(c.getColumnIndex("need_complete_name")) == 1;
            s.isNeedBindPhone = "yes".equals(PreferenceUtils.getString("need_bind_phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    public Me(Pojo pojo) {
        // super(pojo) runs outside the try, so only the field copies and the preference read below
        // are guarded; if one fails, earlier assignments stay set.
        super(pojo);
        try {
            this.realNameVerifyInfo = pojo.realNameVerifyInfo;
            this.dealOrderInfo = pojo.dealOrderInfo;
            this.locationId = pojo.locationId;
            this.schoolInfo = pojo.schoolInfo;
            this.orderInfo = pojo.orderInfo;
            this.isDefaultAvatar = pojo.isDefaultAvatar;
            this.isShowLiveRedDot = pojo.isShowLiveRedDot;
            // Matches "yes" exactly and case-sensitively; a missing preference or any other value
            // gives false.
            this.isNeedBindPhone = "yes".equals(PreferenceUtils.getString("need_bind_phone"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Me getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }
}
