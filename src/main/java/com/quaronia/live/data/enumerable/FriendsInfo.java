/*
 * Model for a page of users with a title and a count, built on BaseNextKeyListPojo; getUserList
 * converts the raw user entries into UserWithRelation objects.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class FriendsInfo extends BaseNextKeyListPojo {
    @JsonField(name = "userinfos")
    public List<User.Pojo> followedFriendsList;
    @JsonField(name = "title")
    public String title;
    /** How many of the contacts are on the app; the avatars show only some of them. */
    @JsonField(name = "count")
    public int count;

    /**
     * Builds a new list on each call and returns an empty list, never null, when no users were
     * parsed.
     */
    public List<UserWithRelation> getUserList() {
        List<UserWithRelation> list = new ArrayList<>();
        if (followedFriendsList == null) {
            return list;
        }
        for (User.Pojo pojo : followedFriendsList) {
            list.add(UserWithRelation.valueOf(pojo));
        }
        return list;
    }

    public String getTitle() {
        return title;
    }
}
