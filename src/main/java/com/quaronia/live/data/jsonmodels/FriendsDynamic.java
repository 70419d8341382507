/*
 * Holds one friend activity entry in two shapes: FriendsDynamicPojo, the JSON-annotated form with
 * User.Pojo and Show.Pojo members, and FriendsDynamic itself, which carries User and Show objects
 * built from it. DataEntity wraps a list of pojos together with a nextkey string. fromPojoList and
 * fromPojo turn pojos into FriendsDynamic objects.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class FriendsDynamic {

    public long addTime;
    public List<Show> shows;
    public int count;
    public String niceTime;
    public User user;
    public String type;
    /**
     * Filled from the pojo's userList; fromPojo sets it to an empty list rather than null when
     * there are no users, unless a conversion fails before it is assigned.
     */
    public List<User> users;
    public User brandAccountUser;

    @JsonObject
    public static class DataEntity {
        @JsonField(name = "behavior_list")
        public List<FriendsDynamicPojo> behaviorList;
        @JsonField(name = "nextkey")
        public String nextKey;
    }

    @JsonObject
    public static class FriendsDynamicPojo {
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "shows")
        public List<Show.Pojo> shows;
        @JsonField(name = "num")
        public int count;
        @JsonField(name = "nice_time")
        public String niceTime;
        @JsonField(name = "userinfo")
        public User.Pojo user;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "user_list")
        public List<User.Pojo> userList;
        @JsonField(name = "brand_account_userinfo")
        public User.Pojo brandAccountUser;
    }

    public static List<FriendsDynamic> fromPojoList(List<FriendsDynamicPojo> dynamicPojoList) {
        List<FriendsDynamic> result = new ArrayList<>();
        // A null or empty input gives an empty list, never null; a null element still goes through
        // fromPojo and comes back as a default-valued entry, because the NullPointerException from
        // reading pojo.addTime is caught there.
        if (dynamicPojoList != null && dynamicPojoList.size() > 0) {
            for (FriendsDynamicPojo pojo : dynamicPojoList) {
                result.add(fromPojo(pojo));
            }
        }
        return result;
    }

    public static FriendsDynamic fromPojo(FriendsDynamicPojo pojo) {
        FriendsDynamic dynamic = new FriendsDynamic();
        // Any exception, such as one from User.valueOf or Show.valueOf, is caught and printed, and
        // the partly filled object is still returned; e.g. if a Show conversion throws, users is
        // already set but shows and brandAccountUser stay null.
        try {
            dynamic.addTime = pojo.addTime;
            dynamic.niceTime = pojo.niceTime;
            dynamic.count = pojo.count;
            dynamic.type = pojo.type;
            if (pojo.user != null) {
                dynamic.user = User.valueOf(pojo.user);
            }

            List<User> userList = new ArrayList<>();
            if (pojo.userList != null && pojo.userList.size() > 0) {
                for (User.Pojo userPojo : pojo.userList) {
                    userList.add(User.valueOf(userPojo));
                }
            }
            dynamic.users = userList;


            List<Show> showList = new ArrayList<>();
            if (pojo.shows != null && pojo.shows.size() > 0) {
                for (Show.Pojo showPojo : pojo.shows) {
                    showList.add(Show.valueOf(showPojo));
                }
            }
            dynamic.shows = showList;

            if (pojo.brandAccountUser != null) {
                dynamic.brandAccountUser = User.valueOf(pojo.brandAccountUser);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dynamic;
    }
}
